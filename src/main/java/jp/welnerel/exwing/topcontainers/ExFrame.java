/*
 * JFrame that can switch the global look and feel and refresh only its own component tree, and
 * that accepts the app's ExMenuBar as its menu bar.
 */
package jp.welnerel.exwing.topcontainers;

import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import jp.welnerel.exwing.components.ExMenuBar;

/**
 * トップレベルとしてのFrameクラス
 */
public class ExFrame extends JFrame {

	LookAndFeel lookAndFeel = UIManager.getLookAndFeel();

	public ExFrame() {
	}
	
	public ExFrame(String title) {
		super(title);
	}

	public void setLookAndFeel(LookAndFeel newLookAndFeel)
			throws UnsupportedLookAndFeelException {
		// The new look and feel is stored before UIManager can throw, so a rejected one is still
		// recorded here.
		this.lookAndFeel = newLookAndFeel;
		UIManager.setLookAndFeel(newLookAndFeel);
		SwingUtilities.updateComponentTreeUI(this);
	}

	public void setMenuBar(ExMenuBar menubar) {
		this.setJMenuBar(menubar);
	}

}
