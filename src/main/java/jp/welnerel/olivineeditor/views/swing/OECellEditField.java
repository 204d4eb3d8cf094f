/*
 * Text field used as the tree's cell editor. Focus loss commits the edit through the tree's cell
 * editor unless Escape is held. Focus gain records the selected node and strips asterisks from the
 * shown text. repaint resizes the field to its preferred viewport size so it follows the text
 * length.
 */
package jp.welnerel.olivineeditor.views.swing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jp.welnerel.exwing.components.ExTextField;
import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;

@SuppressWarnings("serial")
public class OECellEditField extends ExTextField {

	private final ViewManager views;

	/**
	 * True only between an Escape press and its release, so losing focus in that span does not
	 * commit the edit.
	 */
	private boolean escMask = false;
	private NodeModel editingNode = null;

	public OECellEditField(ViewData data) {

		this.views = data.getViews();

		addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if( e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					escMask = false;
				}
			}

			@Override
			public void keyPressed(KeyEvent e) {
				if( e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					escMask = true;
				}
			}
		});

		addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				// ESCが押されていたらマスクする
				if (!escMask) {
					data.getViews().getTree().getCellEditor().stopCellEditing();
				}
				escMask = false;
			}

			@Override
			public void focusGained(FocusEvent e) {

				editingNode = views.getTree().getSelectedNode();

				// すでに * がついていたら * を除去したものを表示する
				if(getText().contains("*")) {
					// The escaped pattern removes every literal asterisk, e.g. "Draft*" becomes
					// "Draft".
					setText(getText().replaceAll("\\*", ""));
				}
			}
		});
	}

	@Override
	public void repaint() {
		setSize(getPreferredScrollableViewportSize());
		super.repaint();
	}

	public NodeModel getEditingNode() {
		return editingNode;
	}
}
