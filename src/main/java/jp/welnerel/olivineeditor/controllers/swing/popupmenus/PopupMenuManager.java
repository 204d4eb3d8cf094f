/*
 * Creates the tree, editor and tab popups once when constructed and hands out the same instances
 * through its getters, so callers share one popup of each kind.
 */
package jp.welnerel.olivineeditor.controllers.swing.popupmenus;

import jp.welnerel.olivineeditor.data.ControllerData;

public class PopupMenuManager
{
	private final TreePopup treePopup;
	private final EditorPopup editorPopup;
	private final TabPopup tabPopup;

	public PopupMenuManager(ControllerData data)
	{
		this.treePopup = new TreePopup(data);
		this.editorPopup = new EditorPopup(data);
		this.tabPopup = new TabPopup(data);
	}

	public EditorPopup getEditorPopup()
	{
		return editorPopup;
	}
	public TreePopup getTreePopup()
	{
		return treePopup;
	}
	public TabPopup getTabPopup()
	{
		return tabPopup;
	}

}
