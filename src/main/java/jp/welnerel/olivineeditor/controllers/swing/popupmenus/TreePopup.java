/*
 * Builds the tree right-click menu from node actions in the shared action map. Items are first
 * declared one per action name and then added in groups split by separators, so the declaration
 * order does not set the layout; the addAll list below does.
 */
package jp.welnerel.olivineeditor.controllers.swing.popupmenus;

import javax.swing.ActionMap;
import javax.swing.JPopupMenu;

import jp.welnerel.exwing.components.ExMenuItem;
import jp.welnerel.exwing.components.ExSeparator;
import jp.welnerel.exwing.utils.ComponentUtils;
import jp.welnerel.olivineeditor.data.ControllerData;

public class TreePopup extends JPopupMenu
{
	public TreePopup(ControllerData data)
	{
		ActionMap map = data.getControllers().getActions().getMap();

		// Each item wraps the Action stored under its name, with no key-stroke lookup, unlike the
		// tree menu in the menu bar.
		ExMenuItem
		createNodeInside = new ExMenuItem(map.get("create-node-inside")),
		createNodeBeside = new ExMenuItem(map.get("create-node-beside")),
		upNode = new ExMenuItem(map.get("up-node")),
		downNode = new ExMenuItem(map.get("down-node")),

		moveNodeInside = new ExMenuItem(map.get("move-node-inside")),
		moveNodeOutside = new ExMenuItem(map.get("move-node-outside")),

		saveNode = new ExMenuItem(map.get("save-node")),
		delNode = new ExMenuItem(map.get("delete-node")),
		backupNode = new ExMenuItem(map.get("backup-node")),
		renameNode = new ExMenuItem(map.get("rename-node")),

		// ノードソート (名前順, 最終更新順)
		sortTreeByName = new ExMenuItem(map.get("sort-nodes-by-name")),
		sortTreeByLastModified = new ExMenuItem(map.get("sort-nodes-by-last-modified")),

		// ツリー展開
		expandSelectedNodes = new ExMenuItem(map.get("expand-nodes")),
		// リロード
		reloadNode = new ExMenuItem(map.get("reload-nodes")),


		// プロジェクト化 /非プロジェクト化
		projectalizeNode = new ExMenuItem(map.get("projectalize-nodes")),
		unprojectalizeNode = new ExMenuItem(map.get("unprojectalize-nodes")),


		// 新しいタブで開く
		openWithNewTab = new ExMenuItem(map.get("open-node-on-new-tab")),
		// 参照ファイルを開く
		openOnFileSystem = new ExMenuItem(map.get("open-node-on-filesystem")),

		storeNodeAsWzMemo = new ExMenuItem(map.get("save-nodes-as-wzmemo")),
		loadNodeFromWzMemo = new ExMenuItem(map.get("load-nodes-from-wzmemo"));



		// This layout differs from the tree menu in three ways: a separator splits reordering from
		// moving, save follows the move items with no separator between them, and project
		// conversion comes before sorting and expansion.
		ComponentUtils.addAll(this,
				//　作成　移動
				createNodeInside,
				createNodeBeside,

				ExSeparator.createHorizontal(8),

				upNode,
				downNode,

				ExSeparator.createHorizontal(8),

				// 移動
				moveNodeInside,
				moveNodeOutside,

				saveNode,
				// 削除
				delNode,
				backupNode,
				renameNode,
				reloadNode,

				ExSeparator.createHorizontal(8),

				// プロジェクト化
				projectalizeNode,
				unprojectalizeNode,

				ExSeparator.createHorizontal(8),

				// ノードソート
				sortTreeByName,
				sortTreeByLastModified,

				// ツリー展開
				expandSelectedNodes,

				ExSeparator.createHorizontal(8),

				// ファイル的な
				// 新しいタブで開く
				openWithNewTab,
				// エクスプローラで開く
				openOnFileSystem,

				ExSeparator.createHorizontal(8),

				// WZMemo
				storeNodeAsWzMemo,
				loadNodeFromWzMemo
				);

	}
}
