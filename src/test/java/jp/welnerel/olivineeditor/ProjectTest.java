/*
 * Tests the project commands and the project selector on a single editor that starts with nothing
 * open. Each test writes its own folder under DIR and opens it through open(), which answers the
 * offer to turn a plain folder into a project. As a result, projects pile up in the selector over
 * the class. Results are checked through node paths of the form /project/node, through the current
 * project(), and by reading files back from disk.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import javax.swing.tree.TreePath;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.views.swing.OEProjectSelector;

/** Jobs 3 to 8: the project menu and the project selector, started with no project open. */
class ProjectTest {

	@BeforeAll
	static void startEditor() throws Exception {
		prepare();
		start();
	}

	/**
	 * Decides, before anything is chosen, whether the editor will ask a question. A file such as
	 * project.oeproj, or a folder that already holds one, opens directly. Any other folder gets
	 * the offer, which is answered yes.
	 */
	private static void open(File dir) {
		boolean isProject = dir.isFile() || new File(dir, "project.oeproj").exists();
		clickLater("プロジェクトを開く");
		choose(dir);
		if (!isProject) press("はい");
	}

	/**
	 * Inserts at the caret on the EDT, which marks the selected node as modified.
	 */
	private static void type(String text) {
		edt(() -> editor().replaceSelection(text));
	}

	@Test
	void openFolderWithoutProjectOffersToMakeItOne() throws Exception {
		File plain = folder("plain", "a.txt", "A");
		clickLater("プロジェクトを開く");
		choose(plain);
		// The offer's title names the chosen folder.
		assertEquals("Project：plain", dialog().getTitle());
		press("はい");
		assertTrue(new File(plain, "project.oeproj").exists());
		assertEquals("plain", project().getName());
		assertNotNull(node("/plain/a"));
	}

	@Test
	void createNewProjectMakesTheFolderAndOpensIt() {
		clickLater("新規プロジェクトを作成して開く");
		input("fresh");
		choose(DIR);
		press("Yes");
		assertTrue(new File(DIR, "fresh/project.oeproj").exists());
		assertEquals("fresh", project().getName());
	}

	@Test
	void closeWithoutSavingBacksUpTheModifiedNode() throws Exception {
		File dir = folder("closing", "c.txt", "old");
		open(dir);
		select(node("/closing/c"));
		type("new ");
		clickLater("プロジェクトを閉じる");
		press("保存せずに閉じる");
		// The disk file keeps its old text because the close discarded the edit.
		assertEquals("old", read(new File(dir, "c.txt")));
		// listFiles with a null extension filter and recursion on lists every file in all the
		// dated subfolders. A backup's name ends in a dash followed by the file name.
		assertTrue(FileUtils.listFiles(new File(DIR, "backup"), null, true).stream()
				.anyMatch(f -> f.getName().endsWith("-c.txt")));
		// The closed project no longer appears among the selector's items.
		for (ProjectModel p : projects()) assertNotEquals("closing", p.getName());
	}

	@Test
	void saveAllWritesEveryModifiedNodeAndReloadReadsTheDisk() throws Exception {
		File dir = folder("saving", "s1.txt", "one", "s2.txt", "two");
		open(dir);
		select(node("/saving/s1"));
		type("1");
		select(node("/saving/s2"));
		type("2");
		click("プロジェクト全体を保存");
		// The caret sits at the start of a newly selected node, so the typed text lands in front,
		// for example 1 + one = 1one.
		assertEquals("1one", read(new File(dir, "s1.txt")));
		assertEquals("2two", read(new File(dir, "s2.txt")));

		// The file is written behind the editor's back, so it becomes a node only after the whole
		// project is reloaded.
		FileUtils.writeStringToFile(new File(dir, "s3.txt"), "three", "UTF-8");
		click("プロジェクト全体を更新");
		assertNotNull(node("/saving/s3"));

		// the root's own unsaved text counts as inside the reload
		select(project().getRootNode());
		// The root's text belongs to the folder itself and is stored in _dir.txt, as the last
		// assertion shows.
		type("root ");
		clickLater("プロジェクト全体を更新");
		press("保存せずに更新");
		// This folder has no _dir.txt yet, so discarding the edit and reloading leaves the root
		// empty and no node modified.
		assertEquals("", editor().getText());
		assertTrue(project().getModifiedNodes().isEmpty());
		type("root ");
		clickLater("プロジェクト全体を更新");
		press("保存して更新");
		// Saving before the reload writes the root's text into a new _dir.txt.
		assertEquals("root ", read(new File(dir, "_dir.txt")));
	}

	@Test
	void selectorSwitchesBetweenOpenProjects() throws Exception {
		open(folder("first", "f.txt", "F"));
		open(folder("second", "g.txt", "G"));
		OEProjectSelector selector = find(window.getJMenuBar(), OEProjectSelector.class);
		// The choice is made in one EDT block between showPopup and hidePopup, as a user would
		// make it, and items are matched by their string form.
		edt(() -> {
			selector.showPopup();
			for (int i = 0; i < selector.getItemCount(); i++) {
				if ("first".equals(String.valueOf(selector.getItemAt(i)))) selector.setSelectedIndex(i);
			}
			selector.hidePopup();
		});
		idle();
		assertEquals("first", project().getName());
	}

	@Test
	void nodeOrderAndExpansionComeBackAfterCloseAndReopen() throws Exception {
		// The space in "my notes" and the project.oeproj inside sub are both on purpose: the
		// second makes sub load as a ProjectNodeModel.
		File dir = folder("order", "a.txt", "A", "my notes/n.txt", "N", "sub/project.oeproj", "", "sub/x.txt", "X", "z.txt", "Z");
		open(dir);
		NodeModel notes = node("/order/my notes");
		NodeModel sub = node("/order/sub");
		assertTrue(sub instanceof ProjectNodeModel);
		// put "my notes" last and the sub-project first, expand "my notes"
		select(notes);
		while (notes.getNextSibling() != null) click("選択ノードを一つ下に下げる");
		select(sub);
		while (sub.getPreviousSibling() != null) click("選択ノードを一つ上に上げる");
		edt(() -> tree().expandPath(new TreePath(notes.getPath())));
		type("edited ");
		// The order is captured after the moves, while sub is selected and holds the typed edit.
		String before = childNames(project().getRootNode());

		click("プロジェクトを閉じる");
		// Reopening through the project.oeproj file means open() expects no question.
		open(new File(dir, "project.oeproj"));

		NodeModel root = project().getRootNode();
		// The order comes back as the user left it, not by name: sub is first and my notes is
		// last.
		assertEquals(before, childNames(root));
		assertEquals("sub", ((NodeModel) root.getFirstChild()).getDefaultNodeName());
		assertEquals("my notes", ((NodeModel) root.getLastChild()).getDefaultNodeName());
		// The node is looked up again after the reopen instead of reusing notes.
		assertTrue(tree().isExpanded(new TreePath(node("/order/my notes").getPath())));
	}

	/**
	 * Joins the default names of the direct children, each followed by a comma. For example,
	 * children sub, a, z and my notes give "sub,a,z,my notes,".
	 */
	private static String childNames(NodeModel node) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < node.getChildCount(); i++) {
			sb.append(((NodeModel) node.getChildAt(i)).getDefaultNodeName()).append(',');
		}
		return sb.toString();
	}

	/**
	 * Reads the selector's items, each cast to ProjectModel. A non-project item would fail the
	 * cast.
	 */
	private static java.util.List<ProjectModel> projects() {
		OEProjectSelector selector = find(window.getJMenuBar(), OEProjectSelector.class);
		java.util.List<ProjectModel> list = new java.util.ArrayList<>();
		for (int i = 0; i < selector.getItemCount(); i++) list.add((ProjectModel) selector.getItemAt(i));
		return list;
	}
}
