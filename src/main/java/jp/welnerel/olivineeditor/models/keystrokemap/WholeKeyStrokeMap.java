/*
 * Application-wide bindings, grouped by menu area into seven put methods that initMap calls in
 * turn. Most keys use AppInfo.MENU_SHORTCUT_MASK, and adding Shift gives a related or reverse
 * action on the same letter, such as search-forward on G and search-backward on Shift+G. The focus
 * actions use Ctrl directly instead.
 */
package jp.welnerel.olivineeditor.models.keystrokemap;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import jp.welnerel.olivineeditor.statics.AppInfo;

public class WholeKeyStrokeMap extends KeyStrokeMap {

	private static final int MENU_SHORTCUT_MASK = AppInfo.MENU_SHORTCUT_MASK;

	public WholeKeyStrokeMap() {

		initMap();
	}

	/**
	 * A later put with an equal KeyStroke replaces the earlier action, so reordering these calls
	 * changes which action wins if two groups ever bind the same keystroke.
	 */
	private void initMap() {
		putAppMap();
		putTreeMap();
		putEditorMap();
		putDisplayMap();
		putTextMap();
		putPreviewMap();
		putProjectMap();
	}

	/**
	 * Shortcut+O opens a project, and adding Shift creates a new one. Close-project takes
	 * shortcut+Shift+W because plain shortcut+W is close-tab in putEditorMap. Plain S and R act on
	 * the whole project, while their Shift forms in putTreeMap act on nodes.
	 */
	private void putProjectMap() {
		put(KeyStroke.getKeyStroke(KeyEvent.VK_O,
				MENU_SHORTCUT_MASK),
				"open-project");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_O,
				MENU_SHORTCUT_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"create-new-project");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_W,
				MENU_SHORTCUT_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"close-project");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				MENU_SHORTCUT_MASK),
				"save-all-nodes");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				MENU_SHORTCUT_MASK),
				"reload-project");

		put(null,
				"load-project-from-wzmemo");

		put(null,
				"save-project-as-wzmemo");
	}

	/**
	 * P toggles the markdown preview and Shift+P toggles the markdown HTML view.
	 */
	private void putPreviewMap() {
		put(KeyStroke.getKeyStroke(KeyEvent.VK_P,
				MENU_SHORTCUT_MASK),
				"toggle-markdown-preview");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_P,
				MENU_SHORTCUT_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"toggle-markdown-html");

		put(null,
				"import-preview-css");
	}

	private void putTextMap() {
		put(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET,
				MENU_SHORTCUT_MASK),
				"text-add-bracket");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET,
				MENU_SHORTCUT_MASK),
				"text-remove-bracket");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_I,
				MENU_SHORTCUT_MASK),
				"text-indent");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_I,
				MENU_SHORTCUT_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"text-unindent");

		put(null,
				"text-bullet-to-leader");
	}

	/**
	 * Ctrl+Left and Ctrl+Right focus the tree and the editor, and Ctrl+M focuses the menu.
	 * Shortcut+L shows logical line numbers and Shift+L hides them. Fullscreen uses
	 * shortcut+Shift+F because plain shortcut+F is search, and WholeSpareKeyStrokeMap adds F11.
	 */
	private void putDisplayMap() {
		put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
				KeyEvent.CTRL_DOWN_MASK),
				"focus-tree");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
				KeyEvent.CTRL_DOWN_MASK),
				"focus-editor");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_M,
				KeyEvent.CTRL_DOWN_MASK),
				"focus-menu");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_L,
				MENU_SHORTCUT_MASK),
				"show-logical-line-number");

		put(null,
				"show-physical-line-number");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_L,
				MENU_SHORTCUT_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"hide-line-number");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_F,
				MENU_SHORTCUT_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"toggle-fullscreen");

		put(null,
				"import-theme");

		put(null,
				"export-theme");
	}

	/**
	 * Shortcut+F opens search and G steps through the matches. T and W open and close tabs.
	 */
	private void putEditorMap() {
		put(KeyStroke.getKeyStroke(KeyEvent.VK_A,
				MENU_SHORTCUT_MASK),
				"select-all");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_F,
				MENU_SHORTCUT_MASK),
				"search");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_G,
				MENU_SHORTCUT_MASK),
				"search-forward");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_G,
				MENU_SHORTCUT_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"search-backward");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_T,
				MENU_SHORTCUT_MASK),
				"create-new-tab");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_W,
				MENU_SHORTCUT_MASK),
				"close-tab");
	}

	/**
	 * N creates a node inside the current one and Shift+N beside it. Shift+S saves one node while
	 * plain S saves all of them. Rename-node is reached by shortcut+E here, by F2 in
	 * WholeSpareKeyStrokeMap and by shortcut+Enter in TreeKeyStrokeMap.
	 */
	private void putTreeMap() {
		put(KeyStroke.getKeyStroke(KeyEvent.VK_N,
				MENU_SHORTCUT_MASK),
				"create-node-inside");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_N,
				MENU_SHORTCUT_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"create-node-beside");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				MENU_SHORTCUT_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"save-node");

		put(null,
				"backup-node");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_E,
				MENU_SHORTCUT_MASK),
				"rename-node");

		put(null,
				"sort-nodes-by-name");

		put(null,
				"sort-nodes-by-last-modified");

		put(null,
				"expand-nodes");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				MENU_SHORTCUT_MASK + KeyEvent.SHIFT_DOWN_MASK),
				"reload-nodes");

		put(null,
				"projectalize-nodes");

		put(null,
				"unprojectalize-nodes");

		put(null,
				"open-node-on-new-tab");

		put(null,
				"open-node-on-filesystem");

		put(null,
				"save-nodes-as-wzmemo");

		put(null,
				"load-nodes-from-wzmemo");
	}

	/**
	 * Exit, on shortcut+Q, is the only action in this group with a default key.
	 */
	private void putAppMap() {
		put(null,
				"open-version-info");

		put(null,
				"open-settings-dialog");

		put(null,
				"print-node");

		put(null,
				"archive-backup");

		put(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
				MENU_SHORTCUT_MASK),
				"exit");
	}
}
