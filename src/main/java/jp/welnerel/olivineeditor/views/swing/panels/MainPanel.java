/*
 * Lays out the main window body: the tree on the left, the editor area in the center and the
 * status bar at the bottom. The tree and editor are sized from the window bounds and tree width
 * saved in MainSettings.
 */
package jp.welnerel.olivineeditor.views.swing.panels;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import jp.welnerel.exwing.components.layoutpanels.BorderPanel;
import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class MainPanel extends BorderPanel {
	
	public MainPanel(final ViewData data) {
		super();
		final ViewManager views = data.getViews();
		final MainSettings settings = MainSettings.getInstance();
		final Rectangle bounds = settings.getWindowBounds();
		
		/* ツリーパネル */
		final TreePanel treePanel = views.getTreePanel();
		treePanel.setSize(settings.getTreeWidth(), bounds.height);
		treePanel.setPreferredSize(settings.getTreeWidth(), bounds.height);
		add(treePanel, BorderLayout.WEST);
		
		/* 編集部分 */
		final EditorPanel editorPanel = new EditorPanel(data);
		// The editor gets the remaining width. For saved bounds 1000 wide and a tree width of 200,
		// it is sized 800 wide by the full saved height.
		editorPanel.setSize(bounds.width - settings.getTreeWidth(), bounds.height);
		editorPanel.setPreferredSize(bounds.width - settings.getTreeWidth(), bounds.height);
		add(editorPanel, BorderLayout.CENTER);
		
		/* ステータスバー */
		add(views.getStatusBar(), BorderLayout.SOUTH);
	}
}
