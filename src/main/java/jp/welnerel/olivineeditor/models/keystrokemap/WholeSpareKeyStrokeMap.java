/*
 * Modifier-free function key alternatives: F2 for rename-node, F5 for reload-project and F11 for
 * toggle-fullscreen, alongside their shortcut combinations in WholeKeyStrokeMap.
 */
package jp.welnerel.olivineeditor.models.keystrokemap;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class WholeSpareKeyStrokeMap extends KeyStrokeMap {

	public WholeSpareKeyStrokeMap() {
		initMap();
	}

	private void initMap() {

		put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), "rename-node");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "reload-project");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "toggle-fullscreen");
	}
}
