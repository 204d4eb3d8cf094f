/*
 * Project tree that shows a ProjectModel and hands out its selected NodeModel. setProjectModel is
 * the entry point: a null project leaves the tree grayed out and disabled. A real project enables
 * the tree, restores expansion from each node's stored flag, sorts the nodes, selects the
 * project's editing node and refreshes. Node lookups go through getObject, which returns null
 * while the tree is grayed out, disabled or has no model. Editing uses the view's shared cell edit
 * field, and the drag flag is only stored here for others to read.
 */
package jp.welnerel.olivineeditor.views.swing;

import javax.swing.DefaultCellEditor;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.models.settings.theme.ThemeSettings;
import jp.welnerel.olivineeditor.utils.NodeUtils;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

@SuppressWarnings("serial")
public class OETree extends JTree{

	/**
	 * 現在ツリーが無効になっているかどうかを格納
	 */
	private boolean isGrayOut = false;
	/**
	 * 現在ノードをドラッグ中かどうかの情報を格納
	 */
	private boolean isNodeDragging = false;

	public OETree(ViewData data) {
		this.setGrayOut(true);
		setProjectModel(null);
		setEditable(true);
		// The editor wraps the ViewManager's cell edit field, so that field must already exist
		// when the tree is built. A click count of 1000 means mouse clicks practically never start
		// editing, so editing has to be started in code.
		setCellEditor(new DefaultCellEditor(data.getViews().getCellEditField()));
		((DefaultCellEditor)getCellEditor()).setClickCountToStart(1000);
		setDragEnabled(true);
		// Single selection keeps getSelectedNode to one node.
		this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		reloadColor();
		reloadCellRenderer();
	}

	/**
	 * エディターに表示しているノードを返す
	 */
	public NodeModel getSelectedNode(){
		//選択されている要素を取得
		TreePath selectionPath = getSelectionPath();
		//選択が無い場合はnullを返す
		if(selectionPath == null) return null;

		return getNode(selectionPath);
	}

	public NodeModel getNode(TreePath pathToNode) {
		Object objectOfPath = getObject(pathToNode);
		if (objectOfPath instanceof NodeModel) {
			return (NodeModel)objectOfPath;
		}else {
			// Any object that is not a node, including null from getObject, is logged and returned
			// as null.
			OELogger.getMainLogger().warning("getNode: received model is invalid");
			return null;
		}
	}

	public Object getObject(TreePath pathToObject) {
		if(isGrayOut || !isEnabled() || getModel() == null) {
			OELogger.getMainLogger().warning("getNode: tree isn't enabled");
			return null;
		}else {
			if(pathToObject == null) return null;
			return pathToObject.getLastPathComponent();
		}
	}

	public NodeModel getParentNode(NodeModel childNode) {
		// For the root the parent path is null, so this returns null after getNode logs a warning.
		TreePath childNodePath = new TreePath(childNode.getPath());
		return getNode(childNodePath.getParentPath());
	}


	public void setProjectModel(ProjectModel project) {
		this.setModel(project);
		if(project == null) {
			this.setGrayOut(true);
		}
		else {
			this.setGrayOut(false);
			//ツリーの展開状況を復元
			expandTreeByNodeInfo(project.getRootNode());
			//ノードをソート
			NodeUtils.sortTreeByNodeInfo(project.getRootNode());

			// The project's editing node becomes the selection, so getSelectedNode returns it
			// right after loading.
			setSelectionPath(new TreePath(project.getEditingNode().getPath()));
			requestFocusInWindow();

			refreshTree();
		}
	}

	/**
	 * ツリー全体から、ノードの持つ展開状態の情報を参照して
	 * 展開状態になっているべきノードを展開する。
	 */
	public void expandTreeByNodeInfo(NodeModel root) {

		// JTree also expands a path's ancestors, so an expanded flag deep in the tree opens its
		// parents too.
		if(root.isExpanded()) {
			expandPath(new TreePath(root.getPath()));
		}
		for(int i = 0; i < root.getChildCount(); i++) {
			NodeModel node = (NodeModel)root.getChildAt(i);
			// Every node with children is visited, even under collapsed nodes, so inner expanded
			// flags are still applied.
			if(node.getChildCount() > 0) {
				expandTreeByNodeInfo(node);
			}
		}
	}

	/**
	 * 現在選択されているノード以下のすべてのノードを展開してしまう
	 */
	public void expandAllFromSelectedNode() {
		NodeModel node = getSelectedNode();
		expandAll(node);
	}

	/**
	 * 第一引数のノード以下のすべてのノードを展開してしまう
	 */
	public void expandAll(NodeModel node) {
		expandPath(new TreePath(node.getPath()));
		node.setExpanded(true);
		for(int i = 0; i < node.getChildCount(); i++) {
			NodeModel child = (NodeModel)node.getChildAt(i);
			//パスで表現されなければ木構造の途中に未展開のノードがあるということ
			if (!child.isExpanded() || !this.isExpanded(new TreePath(child.getPath()))) {
				expandAll(child);
			}
		}
	}

	public void reloadColor() {
		setBackground(ThemeSettings.getInstance().getColors().getTreeBackGroundColor());
		reloadCellRenderer();
	}

	public void reloadCellRenderer() {
		DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
		renderer.setTextNonSelectionColor(ThemeSettings.getInstance().getColors().getTreeForeGroundColor());
		this.setCellRenderer(renderer);

		// 色の再描画
		refreshTree();
	}

	/**
	 * ツリーの表示更新を行う
	 */
	public void refreshTree() {
		// updateUI reinstalls the look-and-feel delegate, which makes a new renderer and new
		// colors take effect.
		updateUI();
	}

	/**
	 * rootを選択する
	 */
	public void selectRoot() {
		// Row 0 is the first visible row, which is the root when the root is shown.
		setSelectionRow(0);
	}

	/**
	 * Disabling here is what makes getObject, and every lookup built on it, return null.
	 */
	public void setGrayOut(boolean isGrayOut) {
		if(isGrayOut) {
			setBackground(ThemeSettings.getInstance().getColors().getComponentDisabledBackgroundColor());
			setEnabled(false);
		}else {
			setBackground(ThemeSettings.getInstance().getColors().getTreeBackGroundColor());
			setEnabled(true);
		}
		this.isGrayOut = isGrayOut;
	}

	public boolean isGrayOut() {
		return isGrayOut;
	}

	public void setNodeDragging(boolean isDragging) {
		this.isNodeDragging = isDragging;
	}

	public boolean isNodeDragging() {
		return isNodeDragging;
	}

}
