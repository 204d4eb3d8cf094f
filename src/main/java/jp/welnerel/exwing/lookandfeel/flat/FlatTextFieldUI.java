/*
 * Empty class with no superclass, state or behavior.
 */
package jp.welnerel.exwing.lookandfeel.flat;

public class FlatTextFieldUI {

}
