/*
 * Editor actions: toggling and running the search window, undo and redo on the selected tree
 * node's document, and importing an image into the text. importImage() stores the image in the
 * image store under a name derived from its MD5 hash. It then inserts a Markdown image link at the
 * caret.
 */
package jp.welnerel.olivineeditor.controllers.swing.funcs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.statics.Settings;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class EditorFuncs extends Funcs {

	public EditorFuncs(ControllerData data) {
		super(data);
	}

	/**
	 * 検索窓をトグルする。
	 */
	public void toggleSearch() {
		if (views.getSearches().getWindow().isVisible()) {
			views.getSearches().getWindow().setVisible(false);
		} else {
			// pack() before showing sizes the search window to its contents each time it opens.
			views.getSearches().getWindow().pack();
			views.getSearches().getWindow().setVisible(true);
		}
	}

	/**
	 * 検索窓から前方向に検索を実行する。
	 */
	public void searchForward() {
		views.getSearches().getMainPanel().search(true);
	}

	/**
	 * 検索窓から後方向に検索を実行する。
	 */
	public void searchBackward() {
		views.getSearches().getMainPanel().search(false);
	}

	/**
	 * 変更を取り消す。
	 */
	public void undo() {
		NodeModel node = views.getTree().getSelectedNode();
		// Undo and redo act on the document of the node selected in the tree and check canUndo or
		// canRedo first, so with an empty history the call does nothing.
		if (node.getDocument().getUndoManager().canUndo()) {
			node.getDocument().getUndoManager().undo();
		}
	}

	/**
	 * 変更をやり直す。
	 */
	public void redo() {
		NodeModel node = views.getTree().getSelectedNode();
		if (node.getDocument().getUndoManager().canRedo()) {
			node.getDocument().getUndoManager().redo();
		}
	}

	/**
	 * 画像ファイルのインポート
	 * 本文中の現在のカーソル位置に貼り付ける。
	 * MD5による重複チェックを行う。(md5ハッシュをファイル名とする)
	 * 自動的にmarkdown用の記法で貼り付ける。
	 */
	public void importImage() {
		JFileChooser chooser = new JFileChooser(settings.getFileOpen().getInlineImageDir());
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setFileFilter(new FileFilter() {

			@Override
			public String getDescription() {
				return "画像ファイル(*.jpg, *.png, *.gif)";
			}

			@Override
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				// Accepts folders for navigation and files whose lower-cased extension is jpg, png
				// or gif.
				if (!FilenameUtils.getExtension(f.getName())
						.toLowerCase().equals("jpg")
						&& !FilenameUtils.getExtension(f.getName())
								.toLowerCase().equals("png")
						&& !FilenameUtils.getExtension(f.getName())
								.toLowerCase().equals("gif"))
					return false;
				return true;
			}
		});
		int option = chooser.showOpenDialog(views.getWindow());
		if (option == JFileChooser.APPROVE_OPTION) {
			File selected = chooser.getSelectedFile();
			// The selection is stored as the next starting directory even when it is a folder; a
			// folder then fails the isFile check and nothing is imported.
			settings.getFileOpen().setInlineImageDir(selected);
			if (selected.isFile() &&
					(FilenameUtils.getExtension(selected.getName())
							.toLowerCase().equals("jpg")
							|| FilenameUtils.getExtension(selected.getName())
									.toLowerCase().equals("png")
							|| FilenameUtils.getExtension(selected.getName())
									.toLowerCase().equals("gif"))) {

				try {
					FileInputStream fis = new FileInputStream(selected);
					try {
						String ext = FilenameUtils.getExtension(selected.getName());
						// The stored name is the MD5 hex of the content plus the original
						// extension, so importing identical bytes again maps to the same stored
						// file; md5Hex reads fis to its end.
						File saved = new File(Settings.IMAGE_STORE_DIR,
								DigestUtils.md5Hex(fis) + "." + ext);
						// Copying is skipped when the selection already is that stored file, which
						// would otherwise be copied onto itself.
						if (!selected.getCanonicalFile().equals(saved.getCanonicalFile()))
							FileUtils.copyFile(selected, saved);

						// Inserts Markdown such as ![cat.png](<store dir>/<hash>.png) at the
						// caret; the alt text is the original name, while the link points to the
						// stored copy.
						views.getEditor().insert("![" + selected.getName() + "](" + saved.getPath() + ")",
								views.getEditor().getCaretPosition());
					} finally {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					StatusInfoModel.getInstance().showWarningText("insertImage: image import error");
				}
			}
		}

	}

}
