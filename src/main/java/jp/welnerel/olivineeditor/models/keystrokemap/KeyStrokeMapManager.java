/*
 * Creates and holds six key binding tables, a primary and a spare one each for the whole window,
 * the node tree and the editor, and each table fills itself in its own constructor. The
 * ModelManager argument is neither stored nor used. Getters return the same map instances every
 * time, so a change made through one caller is seen by all of them.
 */
package jp.welnerel.olivineeditor.models.keystrokemap;

import jp.welnerel.olivineeditor.models.ModelManager;

public class KeyStrokeMapManager {

	private final WholeKeyStrokeMap whole = new WholeKeyStrokeMap();
	private final WholeSpareKeyStrokeMap wholeSpare = new WholeSpareKeyStrokeMap();

	private final TreeKeyStrokeMap tree = new TreeKeyStrokeMap();
	private final TreeSpareKeyStrokeMap treeSpare = new TreeSpareKeyStrokeMap();

	private final EditorKeyStrokeMap editor = new EditorKeyStrokeMap();
	private final EditorSpareKeyStrokeMap editorSpare = new EditorSpareKeyStrokeMap();


	public KeyStrokeMapManager(ModelManager models) {

	}

	public WholeKeyStrokeMap getWhole() {
		return whole;
	}

	public EditorKeyStrokeMap getEditor() {
		return editor;
	}

	public TreeKeyStrokeMap getTree() {
		return tree;
	}

	public WholeSpareKeyStrokeMap getWholeSpare() {
		return wholeSpare;
	}

	public TreeSpareKeyStrokeMap getTreeSpare() {
		return treeSpare;
	}

	public EditorSpareKeyStrokeMap getEditorSpare() {
		return editorSpare;
	}
}
