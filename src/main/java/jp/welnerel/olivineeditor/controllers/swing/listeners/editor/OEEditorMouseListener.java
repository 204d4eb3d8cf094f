/*
 * Handles mouse presses in the editor. It opens the editor's context menu on the platform popup
 * gesture and refreshes the status bar's node info after every press and release.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class OEEditorMouseListener extends MouseAdapter {
	private final ViewManager views;
	private final ControllerManager controllers;

	public OEEditorMouseListener(ControllerData data) {
		this.views = data.getViews();

		this.controllers = data.getControllers();

		this.views.getEditor().addMouseListener(this);

	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Both press and release check for the popup trigger, because platforms differ on which of
		// the two reports it.
		this.mousePopup(e);
		this.views.getStatusBar().showNodeInfo();

	}

	@Override
	public void mouseReleased(MouseEvent e) {
		this.mousePopup(e);
		this.views.getStatusBar().showNodeInfo();

	}

	private void mousePopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			// The menu opens at the click point, relative to the component that got the click,
			// which must be a JComponent.
			this.controllers.getPopups().getEditorPopup().show((JComponent) e.getSource(), e.getX(), e.getY());
			e.consume();
		}
	}

}
