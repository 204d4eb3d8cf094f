/*
 * Builds three keystroke-to-action tables: one for the whole window, one for the tree and one for
 * the editor. It reads the key settings from the models and the named actions from the
 * controllers. Each table is built from a main setting and a spare setting, merged into one stroke
 * map before the names are resolved to actions.
 */
package jp.welnerel.olivineeditor.controllers.swing.keybind;

import javax.swing.ActionMap;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.keystrokemap.KeyStrokeMap;

public class KeyBindManager {
	private final ModelManager models;
	private final ActionMap actionMap;
	private final KeyBindsMap whole, tree, editor;

	public KeyBindManager(ControllerData data) {
		this.models = data.getModels();
		this.actionMap = data.getControllers().getActions().getMap();

		// The spare strokes are put after the main ones, so a keystroke present in both keeps the
		// spare's action name.
		KeyStrokeMap wholeStrokeMap = new KeyStrokeMap();
		wholeStrokeMap.putAll(this.models.getKeyStrokes().getWhole());
		wholeStrokeMap.putAll(this.models.getKeyStrokes().getWholeSpare());
		// The same action map resolves names in all three tables, so one action object can serve
		// several keystrokes.
		this.whole = new KeyBindsMap(wholeStrokeMap, this.actionMap);

		KeyStrokeMap treeStrokeMap = new KeyStrokeMap();
		treeStrokeMap.putAll(this.models.getKeyStrokes().getTree());
		treeStrokeMap.putAll(this.models.getKeyStrokes().getTreeSpare());
		this.tree = new KeyBindsMap(treeStrokeMap, this.actionMap);

		KeyStrokeMap editorStrokeMap = new KeyStrokeMap();
		editorStrokeMap.putAll(this.models.getKeyStrokes().getEditor());
		editorStrokeMap.putAll(this.models.getKeyStrokes().getEditorSpare());
		this.editor = new KeyBindsMap(editorStrokeMap, this.actionMap);

	}

	public KeyBindsMap getWhole() {
		return whole;
	}

	public KeyBindsMap getEditor() {
		return editor;
	}

	public KeyBindsMap getTree() {
		return tree;
	}

}
