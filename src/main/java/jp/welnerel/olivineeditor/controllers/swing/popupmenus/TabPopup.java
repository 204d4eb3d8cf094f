/*
 * Builds the tab right-click menu with the create, close and isolate tab actions from the shared
 * action map, in that order and without key-stroke lookup.
 */
package jp.welnerel.olivineeditor.controllers.swing.popupmenus;

import javax.swing.ActionMap;
import javax.swing.JPopupMenu;

import jp.welnerel.exwing.components.ExMenuItem;
import jp.welnerel.exwing.utils.ComponentUtils;
import jp.welnerel.olivineeditor.data.ControllerData;

public class TabPopup extends JPopupMenu
{
	public TabPopup(ControllerData data)
	{
		ActionMap map = data.getControllers().getActions().getMap();

		ComponentUtils.addAll(this,
				new ExMenuItem(map.get("create-new-tab")),
				new ExMenuItem(map.get("close-tab")),
				new ExMenuItem(map.get("isolate-tab"))
				);

	}
}
