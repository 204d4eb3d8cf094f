/*
 * Builds the text menu of six text-editing actions, such as bracket and indent changes, each
 * resolved by name with key strokes taken only from the whole-window map.
 */
package jp.welnerel.olivineeditor.controllers.swing.menus;

import jp.welnerel.exwing.utils.ComponentUtils;
import jp.welnerel.olivineeditor.data.ControllerData;

public class TextMenu extends OEMenu
{
	public TextMenu(ControllerData data)
	{
		super(data.getControllers().getActions().getMap(),
				data.getModels().getKeyStrokes().getWhole());
		setText("文章");

		// テキスト操作
		ComponentUtils.addAll(this,
				createMenuItem("text-add-bracket"),
				createMenuItem("text-remove-bracket"),
				createMenuItem("text-indent"),
				createMenuItem("text-unindent"),
				createMenuItem("text-bullet-to-leader"),
				createMenuItem("text-hyphen-to-dash")
		);
	}

}
