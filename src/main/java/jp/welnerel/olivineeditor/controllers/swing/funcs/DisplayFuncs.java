/*
 * Display and focus actions for the main window: full screen, theme import and export, the
 * editor's line-number mode, and moving keyboard focus between the tree, the editor area and the
 * project selector. Every action works on views reached through the inherited fields.
 */
package jp.welnerel.olivineeditor.controllers.swing.funcs;

import javax.swing.JFileChooser;

import jp.welnerel.exwing.components.ExTextArea;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.statics.AppInfo;
import jp.welnerel.olivineeditor.statics.FileFilters;
import jp.welnerel.olivineeditor.utils.ThemeUtils;
import jp.welnerel.olivineeditor.views.swing.panels.CardPanel;

public class DisplayFuncs extends Funcs {

	public DisplayFuncs(ControllerData data) {
		super(data);
	}

	/**
	 * 全画面表示をオンオフする。
	 */
	public void toggleFullScreen() {
		views.getWindow().toggleFullScreen();
	}

	/**
	 * 任意のテーマをインポートする。
	 */
	public void importTheme() {
		JFileChooser chooser = new JFileChooser(settings.getFileOpen().getThemeDir());
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setFileFilter(FileFilters.getThemeFileFilter());
		int option = chooser.showOpenDialog(views.getWindow());
		if (option == JFileChooser.APPROVE_OPTION) {
			// The chosen file or folder is remembered as the next starting directory before the
			// theme is imported.
			settings.getFileOpen().setThemeDir(chooser.getSelectedFile());
			ThemeUtils.importTheme(chooser.getSelectedFile());
			// Both refreshes follow the import: refreshUI updates the views, and refreshAllColor
			// brings the settings dialog's color panel in line with the imported theme.
			views.refreshUI();
			views.getSettings().getColorPanel().refreshAllColor();
		}
	}

	/**
	 * テーマファイルをエクスポートする。
	 */
	public void exportTheme() {
		// Export always starts in the program folder rather than a remembered directory, and no
		// directory is stored afterwards.
		JFileChooser chooser = new JFileChooser(AppInfo.PROGRAM_PATH);
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setFileFilter(FileFilters.getThemeFileFilter());
		int option = chooser.showSaveDialog(views.getWindow());
		if (option == JFileChooser.APPROVE_OPTION) {
			ThemeUtils.exportTheme(chooser.getSelectedFile());
		}
	}

	/**
	 * 行番号を表示する。
	 */
	public void showLogicalLineNumBar() {
		// The three line-number actions differ only in the ExTextArea mode they pass: LOGICAL,
		// PHYSICAL or HIDE.
		views.getEditor().setShowLineNumberMode(ExTextArea.LineNumberMode.LOGICAL);
	}

	/**
	 * 物理行を表示する。
	 */
	public void showPhysicalLineNumBar() {
		views.getEditor().setShowLineNumberMode(ExTextArea.LineNumberMode.PHYSICAL);
	}

	/**
	 * 行数表示を非表示。
	 */
	public void hideLineNumBar() {
		views.getEditor().setShowLineNumberMode(ExTextArea.LineNumberMode.HIDE);
	}

	/**
	 * フォーカスをツリーに移す。
	 */
	public void focusTree() {
		views.getTree().requestFocus();
	}

	/**
	 * フォーカスをテキストエディタに移す。
	 */
	public void focusEditor() {
		// Focus goes to the editor only while the EDITOR card shows; for any other card, including
		// OUTPUT, the preview panel receives it.
		if (views.getCardPanel().getShowingCard() == CardPanel.Card.EDITOR) {
			views.getEditor().requestFocusInWindow();
		} else {
			views.getPreviewPanel().requestFocusInWindow();
		}
	}

	/**
	 * フォーカスをプロジェクトコンボボックスに移す。
	 */
	public void focusProjectSelector() {
		views.getSelector().requestFocusInWindow();
	}

}
