/*
 * A Rectangle that can report its center point, truncated to whole-pixel ints.
 */
package jp.welnerel.exwing.geom;

import java.awt.Point;
import java.awt.Rectangle;

public class ExRectangle extends Rectangle {

	public Point getCenterPoint() {
		return new Point((int) this.getCenterX(), (int) this.getCenterY());
	}
}
