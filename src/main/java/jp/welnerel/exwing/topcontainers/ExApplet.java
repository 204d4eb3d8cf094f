/*
 * JApplet that can be filled at construction or later, adding components in argument order through
 * ComponentUtils.
 */
package jp.welnerel.exwing.topcontainers;

import java.awt.Component;

import javax.swing.JApplet;

import jp.welnerel.exwing.utils.ComponentUtils;

/**
 * トップレベルとしてのAppletクラス
 */
public class ExApplet extends JApplet {

	public ExApplet() {
		
	}
	
	public ExApplet(Component... comps) {
		addAll(comps);
	}
	
	public void addAll(Component... comps) {
		ComponentUtils.addAll(this, comps);
	}
	
}
