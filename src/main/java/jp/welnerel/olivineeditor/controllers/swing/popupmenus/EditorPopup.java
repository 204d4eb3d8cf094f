/*
 * Builds the right-click menu for the editor from the shared action map, looking up the same
 * action names as the editor and text menus. Unlike those menus it does not consult key-stroke
 * maps; each item is made straight from its Action.
 */
package jp.welnerel.olivineeditor.controllers.swing.popupmenus;

import javax.swing.ActionMap;
import javax.swing.JPopupMenu;

import jp.welnerel.exwing.components.ExMenuItem;
import jp.welnerel.exwing.components.ExSeparator;
import jp.welnerel.exwing.utils.ComponentUtils;
import jp.welnerel.olivineeditor.data.ControllerData;

public class EditorPopup extends JPopupMenu
{
	public EditorPopup(ControllerData data)
	{
		ActionMap map = data.getControllers().getActions().getMap();

		// All but the print item use the one-argument constructor; print passes null explicitly as
		// its second argument, the same form OEMenu uses for an item with no key stroke.
		ExMenuItem
		undo = new ExMenuItem(map.get("undo")),
		redo = new ExMenuItem(map.get("redo")),
		copy = new ExMenuItem(map.get("copy")),
		cut = new ExMenuItem(map.get("cut")),
		paste = new ExMenuItem(map.get("paste")),
		selectAll = new ExMenuItem(map.get("select-all")),

		addBracket = new ExMenuItem(map.get("text-add-bracket")),
		removeBracket = new ExMenuItem(map.get("text-remove-bracket")),
		indent = new ExMenuItem(map.get("text-indent")),
		unindent = new ExMenuItem(map.get("text-unindent")),
		bulletToLeader = new ExMenuItem(map.get("text-bullet-to-leader")),
		hyphenToDash = new ExMenuItem(map.get("text-hyphen-to-dash")),

		// 検索
		search = new ExMenuItem(map.get("search")),
		searchForward = new ExMenuItem(map.get("search-forward")),
		searchBackward = new ExMenuItem(map.get("search-backward")),

		importImage = new ExMenuItem(map.get("insert-image")),

		print = new ExMenuItem(map.get("print-node"), null);


		// The order here sets the popup's layout: edit, text, search, then image insertion with
		// print in the same last group.
		ComponentUtils.addAll(this,
				//編集系
				undo,
				redo,
				copy,
				cut,
				paste,
				selectAll,
				ExSeparator.createHorizontal(8),
				// テキスト編集系
				addBracket,
				removeBracket,
				indent,
				unindent,
				bulletToLeader,
				hyphenToDash,
				ExSeparator.createHorizontal(8),
				// 検索
				search,
				searchForward,
				searchBackward,
				ExSeparator.createHorizontal(8),
				// 画像
				importImage,
				print
		);
	}
}
