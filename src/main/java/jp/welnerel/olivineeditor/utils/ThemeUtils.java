/*
 * Moves the theme between Settings.THEME_PROPERTY_FILE and a user-chosen file. Import copies the
 * chosen file over the settings file and reloads the theme. Export first writes the in-memory
 * theme to the settings file and then copies that file out, asking before it overwrites an
 * existing file. IO failures are only printed, and the caller is not told.
 */
package jp.welnerel.olivineeditor.utils;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import jp.welnerel.olivineeditor.models.settings.theme.ThemeSettings;
import jp.welnerel.olivineeditor.statics.Settings;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class ThemeUtils {

	public static void importTheme(File importFrom) {
		try {
			FileUtils.copyFile(importFrom, Settings.THEME_PROPERTY_FILE);
			// The reload makes the running theme match the file that was just copied in.
			ThemeSettings.reload();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void exportTheme(File exportTo) {
		try {
			// Writing the current settings first makes the exported copy match what is shown, not
			// an older saved state.
			ThemeSettings.getInstance().writeProperties();
			// A new name without the exact lowercase extension gets ".properties" appended first,
			// e.g. "dark" becomes "dark.properties", so the checks below see the file written.
			if (!exportTo.exists() && !FilenameUtils.getExtension(exportTo.getName()).equals("properties")) {
				exportTo = new File(exportTo.getParent(), exportTo.getName() + ".properties");
			}
			// An existing target is overwritten only if its extension is "properties" in any case
			// and the user confirms. JOptionPane's YES answer has the same value as OK_OPTION. An
			// existing file with any other extension is left alone, and nothing is written.
			if (exportTo.exists()
					&& FilenameUtils.getExtension(exportTo.getName()).toLowerCase().equals("properties")) {
				int confirm = JOptionPane
						.showConfirmDialog(null, "選択したテーマファイルはすでに存在します。上書きしますか？");
				if (confirm == JOptionPane.OK_OPTION) {
					FileUtils.copyFile(Settings.THEME_PROPERTY_FILE, exportTo);
				}
			} else if (!exportTo.exists()) {
				FileUtils.copyFile(Settings.THEME_PROPERTY_FILE, exportTo);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
