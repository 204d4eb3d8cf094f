/*
 * Builds the Markdown menu: help, preview toggles and CSS import come from named actions, and a
 * check box switches preview browse mode in the settings singleton.
 */
package jp.welnerel.olivineeditor.controllers.swing.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import jp.welnerel.exwing.components.ExSeparator;
import jp.welnerel.exwing.utils.ComponentUtils;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;

public class MarkdownMenu extends OEMenu
{
	public MarkdownMenu(ControllerData data)
	{
		super(data.getControllers().getActions().getMap(),
				data.getModels().getKeyStrokes().getWhole());
		setText("Markdown");

		// setting works
		MainSettings settings = MainSettings.getInstance();


		JCheckBox previewBrowseEnabledCheck = new JCheckBox("プレビューブラウズモード");
		{
			previewBrowseEnabledCheck.setFocusable(false);
			previewBrowseEnabledCheck.setSelected(settings.isPreviewBrowseModeEnabled());
			previewBrowseEnabledCheck.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Only the stored setting changes here; no view is repainted or revalidated,
					// unlike the tab-area box in the display menu.
					settings.setPreviewBrowseModeEnabled(previewBrowseEnabledCheck.isSelected());
				}
			});
		}


		ComponentUtils.addAll(this,
				createMenuItem("open-markdown-help"),
				ExSeparator.createHorizontal(8),
				createMenuItem("toggle-markdown-preview"),
				createMenuItem("toggle-markdown-html"),
				previewBrowseEnabledCheck,
				ExSeparator.createHorizontal(8),
				// CSS インポート
				createMenuItem("import-preview-css")
		);
	}

}
