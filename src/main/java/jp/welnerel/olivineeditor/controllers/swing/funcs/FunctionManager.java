/*
 * Creates one instance of each function group from the same ControllerData and hands them out
 * through getters, so every group works on the same models, views and controllers. The instances
 * are built once in the constructor and never replaced.
 */
package jp.welnerel.olivineeditor.controllers.swing.funcs;

import jp.welnerel.olivineeditor.controllers.swing.funcs.nodes.SelectedNodeFuncs;
import jp.welnerel.olivineeditor.controllers.swing.funcs.nodes.SingleNodeFuncs;
import jp.welnerel.olivineeditor.data.ControllerData;

public class FunctionManager {
	private final AppFuncs app;
	private final SingleNodeFuncs singleNode;
	private final SelectedNodeFuncs selectedNode;
	private final ProjectFuncs project;
	private final TreeFuncs tree;
	private final EditorFuncs editor;
	private final TabFuncs tab;
	private final TextFuncs text;
	private final MarkdownFuncs preview;
	private final DisplayFuncs display;

	public FunctionManager(ControllerData data) {
		// Constructing AppFuncs also registers the JVM shutdown hook, as a side effect of this
		// constructor.
		app = new AppFuncs(data);
		singleNode = new SingleNodeFuncs(data);
		selectedNode = new SelectedNodeFuncs(data);
		project = new ProjectFuncs(data);
		tree = new TreeFuncs(data);
		editor = new EditorFuncs(data);
		tab = new TabFuncs(data);
		text = new TextFuncs(data);
		preview = new MarkdownFuncs(data);
		display = new DisplayFuncs(data);
	}

	public AppFuncs getApp() {
		return app;
	}

	public ProjectFuncs getProject() {
		return project;
	}

	public EditorFuncs getEditor() {
		return editor;
	}

	public DisplayFuncs getDisplay() {
		return display;
	}

	public MarkdownFuncs getPreview() {
		return preview;
	}

	public TextFuncs getText() {
		return text;
	}

	public TreeFuncs getTree() {
		return tree;
	}

	public TabFuncs getTab() {
		return tab;
	}

	public SingleNodeFuncs getSingleNode() {
		return singleNode;
	}

	public SelectedNodeFuncs getSelectedNode() {
		return selectedNode;
	}

}
