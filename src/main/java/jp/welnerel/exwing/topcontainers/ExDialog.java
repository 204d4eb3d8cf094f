/*
 * JDialog that is modal whenever an owner window is given, and that can switch the global look and
 * feel and then refresh its own components.
 */
package jp.welnerel.exwing.topcontainers;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * トップレベルとしてのDialogクラス
 */
public class ExDialog extends JDialog {

	LookAndFeel lookAndFeel = UIManager.getLookAndFeel();

	public ExDialog() {
	}

	public ExDialog(Window owner) {
		super(owner);
		this.setModal(true);
	}

	public ExDialog(String title) {
		this.setTitle(title);
	}

	public ExDialog(Window owner, String title) {
		super(owner, title);
		this.setModal(true);
	}

	public void setLookAndFeel(LookAndFeel newLookAndFeel)
			throws UnsupportedLookAndFeelException {
		this.lookAndFeel = UIManager.getLookAndFeel();
		UIManager.setLookAndFeel(newLookAndFeel);
		// UIManager.setLookAndFeel only changes the defaults used for new UIs, so this call
		// re-installs the UIs of this dialog's tree; other open windows keep their old look until
		// they are updated too.
		SwingUtilities.updateComponentTreeUI(this);
	}

}
