/*
 * A font that is always the HGMinchoE family, bold, at point size zero.
 */
package jp.welnerel.exwing.lookandfeel.utils;

import java.awt.Font;

/**
 * UIとしてしっくり来るフォント
 * default:'HGMinchoE'
 */
public class SuitableFont extends Font {
	public SuitableFont() {
		super("HGMinchoE", Font.BOLD, 0);
	}
}
