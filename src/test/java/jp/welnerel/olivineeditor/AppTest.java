/*
 * Drives the running editor through its help, backup and print menus. It opens the version dialog,
 * archives a fresh backup into a zip twice to check the overwrite prompt, and prints the selected
 * node. All tests share one editor, started once with node /app/n selected, so backups and prints
 * act on that node's file.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 28, 30 and 31: version information, printing and the backup archive. */
class AppTest {

	@BeforeAll
	static void startEditor() throws Exception {
		prepare("defaultPathOnLaunch=" + new File(DIR, "app").getPath());
		folder("app", "n.txt", "print me");
		start();
		select(node("/app/n"));
	}

	@Test
	void versionInfoShowsTheVersion() {
		// clickLater queues the click, since the version dialog holds the event thread until it is
		// closed.
		clickLater("バージョン情報");
		assertEquals("version info", dialog().getTitle());
		assertTrue(dialogText().contains("OlivineEditor ver1.1.0"), dialogText());
		edt(() -> dialog().dispose());
	}

	@Test
	void archiveZipsTheBackupsAndEmptiesTheFolder() throws Exception {
		click("現在のノードをすぐにバックアップ");
		File zip = new File(DIR, "backups.zip");
		clickLater("バックアップの圧縮・書き出し");
		choose(new File(DIR, "backups"));
		press("Yes");
		press("OK");
		List<String> names = entries(zip);
		assertEquals(1, names.size());
		// The single entry sits under backup/, in a folder of four digits, a dash and two digits,
		// then a two-digit folder, and is named by an eight-digit and a six-digit stamp and the
		// node name.
		assertTrue(names.get(0).matches("backup/\\d{4}-\\d\\d/\\d\\d/\\d{8}-\\d{6}-n\\.txt"), names.toString());
		assertEquals(0, new File(DIR, "backup").list().length);

		// the same name again asks before the zip is overwritten
		click("現在のノードをすぐにバックアップ");
		clickLater("バックアップの圧縮・書き出し");
		choose(new File(DIR, "backups"));
		assertTrue(dialogText().contains("すでに存在します"), dialogText());
		// Declining leaves the zip's entry list as it was and keeps the new backup in the backup
		// folder.
		press("No");
		assertEquals(names, entries(zip));
		assertEquals(1, new File(DIR, "backup").list().length);
	}

	private static List<String> entries(File zip) throws Exception {
		try (ZipFile z = new ZipFile(zip)) {
			List<String> names = new ArrayList<>();
			Collections.list(z.entries()).forEach(e -> names.add(e.getName()));
			return names;
		}
	}

	/** Needs a print service: .ci/run sets up CUPS with a PDF printer, which writes to ~/PDF. */
	@Test
	void printSendsTheNodeToThePrinter() throws Exception {
		File out = new File(System.getProperty("user.home"), "PDF");
		int before = out.isDirectory() ? out.list().length : 0;
		clickLater("現在のノードを簡易印刷");
		assertEquals("Print", dialog().getTitle());
		press("Print");
		waitFor(() -> out.isDirectory() && out.list().length > before);
		assertTrue(FileUtils.listFiles(out, new String[] { "pdf" }, false).size() > before);
	}
}
