/*
 * Lets Enter on a selected project-link node follow that link, the keyboard counterpart of
 * double-clicking it. Other keys and other node types are ignored.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners.tree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;
import jp.welnerel.olivineeditor.views.swing.OETree;

public class OETreeKeyListener extends KeyAdapter {
	private final ControllerData data;
	private final OETree tree;

	public OETreeKeyListener(ControllerData data) {
		this.data = data;
		this.tree = data.getViews().getTree();
		tree.addKeyListener(this);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// With no selection, a null node fails the instanceof test, so the key is ignored.
		if (e.getKeyCode() == KeyEvent.VK_ENTER && tree.getSelectedNode() instanceof ProjectNodeModel) {
			data.getControllers().getFuncs().getTree().linkToProject(
					(ProjectNodeModel) tree.getSelectedNode());
		}
	}
}
