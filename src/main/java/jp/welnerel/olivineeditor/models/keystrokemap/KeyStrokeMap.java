/*
 * HashMap from KeyStroke to action name that every binding table extends. keys() copies the key
 * set into an array in the HashMap's unspecified iteration order.
 */
package jp.welnerel.olivineeditor.models.keystrokemap;

import java.util.HashMap;

import javax.swing.KeyStroke;

public class KeyStrokeMap extends HashMap<KeyStroke, String> {

	public KeyStrokeMap() {

	}

	public KeyStroke[] keys() {
		KeyStroke[] result = new KeyStroke[this.keySet().size()];

		int i = 0;
		for (KeyStroke s : this.keySet()) {
			result[i] = s;
			i++;
		}
		return result;
	}
}
