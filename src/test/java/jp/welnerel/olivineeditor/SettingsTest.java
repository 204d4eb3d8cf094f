/*
 * Tests the settings window, backups and file encodings on one editor started with launch path p,
 * periodic backup off and a line limit of 20 characters. Each test opens the settings frame
 * through panel(), changes a control, presses the panel's apply button through apply(), and then
 * checks MainSettings, the editor or the saved file. The editor and its settings are shared and no
 * @Order is set, so a value applied in one test stays in force for whichever test runs next.
 * Controls are picked by their position among their kind inside a panel.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.views.swing.dialogs.settings.BackupSettingsPanel;
import jp.welnerel.olivineeditor.views.swing.dialogs.settings.EditorSettingsPanel;
import jp.welnerel.olivineeditor.views.swing.dialogs.settings.FontSettingPanel;
import jp.welnerel.olivineeditor.views.swing.dialogs.settings.SettingsFrame;

/** Jobs 29, 32 and 33: the settings dialog, backups and encodings, started with automatic backup off. */
class SettingsTest {

	private static File dir;

	@BeforeAll
	static void startEditor() throws Exception {
		// Kept static because the setup and the file checks in each test build their paths from
		// it.
		dir = new File(DIR, "p");
		// The line limit of 20 feeds the wrap-width arithmetic in fontApplyRecomputesTheWrapWidth.
		prepare("defaultPathOnLaunch=" + dir.getPath(), "isPeriodicBackupEnabled=false", "editorLineCharLimit=20");
		folder("p", "u.txt", "u", "n.txt", "a\nb", "sj.txt", "");
		// sj.txt is created empty and then overwritten with Shift_JIS bytes, so the editor has to
		// open it in an encoding other than the default.
		Files.write(new File(dir, "sj.txt").toPath(), "日本語のテキストです。漢字と平仮名".getBytes("Shift_JIS"));
		start();
	}

	/**
	 * Clicks the settings command and returns the first component of the requested type in
	 * whichever SettingsFrame is showing. fail() throws, and its generic return only satisfies the
	 * compiler.
	 */
	private static <T extends JComponent> T panel(Class<T> type) {
		click("設定");
		for (Frame f : Frame.getFrames()) {
			if (f instanceof SettingsFrame && f.isShowing()) return find(f, type);
		}
		return fail("no settings frame");
	}

	/**
	 * Clicks, on the EDT, each button inside the panel with the apply label. If none matches it
	 * does nothing, so a changed label shows up as a failed assertion afterwards.
	 */
	private static void apply(JComponent panel) {
		for (AbstractButton b : findAll(panel, AbstractButton.class)) {
			if ("適用".equals(b.getText())) edt(b::doClick);
		}
	}

	@Test
	void systemDefaultNewlineIsWrittenOnSave() throws Exception {
		EditorSettingsPanel editorPanel = panel(EditorSettingsPanel.class);
		@SuppressWarnings("unchecked")
		JComboBox<String> newline = findAll(editorPanel, JComboBox.class).get(1);
		// Index 0 is the entry stored as SYSTEM_DEFAULT, as the next assertion checks.
		edt(() -> newline.setSelectedIndex(0));
		apply(editorPanel);
		assertEquals("SYSTEM_DEFAULT", MainSettings.getInstance().getNewLineType());
		select(node("/p/n"));
		edt(() -> editor().replaceSelection("x"));
		click("現在のノードを保存");
		// The "\n" stored in n.txt is written back as the platform separator, with the x typed at
		// the caret in front.
		assertEquals("xa" + System.lineSeparator() + "b", new String(Files.readAllBytes(new File(dir, "n.txt").toPath()), "UTF-8"));
	}

	@Test
	void editorApplyKeepsTheStoredChoicesAndSavesInTheChosenEncodingAndNewline() throws Exception {
		EditorSettingsPanel editorPanel = panel(EditorSettingsPanel.class);
		// The first checkbox of the editor panel shows the stored convert-encoding choice, which
		// is on, and applying without changes must keep it on.
		assertTrue(find(editorPanel, JCheckBox.class).isSelected());
		apply(editorPanel);
		assertTrue(MainSettings.getInstance().isConvertEncodingToDefaultEnabled());

		// a Shift_JIS file opens in its encoding and is saved in the default one, with CRLF
		select(node("/p/sj"));
		// The Shift_JIS bytes are shown as the right text, so the encoding was detected on
		// opening.
		assertEquals("日本語のテキストです。漢字と平仮名", editor().getText());
		@SuppressWarnings("unchecked")
		JComboBox<String> newline = findAll(editorPanel, JComboBox.class).get(1);
		edt(() -> newline.setSelectedItem("CRLF"));
		apply(editorPanel);
		edt(() -> editor().replaceSelection("1\n"));
		click("現在のノードを保存");
		// Reading the file back as UTF-8 gives the right text, so the file was rewritten in the
		// default encoding, with the typed newline stored as CRLF.
		assertEquals("1\r\n日本語のテキストです。漢字と平仮名",
				new String(Files.readAllBytes(new File(dir, "sj.txt").toPath()), "UTF-8"));
	}

	@Test
	void fontApplyRecomputesTheWrapWidth() {
		FontSettingPanel fontPanel = panel(FontSettingPanel.class);
		JSpinner size = findAll(fontPanel, JSpinner.class).get(0);
		// The array lets the EDT lambda hand out both readings. One EDT block keeps the apply
		// between the two readings of the margin.
		int[] margins = new int[2];
		edt(() -> {
			margins[0] = editor().getTextMargin().right;
			size.setValue(((Integer) size.getValue()) + 4);
			apply(fontPanel);
			margins[1] = editor().getTextMargin().right;
		});
		// Twenty characters plus two make 22 character widths, so a right margin of 500 must fall
		// to 500 - 4 × 22 = 412.
		assertEquals(margins[0] - 4 * 22, margins[1], "twenty characters plus two, four pixels wider each");
	}

	@Test
	void backupFolderAndDeletingBackupsOnExitAreWritten() throws Exception {
		// Set and written directly through MainSettings rather than through the dialog, so only
		// the properties output is under test.
		MainSettings.getInstance().setDeleteBackupEnabled(false);
		MainSettings.getInstance().writeProperties();
		String text = read(new File(OE_DIR, "olivineeditor.properties"));
		assertTrue(text.contains("isDeleteBackupEnabled=false"), text);
		// The default backup path is the relative "backup", which is the same DIR/backup folder
		// that the other tests search.
		assertTrue(text.contains("backupPath=backup"), text);
	}

	@Test
	void periodicBackupStaysOffAndSaveBackupFollowsItsSwitch() throws Exception {
		BackupSettingsPanel backupPanel = panel(BackupSettingsPanel.class);
		// The order of the checkboxes is taken from the panel: the second one is periodic backup
		// and the first is backup on save.
		JCheckBox periodic = findAll(backupPanel, JCheckBox.class).get(1);
		assertFalse(periodic.isSelected());
		// No timer task exists because periodic backup was turned off before start.
		assertTrue(timerTasks().isEmpty(), "no periodic backup is scheduled");

		JCheckBox onSave = findAll(backupPanel, JCheckBox.class).get(0);
		select(node("/p/u"));
		edt(() -> editor().replaceSelection("y"));
		click("現在のノードを保存");
		File backup = new File(DIR, "backup");
		assertTrue(backup.exists() && org.apache.commons.io.FileUtils.listFiles(backup, null, true).size() > 0);
		// The folder is removed so that the check after the second save only sees backups made by
		// that save.
		org.apache.commons.io.FileUtils.deleteDirectory(backup);
		// No apply follows, so the test expects the switch to take effect on the click alone.
		edt(onSave::doClick);
		edt(() -> editor().replaceSelection("z"));
		click("現在のノードを保存");
		assertFalse(backup.exists(), "no backup on save once switched off");
	}
}
