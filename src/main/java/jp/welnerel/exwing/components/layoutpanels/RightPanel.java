/*
 * A vertical BoxLayout panel whose children get RIGHT_ALIGNMENT (1.0) as their X alignment, so
 * BoxLayout lines each child up against the right edge. Each constructor runs VBoxPanel's
 * no-argument constructor and applies the border or preferred size. It then passes the components
 * with that alignment to ComponentUtils.addAllWithAlignmentX.
 */
package jp.welnerel.exwing.components.layoutpanels;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.border.Border;

import jp.welnerel.exwing.utils.ComponentUtils;

public class RightPanel extends VBoxPanel {

	public RightPanel(Component... comps) {
		super();
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		ComponentUtils.addAllWithAlignmentX(this, Component.RIGHT_ALIGNMENT, comps);
	}

	public RightPanel(Border border, Component... comps) {
		super();
		super.setBorder(border);
		ComponentUtils.addAllWithAlignmentX(this, Component.RIGHT_ALIGNMENT, comps);
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}
	
	public RightPanel(int width, int height, Component... comps) {
		super();
		super.setPreferredSize(new Dimension(width, height));
		ComponentUtils.addAllWithAlignmentX(this, Component.RIGHT_ALIGNMENT, comps);
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}
	
	/** 横幅に収まるようにAlignmentXを指定 */
	public void add(JComponent comp) {
		// This overloads add(Component) rather than overriding it, so Java picks it only when the
		// argument's static type is JComponent.
		comp.setAlignmentX(Component.RIGHT_ALIGNMENT);
		super.add(comp);
	}
	
	/** BoxLayout以外設定しても意味はないため */
	@Deprecated
	@Override
	public void setLayout(LayoutManager layout) {
		super.setLayout(layout);
	}

}
