/*
 * Declares a Swing look and feel on BasicLookAndFeel defaults that reports itself as non-native
 * and supported everywhere, so UIManager accepts it on any platform.
 */
package jp.welnerel.exwing.lookandfeel;

import javax.swing.plaf.basic.BasicLookAndFeel;

public class FlatLookAndFeel extends BasicLookAndFeel {

	@Override
	public String getDescription() {
		return "This is My Look & Feel.";
	}

	@Override
	public String getID() {
		return "MyLookAndFeel";
	}

	@Override
	public String getName() {
		return "My Look & Feel";
	}

	@Override
	public boolean isNativeLookAndFeel() {
		return false;
	}

	@Override
	public boolean isSupportedLookAndFeel() {
		return true;
	}
	
}
