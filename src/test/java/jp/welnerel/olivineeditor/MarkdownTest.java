/*
 * Drives the Markdown preview, HTML output, stylesheet import, browse mode and help against a
 * single running editor whose md folder is loaded and whose doc node is selected once before any
 * test. The tests share that window and the preview.css file, so @Order fixes their sequence: test
 * 1 reads the default stylesheet, test 2 overwrites it, and test 3 turns on a mode that is never
 * turned back off. The help test has no @Order, so it runs after the ordered ones. Each test that
 * turns the preview on turns it off again before it ends.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLDocument;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Test;

import jp.welnerel.olivineeditor.views.swing.panels.editor.CodeOutputPanel;
import jp.welnerel.olivineeditor.views.swing.panels.editor.MarkdownPreviewPanel;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MarkdownTest {

	@BeforeAll
	static void startEditor() throws Exception {
		// The launch path names the md folder, which every node path in this class starts from.
		prepare("defaultPathOnLaunch=" + new File(DIR, "md").getPath());
		// Files appear as nodes without their extension, so doc.txt is node /md/doc; my.css is
		// imported in test 2 and link.txt is opened in test 3.
		folder("md", "doc.txt", "# Title\n\n*em*\n", "my.css", "body { color: #ff0000; }",
				"link.txt", "[site](http://example.com/)");
		start();
		select(node("/md/doc"));
	}

	/**
	 * Finds the editor pane inside the preview panel on each call, so it cannot pick up the main
	 * text editor pane.
	 */
	private JEditorPane preview() {
		return find(find(window, MarkdownPreviewPanel.class), JEditorPane.class);
	}

	@Test
	@Order(1)
	void previewRendersHeadingAndEmphasisAndTheHtmlOutputShowsTheMarkup() {
		click("MarkdownプレビューのON/OFF");
		assertTrue(find(window, MarkdownPreviewPanel.class).isShowing());
		String html = preview().getText();
		assertTrue(html.contains("<h1>"), html);
		assertTrue(html.contains("Title"), html);
		assertTrue(html.contains("<em>em</em>"), html);
		// preview.css is copied at the first start and applied to the page
		HTMLDocument doc = (HTMLDocument) preview().getDocument();
		// String.valueOf turns the CSS attribute object into its text so that it can be compared
		// with the size given in the default preview.css.
		assertEquals("10px", String.valueOf(doc.getStyleSheet().getRule("body")
				.getAttribute(javax.swing.text.html.CSS.Attribute.FONT_SIZE)));

		click("MarkDownとしてHTML出力");
		String output = find(find(window, CodeOutputPanel.class), javax.swing.text.JTextComponent.class).getText();
		// The expected output is exact, including the newline after the heading and after the
		// paragraph.
		assertEquals("<h1>Title</h1>\n<p><em>em</em></p>\n", output);
		click("MarkDownとしてHTML出力");
		click("MarkdownプレビューのON/OFF");
		// The editor is showing again, which test 2 needs because its first preview toggle must
		// turn the preview on.
		assertTrue(editor().isShowing());
	}

	@Test
	@Order(2)
	void importedCssReplacesThePreviewStylesheet() throws Exception {
		clickLater("プレビュー用cssの読み込み");
		choose(new File(DIR, "md/my.css"));
		// The import copies the chosen file's text over preview.css, which replaces the rule that
		// test 1 read.
		assertEquals("body { color: #ff0000; }", read(new File(OE_DIR, "preview.css")));
		click("MarkdownプレビューのON/OFF");
		HTMLDocument doc = (HTMLDocument) preview().getDocument();
		// The color 255, 0, 0 is the #ff0000 set in my.css, read from the body rule of the newly
		// rendered page.
		assertEquals(new java.awt.Color(255, 0, 0),
				doc.getForeground(doc.getStyleSheet().getRule("body")));
		click("MarkdownプレビューのON/OFF");
	}

	@Test
	@Order(3)
	void browseModeShowsThePreviewOnSelectionAndLinksShowTheirAddress() throws Exception {
		// The checkbox is found by its label among all checkboxes in the menu bar and clicked on
		// the EDT. It stays on for the rest of the run.
		for (javax.swing.JCheckBox check : findAll(window.getJMenuBar(), javax.swing.JCheckBox.class)) {
			if ("プレビューブラウズモード".equals(check.getText())) edt(check::doClick);
		}
		select(node("/md/link"));
		assertTrue(find(window, MarkdownPreviewPanel.class).isShowing());
		// With the browse mode on, selecting a node opens the preview, and the Markdown link is
		// rendered as an anchor that carries its address.
		assertTrue(preview().getText().contains("href=\"http://example.com/\""), preview().getText());
		java.net.URL url = new java.net.URL("http://example.com/");
		// Sends the same ENTERED event that the pointer would cause when it moves over the link,
		// on the EDT because the listeners touch Swing state.
		edt(() -> preview().fireHyperlinkUpdate(new javax.swing.event.HyperlinkEvent(preview(),
				javax.swing.event.HyperlinkEvent.EventType.ENTERED, url)));
		assertEquals("http://example.com/",
				jp.welnerel.olivineeditor.models.infomations.StatusInfoModel.getInstance().getShowingText());
	}

	@Test
	void helpShowsTheMarkdownHelpText() {
		// clickLater is used because the command opens a dialog that the following lines read and
		// then dispose.
		clickLater("Markdownヘルプの表示");
		assertEquals("Markdownヘルプ", dialog().getTitle());
		String text = dialogText();
		assertTrue(text.contains("見出し") && text.contains("引用"), text);
		edt(() -> dialog().dispose());
	}
}
