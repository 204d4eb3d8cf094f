/*
 * Inverts a keystroke-to-name map into a name-to-keystroke map. When several keystrokes share a
 * name, the one last in the source HashMap's unordered iteration is kept.
 */
package jp.welnerel.olivineeditor.controllers.swing.keybind;

import java.util.HashMap;
import java.util.Map;

import javax.swing.KeyStroke;

public class ShowKeyBindsMap extends HashMap<String, KeyStroke> {

	public ShowKeyBindsMap(HashMap<KeyStroke, String> map) {
		super();

		this.create(map);
	}

	private void create(HashMap<KeyStroke, String> map) {
		for (Map.Entry<KeyStroke, String> e : map.entrySet()) {
			this.put(e.getValue(), e.getKey());
		}
	}
}
