/*
 * Copies tree expand and collapse events into the node models by setting each node's expanded
 * flag, so the model records which branches are open. It attaches itself to the tree when
 * constructed and keeps no state of its own.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners.tree;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class OETreeExpansionListener implements TreeExpansionListener {
	private final ViewManager views;

	public OETreeExpansionListener(ControllerData data) {
		this.views = data.getViews();
		views.getTree().addTreeExpansionListener(this);
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent e) {
		// The path is expected to resolve to a node; a null result would fail on the next line.
		NodeModel node = views.getTree().getNode(e.getPath());
		node.setExpanded(false);
	}

	@Override
	public void treeExpanded(TreeExpansionEvent e) {
		NodeModel node = views.getTree().getNode(e.getPath());
		node.setExpanded(true);
	}
}
