/*
 * Switches the top project when the user closes the project selector's drop-down list. It acts
 * when the list closes, not when an item is highlighted, and reads the item then selected. The
 * combo box must have a selected item when the popup closes.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class OEProjectSelectorListener implements PopupMenuListener {

	ModelManager models;
	ViewManager views;
	ControllerManager controllers;

	public OEProjectSelectorListener(ControllerData data) {
		this.models = data.getModels();
		this.views = data.getViews();
		this.controllers = data.getControllers();

		this.views.getSelector().addPopupMenuListener(this);

	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {

	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		ProjectModel selected = (ProjectModel) this.views.getSelector().getSelectedItem();
		// Choosing the current top project again does nothing.
		if (!selected.equals(this.models.getTopProject())) {
			// A project whose file no longer exists is skipped, so the top project and tree stay
			// as they were.
			if (selected.getProjectFile().exists()) {
				this.models.getProjects().setTop(selected);
				// The tree is reloaded from the new top project so it shows that project's nodes.
				this.views.getTree().setProjectModel(this.models.getTopProject());
			}
		}
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

	}

}
