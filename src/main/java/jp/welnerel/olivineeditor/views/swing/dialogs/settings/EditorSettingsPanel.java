/*
 * Builds a form for default encoding, conversion on save, newline type, line wrap limit and the
 * default composition flag, filled from the MainSettings singleton. Controls only change local
 * state until apply runs, from the button, which writes every value back to the settings and then
 * refreshes and repaints the editor. The wrap checkbox and spinner work as a pair: while checked,
 * the spinner is disabled and apply stores -1 in place of its number.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs.settings;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jp.welnerel.exwing.components.ExButton;
import jp.welnerel.exwing.components.ExLabel;
import jp.welnerel.exwing.components.layoutpanels.LeftPanel;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.utils.DocumentUtils;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

import org.mozilla.universalchardet.Constants;

public class EditorSettingsPanel extends LeftPanel {

	private final ViewManager views;
	/**
	 * Shared settings singleton, read while building the form and written by apply.
	 */
	private final MainSettings settings;
	private final JComboBox encodingSelector;
	private final JComboBox newLineTypeSelector;
	private final JCheckBox convertEncodingToDefaultCheck;
	private final JCheckBox lineCharLimitEnabledCheck;
	private final JSpinner lineCharLimitSpinner;
	private final SpinnerNumberModel lineCharLimitModel;
	private final JCheckBox defaultCompositionEnabledCheck;

	public EditorSettingsPanel(
			final ModelManager models,
			final ViewManager views
			) {

		super();

		this.views = views;

		this.settings = MainSettings.getInstance();

		ExLabel defaultEncodingLabel = new ExLabel("デフォルトエンコーディング設定");

		String[] encodings = {
				Constants.CHARSET_UTF_8,
				Constants.CHARSET_SHIFT_JIS,
				Constants.CHARSET_EUC_JP
		};

		this.encodingSelector = new JComboBox(encodings);

		// Selects the entry equal to the stored encoding; if none matches, the combo box keeps its
		// first entry, UTF-8, and apply would store that.
		for (String encoding: encodings) if (this.settings.getDefaultEncoding().equals(encoding)) this.encodingSelector.setSelectedItem(encoding);

		this.encodingSelector.setMaximumSize(new Dimension(200, 20));

		this.convertEncodingToDefaultCheck = new JCheckBox("保存時にエンコーディングをデフォルトに変換",
				this.settings.isConvertEncodingToDefaultEnabled());

		ExLabel newLineTypeLabel = new ExLabel("改行コード設定");

		String[] newLineTypes = {
				DocumentUtils.NewLineTypes.SYSTEM_DEFAULT.toString(),
				DocumentUtils.NewLineTypes.CRLF.toString(),
				DocumentUtils.NewLineTypes.LF.toString(),
				DocumentUtils.NewLineTypes.CR.toString()
		};

		this.newLineTypeSelector = new JComboBox(newLineTypes);

		// Same matching for the newline type, compared as the toString form of each NewLineTypes
		// constant, which is also the form apply stores.
		for (String type: newLineTypes) if (this.settings.getNewLineType().equals(type)) this.newLineTypeSelector.setSelectedItem(type);

		this.newLineTypeSelector.setMaximumSize(new Dimension(200, 20));

		ExLabel lineCharLimitLabel = new ExLabel("折り返し文字数設定");
		this.lineCharLimitModel = new SpinnerNumberModel();
		this.lineCharLimitSpinner = new JSpinner(this.lineCharLimitModel);
		this.lineCharLimitEnabledCheck = new JCheckBox("ウィンドウ幅に合わせる");

		// Limits the spinner to 10 through 500, stepping by the model's default of 1.
		this.lineCharLimitModel.setMaximum(500);
		this.lineCharLimitModel.setMinimum(10);

		this.lineCharLimitSpinner.setMaximumSize(new Dimension(200, 30));

		// Stored limits below the spinner's minimum of 10, including the -1 written by apply, open
		// in window-width mode with 80 preloaded as a starting width.
		if (this.settings.getEditors().getEditorLineCharLimit() >= 10) {

			this.lineCharLimitModel.setValue(this.settings.getEditors().getEditorLineCharLimit());

		} else {

			this.lineCharLimitModel.setValue(80);
			this.lineCharLimitSpinner.setEnabled(false);
			this.lineCharLimitEnabledCheck.setSelected(true);

		}

		this.lineCharLimitEnabledCheck.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Keeps the spinner disabled while window-width wrapping is chosen, matching how
				// apply ignores its number in that case.
				if (lineCharLimitEnabledCheck.isSelected()) {

					lineCharLimitSpinner.setEnabled(false);

				} else {

					lineCharLimitSpinner.setEnabled(true);

				}

			}

		});

		this.defaultCompositionEnabledCheck = new JCheckBox("起動時にIMEを有効にする（Windowsのみ）");

		this.defaultCompositionEnabledCheck.setSelected(this.settings.getEditors().isDefaultCompositionEnabled());


		ExButton submit = new ExButton(
				"適用",
				new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {

						// The button only delegates, so the public apply can also be called from
						// outside this panel.
						apply();

					}
				}
				);


		LeftPanel wrapper = new LeftPanel(new Component[] {
				defaultEncodingLabel,
				this.encodingSelector,
				this.convertEncodingToDefaultCheck,
				newLineTypeLabel,
				this.newLineTypeSelector,
				lineCharLimitLabel,
				this.lineCharLimitSpinner,
				this.lineCharLimitEnabledCheck,
				new JLabel("変換設定"),
				this.defaultCompositionEnabledCheck,
				submit
				});

		wrapper.setMargin(10,10,10,10);

		this.add(wrapper);

	}

	/**
	 * Copies each control into the settings in turn, then calls the editor's refreshMargin and
	 * repaint so it redraws with the new wrap limit. Example: spinner at 120 with the checkbox
	 * clear stores 120; with it checked, -1 is stored, which the constructor later reads as below
	 * 10 and reopens in window-width mode.
	 */
	public void apply() {

		// The casts hold because both combo boxes were built from String arrays.
		this.settings.setDefaultEncoding((String) this.encodingSelector.getSelectedItem());

		this.settings.setNewLineType((String) this.newLineTypeSelector.getSelectedItem());

		this.settings.setConvertEncodingToDefault(this.convertEncodingToDefaultCheck.isSelected());

		this.settings.getEditors().setDefaultCompositionEnabled(this.defaultCompositionEnabledCheck.isSelected());

		// -1 wraps lines at the window width
		if (this.lineCharLimitEnabledCheck.isSelected()) this.settings.getEditors().setEditorLineCharLimit(-1);
		else this.settings.getEditors().setEditorLineCharLimit(this.lineCharLimitModel.getNumber().intValue());

		this.views.getEditor().refreshMargin();
		this.views.getEditor().repaint();

	}

}
