/*
 * Entry point that sets OS-specific AWT properties, creates system files, logs the launch
 * arguments and sets UI colors, then builds the application. Any exception from building
 * AppManager is logged as severe.
 */
package jp.welnerel.olivineeditor;

import java.awt.GraphicsEnvironment;
import java.util.logging.Level;

import jp.welnerel.olivineeditor.utils.AppUtils;
import jp.welnerel.olivineeditor.utils.ViewUtils;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

import org.apache.commons.lang3.SystemUtils;

public class OlivineEditor {

	public static void main(String[] args) {
		// Runs first because these AWT properties take effect only if set before the toolkit
		// starts.
		setConfigForEachOS();
		AppUtils.createSystemFiles();
		AppUtils.logLaunchInfo(args);
		ViewUtils.initUIColor();
		launch();
	}

	private static void launch() {
		try {
			new AppManager();
		} catch (Exception e) {
			OELogger.getMainLogger().log(Level.SEVERE, "OlivineEditor.class", e);
		}
	}

	private static void setConfigForEachOS() {
		if (SystemUtils.IS_OS_MAC_OSX) {
			System.setProperty("apple.awt.fakefullscreen", "true");
		} else if (SystemUtils.IS_OS_LINUX) {
			if (GraphicsEnvironment.isHeadless())
				OELogger.getMainLogger().warning("HeadLess env found.");
			System.setProperty("awt.useSystemAAFontSettings", "on");
		}
	}

}
