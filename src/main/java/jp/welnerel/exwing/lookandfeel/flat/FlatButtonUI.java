/*
 * Button UI delegate whose default installation only defers to BasicButtonUI.
 */
package jp.welnerel.exwing.lookandfeel.flat;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonUI;

public class FlatButtonUI extends BasicButtonUI {

	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
	}

}
