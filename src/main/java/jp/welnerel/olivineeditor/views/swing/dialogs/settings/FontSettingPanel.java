/*
 * Settings tab that edits the editor's font family, font size and tab width. The constructor fills
 * each control from the shared MainSettings editor section. The check box switches the family list
 * between the system's installed families and the three logical Java families. Nothing is written
 * back until apply() runs from the button; it stores all three values and then pushes them into
 * the editor held by ViewManager.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs.settings;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jp.welnerel.exwing.components.ExButton;
import jp.welnerel.exwing.components.ExLabel;
import jp.welnerel.exwing.components.layoutpanels.LeftPanel;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class FontSettingPanel extends LeftPanel {
	private final ViewManager components;
	private final MainSettings settings;
	private final JSpinner fontSizeSpinner;
	private final SpinnerNumberModel fontSizeModel;
	/**
	 * Its model is replaced whenever the check box changes, so the selected item is the only state
	 * apply() reads from it.
	 */
	private final JComboBox fontFamilySelector;
	private final JCheckBox usingPhysicalFontCheck;
	private final JSpinner tabSizeSpinner;
	private final SpinnerNumberModel tabSizeModel;
	
	/** 論理フォントファミリ名配列 */
	private final String[] logicalFontFamily = new String[]{Font.SERIF, Font.SANS_SERIF, Font.MONOSPACED};
	
	/** ローカル環境のグラフィック環境 */
	private final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	/** ローカル環境の物理フォントファミリ名配列 */
	private final String[] physicalFontFamily = ge.getAvailableFontFamilyNames();
	
	/**
	 * Field initializers run after super() and before this body, so ge and both family arrays are
	 * ready when the combo box and the check-box handler use them. ge must stay declared above
	 * physicalFontFamily, which is computed from it.
	 */
	public FontSettingPanel(final ModelManager models, final ViewManager components) {
		super();
		this.components = components;
		settings = MainSettings.getInstance();

		final ExLabel fontFamilyLabel = new ExLabel("フォント種別設定");
		fontFamilySelector = new JComboBox(physicalFontFamily);
		fontFamilySelector.setMaximumSize(new Dimension(200, 20));
		
		usingPhysicalFontCheck = new JCheckBox("物理フォントを使用");
		usingPhysicalFontCheck.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				usingPhysicalFontCheckActivated();
			}
		});
		// setSelected fires no ActionEvent, so the handler does not run here; the list is filled
		// by the explicit call after the loop. The box starts checked and is cleared only when the
		// stored family equals one of the logical names. A stored "Monospaced" leaves it
		// unchecked, and the list then shows the three logical families with Monospaced selected.
		usingPhysicalFontCheck.setSelected(true);
		for (String name : logicalFontFamily) {
			if (name.equals(settings.getEditors().getEditorFontFamily())) {
				usingPhysicalFontCheck.setSelected(false);
			}
		}
		usingPhysicalFontCheckActivated();
		
		final ExLabel fontSizeLabel = new ExLabel("フォントサイズ設定");
		// The model starts with value 0 and a step of 1. The bounds 5 to 50 limit how far the
		// arrows step, and the stored size becomes the start value.
		fontSizeModel = new SpinnerNumberModel();
		fontSizeModel.setMaximum(50);
		fontSizeModel.setMinimum(5);
		fontSizeModel.setValue(settings.getEditors().getEditorFontSize());
		fontSizeSpinner = new JSpinner(fontSizeModel);
		fontSizeSpinner.setMaximumSize(new Dimension(200, 20));
		
		final ExLabel tabSizeLabel = new ExLabel("タブ文字幅設定");
		tabSizeModel = new SpinnerNumberModel();
		// The tab width is bounded between 1 and 16 in the same way.
		tabSizeModel.setMaximum(16);
		tabSizeModel.setMinimum(1);
		tabSizeModel.setValue(settings.getEditors().getEditorTabSize());
		tabSizeSpinner = new JSpinner(tabSizeModel);
		tabSizeSpinner.setMaximumSize(new Dimension(200, 20));
		
		final ExButton submit = new ExButton("適用", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});

		final LeftPanel wrapper = new LeftPanel(new Component[]{
				fontFamilyLabel,
				fontFamilySelector,
				usingPhysicalFontCheck,
				fontSizeLabel,
				fontSizeSpinner,
				tabSizeLabel,
				tabSizeSpinner,
				submit, Box.createVerticalGlue()
		});
		wrapper.setMargin(10, 10, 10, 10);
		
		add(wrapper);
	}
	
	/**
	 * Settings are written first, and the tab width is then read back from them, so the editor
	 * receives exactly the stored value. The String cast holds because both family arrays contain
	 * only strings.
	 */
	public void apply() {
		/* プロパティ更新 */
		settings.getEditors().setEditorFontSize(fontSizeModel.getNumber().intValue());
		settings.getEditors().setEditorFontFamily((String)fontFamilySelector.getSelectedItem());
		settings.getEditors().setEditorTabSize(tabSizeModel.getNumber().intValue());
		
		/* 適用 */
		components.getEditor().setTabSize(settings.getEditors().getEditorTabSize());
		components.getEditor().reloadFont();
		// The wrap width depends on the font size, so the margin is recomputed as well.
		components.getEditor().refreshMargin();
		components.getEditor().repaint();
	}

	private void usingPhysicalFontCheckActivated() {
		if (usingPhysicalFontCheck.isSelected()) {
			// A DefaultComboBoxModel built from a non-empty array selects its first entry. If the
			// stored family is absent from the new list, the setSelectedItem below leaves that
			// first entry selected, and apply() would store it.
			fontFamilySelector.setModel(new DefaultComboBoxModel(physicalFontFamily));
		} else {
			fontFamilySelector.setModel(new DefaultComboBoxModel(logicalFontFamily));
		}
		fontFamilySelector.setSelectedItem(settings.getEditors().getEditorFontFamily());
	}
}
