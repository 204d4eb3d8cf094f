/*
 * Reorders tabs by dragging and opens the tab popup menu. A press records the tab index under the
 * pointer, and a drag sets the pane's dragging flag. The release moves the recorded tab to the tab
 * under the pointer, then resets both the index and the flag. The panel is repainted at each step
 * so the drag is drawn. Popup checks run on both press and release because the popup trigger
 * arrives on different events on different platforms.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners.tab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.views.swing.ViewManager;
import jp.welnerel.olivineeditor.views.swing.tabs.OETabbedPane;
import jp.welnerel.olivineeditor.views.swing.tabs.TabsPanel;

public class TabMouseListener extends MouseAdapter {
	private final ViewManager views;
	private final OETabbedPane tabs;
	private final TabsPanel tabsPanel;
	private final ControllerManager controllers;
	/**
	 * Tab index under the pointer at press time, or -1 when the press hit no tab.
	 */
	private int draggingIndex = -1;

	public TabMouseListener(ControllerData data) {
		this.views = data.getViews();
		this.controllers = data.getControllers();
		this.tabsPanel = views.getTabsPanel();
		this.tabs = views.getTabbedPane();

		tabs.addMouseListener(this);
		tabs.addMouseMotionListener(this);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		draggingIndex = tabs.indexAtLocation(e.getPoint().x, e.getPoint().y);
		mousePopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (tabs.isTabDragging()) {
			int from = draggingIndex;
			int to = tabs.indexAtLocation(e.getPoint().x, e.getPoint().y);
			// If either end is off every tab (index -1), the move is dropped; e.g. pressing on tab
			// 2 and releasing over tab 0 calls moveTab(2, 0).
			if (from > -1 && to > -1) {
				tabs.moveTab(from, to);
			}
			draggingIndex = -1;
			tabs.setTabDragging(false);
			tabsPanel.repaint();
		}
		mousePopup(e);
	}

	private void mousePopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			controllers.getPopups().getTabPopup().show((JComponent) e.getSource(), e.getX(), e.getY());
			e.consume();
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		tabs.setTabDragging(true);
		tabsPanel.repaint();
		super.mouseDragged(e);
	}
}
