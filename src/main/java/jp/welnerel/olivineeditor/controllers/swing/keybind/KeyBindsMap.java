/*
 * Turns a keystroke-to-action-name map into a keystroke-to-Action map by looking each name up in a
 * Swing ActionMap. Keystrokes whose name is not a key of the action map are left out.
 */
package jp.welnerel.olivineeditor.controllers.swing.keybind;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.KeyStroke;

import jp.welnerel.olivineeditor.models.keystrokemap.KeyStrokeMap;

public class KeyBindsMap extends HashMap<KeyStroke, Action> {

	public KeyBindsMap(KeyStrokeMap keyStrokeMap, ActionMap actionMap) {
		super();
		// Every key of the action map is tried as an action name.
		this.bind(keyStrokeMap, actionMap);
	}

	/**
	 * For each name, the whole stroke map is scanned, so {ctrl S: "save", ctrl shift S: "save"}
	 * binds both strokes to the one "save" action. A NullPointerException during a scan ends only
	 * that name's scan.
	 */
	protected void bind(KeyStrokeMap keyStrokeMap, ActionMap actionMap, String... actionNames) {
		for (String actionName : actionNames) {
			try {
				for (Map.Entry<KeyStroke, String> e : keyStrokeMap.entrySet()) {
					if (e.getValue().equals(actionName)) {
						this.put(e.getKey(), actionMap.get(actionName));
					}
				}
			} catch (NullPointerException e) {
				;
			}
		}
	}

	public void bind(KeyStrokeMap keyStrokeMap, ActionMap actionMap) {
		String[] actionNames = new String[actionMap.keys().length];
		for (int i = 0; i < actionMap.keys().length; i++) {
			// Every action map key must be a String, or this cast throws ClassCastException.
			actionNames[i] = (String) actionMap.keys()[i];
		}
		this.bind(keyStrokeMap, actionMap, actionNames);
	}

}
