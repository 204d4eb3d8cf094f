/*
 * Wraps the shared tree in a borderless scroll pane and puts a vertical border strip on its right
 * edge, passing the ViewData to that strip.
 */
package jp.welnerel.olivineeditor.views.swing.panels;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import jp.welnerel.exwing.components.layoutpanels.BorderPanel;
import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.views.swing.OEVerticalBorder;

public class TreePanel extends BorderPanel {
	
	public TreePanel(final ViewData data) {
		super();
		final JScrollPane scrollPane = new JScrollPane(data.getViews().getTree());
		scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		add(scrollPane, BorderLayout.CENTER);
		add(new OEVerticalBorder(data), BorderLayout.EAST);
	}
}
