/*
 * Lets the user pick one of the theme's color slots from a combo box, edit it in a color chooser,
 * and write the edited colors back to the theme. Each Targets constant holds a pending color for
 * its slot, and getTargetColor fills an empty one from the current theme on first read. On apply,
 * the chooser's color goes to the selected target, then every target is copied into the theme's
 * color reader and the views are refreshed. refreshAllColor empties the pending colors so the next
 * read reloads them from the theme.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs.settings;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;

import jp.welnerel.exwing.components.ExButton;
import jp.welnerel.exwing.components.layoutpanels.CenterPanel;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.settings.theme.ColorSettingsReader;
import jp.welnerel.olivineeditor.models.settings.theme.ThemeSettings;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class ColorSettingPanel extends CenterPanel {

	/**
	 * Lists the Targets constants, shown by their display names through toString; it starts on the
	 * first constant, EDITOR_BACKGROUND.
	 */
	private final JComboBox selector;
	/**
	 * Holds the color being edited; it is copied onto a target only when the apply button is
	 * pressed.
	 */
	private final JColorChooser chooser;

	public ColorSettingPanel(
			final ModelManager models,
			final ViewManager components
			) {

		super();

		// Starts on the editor background color because the combo box starts on EDITOR_BACKGROUND,
		// so chooser and selection agree before any change.
		this.chooser = new JColorChooser(ThemeSettings.getInstance().getColors().getEditorBackGroundColor());

		this.selector = new JComboBox(Targets.values());
		selector.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Shows the pending color of the newly selected target, loading it from the theme
				// if none is pending; a color picked for the previous target is kept only if apply
				// was pressed before switching.
				chooser.setColor(getTargetColor((Targets) selector.getSelectedItem()));
			}

		});


		ExButton submit = new ExButton(
				"\u9069\u7528",
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {

						((Targets) selector.getSelectedItem()).setColor(chooser.getColor());

						// All 22 slots are written, not just the edited one: targets never edited
						// are filled from the theme by getTargetColor, so they write back their
						// current value.
						ColorSettingsReader colors = ThemeSettings.getInstance().getColors();

						colors.setEditorBackGroundColor(getTargetColor(Targets.EDITOR_BACKGROUND));
						colors.setEditorForeGroundColor(getTargetColor(Targets.EDITOR_FOREGROUND));
						colors.setEditorSelectedTextColor(getTargetColor(Targets.EDITOR_SELECTED_TEXT));
						colors.setLineNumBarBackGroundColor(getTargetColor(Targets.LINENUMBAR_BACKGROUND));
						colors.setLineNumBarForeGroundColor(getTargetColor(Targets.LINENUMBAR_FOREGROUND));
						colors.setLineNumBarRightBorderColor(getTargetColor(Targets.LINENUMBAR_RIGHTBORDER));
						colors.setTreeBackGroundColor(getTargetColor(Targets.TREE_BACKGROUND));
						colors.setTreeForeGroundColor(getTargetColor(Targets.TREE_FOREGROUND));
						colors.setComponentDisabledBackgroundColor(getTargetColor(Targets.COMPONENT_DISABLED_BACKGROUND));
						colors.setVerticalBorderColor(getTargetColor(Targets.VERTICAL_BORDER));
						colors.setTabToEditorBorderColor(getTargetColor(Targets.TAB_TO_EDITOR_BORDER));

						colors.setUiPrimaryColor(getTargetColor(Targets.UI_PRIMARY_COLOR));
						colors.setUiBaseColor(getTargetColor(Targets.UI_BASE_COLOR));
						colors.setUiControlColor(getTargetColor(Targets.UI_CONTROL_COLOR));
						colors.setUiBorderColor(getTargetColor(Targets.UI_BORDER_COLOR));
						colors.setUiTextColor(getTargetColor(Targets.UI_TEXT_COLOR));
						colors.setUiDisabledTextColor(getTargetColor(Targets.UI_DISABLED_TEXT_COLOR));
						colors.setUiFocusColor(getTargetColor(Targets.UI_FOCUS_COLOR));
						colors.setUiSelectionColor(getTargetColor(Targets.UI_SELECTION_COLOR));
						colors.setUiSelectionBackgroundColor(getTargetColor(Targets.UI_SELECTION_BACKGROUND_COLOR));
						colors.setUiLightBackgroundColor(getTargetColor(Targets.UI_LIGHT_BACKGROUND_COLOR));
						colors.setUiSelectedTextColor(getTargetColor(Targets.UI_SELECTED_TEXT_COLOR));

						// Runs only after every color is set, so the refresh sees the complete new
						// set.
						components.refreshUI();

					}

				});


		addAll(
				selector,
				chooser,
				submit
				);

	}

	/**
	 * Drops every pending color so each target reloads from the theme on its next read; the enum
	 * constants are shared, so this also clears what any other instance of this panel was holding.
	 */
	public void refreshAllColor() {

		for (Targets t: Targets.values()) t.setColor(null);

	}

	/**
	 * Returns t's pending color, or on first use the matching theme color, which is stored on t
	 * for later reads and for the apply step. Example: after refreshAllColor,
	 * getTargetColor(TREE_FOREGROUND) reads getTreeForeGroundColor() and stores it, and a second
	 * call returns that stored value without asking the theme.
	 */
	public Color getTargetColor(final Targets t) {

		Color color = t.getColor();

		// No edited color yet: take the current theme color and keep it on the target
		if (color == null) {

			// Each case maps one constant to the theme getter of the same slot; a new constant
			// needs a case here and a setter call in the apply listener, or it falls to default
			// and stays null.
			switch (t) {

			case EDITOR_BACKGROUND:
				color = ThemeSettings.getInstance().getColors().getEditorBackGroundColor();
				break;
			case EDITOR_FOREGROUND:
				color = ThemeSettings.getInstance().getColors().getEditorForeGroundColor();
				break;
			case EDITOR_SELECTED_TEXT:
				color = ThemeSettings.getInstance().getColors().getEditorSelectedTextColor();
				break;
			case TREE_BACKGROUND:
				color = ThemeSettings.getInstance().getColors().getTreeBackGroundColor();
				break;
			case TREE_FOREGROUND:
				color = ThemeSettings.getInstance().getColors().getTreeForeGroundColor();
				break;
			case LINENUMBAR_BACKGROUND:
				color = ThemeSettings.getInstance().getColors().getLineNumBarBackGroundColor();
				break;
			case LINENUMBAR_FOREGROUND:
				color = ThemeSettings.getInstance().getColors().getLineNumBarForeGroundColor();
				break;
			case LINENUMBAR_RIGHTBORDER:
				color = ThemeSettings.getInstance().getColors().getLineNumBarRightBorderColor();
				break;
			case COMPONENT_DISABLED_BACKGROUND:
				color = ThemeSettings.getInstance().getColors().getComponentDisabledBackgroundColor();
				break;
			case VERTICAL_BORDER:
				color = ThemeSettings.getInstance().getColors().getVerticalBorderColor();
				break;
			case TAB_TO_EDITOR_BORDER:
				color = ThemeSettings.getInstance().getColors().getTabToEditorBorderColor();
				break;
			case UI_PRIMARY_COLOR:
				color = ThemeSettings.getInstance().getColors().getUiPrimaryColor();
				break;
			case UI_BASE_COLOR:
				color = ThemeSettings.getInstance().getColors().getUiBaseColor();
				break;
			case UI_CONTROL_COLOR:
				color = ThemeSettings.getInstance().getColors().getUiControlColor();
				break;
			case UI_BORDER_COLOR:
				color = ThemeSettings.getInstance().getColors().getUiBorderColor();
				break;
			case UI_TEXT_COLOR:
				color = ThemeSettings.getInstance().getColors().getUiTextColor();
				break;
			case UI_DISABLED_TEXT_COLOR:
				color = ThemeSettings.getInstance().getColors().getUiDisabledTextColor();
				break;
			case UI_FOCUS_COLOR:
				color = ThemeSettings.getInstance().getColors().getUiFocusColor();
				break;
			case UI_SELECTION_COLOR:
				color = ThemeSettings.getInstance().getColors().getUiSelectionColor();
				break;
			case UI_SELECTION_BACKGROUND_COLOR:
				color = ThemeSettings.getInstance().getColors().getUiSelectionBackgroundColor();
				break;
			case UI_LIGHT_BACKGROUND_COLOR:
				color = ThemeSettings.getInstance().getColors().getUiLightBackgroundColor();
				break;
			case UI_SELECTED_TEXT_COLOR:
				color = ThemeSettings.getInstance().getColors().getUiSelectedTextColor();
				break;
			default:
				break;
			}

			// If the theme returned null the target stays empty, so the next call asks the theme
			// again.
			t.setColor(color);

		}

		return color;

	}

	/**
	 * Enum constants are single shared instances, so their color field is state held across every
	 * panel; the display name is what the combo box shows.
	 */
	private static enum Targets {

		EDITOR_BACKGROUND 	("エディタの背景色"),
		EDITOR_FOREGROUND 	("エディタの文字色"),
		EDITOR_SELECTED_TEXT ("エディタの選択文字色"),
		TREE_BACKGROUND ("ツリーの背景色"),
		TREE_FOREGROUND ("ツリーの文字色"),
		LINENUMBAR_BACKGROUND	("行番号表示の背景色"),
		LINENUMBAR_FOREGROUND ("行番号表示の文字色"),
		LINENUMBAR_RIGHTBORDER ("行番号表示のボーダー色"),
		COMPONENT_DISABLED_BACKGROUND ("無効コンポーネントの背景色"),
		VERTICAL_BORDER ("ツリーとエディタ間の縦区切り"),
		TAB_TO_EDITOR_BORDER ("タブとエディタ間の横区切り"),
		UI_PRIMARY_COLOR ("uiPrimaryColor"),
		UI_BASE_COLOR ("uiBaseColor"),
		UI_CONTROL_COLOR ("uiControlColor"),
		UI_BORDER_COLOR ("uiBorderColor"),
		UI_TEXT_COLOR ("uiTextColor"),
		UI_DISABLED_TEXT_COLOR ("uiDisabledTextColor"),
		UI_FOCUS_COLOR ("uiFocusColor"),
		UI_SELECTION_COLOR ("uiSelectionColor"),
		UI_SELECTION_BACKGROUND_COLOR ("uiSelectionBackgroundColor"),
		UI_LIGHT_BACKGROUND_COLOR ("uiLightBackgroundColor"),
		UI_SELECTED_TEXT_COLOR ("uiSelectedTextColor");

		private final String displayName;
		/**
		 * Pending color; null means not loaded yet or cleared by refreshAllColor.
		 */
		private Color color;

		private Targets(
				final String displayName
				) {

			this.displayName = displayName;

		}

		@Override
		public String toString() {

			return this.displayName;

		}

		public void setColor(
				final Color color
				) {

			this.color = color;

		}

		public Color getColor() {

			return this.color;

		}

	}

}
