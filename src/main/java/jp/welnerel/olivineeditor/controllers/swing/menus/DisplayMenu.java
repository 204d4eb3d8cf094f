/*
 * Builds the display menu from named actions, like the other menus, plus one check box that is not
 * an action: it shows and stores whether the tab area of the tabs panel is hidden.
 */
package jp.welnerel.olivineeditor.controllers.swing.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import jp.welnerel.exwing.components.ExSeparator;
import jp.welnerel.exwing.utils.ComponentUtils;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;

public class DisplayMenu extends OEMenu
{
	public DisplayMenu(ControllerData data)
	{
		super(data.getControllers().getActions().getMap(),
				data.getModels().getKeyStrokes().getWhole());
		setText("画面");

		JCheckBox hideTabCheck = new JCheckBox("タブエリアを隠す");
		{
			hideTabCheck.setFocusable(false);
			// The box starts from the stored setting, so it reflects the saved choice at the
			// moment the menu is built.
			hideTabCheck.setSelected(MainSettings.getInstance().isTabAreaHidden());
			hideTabCheck.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// On each toggle the panel is updated first and the setting saved, then the
					// repaint and the window's validate make the layout follow the new visibility.
					data.getViews().getTabsPanel().setTabAreaHidden(hideTabCheck.isSelected());
					MainSettings.getInstance().setTabAreaHidden(hideTabCheck.isSelected());
					data.getViews().getTabsPanel().repaint();
					data.getViews().getWindow().validate();
				}
			});
		}

		ComponentUtils.addAll(this,
				createMenuItem("focus-tree"),
				createMenuItem("focus-editor"),
				createMenuItem("focus-menu"),
				ExSeparator.createHorizontal(8),
				createMenuItem("show-logical-line-number"),
				createMenuItem("show-physical-line-number"),
				createMenuItem("hide-line-number"),
				ExSeparator.createHorizontal(8),
				createMenuItem("toggle-fullscreen"),
				createMenuItem("import-theme"),
				createMenuItem("export-theme"),
				ExSeparator.createHorizontal(8),
				hideTabCheck
		);
	}

}
