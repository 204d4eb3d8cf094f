package jp.welnerel.olivineeditor.controllers.swing.funcs;

import javax.swing.tree.TreePath;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;
import jp.welnerel.olivineeditor.models.tabs.TabModel;
import jp.welnerel.olivineeditor.views.swing.dialogs.tab.TabDialog;

public class TabFuncs extends Funcs {

	public TabFuncs(ControllerData data) {
		super(data);
	}

	public void newTab() {
		models.getTabs().addEmptyTab();
	}

	public void closeTab() {
		views.getTabbedPane().closeSelectedTab();
	}

	public void openWithNewTab(NodeModel node) {
		models.getTabs().add(new TabModel(node));
	}

	public void openSelectedNodeWithNewTab() {
		// A project link opens a fresh empty tab and selects it, and then the link is followed in
		// it, so the tab the user was on keeps its node.
		if (views.getTree().getSelectedNode() instanceof ProjectNodeModel) {
			ProjectNodeModel link = (ProjectNodeModel) views.getTree().getSelectedNode();
			newTab();
			views.getTabbedPane().setSelectedIndex(models.getTabs().size() - 1);
			controllers.getFuncs().getTree().linkToProject(link);
		} else {
			if (views.getTree().getSelectedNode() != null) {
				openWithNewTab(views.getTree().getSelectedNode());
				// Selects the node's path again after the tab is added.
				views.getTree().setSelectionPath(new TreePath(views.getTree().getSelectedNode().getPath()));
			}
		}
	}

	public void isolateSelectedTabAsDialog() {
		// Uses the pane's selected index on the tab model list, so the two must keep the same
		// order.
		new TabDialog(data.getModels().getTabs().get(data.getViews().getTabbedPane().getSelectedIndex()));

	}

}
