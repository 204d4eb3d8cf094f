/*
 * Catches every key press in the application through the keyboard focus manager and runs the
 * action bound to it. Window-wide bindings are checked first. Only when none matches are the tree
 * or the editor bindings used, chosen by which view has focus. The key bindings must already exist
 * in the controllers when this object is built, since the constructor reads them and registers
 * itself at once.
 */
package jp.welnerel.olivineeditor.controllers.swing.keybind;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import jp.welnerel.olivineeditor.data.ControllerData;

public class OEWholeKeyListener implements KeyEventDispatcher {
	private final ControllerData data;
	private final KeyBindManager keyBinds;

	public OEWholeKeyListener(ControllerData data) {
		this.data = data;

		this.keyBinds = data.getControllers().getKeyBinds();

		KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		manager.addKeyEventDispatcher(this);
	}

	private void handleKeyEvent(KeyEvent e) {
		KeyStroke s = KeyStroke.getKeyStrokeForEvent(e);
		Action action = null;

		// A window-wide binding wins over a view binding for the same keystroke, whatever has
		// focus. With no window binding, the tree table is used if the tree has focus, the editor
		// table if the editor or preview has focus, and otherwise nothing runs.
		if ((action = keyBinds.getWhole().get(s)) == null) {
			if (data.getViews().getTree().hasFocus()) {
				action = keyBinds.getTree().get(s);
			} else if (data.getViews().getEditor().hasFocus() || data.getViews().getPreviewPane().hasFocus()) {
				action = keyBinds.getEditor().get(s);
			}
		}

		if (action != null) {
			try {
				// notifyAction runs the action only if it is enabled. The event is consumed either
				// way once a binding was found.
				SwingUtilities.notifyAction(action, s, e, this, e.getModifiers());
				e.consume();
			} catch (NullPointerException e1) {

			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_PRESSED) {
			handleKeyEvent(e);
		} else if (e.getID() == KeyEvent.KEY_RELEASED) {
			;
		} else if (e.getID() == KeyEvent.KEY_TYPED) {
			;
		}
		// Returning false lets the focus manager keep dispatching the event. Only key presses are
		// handled; released and typed events pass through untouched.
		return false;
	}

}
