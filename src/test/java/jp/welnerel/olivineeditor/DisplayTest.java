/*
 * Checks the display menu against the running editor: focus moves, line-number gutter widths, full
 * screen, theme export and import, and the colour tab of the settings window. One editor is
 * started for the class on a node whose text is a single 2000-character line, "word " repeated 400
 * times, so wrapping gives it many rows.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jp.welnerel.olivineeditor.views.swing.OEProjectSelector;
import jp.welnerel.olivineeditor.views.swing.dialogs.settings.ColorSettingPanel;
import jp.welnerel.olivineeditor.views.swing.dialogs.settings.SettingsFrame;

/** Jobs 26, 27 and the colour tab of 29: the display menu, themes and colours. */
class DisplayTest {

	@BeforeAll
	static void startEditor() throws Exception {
		prepare("defaultPathOnLaunch=" + new File(DIR, "d").getPath());
		folder("d", "long.txt", "word ".repeat(400));
		start();
		select(node("/d/long"));
	}

	/**
	 * Paints the editor into an off-screen image on the event thread so the gutter width is worked
	 * out, then reads it; the one-slot array carries the value out of the lambda.
	 */
	private static int gutter() {
		int[] left = new int[1];
		edt(() -> {
			editor().paint(new BufferedImage(editor().getWidth(), editor().getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
			left[0] = editor().getLineNumberWidth();
		});
		return left[0];
	}

	@Test
	void focusMovesToTreeEditorAndSelector() {
		click("エディタにフォーカス");
		waitFor(() -> editor().isFocusOwner());
		click("ツリーにフォーカス");
		waitFor(() -> tree().isFocusOwner());
		click("メニューにフォーカス");
		waitFor(() -> find(window.getJMenuBar(), OEProjectSelector.class).isFocusOwner());
	}

	@Test
	void lineNumberGutterIsSizedByTheCountEachModeDraws() {
		click("行番号の表示（論理行）");
		int logical = gutter();
		click("行番号の表示（物理行）");
		int physical = gutter();
		// The text has no newline, so the logical count is one while the wrapped count is ten or
		// more, which needs a wider gutter.
		assertTrue(physical > logical, "one newline line wraps into ten or more rows: " + logical + " / " + physical);
		click("行番号を隠す");
		assertEquals(0, gutter());
	}

	@Test
	void fullScreenTurnsOnAndOff() {
		click("フルスクリーンのON/OFF");
		assertTrue(window.isFullScreen());
		click("フルスクリーンのON/OFF");
		assertFalse(window.isFullScreen());
		assertTrue(window.isShowing());
	}

	@Test
	void themeExportAndImport() throws Exception {
		clickLater("テーマのエクスポート");
		choose(new File(DIR, "mine"));
		assertTrue(read(new File(DIR, "mine.properties")).contains("editorBackGroundColorR"));

		File theme = new File(DIR, "dark.properties");
		// Only the three background components are written; the test expects import to apply them
		// to the editor.
		FileUtils.writeStringToFile(theme, "editorBackGroundColorR=10\neditorBackGroundColorG=20\neditorBackGroundColorB=30\n", "UTF-8");
		clickLater("テーマのインポート");
		choose(theme);
		assertEquals(new Color(10, 20, 30), editor().getBackground());
	}

	@Test
	void colourTabApplyRepaintsTheEditor() {
		click("設定");
		ColorSettingPanel panel = null;
		for (Frame f : Frame.getFrames()) {
			// If several showing SettingsFrame windows exist, the colour panel comes from the last
			// one listed.
			if (f instanceof SettingsFrame && f.isShowing()) panel = find(f, ColorSettingPanel.class);
		}
		JColorChooser chooser = find(panel, JColorChooser.class);
		edt(() -> chooser.setColor(new Color(1, 2, 3)));
		for (AbstractButton b : findAll(panel, AbstractButton.class)) {
			if ("適用".equals(b.getText())) edt(b::doClick);
		}
		assertEquals(new Color(1, 2, 3), editor().getBackground());
	}
}
