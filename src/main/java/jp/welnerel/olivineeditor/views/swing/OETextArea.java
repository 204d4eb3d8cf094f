/*
 * Editor text area whose look and state come from MainSettings and ThemeSettings. The constructor
 * grays it out and applies line-number mode, wrapping and tab size, then margin, font and colors.
 * The reload methods can be called again after settings change. Margins depend on the current
 * width, so setSize recomputes them on each resize. Gray-out disables editing and focus and
 * discards the document, and reloadColor keeps the disabled background while the area is grayed
 * out.
 */
package jp.welnerel.olivineeditor.views.swing;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.text.PlainDocument;

import jp.welnerel.exwing.components.ExTextArea;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.models.settings.theme.ColorSettingsReader;
import jp.welnerel.olivineeditor.models.settings.theme.ThemeSettings;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.utils.FontUtils;

@SuppressWarnings("serial")
public class OETextArea extends ExTextArea {

	/**
	 * 行番号バーによるマージンの値を格納
	 */
	private int lineNumberWidth = 0;

	private final MainSettings settings;

	/**
	 * 現在エディタの内容が無効になっているかどうか
	 */
	private boolean isGrayOut = false;

	public OETextArea() {
		settings = MainSettings.getInstance();

		// Gray-out comes first so that isGrayOut is already true when reloadColor picks the
		// background.
		setGrayOut(true);
		setShowLineNumberMode(LineNumberMode.valueOf(settings.getLineNumberMode()));
		setLineNumBarMargin(Settings.LINENUMBAR_MARGIN);
		setLineWrap(true);
		setTabSize(settings.getEditors().getEditorTabSize());

		refreshMargin();
		reloadFont();
		reloadColor();

		this.initKeyBindings();
	}

	private Insets createMarginFromLineCharLimit(int lineCharLimit) {
		// A negative limit means no line length limit: only the fixed margins plus the line-number
		// width apply.
		if (lineCharLimit < 0) {
			return new Insets(Settings.EDITOR_MARGIN.top, Settings.EDITOR_MARGIN.left + lineNumberWidth, Settings.EDITOR_MARGIN.bottom, Settings.EDITOR_MARGIN.right);
		}
		// The line is given room for the limit plus two characters, at the font size per
		// character. Example: limit 40 and size 16 give 672; with width 1000, side margins of 10
		// each and no line-number width, the right margin is 1000 - 692 = 308.
		int lineWidth = (lineCharLimit + 2) * settings.getEditors().getEditorFontSize();
		int rightMargin = getWidth() - (lineWidth + Settings.EDITOR_MARGIN.left + Settings.EDITOR_MARGIN.right + lineNumberWidth);
		return new Insets(Settings.EDITOR_MARGIN.top, Settings.EDITOR_MARGIN.left + lineNumberWidth, Settings.EDITOR_MARGIN.bottom, rightMargin);
	}

	/**
	 * エディタの画面サイズの変更に応じてマージンを再設定
	 */
	@Override
	public void setSize(Dimension d) {
		super.setSize(d);
		// The right margin is derived from getWidth, so it must be recomputed after every size
		// change.
		refreshMargin();
	}

	public void refreshMargin() {
		setTextMargin(createMarginFromLineCharLimit(settings.getEditors().getEditorLineCharLimit()));
	}


	public void reloadColor() {
		ColorSettingsReader colors = ThemeSettings.getInstance().getColors();
		this.setForeground(colors.getEditorForeGroundColor());
		this.setSelectedTextColor(colors.getEditorSelectedTextColor());
		// A grayed-out editor keeps its disabled background.
		this.setBackground(isGrayOut ? colors.getComponentDisabledBackgroundColor() : colors.getEditorBackGroundColor());

		this.setLineNumBarBackground(colors.getLineNumBarBackGroundColor());
		this.setLineNumBarForeGround(colors.getLineNumBarForeGroundColor());
		this.setLineNumBarRightBorderColor(colors.getLineNumBarRightBorderColor());
	}

	public void reloadFont() {
		String font = settings.getEditors().getEditorFontFamily();
		if (FontUtils.isFontAvailable(font)) {
			// An unavailable family falls back to the logical sans-serif font at the same size.
			this.setFont(new Font(settings.getEditors().getEditorFontFamily(), Font.PLAIN, settings.getEditors().getEditorFontSize()));
		} else {
			this.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, settings.getEditors().getEditorFontSize()));
		}
	}

	/**
	 *　パラメータがtrueの場合はエディタに入力できなくする
	 *
	 * @param isGrayOut true のとき入力不可にする
	 */
	public void setGrayOut(boolean isGrayOut) {
		// Graying out replaces the document with an empty PlainDocument, so the shown text is
		// dropped; enabling again keeps whatever document is set afterwards.
		if(isGrayOut) {
			setBackground(ThemeSettings.getInstance().getColors().getComponentDisabledBackgroundColor());
			setEditable(false);
			setFocusable(false);
			//モデルを初期化
			setDocument(new PlainDocument());
		}else {
			setBackground(ThemeSettings.getInstance().getColors().getEditorBackGroundColor());
			setEditable(true);
			setFocusable(true);
		}
		this.isGrayOut = isGrayOut;
	}

	@Override
	public void setShowLineNumberMode(LineNumberMode showLineNumberMode) {
		super.setShowLineNumberMode(showLineNumberMode);
		// Every mode change is saved to MainSettings, including the one the constructor restores
		// from there.
		MainSettings.getInstance().setLineNumberMode(showLineNumberMode.name());
	}

	public boolean isGrayOut() {
		return isGrayOut;
	}
}
