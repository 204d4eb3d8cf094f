/*
 * Node tree bindings: Ctrl+Shift with each arrow key maps to up-node, down-node, move-node-inside
 * and move-node-outside. Shortcut+Backspace and shortcut+Enter map to delete-node and rename-node.
 */
package jp.welnerel.olivineeditor.models.keystrokemap;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import jp.welnerel.olivineeditor.statics.AppInfo;

public class TreeKeyStrokeMap extends KeyStrokeMap {

	private static final int MENU_SHORTCUT_MASK = AppInfo.MENU_SHORTCUT_MASK;

	public TreeKeyStrokeMap() {
		initMap();
	}

	private void initMap() {
		// Ctrl+Shift+Up is also editor-pageup in EditorKeyStrokeMap; the two tables are separate
		// maps, so each keeps its own action.
		put(KeyStroke.getKeyStroke(KeyEvent.VK_UP,
				KeyEvent.CTRL_DOWN_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"up-node");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,
				KeyEvent.CTRL_DOWN_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"down-node");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
				KeyEvent.CTRL_DOWN_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"move-node-inside");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
				KeyEvent.CTRL_DOWN_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"move-node-outside");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE,
				MENU_SHORTCUT_MASK),
				"delete-node");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
				MENU_SHORTCUT_MASK),
				"rename-node");
	}
}
