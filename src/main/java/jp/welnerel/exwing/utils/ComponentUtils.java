/*
 * Static helpers that add components to a container, or buttons to a ButtonGroup, one at a time in
 * argument order, optionally setting each Swing component's alignment first.
 */
package jp.welnerel.exwing.utils;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * コンポーネントに関するユーティリティ
 */
public class ComponentUtils {

	/**
	 * Each add appends, so the varargs order becomes child order; an empty call adds nothing, and
	 * a null array throws NullPointerException in the loop.
	 */
	public static void addAll(Container target, Component... comps) {
		for (Component c : comps)
			target.add(c);
	}

	public static void addAllWithAlignmentX(Container target, float alignmentX,
			Component... comps) {
		for (Component c : comps) {
			// Only JComponent offers setAlignmentX, so plain AWT components keep their own
			// alignment.
			if (c instanceof JComponent)
				((JComponent) c).setAlignmentX(alignmentX);
			target.add(c);
		}
	}
	
	public static void addAllWithAlignmentY(Container target, float alignmentY,
			Component... comps) {
		for (Component c : comps) {
			if (c instanceof JComponent)
				((JComponent) c).setAlignmentY(alignmentY);
			target.add(c);
		}
	}
	
	public static void addAllToButtonGroup(ButtonGroup target, AbstractButton... buttons) {
		for(AbstractButton b : buttons)
			target.add(b);
	}

}
