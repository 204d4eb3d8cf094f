package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

import jp.welnerel.olivineeditor.models.nodes.NodeModel;

/** Job 18: export a project as WzMemo text, then import it as a project and as nodes. */
class WzMemoTest {

	private static String tree(NodeModel node) throws Exception {
		java.util.TreeSet<String> children = new java.util.TreeSet<>();
		for (int i = 0; i < node.getChildCount(); i++) {
			NodeModel child = (NodeModel) node.getChildAt(i);
			children.add(child.getDefaultNodeName() + "=" + child.getDocument().getText(0, child.getDocument().getLength()).strip()
					+ "\n" + tree(child).indent(2));
		}
		return String.join("", children);
	}

	@Test
	void roundTripKeepsEveryHeadingAndBody() throws Exception {
		prepare("defaultPathOnLaunch=" + new File(DIR, "proj").getPath());
		folder("proj", "a.txt", "alpha", "ch/_dir.txt", "chapter", "ch/s1.txt", "scene one\n\nlast para\n\n",
				"ch/s2.txt", "scene two", "link/project.oeproj", "", "link/_dir.txt", "linked", "zz.txt", "");
		start();
		click("選択ノード以下を名称順にソート"); // the last heading, zz, has no body
		select(node("/proj/a"));
		edt(() -> editor().replaceSelection("unsaved "));
		assertTrue(node("/proj/a").toString().startsWith("*"));
		String original = tree(project().getRootNode());

		File memo = new File(DIR, "memo.txt");
		clickLater("プロジェクトを階層付きテキストとして保存");
		choose(memo);
		press("OK");
		String text = new String(java.nio.file.Files.readAllBytes(memo.toPath()), "Shift_JIS");
		assertTrue(text.startsWith(".proj\n..a\nunsaved alpha\n"), text);
		assertTrue(text.endsWith("..zz\n"), text);

		File imported = new File(DIR, "imported");
		imported.mkdir();
		clickLater("階層付きテキストをプロジェクトとして読み込む");
		choose(memo);
		choose(imported);
		assertEquals("memo", project().getName());
		assertEquals(original, tree(node("/memo/proj")));

		// a cancelled folder choice, and a memo whose heading can't be a file name, open nothing
		Throwable[] thrown = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown[0] = e);
		clickLater("階層付きテキストをプロジェクトとして読み込む");
		choose(memo);
		javax.swing.JFileChooser folders = find(dialog(w -> find(w, javax.swing.JFileChooser.class) != null), javax.swing.JFileChooser.class);
		edt(folders::cancelSelection);
		File dated = folder(".", "dated.txt", ".2024/01/05\nbody\n");
		clickLater("階層付きテキストをプロジェクトとして読み込む");
		choose(new File(dated, "dated.txt"));
		choose(imported);
		assertNull(thrown[0]);
		assertEquals("memo", project().getName());
		assertFalse(new File(DIR, "project.oeproj").exists());

		select(node("/memo/proj/a"));
		clickLater("階層付きテキストをノードとして読み込む");
		choose(memo);
		assertEquals(original, tree(node("/memo/proj/a/memo/proj")));

		// a body's blank lines survive a round trip of selected nodes, also at the end of the file
		select(node("/memo/proj/ch/s1"));
		File part = new File(DIR, "part.txt");
		clickLater("指定ノード以下を階層付きテキストとして書き出す");
		choose(part);
		press("OK");
		assertEquals(".s1\nscene one\n\nlast para\n\n", read(part));
		select(node("/memo/proj/ch"));
		clickLater("階層付きテキストをノードとして読み込む");
		choose(part);
		assertEquals("scene one\n\nlast para\n\n", read(new File(imported, "memo/proj/ch/part/s1.txt")));

		// an existing file is asked about, named with or without ".txt", and No leaves it
		for (String name : new String[] { "part", "part.txt" }) {
			clickLater("指定ノード以下を階層付きテキストとして書き出す");
			choose(new File(DIR, name));
			assertTrue(dialogText().contains("すでに存在します"), dialogText());
			press("No");
			assertEquals(".s1\nscene one\n\nlast para\n\n", read(part));
		}
	}
}
