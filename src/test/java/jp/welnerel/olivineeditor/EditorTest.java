/*
 * Exercises the editing, text, search, tab and image menus against one running editor. Before each
 * test node /e/n is selected and its text set to abc, def・・・ーー and ghi・・・ーー on three lines, 21
 * characters, so every test starts alike and the node already counts as modified. Dialog-opening
 * actions go through clickLater and are answered by Harness helpers that poll for the window.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.views.swing.dialogs.search.SearchMainPanel;

/** Jobs 19 to 23: the editor, text and search menus on one node, reset before each test. */
class EditorTest {

	@BeforeAll
	static void startEditor() throws Exception {
		prepare("defaultPathOnLaunch=" + new File(DIR, "e").getPath());
		folder("e", "n.txt", "", "other.txt", "other", "pic.png", "not really a png");
		start();
		select(node("/e/n"));
	}

	@BeforeEach
	void reset() {
		select(node("/e/n"));
		edt(() -> editor().setText("abc\ndef・・・ーー\nghi・・・ーー"));
	}

	private static void selectLines(int from, int to) {
		edt(() -> {
			try {
				editor().select(editor().getLineStartOffset(from), editor().getLineEndOffset(to) - 1);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@Test
	void textMenuChangesTheSelectedLinesOnlyAndKeepsTheLastLineEnding() {
		selectLines(1, 2);
		click("括弧で囲む");
		assertEquals("abc\n「def・・・ーー」\n「ghi・・・ーー」", editor().getText());
		selectLines(1, 2);
		click("括弧を外す");
		assertEquals("abc\ndef・・・ーー\nghi・・・ーー", editor().getText());
		selectLines(2, 2);
		click("行頭１字下げ");
		assertEquals("abc\ndef・・・ーー\n　ghi・・・ーー", editor().getText());
		selectLines(2, 2);
		click("行頭１字下げの解除");
		assertEquals("abc\ndef・・・ーー\nghi・・・ーー", editor().getText());
		selectLines(2, 2);
		click("三連続した中黒を三点リーダに変換");
		click("二連続した長音記号をダッシュに変換");
		assertEquals("abc\ndef・・・ーー\nghi……——", editor().getText());
	}

	@Test
	void editingMarksTheNodeModifiedAndUndoRedo() {
		assertTrue(node("/e/n").toString().startsWith("*"));
		String before = editor().getText();
		edt(() -> editor().replaceSelection("X"));
		String typed = editor().getText();
		click("元に戻す");
		assertEquals(before, editor().getText());
		click("やり直し");
		assertEquals(typed, editor().getText());
	}

	@Test
	void searchFindsReplacesAndUsesRegularExpressions() {
		clickLater("検索");
		Window search = waitWindow(SearchMainPanel.class);
		List<JTextField> fields = findAll(search, JTextField.class);
		edt(() -> {
			fields.get(0).setText("・・・");
			fields.get(1).setText("…");
			editor().setCaretPosition(0);
		});
		click("次を検索");
		assertEquals(7, editor().getSelectionStart());
		click("次を検索");
		assertEquals(16, editor().getSelectionStart());
		click("前を検索");
		assertEquals(7, editor().getSelectionStart());
		button(search, "置換");
		assertEquals("abc\ndef…ーー\nghi・・・ーー", editor().getText());
		button(search, "全て置換");
		assertEquals("abc\ndef…ーー\nghi…ーー", editor().getText());

		edt(() -> {
			// Clears the first check box and ticks the second, which the empty-match loop below
			// uses to switch regular expressions on and off.
			find(search, JCheckBox.class).setSelected(false);
			findAll(search, JCheckBox.class).get(1).setSelected(true);
			fields.get(0).setText("([a-z])([a-z])");
			fields.get(1).setText("$2$1");
			editor().setCaretPosition(0);
		});
		button(search, "全て置換");
		// Each pair of letters swaps and a lone third letter stays: abc gives bac, def gives edf,
		// ghi gives hgi.
		assertEquals("bac\nedf…ーー\nhgi…ーー", editor().getText());

		// an empty match counts as nothing found, with and without regular expressions
		for (String empty : new String[] { "x*", "" }) {
			edt(() -> {
				fields.get(0).setText(empty);
				findAll(search, JCheckBox.class).get(1).setSelected(!empty.isEmpty());
				editor().setCaretPosition(0);
			});
			// Bounds replace-all at ten seconds, since an empty match that never advances would
			// keep matching.
			assertTimeoutPreemptively(java.time.Duration.ofSeconds(10), () -> button(search, "全て置換"));
			assertEquals("bac\nedf…ーー\nhgi…ーー", editor().getText());
			click("次を検索");
			assertNull(editor().getSelectedText());
		}
		click("検索");
		assertFalse(search.isVisible());
	}

	@Test
	void tabsOpenCloseReorderHideAndShowAsADialog() throws Exception {
		JTabbedPane tabs = find(window, JTabbedPane.class);
		int before = tabs.getTabCount();
		click("新しいタブを開く");
		assertEquals(before + 1, tabs.getTabCount());
		click("現在のタブを閉じる");
		assertEquals(before, tabs.getTabCount());

		select(node("/e/other"));
		click("選択ノードを新しいタブで開く");
		// The test expects the new node tab second from the end and never reads the last tab as a
		// node tab.
		int last = tabs.getTabCount() - 2;
		assertEquals("other", label(tabs, last));
		String first = label(tabs, 0);
		// drag the last node tab onto the first
		java.awt.Robot robot = new java.awt.Robot();
		java.awt.Rectangle from = tabs.getBoundsAt(last), to = tabs.getBoundsAt(0);
		java.awt.Point origin = tabs.getLocationOnScreen();
		robot.mouseMove(origin.x + from.x + 5, origin.y + from.y + 5);
		robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 10; i++) {
			// Slides across in ten steps at a fixed height, 5 pixels into the tab strip, so the
			// move is taken as a tab drag rather than a click.
			robot.mouseMove(origin.x + from.x + 5 + (to.x - from.x) * i / 10, origin.y + from.y + 5);
		}
		robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		idle();
		assertEquals("other", label(tabs, 0));
		assertEquals(first, label(tabs, 1));

		clickLater("現在のタブをダイアログで表示");
		assertEquals("other", dialog().getTitle());
		edt(() -> dialog().dispose());

		for (JCheckBox check : findAll(window.getJMenuBar(), JCheckBox.class)) {
			if ("タブエリアを隠す".equals(check.getText())) edt(check::doClick);
		}
		// Hiding the tab area leaves its parent zero pixels high and is recorded in the main
		// settings.
		assertEquals(0, tabs.getParent().getHeight());
		assertTrue(jp.welnerel.olivineeditor.models.settings.main.MainSettings.getInstance().isTabAreaHidden());
	}

	private static String label(JTabbedPane tabs, int index) {
		return ((javax.swing.JLabel) tabs.getTabComponentAt(index)).getText();
	}

	@Test
	void insertImageCopiesItByItsMd5AndLinksIt() throws Exception {
		File pic = new File(DIR, "e/pic.png");
		// Copies are named by the MD5 of the file's bytes, so the expected name is the hex digest
		// of the file's text.
		String md5 = DigestUtils.md5Hex("not really a png");
		edt(() -> editor().setCaretPosition(0));
		clickLater("画像をインポートして挿入");
		choose(pic);
		assertTrue(new File(DIR, "images/" + md5 + ".png").exists());
		assertTrue(editor().getText().startsWith("![pic.png](images/" + md5 + ".png)abc"), editor().getText());

		// an image chosen from images/ itself is linked without a copy
		edt(() -> editor().setCaretPosition(0));
		clickLater("画像をインポートして挿入");
		choose(new File(DIR, "images/" + md5 + ".png"));
		assertTrue(editor().getText().startsWith("![" + md5 + ".png](images/" + md5 + ".png)![pic.png]"), editor().getText());
	}

	@Test
	void modifierKeysLeaveAnInfoMessageInPlace() {
		StatusInfoModel.getInstance().showInfoText("message");
		// An Alt press alone leaves the message; a plain arrow key then replaces it.
		edt(() -> editor().dispatchEvent(new KeyEvent(editor(), KeyEvent.KEY_PRESSED, 0,
				KeyEvent.ALT_DOWN_MASK, KeyEvent.VK_ALT, KeyEvent.CHAR_UNDEFINED)));
		assertEquals("message", StatusInfoModel.getInstance().getShowingText());
		edt(() -> editor().dispatchEvent(new KeyEvent(editor(), KeyEvent.KEY_PRESSED, 0,
				0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED)));
		assertNotEquals("message", StatusInfoModel.getInstance().getShowingText());
	}

	private static Window waitWindow(Class<? extends java.awt.Component> holding) {
		Window[] found = new Window[1];
		// Polls until a showing window holds a component of that type; if several do, the last one
		// listed is kept.
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && find(w, holding) != null) found[0] = w;
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static void button(Window w, String text) {
		// Clicks every button with this text, each on the event thread, and does nothing if none
		// matches.
		for (AbstractButton b : findAll(w, AbstractButton.class)) {
			if (text.equals(b.getText())) edt(b::doClick);
		}
	}
}
