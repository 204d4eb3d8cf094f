/*
 * Stacks the tab strip above the card panel, taking both shared instances from ViewManager.
 */
package jp.welnerel.olivineeditor.views.swing.panels;

import java.awt.BorderLayout;

import jp.welnerel.exwing.components.layoutpanels.BorderPanel;
import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.views.swing.tabs.TabsPanel;

public class EditorPanel extends BorderPanel {
	public EditorPanel(final ViewData data) {
		super();
		TabsPanel tabsPanel = data.getViews().getTabsPanel();
		add(tabsPanel, BorderLayout.NORTH);
		CardPanel cardPanel = data.getViews().getCardPanel();
		add(cardPanel, BorderLayout.CENTER);
	}
	
}
