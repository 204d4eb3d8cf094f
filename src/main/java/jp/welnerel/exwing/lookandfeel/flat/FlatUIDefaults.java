/*
 * UIDefaults subclass that adds nothing, so it acts as a plain defaults table.
 */
package jp.welnerel.exwing.lookandfeel.flat;

import javax.swing.UIDefaults;

public class FlatUIDefaults extends UIDefaults {

}
