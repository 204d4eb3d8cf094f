/*
 * Sets the Nimbus palette keys in UIManager and applies a look and feel to a window. initUIColor
 * puts fixed default colors. The JFrame overload of setLookAndFeel replaces the same eleven keys
 * with colors from the current ThemeSettings, then installs Metal and then Nimbus, refreshing the
 * window's component tree after each.
 */
package jp.welnerel.olivineeditor.utils;

import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

import jp.welnerel.olivineeditor.models.settings.theme.ColorSettingsReader;
import jp.welnerel.olivineeditor.models.settings.theme.ThemeSettings;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

public class ViewUtils {

	public static void initUIColor() {
		/* uicolor */
		UIManager.put("nimbusBlueGrey", new Color(180, 200, 150));
		UIManager.put("control", new Color(215, 215, 215));
		UIManager.put("nimbusBase", new Color(150, 140, 80));
		UIManager.put("nimbusBorder", new Color(146, 151, 161));
		UIManager.put("text", new Color(0, 0, 0));
		UIManager.put("nimbusDisabledText", new Color(142, 143, 145));
		UIManager.put("nimbusFocus", new Color(115, 164, 209));
		UIManager.put("nimbusSelection", new Color(150, 140, 80));
		UIManager.put("nimbusSelectionBackground", new Color(57, 105, 138));
		UIManager.put("nimbusLightBackground", new Color(255, 255, 255));
		UIManager.put("nimbusSelectedText", new Color(255, 255, 255));
	}

	public static void setLookAndFeel(JFrame rootWindow) {
		ThemeSettings theme = ThemeSettings.getInstance();
		ColorSettingsReader colors = theme.getColors();

		UIManager.put("nimbusBlueGrey", colors.getUiPrimaryColor());
		UIManager.put("nimbusBase", colors.getUiBaseColor());
		UIManager.put("control", colors.getUiControlColor());
		UIManager.put("nimbusBorder", colors.getUiBorderColor());
		UIManager.put("text", colors.getUiTextColor());
		UIManager.put("nimbusDisabledText", colors.getUiDisabledTextColor());
		UIManager.put("nimbusFocus", colors.getUiFocusColor());
		UIManager.put("nimbusSelection", colors.getUiSelectionColor());
		UIManager.put("nimbusSelectionBackground", colors.getUiSelectionBackgroundColor());
		UIManager.put("nimbusLightBackground", colors.getUiLightBackgroundColor());
		UIManager.put("nimbusSelectedText", colors.getUiSelectedTextColor());

		// Switching to Metal and then back to Nimbus installs Nimbus afresh even when it is
		// already current, so it reads the colors just put.
		setLookAndFeel(rootWindow, new MetalLookAndFeel());
		setLookAndFeel(rootWindow, new NimbusLookAndFeel());
	}

	public static void setLookAndFeel(JFrame frame, LookAndFeel laf) {
		try {
			UIManager.setLookAndFeel(laf);
			// The frame and all of its child components get their UI delegates again from the
			// newly set look and feel.
			SwingUtilities.updateComponentTreeUI(frame);
		} catch (UnsupportedLookAndFeelException e) {
			// On an unsupported look and feel this only logs a warning, and the previous look and
			// feel stays in place.
			OELogger.getMainLogger().warning(
					"setLookAndFeel: this environment not supported this laf:" + laf.getName());
		}
	}
}
