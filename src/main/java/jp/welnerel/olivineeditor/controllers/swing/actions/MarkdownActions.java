/*
 * Registers the four Markdown-related Swing actions, each forwarding one argument-free call to the
 * preview functions from funcs.getPreview(). Two of them call toggle methods, while CSS import and
 * help only trigger their call.
 */
package jp.welnerel.olivineeditor.controllers.swing.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;

import jp.welnerel.olivineeditor.data.ControllerData;

public class MarkdownActions extends OEActions {

	protected MarkdownActions(ControllerData data) {
		super(data);
	}

	@Override
	public void putAllActions(ActionMap map) {
		map.put("toggle-markdown-preview", new ToggleMarkdownPreview());
		map.put("toggle-markdown-html", new ToggleMarkdownHtml());
		// Keys are plain strings, so a lookup with any other spelling, such as import-preview-CSS,
		// finds nothing in the map.
		map.put("import-preview-css", new ImportPreviewCSS());
		map.put("open-markdown-help", new OpenMarkdownHelp());
	}

	private class ToggleMarkdownPreview extends AbstractAction {
		public ToggleMarkdownPreview() {
			super("MarkdownプレビューのON/OFF");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getPreview().toggleMarkdownPreview();
        }
	}

	private class ToggleMarkdownHtml extends AbstractAction {
		public ToggleMarkdownHtml() {
			super("MarkDownとしてHTML出力");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getPreview().toggleMarkdownHtml();
        }
	}

	private class ImportPreviewCSS extends AbstractAction {
		public ImportPreviewCSS() {
			super("プレビュー用cssの読み込み");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getPreview().importPreviewCSS();
        }
	}

	private class OpenMarkdownHelp extends AbstractAction {
		public OpenMarkdownHelp() {
			super("Markdownヘルプの表示");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getPreview().openMarkdownHelp();
        }
	}

}
