/*
 * Fills the shared menu bar with the seven menus in order, then adds glue that takes the spare
 * width so the selector view sits at the right end of the bar.
 */
package jp.welnerel.olivineeditor.controllers.swing.menus;

import javax.swing.Box;

import jp.welnerel.exwing.utils.ComponentUtils;
import jp.welnerel.olivineeditor.data.ControllerData;

public class MenuManager
{

	public MenuManager(ControllerData data)
	{
		ComponentUtils.addAll(data.getViews().getMenubar(),
				new AppMenu(data),
				new ProjectMenu(data),
				new TreeMenu(data),
				new EditorMenu(data),
				new TextMenu(data),
				new MarkdownMenu(data),
				new DisplayMenu(data),
				Box.createHorizontalGlue(),
				data.getViews().getSelector()
		);
	}



}
