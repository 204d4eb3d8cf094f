/*
 * Compile-time switches, file locations and layout sizes shared across the application. Most files
 * sit under the relative directory OE_DIR, so they resolve against the working directory. The main
 * and theme property files are chosen once, during static initialization, by checking which
 * OS-specific file exists. These lookups find OE_DIR set only because OE_DIR is declared earlier
 * in the class. If those fields were moved below MAIN_PROPERTY_FILE, the lookups would search the
 * working directory instead.
 */
package jp.welnerel.olivineeditor.statics;

import java.awt.Insets;
import java.io.File;

import org.apache.commons.lang3.SystemUtils;

/**
 * アプリケーションに関する様々な設定を管理する
 */
public class Settings {

	/** このアプリケーションを開発モード（デバッグモード）させる場合 true にする */
	public static final boolean IS_DEBUG = false;

	/** FileTreeの表示から無視するファイル名 (MacのDS_Storeなど) */
	public static final String[] DELETABLE_FILENAMES = {".DS_Store"};

	public static final String DIRECTORY_TEXT_FILENAME = "_dir.txt";

	/** プロジェクトTree表示で、ツリーに表示させてもよい拡張子のリスト */
	public static final String[] TREE_ACCEPT_EXTENSIONS = {"txt", "text"};

	/** 環境設定を置くディレクトリ */
	public static final File OE_DIR = new File(".olivineeditor");
    public static final File LOCKFILE = new File(OE_DIR, ".oelock");
	public static final File LOGS_DIR = new File(OE_DIR, "logs");
	/**
	 * The log file lives under OE_DIR/logs, so like OE_DIR it is relative to the working
	 * directory.
	 */
	public static final File LOG_FILE = new File(LOGS_DIR, "OETest.log");

    /** プロジェクトファイルに関する設定 */
	public static final String PROJECT_FILE_SUFFIX = ".oeproj";
	/** プロジェクトの設定ファイル名 */
	public static final String PROJECT_FILE_NAME = "project" + PROJECT_FILE_SUFFIX;

	/** その環境にもっとも適したプロパティファイル */
	public static final File MAIN_PROPERTY_FILE = getSuitableMainPropertyFile();

	/** テーマ設定プロパティファイル */
	public static final File THEME_PROPERTY_FILE = getSuitableThemePropertyFile();

	/** プレビュー用CSSファイル */
	public static final File PREVIEW_CSS_FILE = new File(OE_DIR, "preview.css");
	/** 初期プレビュー用CSS */
	public static final String DEFAULT_PREVIEW_CSS = "margin: 15px;font-size:10px;";

	/** インラインイメージ用ディレクトリ */
	public static final File IMAGE_STORE_DIR = new File("images/");

	/**edtitorpaneなどのマージン設定 */
	public static final Insets EDITOR_MARGIN = new Insets(5,5,5,5);
	public static final Insets LINENUMBAR_MARGIN = new Insets(5,10,5,10);

	/** SplashScreenを使用するかの設定 */
	public static final boolean IS_SPLASH_ENABLED = false;

	public static final int COMBOBOX_WIDTH = 250;
	public static final int VERTICAL_BORDER_WIDTH = 5;
	public static final int MINIMUM_PANEL_WIDTH = 0;


	private Settings() {};

	//この実行環境に適したプロパティファイル
	private static File getSuitableMainPropertyFile() {
		//環境に合わせてwin, macosx, linux用のファイルを選ぶ
		if(SystemUtils.IS_OS_WINDOWS) {
			// On Windows, win.properties in OE_DIR is used only if it already exists; otherwise
			// control falls through to the shared default.
			if( new File(OE_DIR, "win.properties").exists() ) {
				return new File(OE_DIR, "win.properties");
			}
		}else if(SystemUtils.IS_OS_MAC_OSX) {
			if( new File(OE_DIR, "mac.properties").exists() ) {
				return new File(OE_DIR, "mac.properties");
			}
		}else if(SystemUtils.IS_OS_LINUX) {
			if( new File(OE_DIR, "linux.properties").exists() ) {
				return new File(OE_DIR, "linux.properties");
			}
		}
		// The default for any other OS, or when the OS-specific file is missing. For example, on
		// Linux without linux.properties this returns OE_DIR/olivineeditor.properties, which need
		// not exist.
		return new File(OE_DIR, "olivineeditor.properties");
	}


	//この実行環境に適したテーマプロパティファイル
	private static File getSuitableThemePropertyFile() {
		if(SystemUtils.IS_OS_WINDOWS) {
			if( new File(OE_DIR, "win_theme.properties").exists() ) {
				return new File(OE_DIR, "win_theme.properties");
			}
		} else if(SystemUtils.IS_OS_MAC_OSX) {
			if( new File(OE_DIR, "mac_theme.properties").exists() ) {
				return new File(OE_DIR, "mac_theme.properties");
			}
		} else if(SystemUtils.IS_OS_LINUX) {
			if( new File(OE_DIR, "linux_theme.properties").exists() ) {
				return new File(OE_DIR, "linux_theme.properties");
			}
		}
		// Same fallback rule as the main file: theme.properties is used when no OS-specific theme
		// file exists.
		return new File(OE_DIR, "theme.properties");
	}

}
