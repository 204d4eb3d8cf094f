/*
 * Saves the theme colors back to the properties file and hands out one shared theme object.
 * writeProperties copies every color held by an embedded ColorSettingsReader into this handler's
 * properties as R, G and B entries, then calls store. getInstance creates the shared object on
 * first use, and reload replaces it, which builds a new reader and so re-reads the file.
 */
package jp.welnerel.olivineeditor.models.settings.theme;

import java.awt.Color;
import java.io.File;

import jp.welnerel.olivineeditor.models.settings.PropertyHandler;
import jp.welnerel.olivineeditor.statics.Settings;

public class ThemeSettings extends PropertyHandler {

	@Override
	protected File propertiesFile() {
		return Settings.THEME_PROPERTY_FILE;
	}
	
	/**
	 * Copying has to come before store, or values set since the last save would be missing from
	 * what is stored.
	 */
	public void writeProperties() {
		setColorProperties();
		this.store();
	}

	/**
	 * Writes three entries per color. For example, Color(10, 20, 30) under editorBackGroundColor
	 * becomes editorBackGroundColorR=10, G=20, B=30. The key must match the reader's, and alpha is
	 * not written.
	 */
	private void setColorProperty(String propertyName, Color setColor){
		setProperty(propertyName + "R", setColor.getRed() + "");
		setProperty(propertyName + "G", setColor.getGreen() + "");
		setProperty(propertyName + "B", setColor.getBlue() + "");
	}
	
	private void setColorProperties(){
		setColorProperty("uiPrimaryColor", colors.getUiPrimaryColor());
		setColorProperty("uiControlColor", colors.getUiControlColor());
		setColorProperty("uiBorderColor", colors.getUiBorderColor());
		setColorProperty("uiBaseColor", colors.getUiBaseColor());
		setColorProperty("uiTextColor", colors.getUiTextColor());
		setColorProperty("uiDisabledTextColor", colors.getUiDisabledTextColor());
		setColorProperty("uiFocusColor", colors.getUiFocusColor());
		setColorProperty("uiSelectionColor", colors.getUiSelectionColor());
		setColorProperty("uiSelectionBackgroundColor", colors.getUiSelectionBackgroundColor());
		setColorProperty("uiLightBackgroundColor", colors.getUiLightBackgroundColor());
		setColorProperty("uiSelectedTextColor", colors.getUiSelectedTextColor());
		setColorProperty("componentDisabledBackGroundColor", colors.getComponentDisabledBackgroundColor());
		setColorProperty("editorBackGroundColor", colors.getEditorBackGroundColor());
		setColorProperty("editorForeGroundColor", colors.getEditorForeGroundColor());
		setColorProperty("editorSelectedTextColor", colors.getEditorSelectedTextColor());
		setColorProperty("lineNumBarBackGroundColor", colors.getLineNumBarBackGroundColor());
		setColorProperty("lineNumBarForeGroundColor", colors.getLineNumBarForeGroundColor());
		setColorProperty("lineNumBarRightBorderColor", colors.getLineNumBarRightBorderColor());
		setColorProperty("treeBackGroundColor", colors.getTreeBackGroundColor());
		setColorProperty("treeForeGroundColor", colors.getTreeForeGroundColor());
		setColorProperty("verticalBorderColor", colors.getVerticalBorderColor());
		setColorProperty("tabToEditorBorderColor", colors.getTabToEditorBorderColor());
		setColorProperty("tabToEditorBorderTopColor", colors.getTabToEditorBorderTopColor());
		setColorProperty("tabToEditorBorderBottomColor", colors.getTabToEditorBorderBottomColor());
	}


	/**
	 * Built along with this object, so its colors come from the file as it stood at that moment.
	 */
	private final ColorSettingsReader colors = new ColorSettingsReader();

	public ColorSettingsReader getColors() {
		return colors;
	}

	private static ThemeSettings instance;

	public static ThemeSettings getInstance() {
		if (instance == null) {
			reload();
		}

		return instance;
	}

	/**
	 * Code that kept the old instance or its colors keeps the old values.
	 */
	public static void reload() {
		instance = new ThemeSettings();
	}
}
