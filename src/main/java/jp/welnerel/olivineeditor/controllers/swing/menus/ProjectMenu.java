/*
 * Builds the project menu: opening, creating, closing, saving and reloading projects, then loading
 * from and saving as WzMemo after a separator, each item resolved by action name against the
 * whole-window key strokes.
 */
package jp.welnerel.olivineeditor.controllers.swing.menus;

import jp.welnerel.exwing.components.ExSeparator;
import jp.welnerel.exwing.utils.ComponentUtils;
import jp.welnerel.olivineeditor.data.ControllerData;

public class ProjectMenu extends OEMenu
{
	public ProjectMenu(ControllerData data)
	{
		super(data.getControllers().getActions().getMap(),
				data.getModels().getKeyStrokes().getWhole());
		setText("プロジェクト");

		ComponentUtils.addAll(this,
				// 作成
				createMenuItem("open-project"),
				createMenuItem("create-new-project"),

				// 編集
				createMenuItem("close-project"),
				createMenuItem("save-all-nodes"),
				createMenuItem("reload-project"),

				ExSeparator.createHorizontal(8),
				// WzMemo
				createMenuItem("load-project-from-wzmemo"),
				createMenuItem("save-project-as-wzmemo")
				);
	}

}
