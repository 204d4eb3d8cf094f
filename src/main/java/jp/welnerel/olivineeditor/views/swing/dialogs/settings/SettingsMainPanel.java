/*
 * Tabbed container holding the font, editor, color and backup settings panels, each fetched from
 * the settings manager so that its cached instance is shown.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs.settings;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JTabbedPane;

import jp.welnerel.exwing.components.layoutpanels.BorderPanel;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class SettingsMainPanel extends BorderPanel {
	public SettingsMainPanel(final ModelManager models, final ViewManager components) {
		super();
		SettingsComponentManager settings = components.getSettings();
		this.setMaximumSize(new Dimension(200, 300));
		
		final JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setFocusable(false);
		// Tabs appear in the order they are added. A Swing component has only one parent, so
		// adding one of these cached panels to another container would remove it from this tab
		// pane.
		tabbedPane.addTab("フォント", settings.getFont());
		tabbedPane.addTab("エディタ", settings.getEditorPanel());
		tabbedPane.addTab("色", settings.getColorPanel());
		tabbedPane.addTab("バックアップ", settings.getBackupPanel());
		add(tabbedPane, BorderLayout.CENTER);
	}
}
