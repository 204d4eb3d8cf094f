/*
 * Focusable menu bar that takes no key bindings: processKeyBinding always returns false, so no
 * keystroke is handled through this bar's bindings.
 */
package jp.welnerel.olivineeditor.views.swing;

import java.awt.event.KeyEvent;

import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

import jp.welnerel.olivineeditor.data.ViewData;

@SuppressWarnings("serial")
public class OEMenuBar extends JMenuBar {

	public OEMenuBar(ViewData data) {
		setFocusable(true);
	}

	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		return false;
	}
}
