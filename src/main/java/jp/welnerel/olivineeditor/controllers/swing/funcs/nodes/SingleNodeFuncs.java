/*
 * Operations on one NodeModel: save, delete with confirmation, rename, turning a node into a
 * project or back by creating or deleting the project file in its directory, reloading a subtree,
 * and recording expansion and sort order. reloadNode is the shared end point: it guards unsaved
 * nodes in range, stores state, writes node info for the project, reloads, and reopens the
 * project. storeStateToNode recurses through the subtree and is also called by the tree and
 * selection functions after structural changes.
 */
package jp.welnerel.olivineeditor.controllers.swing.funcs.nodes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import jp.welnerel.olivineeditor.controllers.swing.funcs.Funcs;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.utils.TreeUtils;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

/**
 * NodeModel単体に対する関数、処理を行うクラス
 */
public class SingleNodeFuncs extends Funcs {

	public SingleNodeFuncs(ControllerData data) {
		super(data);
	}

	/**
	 * The tree is refreshed whether the save succeeded or failed.
	 */
	public void saveNode(NodeModel node) {
		try {
			node.save();
			StatusInfoModel.getInstance().showInfoText("saveSelectedNode: Save succeed");
		} catch (IOException e) {
			StatusInfoModel.getInstance().showWarningText("saveSelectedNode: Save error!");
			OELogger.getMainLogger().throwing(this.getClass().getName(), "save", e);
		}
		views.getTree().refreshTree();
	}

	/**
	 * A non-empty directory is deleted without asking if isDeletableDir accepts its contents. If
	 * the directory holds only text, the user is asked to confirm. In all other cases delNode
	 * returns false. Returns whether node.delete() reported success.
	 */
	public boolean delNode(NodeModel node) {
		boolean isDeleteSucceed = false;
		int selectedRow;
		try {
			// 中にファイルがあるディレクトリの場合、そのまま削除できるか確認する
			if (node.getFile().isDirectory() && node.getFile().listFiles().length > 0) {
				if (!TreeUtils.isDeletableDir(node.getFile().listFiles())) {
					if (TreeUtils.isTextOnlyDir(node.getFile().listFiles())) {
						// テキストのみのディレクトリの場合は確認へ進む
					} else {
						return false;
					}

					// 確認ダイアログを開く
					int option = JOptionPane.showInternalConfirmDialog(views.getWindow().getContentPane(),
							"指定ノード以下を一括削除しようとしています。削除しますか？");

					// 削除をキャンセルされた場合は終了
					if (option != JOptionPane.OK_OPTION) {
						return false;
					}
				} else {
					// 削除可能なディレクトリのため処理続行
				}
			}
			// The row is read before deletion so the selection can return to the same row
			// afterwards.
			selectedRow = views.getTree().getRowForPath(new TreePath(node.getPath()));
			isDeleteSucceed = node.delete();
		} catch (IOException e) {
			StatusInfoModel.getInstance().showWarningText("delNode:delete error");
			OELogger.getMainLogger().throwing(this.getClass().getName(), "SingleNodeFuncs.delNode", e);
			return false;
		}
		if (isDeleteSucceed) {
			// The row is clamped to the last remaining row: deleting row 7 of 8 leaves 7 rows, so
			// row min(7, 6) = 6 is selected.
			views.getTree().setSelectionRow(Math.min(selectedRow, views.getTree().getRowCount() - 1));
		}
		return isDeleteSucceed;
	}

	public void renameNode(NodeModel node, String newName) {
		// Both the tree and every tab name are refreshed after the rename.
		node.rename(newName);
		views.getTree().refreshTree();
		views.getTabbedPane().refreshAllTabName();
	}

	public void projectalizeNode(NodeModel node) {
		// The root and existing project nodes are left alone; a file node is first turned into a
		// directory to hold the project file.
		if (node.isRoot() || node instanceof ProjectNodeModel) {
			return;
		}

		if (node.getFile().isFile()) {
			TreeUtils.directorizeFileNode(node);
		}

		controllers.getFuncs().getProject().saveAll();
		try {
			// createNewFile returns false without error if the file already exists; the reload
			// still runs.
			new File(node.getFile(), Settings.PROJECT_FILE_NAME).createNewFile();
			reloadNode(node);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void unprojectalizeNode(NodeModel node) {
		if (node.isRoot() || !(node instanceof ProjectNodeModel)) {
			return;
		}

		// Only the first open project whose project file matches is saved and removed, after which
		// the loop stops.
		for (ProjectModel proj : models.getProjects()) {
			if (proj.getProjectFile().equals(((ProjectNodeModel) node).getProjectFile())) {
				controllers.getFuncs().getProject().saveAll(proj);
				models.getProjects().removeProject(proj);
				break;
			}
		}
		new File(node.getFile(), Settings.PROJECT_FILE_NAME).delete();
		// The directory is converted back to a file node only when isToBeFile says so; an
		// IOException is printed and the reload still happens.
		if (TreeUtils.isToBeFile(node.getFile())) {
			try {
				TreeUtils.convertDirNodeToFileNode(node);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		reloadNode(node);
	}

	public void reloadNode(NodeModel node) {

		//ノードをReloadする前に更新範囲内にあるノードをチェック
		if (node.getProject().getModifiedNodes().size() > 0) {

			// Collects the node itself and the modified nodes at any depth below it.
			ArrayList<NodeModel> contained = new ArrayList<NodeModel>();
			for (NodeModel modified : node.getProject().getModifiedNodes()) {
				NodeModel checkNode = modified;
				// Walks up from each modified node: for modified A/B/C and a reload of A, C's
				// chain reaches A and C is collected; a node outside A reaches null and is
				// skipped.
				while (checkNode != null) {
					if (checkNode.equals(node)) {
						contained.add(modified);
						break;
					} else {
						checkNode = (NodeModel) checkNode.getParent();
					}
				}
			}

			if (contained.size() > 0) {
				String[] buttonStr = { "キャンセル", "保存せずに更新", "保存して更新" };
				int rc = JOptionPane.showOptionDialog(views.getWindow(), "更新範囲内に未保存のノードがあります。ツリーを更新する前に保存しますか？",
						"Project：" + node.getProject().getName(), JOptionPane.DEFAULT_OPTION,
						JOptionPane.WARNING_MESSAGE, null, buttonStr, buttonStr[0]);

				// The dialog returns the button index. Choosing 1 backs up each affected document
				// and drops those nodes from the modified list. Choosing 2 saves the whole
				// project. Choosing 0, or closing the dialog (which gives -1), ends the reload.
				switch (rc) {
				case 1:
					for (NodeModel containedNode : contained) {
						containedNode.getDocument().backupDocument();
					}
					node.getProject().getModifiedNodes().removeAll(contained);
					break;

				case 2:
					controllers.getFuncs().getProject().saveAll(node.getProject());
					break;

				default: //キャンセルまたはダイアログを閉じた場合は終了
					return;
				}
			}
		}

		// Expansion and sort order are recorded on the nodes before the node info is written and
		// before the subtree is reloaded.
		storeStateToNode(node, node.getSortIndex());
		controllers.getFuncs().getProject().writeNodeInfoToFile(node.getProject());

		// Reloading the root reloads the whole project; any other node reloads only its subtree.
		// The project is reopened in both cases.
		if (node.isRoot()) {
			node.getProject().reloadAll();
		} else {
			node.reloadNodeTree();
		}

		controllers.getFuncs().getProject().openProject(node.getProject());
	}

	/**
	 * The given index becomes this node's sort index, and each child gets its position: three
	 * children receive 0, 1 and 2. Expansion is read from the tree view for each node's path.
	 */
	public void storeStateToNode(NodeModel node, int index) {
		TreePath path = new TreePath(node.getPath());

		boolean isExpanded = views.getTree().isExpanded(path);
		node.setSortIndex(index);
		node.setExpanded(isExpanded);

		for (int i = 0; i < node.getChildCount(); i++) {
			storeStateToNode((NodeModel) node.getChildAt(i), i);
		}
	}

}
