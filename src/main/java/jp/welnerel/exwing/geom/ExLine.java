/*
 * An empty class that declares no fields, constructors or methods.
 */
package jp.welnerel.exwing.geom;

public class ExLine {
}
