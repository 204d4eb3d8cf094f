/*
 * Spare tree binding: Delete with no modifier (0) also triggers delete-node, alongside
 * shortcut+Backspace.
 */
package jp.welnerel.olivineeditor.models.keystrokemap;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class TreeSpareKeyStrokeMap extends KeyStrokeMap {

	public TreeSpareKeyStrokeMap() {
		initMap();
	}


	private void initMap() {
		put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
				0),
				"delete-node");
	}
}
