/*
 * Base for the menu-bar menus, which pass in an action map and key-stroke maps and then build
 * items by action name.
 */
package jp.welnerel.olivineeditor.controllers.swing.menus;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JMenu;
import javax.swing.KeyStroke;

import jp.welnerel.exwing.components.ExMenuItem;
import jp.welnerel.olivineeditor.controllers.swing.keybind.ShowKeyBindsMap;
import jp.welnerel.olivineeditor.models.keystrokemap.KeyStrokeMap;

public abstract class OEMenu extends JMenu
{
	private final ActionMap actionMap;
	private final ShowKeyBindsMap[] showKeyBindsMaps;

	public OEMenu(ActionMap actionMap, KeyStrokeMap... keyStrokeMaps)
	{
		this.actionMap = actionMap;
		ShowKeyBindsMap[] showKeyBindsMaps = new ShowKeyBindsMap[keyStrokeMaps.length];
		for(int i = 0; i < keyStrokeMaps.length; i++)
		{
			showKeyBindsMaps[i] = new ShowKeyBindsMap(keyStrokeMaps[i]);
		}
		this.showKeyBindsMaps = showKeyBindsMaps;
	}


	protected ExMenuItem createMenuItem(String actionName)
	{
		if(actionName == null)
			return null;

		Action action = actionMap.get(actionName);
		if(action == null)	return null;

		// Maps are searched in the order given and the first non-null key stroke wins, so with
		// editor then whole maps an action bound in both shows its editor key; with none found the
		// item gets a null key stroke.
		for(ShowKeyBindsMap showKeyBindsMap : showKeyBindsMaps)
		{
			KeyStroke keyStroke = showKeyBindsMap.get(actionName);
			if(keyStroke != null)
				return new ExMenuItem(action, keyStroke);
		}
		return new ExMenuItem(action, null);
	}

}
