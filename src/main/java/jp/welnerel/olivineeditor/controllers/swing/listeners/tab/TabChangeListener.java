/*
 * Keeps the project tree in step with the tabbed pane: when a tab becomes selected it refreshes
 * every tab's foreground, reopens the tab node's project if that project is not the top one,
 * selects the node in the tree and moves focus to the tree. The constructor registers the listener
 * on the tabbed pane, so creating it is enough to wire it up.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners.tab;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class TabChangeListener implements ChangeListener {
	private final ModelManager models;
	private final ViewManager views;
	private final ControllerManager controllers;

	public TabChangeListener(ControllerData data) {
		this.models = data.getModels();
		this.views = data.getViews();
		this.controllers = data.getControllers();

		views.getTabbedPane().addChangeListener(this);
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// An index of -1 means no tab is selected, so nothing is synced then.
		if (views.getTabbedPane().getSelectedIndex() > -1) {
			views.getTabbedPane().refreshAllTabForeground();

			NodeModel node = views.getTabbedPane().getSelectedTabNode();
			if (node != null) {
				ProjectModel project= node.getProject();
				// 別プロジェクトの場合は開き直す
				if (models.getTopProject() != project) {
					controllers.getFuncs().getProject().openProject(project);
				}
				views.getTree().setSelectionPath(new TreePath(node.getPath()));
			} else {
				// A tab with no node clears the tree selection, which makes the tree selection
				// listener gray out the editor.
				views.getTree().setSelectionPath(null);
			}
			views.getTree().requestFocusInWindow();
		}
	}
}
