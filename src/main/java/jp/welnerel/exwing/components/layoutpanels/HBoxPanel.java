/*
 * A panel laid out along the X axis by a BoxLayout targeting itself, which each constructor
 * installs after ExPanel's constructor has run.
 */
package jp.welnerel.exwing.components.layoutpanels;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.border.Border;

import jp.welnerel.exwing.components.ExPanel;

public class HBoxPanel extends ExPanel {

	public HBoxPanel(Component... comps) {
		super();
		super.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.addAll(comps);
	}

	public HBoxPanel(Border border, Component... comps) {
		super(border, comps);
		super.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	}
	
	public HBoxPanel(int width, int height, Component... comps) {
		super(width, height, comps);
		super.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	}
	
	/** BoxLayout以外設定しても意味はないため */
	@Deprecated
	@Override
	public void setLayout(LayoutManager layout) {
		// Constructors call super.setLayout directly, bypassing this deprecated override; calling
		// it replaces the X-axis BoxLayout.
		super.setLayout(layout);
	}

}
