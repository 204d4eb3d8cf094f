/*
 * Paints its text as vertical columns, top to bottom and right to left, over the normal JComponent
 * painting. paintText walks the characters and starts a new column when the next baseline would
 * pass the height. paintChar moves the origin using VerticalTextUtils offsets, and
 * rotateCharAndDraw rotates, nudges and draws each glyph. Every move goes through
 * translateAbsolutePosition, which tracks the current origin.
 */
package jp.welnerel.exwing.components.vtextview;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.border.LineBorder;

/**
 * 縦書き文字の表示コンポーネント
 */
public class VerticalTextView extends JComponent {
	// テキスト
	private String text = "";
	
	// 行間
	private int lineSpacing = 5;
	
	// キャンバス位置
	private int translatedX = 0;
	/**
	 * These hold the Graphics translation currently in effect, so that translateAbsolutePosition
	 * can turn absolute targets into relative translate calls.
	 */
	private int translatedY = 0;
	
	// 文字サイズ
	private int charHeight = -1;
	/**
	 * A value of -1 means not yet computed; the getters then call refreshCharSize.
	 */
	private int charWidth = -1;
	 
	/**
	 * コンストラクタ
	 */
	public VerticalTextView(String text) {
		// テキストを設定
		this.text = text;
		
		// フォントを設定
		this.setFont(new Font(Font.SERIF, Font.PLAIN, 20));
		
		// サイズを設定
		this.setPreferredSize(new Dimension(200, 200));
		this.setMinimumSize(new Dimension(200, 200));
		
		// 枠線を設定
		this.setBorder(new LineBorder(Color.gray, 1));
		
		// 右から左に設定
		this.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	}

	/**
	 * 文字列の描画
	 */
	@Override
	public void paint(Graphics g) {
		// とりあえず通常描画
		super.paint(g);

		// テキストを描画
		paintText((Graphics2D) g);
	}

	/**
	 * テキストを縦書きで描画
	 */
	private void paintText(Graphics2D g) {
		// アンチエイリアス設定
		g.setRenderingHint(
				RenderingHints.KEY_TEXT_ANTIALIASING, 
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		
		// テキストを取得
		String text = getText();
		
		// 各文字を取得
		char[] chars = new char[text.length()];
		text.getChars(0, text.length(), chars, 0);
		
		// 列と、一列の文字の数
		int lineCount = 1;
		// Both counters start at 1 because the position helpers multiply by them. With the
		// 20-point font on a 200-pixel-high view, the 11th character would sit at 220, so each
		// column holds 10.
		int lineCharCount = 1;
		
		// 各文字を描画
		for (char c : chars) {
			// 改行処理
			if (getDrawY(lineCharCount) > this.getSize().height) {
				lineCharCount = 1;
				lineCount++;
			}
			
			// 文字を描画
			paintChar(g, c, lineCount, lineCharCount);
			
			// 一列の文字数を繰り上げ
			lineCharCount++;
		}
		
		// 位置を元に戻しておく
		translateAbsolutePosition(g, 0, 0);
	}

	/**
	 * 一文字描画
	 */
	private void paintChar(Graphics2D g, char c, int lineCount, int lineCharCount) {
		// その文字に合わせた向きを返す
		int charTopDirectionDegree = VerticalTextUtils.getCharTopDirectionDegree(c);
		
		// 描画位置に移動
		translateAbsolutePosition(
				g, 
				getDrawX(lineCount) + VerticalTextUtils.getCharDrawXFix(c, getFont()),
				getDrawY(lineCharCount) + VerticalTextUtils.getCharDrawYFix(c, getFont()));
		
		// 文字を回転させたりして描画
		rotateCharAndDraw(g, c, charTopDirectionDegree);
	}
	
	/**
	 * 文字を回転させて描画
	 */
	private void rotateCharAndDraw(Graphics2D g, char c, int degree) {
		// 360度も回す意味はないので
		degree %= 360;
		
		// 0 から 359 までの範囲にしておく
		if (degree < 0) {
			// For example, -90 % 360 is -90 in Java, and this step turns it into 270.
			degree += 360;
		}
		
		// 回転させる
		g.rotate(Math.toRadians(degree), 0, 0);
		
		// 微調整
		int gapX = 0, gapY = 0;
		
		// Only the four right angles get offsets. Because the rotation is already applied, these
		// offsets move along the rotated axes.
		if (degree == 0) {
			gapX = 0;
			gapY = 0;
		} else if (degree == 90) {
			// ちょっと隙間をあける
			gapX = -getCharHeight() + 2;
			gapY = -1;
		} else if (degree == 180) {
			// ちょっと隙間をあける
			gapX = -getCharHeight();
			gapY = getCharHeight() - 3;
		} else if (degree == 270) {
			// ちょっと位置を下にずらす
			gapX = -2;
			gapY = getCharHeight() - 2;
		}
		
		// 描画
		translateAbsolutePosition(g, translatedX + gapX, translatedY + gapY);
		g.drawString(Character.toString(c), 0, 0);
		// The first call recorded translatedX as old + gapX, so subtracting gapX returns to the
		// glyph's spot before the rotation is undone.
		translateAbsolutePosition(g, translatedX - gapX, translatedY - gapY);
		
		// 回転を元に戻す
		g.rotate(Math.toRadians(-degree), 0, 0);
	}

	/**
	 * 縦書き文字を描画するY座標を取得
	 */
	private int getDrawY(int lineCharCount) {
		return getFont().getSize() * lineCharCount;
	}
	
	/**
	 * 縦書き文字を描画するX座標を取得
	 */
	private int getDrawX(int lineCount) {
		// Columns step leftward by font size plus lineSpacing. For example, at width 200 with size
		// 20, column 1 is at 175 and column 2 is at 150.
		return this.getSize().width - ((getFont().getSize() + lineSpacing) * lineCount);
	}
	
	/**
	 * 絶対位置で移動
	 * TODO 移動位置をフィールドで保持しているため、複数スレッドから呼ばれると位置がずれる
	 */
	private void translateAbsolutePosition(Graphics2D g, int x, int y) {
		int translateX = x - translatedX;
		int translateY = y - translatedY;
		g.translate(translateX, translateY);
		translatedX = x;
		// Recording the target keeps later moves absolute. paintText ends by moving back to (0,0),
		// so these fields match an untranslated Graphics at the next paint.
		translatedY = y;
	}

	// テキストを設定
	public void setText(String text) {
		// This only stores the text; it appears at the next paint.
		this.text = text;
	}
	
	// テキストの取得
	public String getText() {
		return this.text;
	}

	public int getCharHeight() {
		// 計算されていない場合は再計算してから
		if (charHeight <= 0) {
			refreshCharSize();
		}
		return charHeight;
	}

	public int getCharWidth() {
		// 計算されていない場合は再計算してから
		if (charWidth <= 0) {
			refreshCharSize();
		}
		return charWidth;
	}
	
	public void refreshCharSize() {
		// フォントサイズと行間から文字サイズを求める
		this.charHeight = this.getFont().getSize();
		// With the default 20-point font and spacing 5, this gives a height of 20 and a width of
		// 25. These values stay cached until this method runs again.
		this.charWidth = this.getFont().getSize() + lineSpacing;
	}

}
