/*
 * Markdown actions: switching the card panel between the editor, the rendered preview and the HTML
 * output, importing a stylesheet for the preview, and opening the Markdown help dialog. Each
 * switch also moves focus to the panel it shows.
 */
package jp.welnerel.olivineeditor.controllers.swing.funcs;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.views.swing.dialogs.MarkdownHelpDialog;
import jp.welnerel.olivineeditor.views.swing.panels.CardPanel;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class MarkdownFuncs extends Funcs {

	public MarkdownFuncs(ControllerData data) {
		super(data);
	}

	/**
	 * マークダウンプレビューの表示と非表示を切り替える。
	 */
	public void toggleMarkdownPreview() {
		// From PREVIEW it returns to EDITOR; from EDITOR or OUTPUT it shows PREVIEW.
		if (views.getCardPanel().getShowingCard() == CardPanel.Card.PREVIEW) {
			views.getCardPanel().showCard(CardPanel.Card.EDITOR);
			views.getEditor().requestFocusInWindow();
		} else {
			views.getCardPanel().showCard(CardPanel.Card.PREVIEW);
			views.getPreviewPanel().requestFocusInWindow();
		}
	}

	/**
	 * マークダウンHTML表示を切り替える。
	 */
	public void toggleMarkdownHtml() {
		// 現在の表示カードを調べてHTML出力とプレビューを切り替える
		if (views.getCardPanel().getShowingCard() == CardPanel.Card.OUTPUT) {
			views.getCardPanel().showCard(CardPanel.Card.PREVIEW);
			views.getPreviewPanel().requestFocusInWindow();
		} else {
			views.getCardPanel().showCard(CardPanel.Card.OUTPUT);
			views.getOutputPanel().requestFocusInWindow();
		}
	}

	/**
	 * プレビューページスタイルシート(css)ファイルのインポートを実行する。
	 */
	public void importPreviewCSS() {
		JFileChooser chooser = new JFileChooser(settings.getFileOpen().getCssDir());
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setFileFilter(new FileFilter() {

			@Override
			public String getDescription() {
				return "CSSファイル(.css)";
			}

			@Override
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				return FilenameUtils.getExtension(f.getName()).toLowerCase().equals("css");
			}
		});
		int option = chooser.showOpenDialog(views.getWindow());
		if (option == JFileChooser.APPROVE_OPTION) {
			File selected = chooser.getSelectedFile();
			// The selection is remembered as the next starting directory even when it is a folder;
			// only a .css file, in any letter case, is copied.
			settings.getFileOpen().setCssDir(selected);
			if (selected.isFile() && FilenameUtils.getExtension(selected.getName()).toLowerCase().equals("css")) {
				try {
					// Copies over the single fixed preview stylesheet file, so each import
					// replaces the previous one; an I/O failure is only printed.
					FileUtils.copyFile(selected, Settings.PREVIEW_CSS_FILE);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Markdownのヘルプ。
	 */
	public void openMarkdownHelp() {
		MarkdownHelpDialog.open();
	}

}
