/*
 * Keeps the project's change tracking up to date as document text changes. Insertions and removals
 * both lead to one shared step, and attribute changes are ignored. The step marks the document's
 * node as touched and, on its first edit, as modified. It then refreshes the node name, the tree
 * and the status bar.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.nodes.documents.DocumentModel;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class OEDocumentListener implements DocumentListener {
	private final ModelManager models;
	private final ViewManager views;

	public OEDocumentListener(ControllerData data) {
		this.models = data.getModels();

		this.views = data.getViews();
	}

	/**
	 * ドキュメントに属性の変更があったときに change されます。注意： プレーンテキストではこのメソッドは 呼ばれず、change
	 * は属性の変更を意味しないため、 プレーンテキストでは insertUpdate/removeUpdate が呼ばれます。
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
		return;
	}

	/**
	 * ドキュメントになんらかの文字列が挿入された際に insert されます。
	 */
	@Override
	public void insertUpdate(DocumentEvent e) {
		this.modifiedAction(e);

	}

	/**
	 * ドキュメントから何らかの文字列が削除された際に remove されます。
	 */
	@Override
	public void removeUpdate(DocumentEvent e) {
		this.modifiedAction(e);

	}

	private void modifiedAction(DocumentEvent e) {
		// Any document this listener is attached to must be a DocumentModel, or the cast throws
		// ClassCastException.
		NodeModel node = ((DocumentModel) e.getDocument()).getNode();

		// The contains check keeps each node at most once in the touched list.
		if (node != null && !this.models.getTopProject().getTouchedNodes().contains(node)) {
			this.models.getTopProject().getTouchedNodes().add(node);
		}

		if (node == null) {
			// nodeまで辿る到着できなければ。
			System.err.println("node didn't selected but doc modified");
		} else {
			// Only the first edit of a clean document gets here. Typing "ab" into a saved node
			// marks it, lists it as modified and redraws the tree on "a". On "b", only the status
			// bar refresh below runs.
			if (!node.getDocument().isModified()) {
				// もし変更されてなければ以下を行う。
				node.getDocument().setModified(true);

				if (!this.models.getTopProject().getModifiedNodes().contains(node)) {
					this.models.getTopProject().getModifiedNodes().add(node);

					// ノード名の表記を更新するため。
					node.refreshNodeName();

				}

				this.views.getTree().refreshTree();
			}
			// Runs on every edit of a document with a node, so the status bar follows each change.
			this.views.getStatusBar().showNodeInfo();
		}

	}

}
