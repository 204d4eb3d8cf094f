/*
 * Application-wide constants fixed when the class is first loaded: version strings, display
 * labels, the working and home directories, the launch time, the platform menu shortcut mask and
 * the OS name.
 */
package jp.welnerel.olivineeditor.statics;

import java.awt.Toolkit;
import java.io.File;

import org.apache.commons.lang3.SystemUtils;

public class AppInfo {

	public static final int MAJOR_VERSION = 1;
	public static final int MINOR_VERSION = 1;
	public static final int BUILD_VERSION = 0;

	/**
	 * With the values above this is "ver1.1.0".
	 */
	public static final String VERSION = "ver" + MAJOR_VERSION + "." + MINOR_VERSION + "." + BUILD_VERSION;

	public static final String APP_TITLE = "OlivineEditor " + VERSION;

	public static final String OFFICIAL_SITE_URL = "http://www.site.example/software/olivineeditor/";
	public static final String AUTHOR_LABEL = "Author: sample_author\n";
	public static final String WEBSITE_LABEL = "<html>WebSite: <a href='http://www.site.example/software/olivineeditor/'>http://www.site.example/software/olivineeditor/</a>";

	/**
	 * This is the JVM working directory, not the location of the program files.
	 */
	public static final File PROGRAM_PATH = new File( System.getProperty("user.dir") );
	public static final File USER_HOME = new File( System.getProperty("user.home") );

	/**
	 * Taken once at class initialization, so it records when AppInfo was first used.
	 */
	public static final long LAUNCHED_TIME = System.currentTimeMillis();

	//OSごとのメニューのショートカットキーにつけるマスク (Windows, Linux = CTRL / Mac = Command)
	public static final int MENU_SHORTCUT_MASK = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

	public static final String OS = SystemUtils.OS_NAME;

	private AppInfo() {}

}
