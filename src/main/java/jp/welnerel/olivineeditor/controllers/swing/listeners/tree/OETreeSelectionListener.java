/*
 * Switches the editor to whichever node the tree selects. For the node losing selection, it stores
 * caret and scroll position in its document's view state. For the newly selected node, it first
 * deals with changes another process made on disk. It then attaches the shared document listener
 * once, makes the node the top project's editing node, loads its document and restores caret and
 * scroll. Project-link nodes are shown read-only and become editable again when left, and an empty
 * selection grays out the editor. Status bar updates are skipped while a tree drag is under way.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners.tree;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.views.swing.ViewManager;
import jp.welnerel.olivineeditor.views.swing.panels.CardPanel;

public class OETreeSelectionListener implements TreeSelectionListener {
	private final ModelManager models;
	private final ViewManager views;
	private final ControllerManager controllers;

	public OETreeSelectionListener(ControllerData data) {
		this.models = data.getModels();
		this.views = data.getViews();
		this.controllers = data.getControllers();

		views.getTree().addTreeSelectionListener(this);
		// Clearing and then selecting the root after registering makes valueChanged run for the
		// root, so the editor starts on the root's document.
		views.getTree().removeSelectionPaths(views.getTree().getSelectionPaths());
		views.getTree().selectRoot();
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		if (e.getOldLeadSelectionPath() != null) {
			Object node = views.getTree().getObject(e.getOldLeadSelectionPath());
			// The link-node test comes before the NodeModel test, so a link node that is also a
			// NodeModel takes only the link branch.
			if (node instanceof ProjectNodeModel) {
				oldLinkNodeSelectionAction(e, (ProjectNodeModel) node);
			} else if (node instanceof NodeModel) {
				oldNodeSelectionAction(e, (NodeModel) node);
			}
		}

		if (e.getNewLeadSelectionPath() != null) {
			Object node = views.getTree().getNode(e.getNewLeadSelectionPath());
			if (node instanceof ProjectNodeModel) {
				newLinkNodeSelectionAction(e, (ProjectNodeModel) node);
			} else if (node instanceof NodeModel) {
				newNodeSelectionAction(e, (NodeModel) node);
			}
		} else {
			// No new lead path means the selection was cleared, for example by a tab with no node.
			views.getEditor().setGrayOut(true);
		}
	}

	private void oldNodeSelectionAction(TreeSelectionEvent e, NodeModel node) {
		// Stores caret and scroll in the old document's view state so that newNodeSelectionAction
		// can restore them when this node is selected again.
		node.getDocument().getViewState().setCaretPosition(views.getEditor().getCaretPosition());
		node.getDocument().getViewState().setScrollValue(views.getTextPanel().getScrollPane()
				.getVerticalScrollBar().getValue());
	}

	private void newNodeSelectionAction(TreeSelectionEvent e, NodeModel node) {
		// If document is updated by other process
		if (node.getDocument().getFileLastSynced()
				< node.getDocument().getTextFile().lastModified()) {
			// backup and set latest file
			if (node.getDocument().isModified()) {
				// Yes backs up the in-memory edits and reloads from disk; any other answer backs
				// up the disk file and then saves the current edits over it.
				int option = JOptionPane.showConfirmDialog(views.getWindow(),
						new StringBuilder("ノード：").append(node)
						.append("が別プロセスによって更新されています。")
						.append("最新の状態を反映しますか？最新の状態を反映すると、現在の編集はバックアップ")
						.append("された上で破棄されます。")
						.toString(),
						"ファイルが更新されています",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
				if (option == JOptionPane.YES_OPTION) {
					node.getDocument().backupDocument();
					node.reloadDoc();
				} else {
					node.getDocument().backupTextFile();
					controllers.getFuncs().getSingleNode().saveNode(node);
				}
			// set latest file
			} else {
				// Even with no unsaved edits, the document is backed up before the newer file is
				// loaded.
				node.getDocument().backupDocument();
				node.reloadDoc();
			}
		}

		// avoid adding the document listener twice
		boolean hasDocumentListener = false;
		// One shared listener is used for all documents; scanning the list stops it being attached
		// again each time the node is reselected.
		for (DocumentListener listener : node.getDocument().getDocumentListeners()) {
			if (listener.equals(controllers.getListeners().documentListener)) {
				hasDocumentListener = true;
			}
		}
		if (hasDocumentListener == false) {
			node.getDocument().addDocumentListener(controllers.getListeners().documentListener);
		}

		// The editing node is set before the document reaches the editor, so code reacting to the
		// editor sees the matching node.
		models.getTopProject().setEditingNode(node);
		views.getEditor().setGrayOut(false);
		views.getEditor().setDocument(node.getDocument());
		if (MainSettings.getInstance().isPreviewBrowseModeEnabled()) {
			views.getCardPanel().showCard(CardPanel.Card.PREVIEW);
		} else {
			views.getCardPanel().showCard(CardPanel.Card.EDITOR);
		}
		// The caret is restored only when it fits the document; e.g. a saved caret of 120 on a
		// reloaded 80-character document is skipped, because setCaretPosition would throw.
		if (node.getDocument().getViewState().getCaretPosition()
				<= node.getDocument().getLength()) {
			views.getEditor().setCaretPosition(node.getDocument().getViewState().getCaretPosition());
		}
		// Validating first lays out the scroll pane for the new document, so the scroll bar's
		// range fits the content before the saved value is applied.
		views.getTextPanel().getScrollPane().validate();
		views.getTextPanel().getScrollPane().getVerticalScrollBar()
				.setValue(node.getDocument().getViewState().getScrollValue());
		// Binds the node to the currently selected tab, so the tab follows the tree selection.
		views.getTabbedPane().setNodeOfTab(node, views.getTabbedPane().getSelectedIndex());
		// The transfer handler sets this flag during a drag, and the status bar is left alone
		// while it is set.
		if (views.getTree().isNodeDragging()) {
			return;
		}
		views.getStatusBar().showNodeInfo();
	}

	private void oldLinkNodeSelectionAction(TreeSelectionEvent e, ProjectNodeModel node) {
		// Link nodes are shown read-only, so leaving one makes the editor editable again.
		views.getEditor().setEditable(true);
	}

	private void newLinkNodeSelectionAction(TreeSelectionEvent e, ProjectNodeModel node) {
		views.getEditor().setGrayOut(false);
		views.getEditor().setEditable(false);
		models.getTopProject().setEditingNode(node);
		// A link node's document is reloaded on every selection, and no saved caret or scroll
		// position is restored for it.
		node.reloadDoc();
		views.getEditor().setDocument(node.getDocument());
		if (MainSettings.getInstance().isPreviewBrowseModeEnabled()) {
			views.getCardPanel().showCard(CardPanel.Card.PREVIEW);
		} else {
			views.getCardPanel().showCard(CardPanel.Card.EDITOR);
		}
		views.getTabbedPane().setNodeOfTab(node, views.getTabbedPane().getSelectedIndex());
		if (views.getTree().isNodeDragging()) {
			return;
		}
		views.getStatusBar().showNodeInfo();
	}
}
