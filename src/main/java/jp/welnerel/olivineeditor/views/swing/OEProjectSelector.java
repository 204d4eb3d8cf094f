/*
 * Read-only project combo box that shows the shared project selector model from ViewData, with its
 * width fixed to Settings.COMBOBOX_WIDTH and its default height kept.
 */
package jp.welnerel.olivineeditor.views.swing;

import java.awt.Dimension;

import javax.swing.JComboBox;

import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.statics.Settings;

@SuppressWarnings("serial")
public class OEProjectSelector extends JComboBox {

	public OEProjectSelector(ViewData data) {
		super();
		setModel(data.getModels().getProjectSelectorModel());
		setEditable(false);
		setPreferredSize(new Dimension(Settings.COMBOBOX_WIDTH, this.getPreferredSize().height));
	}
}
