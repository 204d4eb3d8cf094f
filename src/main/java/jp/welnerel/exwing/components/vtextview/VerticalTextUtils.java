/*
 * Static per-character lookups used when drawing vertical text: a clockwise rotation for each
 * glyph, pixel offsets scaled from the font size, and a mirror flag. Any character not listed
 * falls through to 0 or false, meaning it is drawn upright with no offset.
 */
package jp.welnerel.exwing.components.vtextview;

import java.awt.Font;

public class VerticalTextUtils {
	
	/**
	 * 縦書きで本来あるべき方向から時計回りで度数を設定
	 */
	public static int getCharTopDirectionDegree(char c) {
		switch (c) {
			case '(':
				return 90; // right
				
			case ')':
				return 90; // right
				
			case '[':
				return 90; // right
				
			case ']':
				return 90; // right
				
			case '「':
				return 90;
				
			case '」':
				return 90;
				
			case 'ー':
				return 90;
				
			case '（':
				return 90; // right
				
			case '）':
				return 90; // right
				
			default:
				break;
				
		}
		return 0;
	}
	
	/**
	 * 縦書きで描画位置を補正
	 */
	public static int getCharDrawXFix(char c, Font font) {
		// This range runs from '!' to '}'; with a 20-point font it gives 20/4 = 5 pixels, while
		// the two punctuation marks below give 20/2 = 10.
		if (c >= 33 && c <= 125) {
			// ASCIIの場合
			return font.getSize() / 4;
		}
			
		switch (c) {
			case '、':
				return font.getSize() / 2;
				
			case '。':
				return font.getSize() / 2;
				
			default:
				break;
				
		}
		return 0;
	}
	
	/**
	 * 縦書きで描画位置を補正
	 */
	public static int getCharDrawYFix(char c, Font font) {
		switch (c) {
			case '、':
				return -font.getSize() / 2;
				
			case '。':
				return -font.getSize() / 2;
				
			default:
				break;
				
		}
		return 0;
	}
	
	public static boolean isCharMirrorNeeded(char c) {
		switch (c) {
			case 'ー':
				return true;
				
			default:
				break;
				
		}
		return false;
	}

}
