/*
 * An immutable tab entry wrapping an optional node; its name is the node's default name, or a
 * fixed label when the node is null.
 */
package jp.welnerel.olivineeditor.models.tabs;

import jp.welnerel.olivineeditor.models.nodes.NodeModel;

public class TabModel {
	
	private final NodeModel node;
	
	public TabModel(NodeModel node) {
		this.node = node;
	}
	
	public String getName() {
		if(getNode() != null) {
			return getNode().getDefaultNodeName();
		}else{
			return "新しいタブ";
		}
	}
	
	public NodeModel getNode() {
		return node;
	}
	
	@Override
	public String toString() { return getName(); }
	
}
