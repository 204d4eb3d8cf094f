/*
 * Spare editor binding: shortcut+Shift+Z also triggers redo, alongside shortcut+Y in
 * EditorKeyStrokeMap.
 */
package jp.welnerel.olivineeditor.models.keystrokemap;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import jp.welnerel.olivineeditor.statics.AppInfo;

public class EditorSpareKeyStrokeMap extends KeyStrokeMap {

	private static final int MENU_SHORTCUT_MASK = AppInfo.MENU_SHORTCUT_MASK;

	public EditorSpareKeyStrokeMap() {
		initMap();
	}
	private void initMap() {
		put(
				KeyStroke.getKeyStroke(KeyEvent.VK_Z,
						MENU_SHORTCUT_MASK + KeyEvent.SHIFT_DOWN_MASK),
						"redo");
	}
}
