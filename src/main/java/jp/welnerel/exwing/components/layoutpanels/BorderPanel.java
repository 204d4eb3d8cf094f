/*
 * A panel that installs a BorderLayout in each constructor, after ExPanel's constructor has run,
 * so callers get a border-layout container without setting one themselves.
 */
package jp.welnerel.exwing.components.layoutpanels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.border.Border;

import jp.welnerel.exwing.components.ExPanel;

public class BorderPanel extends ExPanel {

	public BorderPanel(Component... comps) {
		super();
		super.setLayout(new BorderLayout());
		this.addAll(comps);
	}

	public BorderPanel(Border border, Component... comps) {
		super(border, comps);
		super.setLayout(new BorderLayout());
	}
	
	public BorderPanel(int width, int height, Component... comps) {
		super(width, height, comps);
		super.setLayout(new BorderLayout());
	}
	
	/** BorderLayout以外設定しても意味はないため */
	@Deprecated
	@Override
	public void setLayout(LayoutManager layout) {
		// Constructors call super.setLayout directly, so they bypass this deprecated override.
		super.setLayout(layout);
	}

}
