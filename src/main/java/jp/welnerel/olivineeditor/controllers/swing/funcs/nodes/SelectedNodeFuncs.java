/*
 * Actions on the node currently selected in the tree view. Each one reads the selection from the
 * view and hands the work to SingleNodeFuncs, TreeFuncs or NodeUtils. Up and down change the
 * node's index, re-sort the parent by node info and do nothing while the editor has focus. Moves
 * in and out go through TreeFuncs.moveNode and then reselect the node at its new path.
 */
package jp.welnerel.olivineeditor.controllers.swing.funcs.nodes;

import java.awt.Desktop;
import java.io.IOException;

import javax.swing.tree.TreePath;

import jp.welnerel.olivineeditor.controllers.swing.funcs.Funcs;
import jp.welnerel.olivineeditor.controllers.swing.funcs.TreeFuncs;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;
import jp.welnerel.olivineeditor.utils.NodeUtils;
import jp.welnerel.olivineeditor.views.swing.OETree;
import jp.welnerel.olivineeditor.views.swing.dialogs.RenameNodeDialog;

/*
 * 選択中ノードに対する処理をまとめる
 */
public class SelectedNodeFuncs extends Funcs {

	/**
	 * Field initializers run after super(data) returns, so views must already be set by the
	 * Funcs constructor.
	 */
	private final OETree tree = views.getTree();

	public SelectedNodeFuncs(ControllerData data) {
		super(data);

	}

	public void saveSelectedNode() {
		SingleNodeFuncs singleNodeFuncs = controllers.getFuncs().getSingleNode();
		singleNodeFuncs.saveNode(views.getTree().getSelectedNode());
	}

	public void deleteSelectedNode() {
		SingleNodeFuncs singleNodeFuncs = controllers.getFuncs().getSingleNode();
		singleNodeFuncs.delNode(views.getTree().getSelectedNode());
	}

	/**
	 * Index changes only when the selected row is 2 or higher, so rows 0 and 1 never move up; the
	 * parent is re-sorted and refreshed in every case.
	 */
	public void upNode() {
		if (views.getEditor().isFocusOwner()) {
			return;
		}

		NodeModel node = tree.getSelectedNode();
		int selected = tree.getRowForPath(tree.getSelectionPath());
		if (selected - 1 > 0) {
			node.upNodeIndex();
		}
		NodeUtils.sortTreeByNodeInfo((NodeModel) node.getParent());
		tree.refreshTree();
	}

	public void downNode() {
		if (views.getEditor().isFocusOwner()) {
			return;
		}

		NodeModel node = tree.getSelectedNode();
		int selected = tree.getRowForPath(tree.getSelectionPath());
		// The bound is the visible row count, not the sibling count: with 5 rows, row 4 stays
		// where it is.
		if ((selected + 1) < tree.getRowCount()) {
			node.downNodeIndex();
		}
		NodeUtils.sortTreeByNodeInfo((NodeModel) node.getParent());
		tree.refreshTree();
	}

	public void moveNodeOutside() {
		// 選択中ノードを一つ上の階層に移動する
		TreeFuncs treeFuncs = controllers.getFuncs().getTree();
		NodeModel node = views.getTree().getSelectedNode();
		// The target is the grandparent, so a node directly under the root is never moved out. The
		// selection is reset from node.getPath(), which reflects wherever the node now sits.
		if (node.getParent().getParent() != null) {
			treeFuncs.moveNode(node, (NodeModel) node.getParent().getParent());
			views.getTree().setSelectionPath(new TreePath(node.getPath()));
		}
	}

	public void moveNodeInside() {
		TreeFuncs treeFuncs = controllers.getFuncs().getTree();
		NodeModel node = views.getTree().getSelectedNode();
		// 現在選択されているノードと兄弟の一つ下の階層に移動する
		int index = node.getParent().getIndex(node) + 1;
		if (index > 0 && index < node.getParent().getChildCount()) {
			if (node.getParent().getChildAt(index) != null) {
				treeFuncs.moveNode(node, (NodeModel) node.getParent().getChildAt(index));
				views.getTree().setSelectionPath(new TreePath(node.getPath()));
			}
		}
	}

	public void createNodeInside() {
		NodeModel node = views.getTree().getSelectedNode();
		// Project nodes never get inner nodes created here; after creation, storeStateToNode
		// renumbers the children.
		if (node instanceof ProjectNodeModel) {
			return;
		}
		node.createNewInnerNode();
		controllers.getFuncs().getSingleNode().storeStateToNode(node, node.getSortIndex());
	}

	public void createNodeBeside() {
		NodeModel selectedNode = views.getTree().getSelectedNode();
		// The root has no siblings, so it falls back to creating inside. Otherwise the new node
		// goes right after the selection: selected at index 1 puts it at index 2.
		if (selectedNode.isRoot()) {
			createNodeInside();
		} else {
			NodeModel parent = (NodeModel) selectedNode.getParent();
			parent.createNewInnerNode(selectedNode.getParent().getIndex(selectedNode) + 1);
			controllers.getFuncs().getSingleNode().storeStateToNode(parent, parent.getSortIndex());
		}
	}

	public void renameSelectedNode() {
		RenameNodeDialog.open(data);
	}

	public void expandAllFromSelectedNodes() {
		tree.expandAllFromSelectedNode();
	}

	public void openSelectedNodeOnFileSystem() {
		NodeModel node = views.getTree().getSelectedNode();
		try {
			// A directory is opened itself; for a file, its containing folder is opened. An
			// IOException is only printed.
			if (node.getFile().isDirectory()) {
				Desktop.getDesktop().open(node.getFile());
			} else {
				Desktop.getDesktop().open(node.getFile().getParentFile());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
