/*
 * A panel stacked top to bottom by a Y-axis BoxLayout targeting itself, which each constructor
 * installs after ExPanel's constructor has run.
 */
package jp.welnerel.exwing.components.layoutpanels;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.border.Border;

import jp.welnerel.exwing.components.ExPanel;

public class VBoxPanel extends ExPanel {

	public VBoxPanel(Component... comps) {
		super();
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.addAll(comps);
	}

	public VBoxPanel(Border border, Component... comps) {
		super(border, comps);
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}
	
	public VBoxPanel(int width, int height,  Component... comps) {
		super(width, height, comps);
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}
	
	/** BoxLayout以外設定しても意味はないため */
	@Deprecated
	@Override
	public void setLayout(LayoutManager layout) {
		// Constructors call super.setLayout directly, bypassing this deprecated override; calling
		// it replaces the Y-axis BoxLayout.
		super.setLayout(layout);
	}

}
