/*
 * Checks whether a font family name is installed in the local graphics environment.
 */
package jp.welnerel.olivineeditor.utils;

import java.awt.GraphicsEnvironment;

public class FontUtils {

	public static boolean isFontAvailable(final String font) {
		final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		final String fonts[] = ge.getAvailableFontFamilyNames();
		for (final String fontFamily : fonts) {
			// The match on the family name is exact and case-sensitive.
			if (fontFamily.equals(font)) {
				return true;
			}
		}
		return false;
	}
}
