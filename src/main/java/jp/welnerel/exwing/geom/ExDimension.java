/*
 * A Dimension subclass that adds shared preset sizes as public static fields, from 320x240 up to
 * 1920x1200. Each preset is built through the plain width-height constructor.
 */
package jp.welnerel.exwing.geom;

import java.awt.Dimension;

public class ExDimension extends Dimension {
	
	// QVGA
	public static ExDimension QVGA = new ExDimension(320, 240);
	
	// VGA
	public static ExDimension VGA = new ExDimension(640, 480);
	
	// SVGA
	public static ExDimension SVGA = new ExDimension(800, 600);
	
	// XGA
	public static ExDimension XGA = new ExDimension(1024, 768);
	
	// SXGA
	public static ExDimension SXGA = new ExDimension(1280, 1024);
	
	// WUXGA
	public static ExDimension WUXGA = new ExDimension(1920, 1200);
	

	public ExDimension(int width, int height) {
		super(width, height);
	}

}
