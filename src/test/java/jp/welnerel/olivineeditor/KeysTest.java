/*
 * Checks that key strokes and popup items in the running editor reach their actions. First the
 * bound strokes of the whole window, the tree and the editor are compared with the action map.
 * Then real key events and a right click are sent. Files a, b and a 300-line long are made for the
 * caret, clipboard, save, rename and add-node steps.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jp.welnerel.olivineeditor.controllers.swing.keybind.KeyBindManager;
import jp.welnerel.olivineeditor.controllers.swing.keybind.KeyBindsMap;
import jp.welnerel.olivineeditor.controllers.swing.popupmenus.PopupMenuManager;
import jp.welnerel.olivineeditor.models.keystrokemap.*;
import jp.welnerel.olivineeditor.statics.AppInfo;

/** Job 35 and the editor keys of job 19: key bindings and popup items reach their actions. */
class KeysTest {

	private static final int MENU = AppInfo.MENU_SHORTCUT_MASK;

	@BeforeAll
	static void startEditor() throws Exception {
		prepare("defaultPathOnLaunch=" + new File(DIR, "k").getPath());
		folder("k", "a.txt", "alpha", "b.txt", "beta", "long.txt", "line\n".repeat(300));
		start();
	}

	private static void assertBound(KeyBindsMap binds, KeyStrokeMap... maps) {
		// Merges the main and spare maps, so a stroke found in both keeps the later map's action
		// name; entries with a null stroke are skipped.
		ActionMap actions = controllers().getActions().getMap();
		KeyStrokeMap all = new KeyStrokeMap();
		for (KeyStrokeMap m : maps) all.putAll(m);
		for (Map.Entry<KeyStroke, String> e : all.entrySet()) {
			if (e.getKey() == null) continue;
			assertNotNull(actions.get(e.getValue()), e.getValue());
			// The binding must hold the very action object from the action map, not just one with
			// the same name.
			assertSame(actions.get(e.getValue()), binds.get(e.getKey()), e.getKey() + " " + e.getValue());
		}
	}

	@Test
	void everyStrokeOfTheThreeMapsReachesItsAction() {
		KeyBindManager keys = controllers().getKeyBinds();
		assertBound(keys.getWhole(), new WholeKeyStrokeMap(), new WholeSpareKeyStrokeMap());
		assertBound(keys.getTree(), new TreeKeyStrokeMap(), new TreeSpareKeyStrokeMap());
		assertBound(keys.getEditor(), new EditorKeyStrokeMap(), new EditorSpareKeyStrokeMap());
	}

	@Test
	void everyPopupItemHasAnAction() {
		PopupMenuManager popups = controllers().getPopups();
		for (JPopupMenu popup : new JPopupMenu[] { popups.getTreePopup(), popups.getEditorPopup(), popups.getTabPopup() }) {
			for (JMenuItem item : findAll(popup, JMenuItem.class)) {
				assertNotNull(item.getAction(), item.getText());
				assertNotNull(item.getText());
			}
		}
	}

	@Test
	void caretAndPageKeysMoveTheCaretAndTheView() throws Exception {
		select(node("/k/long"));
		click("エディタにフォーカス");
		waitFor(() -> editor().isFocusOwner());
		edt(() -> editor().setCaretPosition(0));
		int ctrl = InputEvent.CTRL_DOWN_MASK, shift = InputEvent.SHIFT_DOWN_MASK;
		key(KeyEvent.VK_DOWN, ctrl);
		assertEquals(1, editor().getLineOfOffset(editor().getCaretPosition()));
		key(KeyEvent.VK_DOWN, ctrl | shift);
		int paged = editor().getLineOfOffset(editor().getCaretPosition());
		assertTrue(paged > 10, "a page is many lines: " + paged);
		key(KeyEvent.VK_UP, ctrl | shift);
		key(KeyEvent.VK_UP, ctrl);
		assertEquals(0, editor().getLineOfOffset(editor().getCaretPosition()));
	}

	@Test
	void pressedKeysRunTheirActions() throws Exception {
		select(node("/k/a"));
		click("エディタにフォーカス");
		waitFor(() -> editor().isFocusOwner());
		key(KeyEvent.VK_A, MENU);
		// MENU is AppInfo's shortcut mask, so menu+A selects all five characters of alpha.
		assertEquals("alpha", editor().getSelectedText(), "select all");
		key(KeyEvent.VK_C, MENU);
		// With alpha copied and the caret at the end, pasting doubles the text; cutting offsets 0
		// to 5 then leaves one alpha.
		edt(() -> editor().setCaretPosition(editor().getDocument().getLength()));
		click("エディタに貼り付け");
		assertEquals("alphaalpha", editor().getText(), "copy and paste");
		edt(() -> editor().select(0, 5));
		click("選択文字列を切り取り");
		assertEquals("alpha", editor().getText(), "cut");
		key(KeyEvent.VK_S, MENU);
		assertEquals("alpha", read(new File(DIR, "k/a.txt")));
		// Saving writes the file and drops the leading asterisk that marks a modified node.
		assertFalse(node("/k/a").toString().startsWith("*"), "menu+S saved the project");

		click("ツリーにフォーカス");
		waitFor(() -> tree().isFocusOwner());
		// Sent from a new thread because key() waits on the event thread, which the modal rename
		// dialog holds until it is dismissed.
		new Thread(() -> key(KeyEvent.VK_F2, 0)).start();
		assertEquals("ノード名の設定", dialog().getTitle());
		edt(() -> dialog().dispose());

		// a right click on the tree shows its popup, whose items run their actions
		select(node("/k/b"));
		java.awt.Rectangle row = tree().getPathBounds(new javax.swing.tree.TreePath(node("/k/b").getPath()));
		// A right-button press flagged as popup trigger, 5 pixels inside the row of b.
		edt(() -> tree().dispatchEvent(new java.awt.event.MouseEvent(tree(), java.awt.event.MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, row.x + 5, row.y + 5, 1, true, java.awt.event.MouseEvent.BUTTON3)));
		JPopupMenu popup = controllers().getPopups().getTreePopup();
		assertTrue(popup.isShowing());
		for (JMenuItem item : findAll(popup, JMenuItem.class)) {
			if ("下の階層にノードを追加".equals(item.getText())) edt(item::doClick);
		}
		// The new child's file is expected under b, at k/b/node1.txt.
		assertTrue(new File(DIR, "k/b/node1.txt").exists());
	}
}
