/*
 * Picks the starting folder for file dialogs: the home folder, the working directory, or a folder
 * remembered per dialog type in the main settings. The one-argument form uses the remembered
 * folder.
 */
package jp.welnerel.olivineeditor.utils;

import java.io.File;

import jp.welnerel.olivineeditor.models.settings.FileOpenSettings;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.statics.AppInfo;

public class FileOpenUtils {

	public static enum FileOpenDialogType {
		PROJECT,
		THEME,
		InlineImage
	};

	public static enum CurrentDirPolicy {
		USER_HOME,
		PROGRAM_DIR,
		MEMORIZED
	}


	/**
	 * 初期時のカレントディレクトリ(MEMORIZED)
	 * 渡す型によってFileOpenSettingsからどれを管理しているかを選ぶ. nullならユーザーホーム
	 */
	public static File sumCurrentDir(final FileOpenDialogType type) {
		return sumCurrentDir(type, CurrentDirPolicy.MEMORIZED);
	}

	/**
	 * @param type 開こうとしているファイルダイアログの種類
	 * @param policy カレントディレクトリの決め方
	 */
	public static File sumCurrentDir(final FileOpenDialogType type , final CurrentDirPolicy policy) {
		switch(policy) {
		case USER_HOME:
			return AppInfo.USER_HOME;
		case PROGRAM_DIR:
			return AppInfo.PROGRAM_PATH;
		case MEMORIZED:

			File memorizedDir = null;

			// Reads the singleton settings on each call, so the latest remembered folders are
			// used.
			final FileOpenSettings settings = MainSettings.getInstance().getFileOpen();
			//nullなら以下のreturnでUser_Home
			switch(type) {
			case PROJECT:
				memorizedDir = settings.getProjectDir();
				break;
			case THEME:
				memorizedDir = settings.getThemeDir();
				break;
			case InlineImage:
				memorizedDir = settings.getInlineImageDir();
				break;
			}

			// A remembered folder is used only if it is set and still exists; otherwise the home
			// folder is returned. For example, a deleted project folder falls back to USER_HOME.
			if(memorizedDir != null && memorizedDir.exists()) return memorizedDir;
			return AppInfo.USER_HOME;
		}

		return AppInfo.USER_HOME;
	}

}
