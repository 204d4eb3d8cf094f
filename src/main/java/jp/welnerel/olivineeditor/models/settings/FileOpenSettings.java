/*
 * Holds the directories that file-open dialogs start in for themes, projects, inline images and
 * CSS, read from keys in the main property file when the object is made. Setters change only these
 * fields, and nothing here writes them back.
 */
package jp.welnerel.olivineeditor.models.settings;

import java.io.File;

import jp.welnerel.olivineeditor.statics.Settings;

public class FileOpenSettings extends PropertyReader {

	/**
	 * An absent key gives new File(""), an empty relative path. These initializers call
	 * propertiesFile() during construction, which works because it returns a constant.
	 */
	private File themeDir = new File(getProperty("fileOpenThemeDir", ""));
	private File projectDir = new File(getProperty("fileOpenProjectDir", ""));
	private File inlineImageDir = new File(getProperty("fileOpenInlineImageDir", ""));
	private File cssDir = new File(getProperty("fileOpenCssDir", ""));

	@Override
	protected File propertiesFile() {
		return Settings.MAIN_PROPERTY_FILE;
	}

	public void setThemeDir(File themeOpenDir) {
		this.themeDir = themeOpenDir;
	}

	public File getThemeDir() {
		return themeDir;
	}

	public void setInlineImageDir(File inlineImageDir) {
		this.inlineImageDir = inlineImageDir;
	}

	public File getInlineImageDir() {
		return inlineImageDir;
	}

	public void setProjectDir(File projectDir) {
		this.projectDir = projectDir;
	}

	public File getProjectDir() {
		return projectDir;
	}

	public void setCssDir(File cssDir) {
		this.cssDir = cssDir;
	}

	public File getCssDir() {
		return cssDir;
	}

}
