/*
 * True only on a Mac while the active look and feel class is the system one.
 */
package jp.welnerel.exwing.utils;

import javax.swing.UIManager;

public class UIDetector {
	
	public static boolean isAqua() {
		if(OSDetector.isMac()) 
			if(UIManager.getSystemLookAndFeelClassName().equals(UIManager.getLookAndFeel().getClass().getName()))
				return true;
		return false;
	}

}
