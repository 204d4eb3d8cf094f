/*
 * Handles tree-level operations for the editor: moving a node together with its file or directory
 * on disk, re-sorting a node's children, exporting or importing a subtree as hierarchical text
 * through file dialogs, and opening a linked project. A move runs its guards first, then moves the
 * file through moveFileToNode, and only changes the tree model when that returned a path, so the
 * tree never shows a move that did not happen on disk. After structural changes and most sorts,
 * storeStateToNode from the single-node functions records expansion and sort order. Sorts then
 * refresh the tree view.
 */
package jp.welnerel.olivineeditor.controllers.swing.funcs;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;
import jp.welnerel.olivineeditor.statics.AppInfo;
import jp.welnerel.olivineeditor.statics.FileFilters;
import jp.welnerel.olivineeditor.utils.NodeUtils;
import jp.welnerel.olivineeditor.utils.TreeUtils;
import jp.welnerel.olivineeditor.utils.WzMemoUtils;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Treeに関する処理のクラス
 */
public class TreeFuncs extends Funcs {

	public TreeFuncs(ControllerData data) {
		super(data);
	}

	/**
	 * Steps run in this order: guards, disk move, conversion of the former parent, reinsertion in
	 * the model, repointing the node's file, and storing state. storeStateToNode numbers the
	 * target's children 0..n-1, so the moved node, inserted at index 0, gets sort index 0.
	 */
	public void moveNode(NodeModel from, NodeModel to) {

		if (!TreeUtils.isSafeMove(from, to)) {
			return;
		}

		if (from instanceof ProjectNodeModel) {
			// プロジェクトノードは移動させない
			StatusInfoModel.getInstance().showInfoText("moveNode: プロジェクトは移動できません");
			return;
		}

		if (to instanceof ProjectNodeModel) {
			// ドロップ先がプロジェクトノードの場合ガード
			StatusInfoModel.getInstance().showInfoText("moveNode: プロジェクトの中へは移動できません");
			return;
		}

		if (TreeUtils.isSameNamedNodeAlreadyExists(from, to)) {
			// 同名ノードが移動先に存在する場合ガード
			StatusInfoModel.getInstance().showInfoText("moveNode: 同名のノードが存在するので移動できません");
			return;
		}

		// The disk move comes before any model change; a null result means the tree is left
		// exactly as it was.
		File movedFile = moveFileToNode(from.getFile(), to);
		// ファイルを移動できなかった場合はツリーも変更しない
		if (movedFile == null) {
			return;
		}

		// 移動元の親ノードをファイルに変換(ディレクトリ変換の逆)
		try {
			// Runs after the file has already left the parent's directory; an IOException here is
			// only printed, and the tree move still goes ahead.
			TreeUtils.convertDirNodeToFileNode((NodeModel) from.getParent());
		} catch (IOException e) {
			e.printStackTrace();
		}

		models.getTopProject().removeNodeFromParent(from);
		models.getTopProject().insertNodeInto(from, to, 0);

		// Without this the node would keep pointing at its old path, which no longer exists after
		// the move.
		from.setFile(movedFile);

		// 移動先ノード以下の展開状態と並び順を保存する
		controllers.getFuncs().getSingleNode().storeStateToNode(to, to.getSortIndex());
	}

	/**
	 * A target that is a plain file is first turned into a directory so it can hold the moved
	 * file. Returns the destination path, or null when that name already exists there or the move
	 * fails.
	 */
	public File moveFileToNode(File file, NodeModel toNode) {
		// ノードの移動先がテキストファイルの場合はそのノードのディレクトリに移動する
		if (toNode.getFile().isFile()) {
			// directorizeFileNode returns the new directory, and the node is repointed to it so
			// the destination below resolves inside that directory.
			toNode.setFile(TreeUtils.directorizeFileNode(toNode));
		}

		// Example: moving a.txt onto a node whose directory is /p/X gives /p/X/a.txt.
		File moveToFile = new File(toNode.getFile(), file.getName());
		// 移動先が同名ファイルで存在する場合ガード
		if (moveToFile.exists()) {
			StatusInfoModel.getInstance().showInfoText("moveFileToNode: 移動先に同名のファイルがすでに存在します");
			return null;
		}

		try {
			if (file.isFile()) {
				// FileUtils has separate calls for files and directories; either one throws
				// IOException on failure, which is caught below and reported as null.
				FileUtils.moveFile(file, moveToFile);
			} else if (file.isDirectory()) {
				FileUtils.moveDirectory(file, moveToFile);
			}
		} catch (IOException e) {
			e.printStackTrace();
			StatusInfoModel.getInstance().showWarningText("moveFileToNode: move error");
			return null;
		}

		return moveToFile;
	}

	/**
	 * Default sort is by name.
	 */
	public void sortTree(NodeModel node) {

		sortTreeByName(node);
	}

	/**
	 * After sorting, storeStateToNode writes each child's new position as its sort index, so the
	 * order persists, and then the view is refreshed.
	 */
	public void sortTreeByName(NodeModel node) {
		NodeUtils.sortTreeByName(node);
		controllers.getFuncs().getSingleNode().storeStateToNode(node, node.getSortIndex());
		views.getTree().refreshTree();
	}

	public void sortTreeByLastModified(NodeModel node) {
		NodeUtils.sortTreeByLastModified(node);
		controllers.getFuncs().getSingleNode().storeStateToNode(node, node.getSortIndex());
		views.getTree().refreshTree();
	}

	/**
	 * Unlike the name and last-modified sorts, this does not call storeStateToNode; it only
	 * re-sorts and refreshes.
	 */
	public void sortTreeByNodeInfo(NodeModel node) {
		NodeUtils.sortTreeByNodeInfo(node);
		views.getTree().refreshTree();
	}

	/**
	 * Opens a save dialog at the program path, ensures a .txt name, asks before overwriting, then
	 * writes the subtree. An IOException from writing shows a failure dialog instead of the
	 * success message.
	 */
	public void storeNodeAsWzMemo(NodeModel node) {

		try {
			JFileChooser chooser = new JFileChooser(AppInfo.PROGRAM_PATH);
			chooser.setFileFilter(FileFilters.getWzMemoFileFilter());

			int option = chooser.showSaveDialog(views.getWindow());

			if (option == JFileChooser.APPROVE_OPTION) {
				File selected = chooser.getSelectedFile();
				// The comparison is case-sensitive: "memo" becomes "memo.txt", and "memo.TXT"
				// becomes "memo.TXT.txt".
				if (!FilenameUtils.getExtension(selected.getName()).equals("txt")) {
					selected = new File(selected.getParent(), selected.getName() + ".txt");
				}
				if (selected.exists()) {
					int confirm = JOptionPane.showConfirmDialog(views.getWindow(),
							"選択したファイル名はすでに存在します。上書きしますか？");
					// Any answer other than OK, including No, Cancel or closing the dialog,
					// abandons the export.
					if (confirm != JOptionPane.OK_OPTION) {
						return;
					}
				}
				WzMemoUtils.storeNodeAsWzMemo(node, selected);
				JOptionPane.showMessageDialog(views.getWindow(), "階層付きテキストの書き出しに成功しました。");
			}
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(views.getWindow(), "階層付きテキストの書き出しに失敗しました。");
		}
	}

	public void loadNodeFromWzMemo() {
		// 指定ファイルをロードし、選択中ノード以下に適用する。選択中ノードがファイルの場合ディレクトリに変換する。

		File wzmemo = null;
		JFileChooser chooser = new JFileChooser(AppInfo.PROGRAM_PATH);
		chooser.setFileFilter(new FileFilter() {
			public String getDescription() {
				return "階層付きテキストファイル(.txt)";
			}

			@Override
			public boolean accept(File f) {
				// Directories are accepted so the user can browse into them; the extension check
				// is case-insensitive, so a.TXT is shown too.
				if (f.isDirectory()) {
					return true;
				} else if (FilenameUtils.getExtension(f.getName()).toLowerCase().equals("txt")) {
					return true;
				} else {
					return false;
				}
			}
		});

		int option = chooser.showOpenDialog(views.getWindow());
		if (option == JFileChooser.APPROVE_OPTION) {
			// A typed name that does not exist leaves wzmemo null, and the method returns at the
			// null check below.
			if (chooser.getSelectedFile().exists()) {
				wzmemo = chooser.getSelectedFile();
			}
		} else {
			return;
		}

		// 選択したファイルが存在しない場合は何もしない
		if (wzmemo == null) {
			return;
		}

		// A file node is turned into a directory so the generated files have a place to go.
		if (views.getTree().getSelectedNode().getFile().isFile()) {
			TreeUtils.directorizeFileNode(views.getTree().getSelectedNode());
		}

		// The third argument is the memo's base name, e.g. notes.txt gives notes.
		WzMemoUtils.createFilesFromWzMemo(views.getTree().getSelectedNode().getFile(), wzmemo,
				FilenameUtils.removeExtension(wzmemo.getName()));

		// Rebuilds the selected subtree so the created files appear; reloadNode first prompts if
		// unsaved nodes lie in range.
		controllers.getFuncs().getSingleNode().reloadNode(views.getTree().getSelectedNode());

	}

	public void linkToProject(ProjectNodeModel linkNode) {
		System.out.println("link!");
		// Opens the project only if its project file still exists on disk; otherwise the user is
		// asked to reload the tree.
		if (linkNode.getProjectFile().exists()) {
			controllers.getFuncs().getProject().openProject(linkNode.getProjectFile());
		} else {
			JOptionPane.showMessageDialog(views.getWindow(), "リンク先のプロジェクトが見つかりません。ツリーを再読み込みしてください。");
		}
	}

}
