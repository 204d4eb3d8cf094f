/*
 * Builds the tree menu of node actions grouped by separators: create, reorder and move, edit, sort
 * and expand, project conversion, opening, and WzMemo.
 */
package jp.welnerel.olivineeditor.controllers.swing.menus;

import jp.welnerel.exwing.components.ExSeparator;
import jp.welnerel.exwing.utils.ComponentUtils;
import jp.welnerel.olivineeditor.data.ControllerData;

public class TreeMenu extends OEMenu
{

	public TreeMenu(ControllerData data)
	{
		// Tree key strokes come before whole-window ones, so a node action bound in the tree map
		// shows that binding even if the whole map also binds it.
		super(data.getControllers().getActions().getMap(),
				data.getModels().getKeyStrokes().getTree(),
				data.getModels().getKeyStrokes().getWhole());
		setText("ツリー");

		// The groups match those of the tree popup, but here sorting and expansion come before
		// project conversion.
		ComponentUtils.addAll(this,
				//　作成　移動
				createMenuItem("create-node-inside"),
				createMenuItem("create-node-beside"),

				ExSeparator.createHorizontal(8),

				createMenuItem("up-node"),
				createMenuItem("down-node"),

				// 移動
				createMenuItem("move-node-inside"),
				createMenuItem("move-node-outside"),

				ExSeparator.createHorizontal(8),

				// 編集
				createMenuItem("save-node"),
				createMenuItem("delete-node"),
				createMenuItem("backup-node"),
				createMenuItem("rename-node"),
				createMenuItem("reload-nodes"),

				ExSeparator.createHorizontal(8),

				// 管理
				createMenuItem("sort-nodes-by-name"),
				createMenuItem("sort-nodes-by-last-modified"),
				createMenuItem("expand-nodes"),

				ExSeparator.createHorizontal(8),

				// プロジェクト
				createMenuItem("projectalize-nodes"),
				createMenuItem("unprojectalize-nodes"),

				ExSeparator.createHorizontal(8),

				// 開く
				createMenuItem("open-node-on-new-tab"),
				createMenuItem("open-node-on-filesystem"),

				ExSeparator.createHorizontal(8),

				// WzMemo
				createMenuItem("save-nodes-as-wzmemo"),
				createMenuItem("load-nodes-from-wzmemo")
		);

	}

}
