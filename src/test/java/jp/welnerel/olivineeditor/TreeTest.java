/*
 * Tests the tree menu commands, each on a fresh project. Before each test, openProject starts the
 * editor if no window exists yet. It then writes folder tN with a.txt, b.txt and a folder d that
 * holds _dir.txt and c.txt, and opens it as a new project. n() turns a path inside that folder
 * into a full node path, and status() reads the status line the commands update. The window is
 * shared, so projects from earlier tests stay open in the selector.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import javax.swing.JTabbedPane;
import javax.swing.tree.TreePath;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;

/** Jobs 9 to 17: the tree menu on a project opened at start. Each test has a folder of its own. */
class TreeTest {

	/**
	 * Rewritten before each test. count numbers the folders t1, t2 and so on, so no test reuses
	 * another's files.
	 */
	private static File dir;
	private static int count;

	@BeforeEach
	void openProject() throws Exception {
		// The window only exists after the first start, so the editor is started once for the
		// class.
		if (window == null) {
			prepare();
			start();
		}
		dir = folder("t" + (++count), "a.txt", "alpha", "b.txt", "beta", "d/_dir.txt", "folder text", "d/c.txt", "gamma");
		clickLater("プロジェクトを開く");
		choose(dir);
		// The folder has no project.oeproj, so the offer to make it a project is answered yes.
		press("はい");
	}

	/**
	 * For example, in the third test n("/a") looks up "/t3/a".
	 */
	private static NodeModel n(String path) {
		return node("/" + dir.getName() + path);
	}

	private static String status() {
		return StatusInfoModel.getInstance().getShowingText();
	}

	@Test
	void selectingANodeShowsItsTextAndStatus() {
		select(n("/a"));
		assertEquals("alpha", editor().getText());
		// 5 is the length of "alpha".
		assertTrue(status().contains("文字数：5"), status());
		assertTrue(status().contains("エンコーディング"), status());
		// A folder node shows the text of its _dir.txt.
		select(n("/d"));
		assertEquals("folder text", editor().getText());
	}

	@Test
	void createAndMoveNodes() throws Exception {
		select(n("/a"));
		click("下の階層にノードを追加");
		assertTrue(new File(dir, "a/node1.txt").exists(), "a file node becomes a folder holding the new node");
		assertNotNull(n("/a/node1"));
		select(n("/b"));
		click("同じ階層にノードを追加");
		// The sibling node is added directly after b at the same level.
		assertEquals(n("/b").getNextSibling(), n("/node1"));

		// The first two children are taken by position, whatever their names are, and the move is
		// checked both in the tree and on disk.
		NodeModel first = (NodeModel) project().getRootNode().getFirstChild();
		NodeModel second = (NodeModel) first.getNextSibling();
		select(first);
		click("現在のノードを下の階層へ移動");
		assertEquals(second, first.getParent());
		assertEquals(second.getFile(), first.getFile().getParentFile());
		assertTrue(first.getFile().exists());
		click("現在のノードを上の階層へ移動");
		assertEquals(project().getRootNode(), first.getParent());
		// Moving back up puts the file directly in the project folder again.
		assertEquals(dir, first.getFile().getParentFile());

		NodeModel last = (NodeModel) project().getRootNode().getLastChild();
		int before = project().getRootNode().getIndex(last);
		select(last);
		click("選択ノードを一つ上に上げる");
		// One step up and one step down returns the node to its starting index.
		assertEquals(before - 1, project().getRootNode().getIndex(last));
		click("選択ノードを一つ下に下げる");
		assertEquals(before, project().getRootNode().getIndex(last));

		// a file of the same name on disk, not yet a node, stops the move in the tree too
		FileUtils.writeStringToFile(new File(dir, "c.txt"), "other", "UTF-8");
		NodeModel c = n("/d/c");
		select(c);
		click("現在のノードを上の階層へ移動");
		assertEquals(n("/d"), c.getParent());
		// Both the node's parent and its file stay as they were.
		assertEquals(new File(dir, "d/c.txt"), c.getFile());
	}

	@Test
	void saveAndBackupANode() throws Exception {
		select(n("/a"));
		edt(() -> editor().replaceSelection("x"));
		assertTrue(n("/a").toString().contains("*"), "a modified node is marked");
		click("現在のノードを保存");
		assertEquals("xalpha", read(new File(dir, "a.txt")));
		click("現在のノードをすぐにバックアップ");
		assertTrue(FileUtils.listFiles(new File(DIR, "backup"), null, true).stream()
				.anyMatch(f -> f.getPath().matches(".*backup/\\d{4}-\\d\\d/\\d\\d/\\d{8}-\\d{6}-a\\.txt")));
	}

	@Test
	void deleteAFileAndAnEmptyFolderSelectsTheRowItStoodOn() {
		// The empty folder made on disk becomes a node only after the subtree reload.
		new File(dir, "e").mkdir();
		click("選択ノード以下を再読み込み");
		select(n("/a"));
		// The row is remembered because, after deletion, the selection is expected to stay on that
		// same row.
		int row = tree().getSelectionRows()[0];
		click("現在のノードを削除");
		assertFalse(new File(dir, "a.txt").exists());
		assertNull(n("/a"));
		assertEquals(row, tree().getSelectionRows()[0]);

		select(n("/e"));
		click("現在のノードを削除");
		assertFalse(new File(dir, "e").exists());
		assertNull(n("/e"));
		// The e node was in the last row, so after it is deleted the selection falls back to the
		// new last row.
		assertEquals(tree().getRowCount() - 1, tree().getSelectionRows()[0], "the last row is selected");
	}

	@Test
	void renameByDialogAndRefuseAnExistingName() {
		select(n("/a"));
		clickLater("ノード名の変更");
		edt(() -> find(dialog(), javax.swing.JTextField.class).setText("renamed"));
		press("決定");
		assertTrue(new File(dir, "renamed.txt").exists());
		assertNotNull(n("/renamed"));

		// in place in the tree, as a double click starts it
		select(n("/b"));
		// The cast assumes that the tree's cell editor is a DefaultCellEditor around a JTextField.
		javax.swing.JTextField field = (javax.swing.JTextField) ((javax.swing.DefaultCellEditor) tree().getCellEditor()).getComponent();
		edt(() -> tree().startEditingAtPath(tree().getSelectionPath()));
		// Waiting for focus ensures the edit has started before its text is set.
		waitFor(field::isFocusOwner);
		edt(() -> {
			field.setText("inplace");
			// stopEditing commits the typed name, which renames the file.
			tree().stopEditing();
		});
		assertTrue(new File(dir, "inplace.txt").exists());
		assertNotNull(n("/inplace"));

		// an existing name is refused, and so is a node whose file has gone from the disk
		select(n("/renamed"));
		clickLater("ノード名の変更");
		edt(() -> find(dialog(), javax.swing.JTextField.class).setText("inplace"));
		press("決定");
		assertTrue(new File(dir, "renamed.txt").exists());
		assertNotEquals("rename succeed:inplace", status());
		// The node's file is removed from disk to test a rename of a node whose file is gone.
		// delete must succeed for that case to hold.
		assertTrue(new File(dir, "renamed.txt").delete());
		clickLater("ノード名の変更");
		edt(() -> find(dialog(), javax.swing.JTextField.class).setText("gone"));
		press("決定");
		assertNotEquals("rename succeed:gone", status());
	}

	@Test
	void sortExpandAndReloadASubtree() throws Exception {
		// a0 sorts before c by name and appears only after the reload below.
		FileUtils.writeStringToFile(new File(dir, "d/a0.txt"), "", "UTF-8");
		NodeModel d = n("/d");
		select(d);
		click("選択ノード以下を再読み込み");
		assertEquals(n("/d"), tree().getSelectedNode(), "the rebuilt node is selected");
		click("選択ノード以下を名称順にソート");
		d = n("/d");
		assertEquals("a0", ((NodeModel) d.getFirstChild()).getDefaultNodeName());
		// The sort index is checked against the node's actual position among its siblings.
		int ownIndex = d.getSortIndex();
		assertEquals(d.getParent().getIndex(d), ownIndex, "sorting keeps the node's own place");

		// c.txt is dated 100 seconds ahead, so it is the newest file in d for the time sort.
		new File(dir, "d/c.txt").setLastModified(System.currentTimeMillis() + 100000);
		click("選択ノード以下を更新日時順にソート");
		assertEquals(ownIndex, n("/d").getSortIndex());

		click("選択ノード以下を全て展開");
		assertTrue(tree().isExpanded(new TreePath(n("/d").getPath())));

		// d is still selected, so the new node goes under the reloaded d.
		click("下の階層にノードを追加");
		assertNotNull(n("/d/node1"), "a node made after a reload shows in the tree");
	}

	@Test
	void makeAFolderAProjectAndUndoIt() {
		select(n("/d"));
		click("選択ノードをプロジェクト化");
		assertTrue(new File(dir, "d/project.oeproj").exists());
		assertTrue(n("/d") instanceof ProjectNodeModel);

		// Enter on the link node follows it to its project
		String parent = project().getName();
		select(n("/d"));
		click("ツリーにフォーカス");
		waitFor(() -> tree().isFocusOwner());
		key(java.awt.event.KeyEvent.VK_ENTER, 0);
		assertEquals("d", project().getName());
		// clickLater is used, and then the test waits until the current project is the parent
		// again.
		clickLater("プロジェクトを閉じる");
		waitFor(() -> parent.equals(project().getName()));

		select(n("/d"));
		click("選択ノードのプロジェクト化を解除");
		assertFalse(new File(dir, "d/project.oeproj").exists());
		assertFalse(n("/d") instanceof ProjectNodeModel);
	}

	@Test
	void openANodeInANewTab() throws Exception {
		JTabbedPane tabs = find(window, JTabbedPane.class);
		int before = tabs.getTabCount();
		select(n("/b"));
		click("選択ノードを新しいタブで開く");
		assertTrue(tabs.getTabCount() > before);
		assertEquals("b", ((javax.swing.JLabel) tabs.getTabComponentAt(tabs.getSelectedIndex())).getText());

		// a project link opens in the new tab, and the tab the user was on keeps its node
		new File(dir, "d/project.oeproj").createNewFile();
		select(project().getRootNode());
		// The root is reloaded so that d is read again, now as a project link.
		click("選択ノード以下を再読み込み");
		select(n("/d"));
		jp.welnerel.olivineeditor.views.swing.tabs.OETabbedPane pane = (jp.welnerel.olivineeditor.views.swing.tabs.OETabbedPane) tabs;
		// was is the tab the user was on, and count is the number of tabs before the new one
		// opens.
		int was = tabs.getSelectedIndex(), count = tabs.getTabCount();
		NodeModel link = pane.getSelectedTabNode();
		click("選択ノードを新しいタブで開く");
		assertEquals(count + 1, tabs.getTabCount());
		assertSame(link, pane.getNodeOfTab(was).getNode());
		// With count tabs before and count + 1 after, index count - 1 is the second-to-last tab.
		// For example, with 3 tabs before, the new tab is at index 2 of 4.
		assertEquals(count - 1, tabs.getSelectedIndex());
		assertEquals("d", project().getName());
		// The new tab shows the linked project's root node.
		assertSame(project().getRootNode(), pane.getSelectedTabNode());
	}
}
