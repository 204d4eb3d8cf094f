/*
 * Top-level settings window that places the shared main settings panel in its center.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs.settings;

import java.awt.BorderLayout;

import jp.welnerel.exwing.topcontainers.ExFrame;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class SettingsFrame extends ExFrame {
	public SettingsFrame(final ModelManager models, final ViewManager components) {
		super();
		
		setLayout(new BorderLayout());
		add(components.getSettings().getMainPanel(), BorderLayout.CENTER);
		
		// Closing disposes the window, releasing its native resources instead of only hiding it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
