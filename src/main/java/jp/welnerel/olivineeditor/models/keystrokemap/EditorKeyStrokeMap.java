/*
 * Editor key bindings that map keystrokes to the action names undo, redo, copy, cut, paste and the
 * editor movement actions. Clipboard and undo keys use AppInfo.MENU_SHORTCUT_MASK. Movement uses
 * Ctrl with the Up or Down arrow, and adding Shift turns a step into a page move.
 */
package jp.welnerel.olivineeditor.models.keystrokemap;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import jp.welnerel.olivineeditor.statics.AppInfo;

public class EditorKeyStrokeMap extends KeyStrokeMap {

	private static final int MENU_SHORTCUT_MASK = AppInfo.MENU_SHORTCUT_MASK;

	public EditorKeyStrokeMap() {
		initMap();
	}

	private void initMap() {
		put(
				KeyStroke.getKeyStroke(KeyEvent.VK_Z,
						MENU_SHORTCUT_MASK),
						"undo");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_Y,
				MENU_SHORTCUT_MASK),
				"redo");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_C,
				MENU_SHORTCUT_MASK),
				"copy");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				MENU_SHORTCUT_MASK),
				"cut");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				MENU_SHORTCUT_MASK),
				"paste");

		put(
				KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK),
				"editor-up");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_DOWN_MASK),
				"editor-down");

		// CTRL_DOWN_MASK and SHIFT_DOWN_MASK are separate bits, so adding them combines them as a
		// bitwise OR would.
		put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"editor-pageup");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_DOWN_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"editor-pagedown");

		put(null,
				"insert-image");
	}
}
