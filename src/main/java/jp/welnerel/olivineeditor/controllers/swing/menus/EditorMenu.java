/*
 * Builds the editor menu of editing, search, tab and image actions. It passes two key-stroke maps
 * with the editor map first, so OEMenu shows an editor binding in preference to a whole-window one
 * when both bind the same action.
 */
package jp.welnerel.olivineeditor.controllers.swing.menus;

import jp.welnerel.exwing.components.ExSeparator;
import jp.welnerel.exwing.utils.ComponentUtils;
import jp.welnerel.olivineeditor.data.ControllerData;

public class EditorMenu extends OEMenu
{
	public EditorMenu(ControllerData data)
	{
		super(data.getControllers().getActions().getMap(),
				data.getModels().getKeyStrokes().getEditor(),
				data.getModels().getKeyStrokes().getWhole());
		setText("エディタ");

		ComponentUtils.addAll(this,
				createMenuItem("undo"),
				createMenuItem("redo"),
				createMenuItem("copy"),
				createMenuItem("cut"),
				createMenuItem("paste"),
				createMenuItem("select-all"),
				ExSeparator.createHorizontal(8),
				createMenuItem("search"),
				createMenuItem("search-forward"),
				createMenuItem("search-backward"),
				ExSeparator.createHorizontal(8),

				// タブ
				createMenuItem("create-new-tab"),
				createMenuItem("close-tab"),
				createMenuItem("isolate-tab"),

				ExSeparator.createHorizontal(8),
				// 画像
				createMenuItem("insert-image")
		);

	}

}
