/*
 * Builds the editor's theme colors from a properties file. Each screen element gets one
 * java.awt.Color, assembled from three integer properties named after the element with R, G and B
 * appended. Every color is resolved once, in the field initializers, when an instance is created.
 * After that the getters and setters only read and replace the in-memory values, and nothing here
 * writes back to the file. Editor, line-number bar, tree, border and tab colors fall back to fixed
 * channel numbers, while the ui colors fall back to entries of the Swing look-and-feel defaults
 * held by UIManager.
 */
package jp.welnerel.olivineeditor.models.settings.theme;

import java.awt.Color;
import java.io.File;

import javax.swing.UIManager;

import jp.welnerel.olivineeditor.models.settings.PropertyReader;
import jp.welnerel.olivineeditor.statics.Settings;

/**
 * Every field initializer below uses the inherited getProperty(key, default) against the file
 * named by propertiesFile. Java runs instance field initializers after the PropertyReader
 * constructor has returned and in the order they are written, so whatever that constructor
 * prepares is in place when the first color is read.
 */
public class ColorSettingsReader extends PropertyReader {

	/**
	 * Returns the same Settings.THEME_PROPERTY_FILE that ThemeSettings stores into, so colors
	 * saved there are what the next new reader picks up.
	 */
	@Override
	protected File propertiesFile() {
		return Settings.THEME_PROPERTY_FILE;
	}

	/**
	 * Each channel is parsed with Integer.parseInt and passed to the Color(int, int, int)
	 * constructor. A value that is not a decimal integer makes parseInt throw
	 * NumberFormatException, and a number outside 0 to 255 makes Color throw
	 * IllegalArgumentException; either way creating the reader fails. Channels are looked up
	 * separately, so a file holding only componentDisabledBackGroundColorR=200 yields Color(200,
	 * 240, 240).
	 */
	private Color componentDisabledBackGroundColor = 
				 new Color(Integer.parseInt(getProperty("componentDisabledBackGroundColorR", "240")), 
		                   Integer.parseInt(getProperty("componentDisabledBackGroundColorG", "240")), 
		                   Integer.parseInt(getProperty("componentDisabledBackGroundColorB", "240")));
	
	/**
	 * Without editorBackGroundColor keys in the file this is Color(255, 255, 255).
	 */
	private Color editorBackGroundColor = 
			     new Color(Integer.parseInt(getProperty("editorBackGroundColorR", "255")), 
		                   Integer.parseInt(getProperty("editorBackGroundColorG", "255")), 
		                   Integer.parseInt(getProperty("editorBackGroundColorB", "255")));
	
	/**
	 * Defaults to 0 on every channel, giving Color(0, 0, 0) when no editorForeGroundColor keys
	 * exist.
	 */
	private Color editorForeGroundColor = 
			     new Color(Integer.parseInt(getProperty("editorForeGroundColorR", "0")), 
		                   Integer.parseInt(getProperty("editorForeGroundColorG", "0")), 
		                   Integer.parseInt(getProperty("editorForeGroundColorB", "0")));
	
	/**
	 * Uses the same fallback numbers as the editor background, 255 per channel.
	 */
	private Color editorSelectedTextColor =
			     new Color(Integer.parseInt(getProperty("editorSelectedTextColorR", "255")), 
		                   Integer.parseInt(getProperty("editorSelectedTextColorG", "255")), 
		                   Integer.parseInt(getProperty("editorSelectedTextColorB", "255")));
	
	/**
	 * The three line-number bar colors fall back to 235, 128 and 192 per channel respectively.
	 */
	private Color lineNumBarBackGroundColor =
			     new Color(Integer.parseInt(getProperty("lineNumBarBackGroundColorR", "235")), 
		                   Integer.parseInt(getProperty("lineNumBarBackGroundColorG", "235")), 
		                   Integer.parseInt(getProperty("lineNumBarBackGroundColorB", "235")));
	
	private Color lineNumBarForeGroundColor = 
			     new Color(Integer.parseInt(getProperty("lineNumBarForeGroundColorR", "128")), 
		                   Integer.parseInt(getProperty("lineNumBarForeGroundColorG", "128")), 
		                   Integer.parseInt(getProperty("lineNumBarForeGroundColorB", "128")));
	
	private Color lineNumBarRightBorderColor =
			new Color(Integer.parseInt(getProperty("lineNumBarRightBorderColorR", "192")), 
		              Integer.parseInt(getProperty("lineNumBarRightBorderColorG", "192")), 
		              Integer.parseInt(getProperty("lineNumBarRightBorderColorB", "192")));
	
	/**
	 * The tree colors use the same fallbacks as the editor: 255 for the background and 0 for the
	 * foreground.
	 */
	private Color treeBackGroundColor = 
			     new Color(Integer.parseInt(getProperty("treeBackGroundColorR", "255")), 
                Integer.parseInt(getProperty("treeBackGroundColorG", "255")), 
                Integer.parseInt(getProperty("treeBackGroundColorB", "255")));
	
	private Color treeForeGroundColor = 
			     new Color(Integer.parseInt(getProperty("treeForeGroundColorR", "0")), 
                Integer.parseInt(getProperty("treeForeGroundColorG", "0")), 
                Integer.parseInt(getProperty("treeForeGroundColorB", "0")));
	
	private Color verticalBorderColor = 
                 new Color(Integer.parseInt(getProperty("verticalBorderColorR", "215")),
                        Integer.parseInt(getProperty("verticalBorderColorG", "215")),
					 	Integer.parseInt(getProperty("verticalBorderColorB", "215")));
	
	/**
	 * The middle, top and bottom tab-to-editor border colors fall back to 240, 150 and 200 per
	 * channel respectively, and each is read from its own keys.
	 */
	private Color tabToEditorBorderColor =
				new Color(Integer.parseInt(getProperty("tabToEditorBorderColorR", "240")),
					   Integer.parseInt(getProperty("tabToEditorBorderColorG", "240")),
					   Integer.parseInt(getProperty("tabToEditorBorderColorB", "240")));
	
	private Color tabToEditorBorderTopColor =
            	new Color(Integer.parseInt(getProperty("tabToEditorBorderTopColorR", "150")),
  	                      Integer.parseInt(getProperty("tabToEditorBorderTopColorG", "150")),
  	                      Integer.parseInt(getProperty("tabToEditorBorderTopColorB", "150")));

	private Color tabToEditorBorderBottomColor =
            	new Color(Integer.parseInt(getProperty("tabToEditorBorderBottomColorR", "200")),
  	                      Integer.parseInt(getProperty("tabToEditorBorderBottomColorG", "200")),
  	                      Integer.parseInt(getProperty("tabToEditorBorderBottomColorB", "200")));

	/**
	 * The ui colors take their fallback from UIManager. The named entry is fetched, cast to Color,
	 * and one channel is turned into a decimal string, so file text and fallback go through the
	 * same parseInt path. The fallback argument is evaluated before getProperty runs, so the
	 * lookup happens three times per field even when the file holds all three values. The key must
	 * resolve to a Color in the installed look and feel whenever a reader is created, or the cast
	 * or the channel call fails.
	 */
	private Color uiPrimaryColor =
				 new Color(Integer.parseInt(getProperty("uiPrimaryColorR", String.valueOf(((Color) UIManager.get("nimbusBlueGrey")).getRed()))),
			               Integer.parseInt(getProperty("uiPrimaryColorG", String.valueOf(((Color) UIManager.get("nimbusBlueGrey")).getGreen()))),
			               Integer.parseInt(getProperty("uiPrimaryColorB", String.valueOf(((Color) UIManager.get("nimbusBlueGrey")).getBlue()))));

	private Color uiBaseColor =
				 new Color(Integer.parseInt(getProperty("uiBaseColorR", String.valueOf(((Color) UIManager.get("nimbusBase")).getRed()))),
			               Integer.parseInt(getProperty("uiBaseColorG", String.valueOf(((Color) UIManager.get("nimbusBase")).getGreen()))),
			               Integer.parseInt(getProperty("uiBaseColorB", String.valueOf(((Color) UIManager.get("nimbusBase")).getBlue()))));

	/**
	 * Same mechanism, but the fallback comes from the "control" defaults entry rather than a
	 * nimbus-prefixed one.
	 */
	private Color uiControlColor =
				 new Color(Integer.parseInt(getProperty("uiControlColorR", String.valueOf(((Color) UIManager.get("control")).getRed()))),
			               Integer.parseInt(getProperty("uiControlColorG", String.valueOf(((Color) UIManager.get("control")).getGreen()))),
			               Integer.parseInt(getProperty("uiControlColorB", String.valueOf(((Color) UIManager.get("control")).getBlue()))));

	private Color uiBorderColor =
				 new Color(Integer.parseInt(getProperty("uiBorderColorR", String.valueOf(((Color) UIManager.get("nimbusBorder")).getRed()))),
			               Integer.parseInt(getProperty("uiBorderColorG", String.valueOf(((Color) UIManager.get("nimbusBorder")).getGreen()))),
			               Integer.parseInt(getProperty("uiBorderColorB", String.valueOf(((Color) UIManager.get("nimbusBorder")).getBlue()))));
	
	private Color uiTextColor =
				 new Color(Integer.parseInt(getProperty("uiTextColorR", String.valueOf(((Color) UIManager.get("text")).getRed()))),
			               Integer.parseInt(getProperty("uiTextColorG", String.valueOf(((Color) UIManager.get("text")).getGreen()))),
			               Integer.parseInt(getProperty("uiTextColorB", String.valueOf(((Color) UIManager.get("text")).getBlue()))));

	private Color uiDisabledTextColor =
				 new Color(Integer.parseInt(getProperty("uiDisabledTextColorR", String.valueOf(((Color) UIManager.get("nimbusDisabledText")).getRed()))),
			               Integer.parseInt(getProperty("uiDisabledTextColorG", String.valueOf(((Color) UIManager.get("nimbusDisabledText")).getGreen()))),
			               Integer.parseInt(getProperty("uiDisabledTextColorB", String.valueOf(((Color) UIManager.get("nimbusDisabledText")).getBlue()))));

	private Color uiFocusColor =
				 new Color(Integer.parseInt(getProperty("uiFocusColorR", String.valueOf(((Color) UIManager.get("nimbusFocus")).getRed()))),
			               Integer.parseInt(getProperty("uiFocusColorG", String.valueOf(((Color) UIManager.get("nimbusFocus")).getGreen()))),
			               Integer.parseInt(getProperty("uiFocusColorB", String.valueOf(((Color) UIManager.get("nimbusFocus")).getBlue()))));

	private Color uiSelectionColor =
				 new Color(Integer.parseInt(getProperty("uiSelectionColorR", String.valueOf(((Color) UIManager.get("nimbusSelection")).getRed()))),
			               Integer.parseInt(getProperty("uiSelectionColorG", String.valueOf(((Color) UIManager.get("nimbusSelection")).getGreen()))),
			               Integer.parseInt(getProperty("uiSelectionColorB", String.valueOf(((Color) UIManager.get("nimbusSelection")).getBlue()))));

	private Color uiSelectionBackgroundColor =
				 new Color(Integer.parseInt(getProperty("uiSelectionBackgroundColorR", String.valueOf(((Color) UIManager.get("nimbusSelectionBackground")).getRed()))),
			               Integer.parseInt(getProperty("uiSelectionBackgroundColorG", String.valueOf(((Color) UIManager.get("nimbusSelectionBackground")).getGreen()))),
			               Integer.parseInt(getProperty("uiSelectionBackgroundColorB", String.valueOf(((Color) UIManager.get("nimbusSelectionBackground")).getBlue()))));

	private Color uiLightBackgroundColor =
				 new Color(Integer.parseInt(getProperty("uiLightBackgroundColorR", String.valueOf(((Color) UIManager.get("nimbusLightBackground")).getRed()))),
			               Integer.parseInt(getProperty("uiLightBackgroundColorG", String.valueOf(((Color) UIManager.get("nimbusLightBackground")).getGreen()))),
			               Integer.parseInt(getProperty("uiLightBackgroundColorB", String.valueOf(((Color) UIManager.get("nimbusLightBackground")).getBlue()))));

	private Color uiSelectedTextColor =
				 new Color(Integer.parseInt(getProperty("uiSelectedTextColorR", String.valueOf(((Color) UIManager.get("nimbusSelectedText")).getRed()))),
			               Integer.parseInt(getProperty("uiSelectedTextColorG", String.valueOf(((Color) UIManager.get("nimbusSelectedText")).getGreen()))),
			               Integer.parseInt(getProperty("uiSelectedTextColorB", String.valueOf(((Color) UIManager.get("nimbusSelectedText")).getBlue()))));
	
	/**
	 * The getter returns the stored Color instance itself. Color is immutable, so callers cannot
	 * alter it and must pass a new Color to a setter instead. The accessor spells Background with
	 * a lower-case g, while the field and the property keys use BackGround.
	 */
	public Color getComponentDisabledBackgroundColor() {
		return componentDisabledBackGroundColor;
	}

	/**
	 * Setters replace the value only in memory; it reaches the theme file when
	 * ThemeSettings.writeProperties copies it out and stores. No null check happens here, but
	 * writing calls getRed on the value, so it must be non-null by then. Only red, green and blue
	 * are saved, so an alpha given here is lost once the file is read again: Color(10, 20, 30,
	 * 128) comes back as Color(10, 20, 30).
	 */
	public void setComponentDisabledBackgroundColor(
			Color componentDisabledBackgroundColor) {
		this.componentDisabledBackGroundColor = componentDisabledBackgroundColor;
	}

	public void setEditorBackGroundColor(Color editorBackGroundColor) {
		this.editorBackGroundColor = editorBackGroundColor;
	}
	public Color getEditorBackGroundColor() {
		return editorBackGroundColor;
	}

	/**
	 * The value lands in editorForeGroundColor and is saved under the editorForeGroundColor keys,
	 * whatever the parameter is called.
	 */
	public void setEditorForeGroundColor(Color editorFontColor) {
		this.editorForeGroundColor = editorFontColor;
	}
	public Color getEditorForeGroundColor() {
		return editorForeGroundColor;
	}
	
	/**
	 * Tree colors are kept apart from the editor colors, so changing one pair leaves the other
	 * unchanged.
	 */
	public void setTreeBackGroundColor(Color treeBgColor) {
		this.treeBackGroundColor = treeBgColor;
	}
	public Color getTreeBackGroundColor() {
		return treeBackGroundColor;
	}

	public void setTreeForeGroundColor(Color treeFontColor) {
		this.treeForeGroundColor = treeFontColor;
	}
	public Color getTreeForeGroundColor() {
		return treeForeGroundColor;
	}
	
	/**
	 * Setting a ui color changes only this object, and the file once it is saved. The UIManager
	 * defaults that supplied the fallback are not touched.
	 */
	public Color getUiPrimaryColor() {
		return uiPrimaryColor;
	}
	public void setUiPrimaryColor(Color uiPrimaryColor) {
		this.uiPrimaryColor = uiPrimaryColor;
	}
	public Color getUiBaseColor() {
		return uiBaseColor;
	}
	public void setUiBaseColor(Color uiBaseColor) {
		this.uiBaseColor = uiBaseColor;
	}
	public Color getUiControlColor() {
		return uiControlColor;
	}
	public void setUiControlColor(Color uiControlColor) {
		this.uiControlColor = uiControlColor;
	}

	public Color getUiTextColor() {
		return uiTextColor;
	}
	public void setUiTextColor(Color uiTextColor) {
		this.uiTextColor = uiTextColor;
	}
	public Color getUiDisabledTextColor() {
		return uiDisabledTextColor;
	}
	public void setUiDisabledTextColor(Color uiDisabledTextColor) {
		this.uiDisabledTextColor = uiDisabledTextColor;
	}
	public Color getUiFocusColor() {
		return uiFocusColor;
	}
	public void setUiFocusColor(Color uiFocusColor) {
		this.uiFocusColor = uiFocusColor;
	}
	public Color getUiSelectionColor() {
		return uiSelectionColor;
	}
	public void setUiSelectionColor(Color uiSelectionColor) {
		this.uiSelectionColor = uiSelectionColor;
	}
	public Color getUiSelectionBackgroundColor() {
		return uiSelectionBackgroundColor;
	}
	public void setUiSelectionBackgroundColor(Color uiSelectionBackgroundColor) {
		this.uiSelectionBackgroundColor = uiSelectionBackgroundColor;
	}
	public Color getUiLightBackgroundColor() {
		return uiLightBackgroundColor;
	}
	public void setUiLightBackgroundColor(Color uiLightBackgroundColor) {
		this.uiLightBackgroundColor = uiLightBackgroundColor;
	}
	public Color getUiSelectedTextColor() {
		return uiSelectedTextColor;
	}
	public void setUiSelectedTextColor(Color uiSelectedTextColor) {
		this.uiSelectedTextColor = uiSelectedTextColor;
	}

	/**
	 * The border color is also saved under uiBorderColor keys, so the value set here is read back
	 * in place of the nimbusBorder fallback.
	 */
	public void setUiBorderColor(Color uiBorderColor) {
		this.uiBorderColor = uiBorderColor;
	}

	public Color getUiBorderColor() {
		return uiBorderColor;
	}
	
	/**
	 * Saved under verticalBorderColor keys; a reader built after the save no longer uses the 215
	 * fallback.
	 */
	public void setVerticalBorderColor(Color verticalBorderColor) {
		this.verticalBorderColor = verticalBorderColor;
	}

	public Color getVerticalBorderColor() {
		return verticalBorderColor;
	}

	public void setTabToEditorBorderColor(Color tabToEditorBorderColor) {
		this.tabToEditorBorderColor = tabToEditorBorderColor;
	}
	public Color getTabToEditorBorderColor() {
		return tabToEditorBorderColor;
	}

	/**
	 * Kept separately from the ui selected-text color, which has its own field and keys.
	 */
	public void setEditorSelectedTextColor(Color editorSelectedTextColor) {
		this.editorSelectedTextColor = editorSelectedTextColor;
	}

	public Color getEditorSelectedTextColor() {
		return editorSelectedTextColor;
	}

	/**
	 * Getter and setter pairs for the line-number bar each map to one field, so each bar color can
	 * be changed on its own.
	 */
	public Color getLineNumBarBackGroundColor() {
		return lineNumBarBackGroundColor;
	}

	public void setLineNumBarBackGroundColor(Color lineNumBarBackGroundColor) {
		this.lineNumBarBackGroundColor = lineNumBarBackGroundColor;
	}

	public Color getLineNumBarForeGroundColor() {
		return lineNumBarForeGroundColor;
	}

	public void setLineNumBarForeGroundColor(Color lineNumBarForeGroundColor) {
		this.lineNumBarForeGroundColor = lineNumBarForeGroundColor;
	}

	public Color getLineNumBarRightBorderColor() {
		return lineNumBarRightBorderColor;
	}

	public void setLineNumBarRightBorderColor(Color lineNumBarRightBorderColor) {
		this.lineNumBarRightBorderColor = lineNumBarRightBorderColor;
	}

	/**
	 * The top and bottom border setters leave the middle tabToEditorBorderColor as it was.
	 */
	public void setTabToEditorBorderTopColor(Color tabToEditorBorderTopColor) {
		this.tabToEditorBorderTopColor = tabToEditorBorderTopColor;
	}

	public Color getTabToEditorBorderTopColor() {
		return tabToEditorBorderTopColor;
	}

	public void setTabToEditorBorderBottomColor(Color tabToEditorBorderBottomColor) {
		this.tabToEditorBorderBottomColor = tabToEditorBorderBottomColor;
	}
	public Color getTabToEditorBorderBottomColor() {
		return tabToEditorBorderBottomColor;		
	}
}
