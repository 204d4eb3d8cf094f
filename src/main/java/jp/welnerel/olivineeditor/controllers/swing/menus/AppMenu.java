/*
 * Builds the application menu of the menu bar: it passes the shared action map and the
 * whole-window key strokes to OEMenu, then fills itself with items looked up by action name, with
 * exit set apart below a separator.
 */
package jp.welnerel.olivineeditor.controllers.swing.menus;

import jp.welnerel.exwing.components.ExSeparator;
import jp.welnerel.exwing.utils.ComponentUtils;
import jp.welnerel.olivineeditor.data.ControllerData;

public class AppMenu extends OEMenu
{
	public AppMenu(ControllerData data)
	{
		super(data.getControllers().getActions().getMap(),
				data.getModels().getKeyStrokes().getWhole());
		setText("OlivineEditor");

		ComponentUtils.addAll(this,
				// アプリ
				createMenuItem("open-version-info"),
				createMenuItem("open-app-dir"),
				createMenuItem("open-settings-dialog"),

				// ノード
				createMenuItem("print-node"),
				createMenuItem("archive-backup"),

				ExSeparator.createHorizontal(8),
				// 終了
				createMenuItem("exit")
		);

	}

}
