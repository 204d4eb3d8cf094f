/*
 * Handles mouse input on the project tree. A double-click on the selected row does one of three
 * things: it follows a project link, opens the link in a new tab when Shift is held, or starts
 * renaming an ordinary node. Popup-trigger presses and releases show the tree popup and consume
 * the event.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;
import jp.welnerel.olivineeditor.views.swing.OETree;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class OETreeMouseListener extends MouseAdapter {
	private final ViewManager views;
	private final ControllerManager controllers;
	private final OETree tree;

	public OETreeMouseListener(ControllerData data) {
		this.views = data.getViews();
		this.controllers = data.getControllers();
		this.tree = views.getTree();

		tree.addMouseListener(this);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() >= 2) {
			// When cliked on text of selected node.
			if (tree.getSelectionPath() != null && tree.getPathBounds(tree.getSelectionPath()).contains(e.getPoint()) == true) {
				// Reached only when the double-click lands inside the bounds of the selected row.
				Object selected = views.getTree().getObject(views.getTree().getSelectionPath());
				if (selected instanceof ProjectNodeModel) {
					// This is an equality test, not a bit test, so Shift combined with any other
					// extended modifier takes the linkToProject branch instead.
					if (e.getModifiersEx() == MouseEvent.SHIFT_DOWN_MASK) {
						controllers.getFuncs().getTab().openSelectedNodeWithNewTab();
					} else {
						controllers.getFuncs().getTree().linkToProject((ProjectNodeModel) selected);
					}
				} else {
					// Start editing to guarantee that a user can click icon to expand the node.
					if (e.getPoint().x > tree.getPathBounds(tree.getSelectionPath()).x + 20) {
						// Clicks within 20 pixels of the row's left edge do not start editing;
						// e.g. for a row starting at x=40, only clicks past x=60 begin editing.
						tree.startEditingAtPath(tree.getSelectionPath());
					}
				}

			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		mousePopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		mousePopup(e);
	}

	private void mousePopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			controllers.getPopups().getTreePopup().show((JComponent) e.getSource(), e.getX(), e.getY());
			e.consume();
		}
	}
}
