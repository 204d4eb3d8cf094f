/*
 * Handles application-level actions: the version and settings dialogs, opening the program folder,
 * zipping the backup folder, and shutdown. The constructor registers a JVM shutdown hook that
 * backs up touched nodes through the project functions. exit() runs closeOperation() and removes
 * that hook before System.exit, so the backup pass runs only when the process ends some other way.
 * archiveBackup() picks a target with a file chooser, writes the zip through the recursive
 * encode(), and then may empty the backup folder.
 */
package jp.welnerel.olivineeditor.controllers.swing.funcs;

import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.models.settings.theme.ThemeSettings;
import jp.welnerel.olivineeditor.statics.AppInfo;
import jp.welnerel.olivineeditor.utils.logger.OELogger;
import jp.welnerel.olivineeditor.views.swing.dialogs.VersionInfoDialog;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class AppFuncs extends Funcs {

	/** 強制シャットダウン時安全終了フック */
	private final ShutDownHook shutdownHook = new ShutDownHook();

	/**
	 * Runs on JVM shutdown and looks up the project functions through controllers only at that
	 * moment, backing up every touched node and logging before and after.
	 */
	private class ShutDownHook extends Thread {
		@Override
		public void run() {
			OELogger.getMainLogger().warning("forced shutdown");
			controllers.getFuncs().getProject().backupAllTouchedNodes();
			OELogger.getMainLogger().info("all touchednodes backup succeed");
		}
	}

	public AppFuncs(ControllerData data) {
		super(data);

		Runtime.getRuntime().addShutdownHook(shutdownHook);
	}

	/**
	 * バージョン情報ダイアログを表示する。
	 */
	public void openVersionInfo() {
		VersionInfoDialog.open();
	}

	/**
	 * プログラムのホームフォルダを開く。
	 */
	public void openAppDir() {
		try {
			Desktop.getDesktop().open(AppInfo.PROGRAM_PATH);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * アプリ設定ダイアログを表示する。
	 */
	public void openSettingsDialog() {
		views.getSettings().getFrame().pack();
		views.getSettings().getFrame().setVisible(true);
	}

	/**
	 * バックアップフォルダの中身を
	 * フォルダ構造そのままzipに圧縮して書き出す。
	 */
	public void archiveBackup() {
		try {
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(new FileFilter() {

				@Override
				public String getDescription() {
					return "zipファイル(.zip)";
				}

				@Override
				public boolean accept(File f) {
					if (f.isDirectory())
						return true;
					if (FilenameUtils.getExtension(f.getName())
							.toLowerCase()
							.equals("zip"))
						return true;
					return false;
				}
			});
			int option = chooser.showSaveDialog(views.getWindow());
			if (option == JFileChooser.APPROVE_OPTION) {
				File zipFile = chooser.getSelectedFile();
				// Appends .zip when the chosen name lacks that extension, so "backup" in folder D
				// becomes D/backup.zip; the existence check below then uses the final name.
				if (!FilenameUtils.getExtension(zipFile.getName()).equals("zip"))
					zipFile = new File(zipFile.getParent(), zipFile.getName() + ".zip");
				if (zipFile.exists()) {
					// Any answer other than Yes, including cancel or closing the dialog, returns
					// before the existing file is opened for writing.
					int confirm = JOptionPane.showConfirmDialog(views.getWindow(),
							"選択したzipアーカイブはすでに存在します。"
									+ "既存のアーカイブを削除して上書きしますか？");
					if (confirm != JOptionPane.YES_OPTION)
						return;
				}

				// 圧縮対象
				File files[] = new File[]{settings.getBackupPath()};

				ZipArchiveOutputStream zos = new ZipArchiveOutputStream(
						new BufferedOutputStream(new FileOutputStream(zipFile)));
				// Entry names are encoded in MS932, the Windows Japanese code page, so Japanese
				// file names keep their characters in the archive.
				zos.setEncoding("MS932");
				// The stream is closed in finally, so a failure inside encode still releases the
				// zip file before the catch blocks report it.
				try { encode(zos, files); } finally { zos.close(); }

				int confirmOption = JOptionPane.showConfirmDialog(views.getWindow(),
						"バックアップの圧縮・書き出しに成功しました。（"
								+ zipFile.getAbsolutePath() + "）\n"
								+ "バックアップフォルダを空にしますか？");
				if (confirmOption == JOptionPane.YES_OPTION) {
					for (File f : files) {
						if (f.isDirectory()) {
							// A directory is deleted with its contents and then recreated empty,
							// so the backup path still exists for later backups; a plain file is
							// just deleted.
							FileUtils.deleteDirectory(f);
							f.mkdirs();
						}
						else if (f.isFile()) f.delete();
					}
					JOptionPane.showMessageDialog(views.getWindow(),
							"バックアップフォルダをクリアしました。");
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			StatusInfoModel.getInstance().showWarningText("archiveBackup: archive error");
		} catch (IOException e) {
			e.printStackTrace();
			StatusInfoModel.getInstance().showWarningText("archiveBackup: archive error");
		}
	}

	/**
	 * Shared 1 KB copy buffer, reused by every encode call.
	 */
	static byte[] buf = new byte[1024];

	/**
	 * Walks the array depth-first: directories recurse into listFiles(), and each file becomes one
	 * entry named by its path as built from the backup path, so the folder structure is kept
	 * inside the archive.
	 */
	static void encode(ZipArchiveOutputStream zos, File files[]) throws IOException {
		for (File f : files) {
			if (f.isDirectory()) encode(zos, f.listFiles());
			else {
				ZipArchiveEntry ze = new ZipArchiveEntry(f.getPath());
				zos.putArchiveEntry(ze);
				InputStream is = null;
				try {
					is = new BufferedInputStream(new FileInputStream(f));
					// Copies in chunks of at most 1024 bytes until read returns -1 at end of file,
					// writing only the len bytes actually read.
					while (true) {
						int len = is.read(buf);
						if (len < 0)
							break;
						zos.write(buf, 0, len);
					}
				} finally {
					// The input and the entry are closed even when reading fails, before the
					// exception leaves the method.
					if (is != null)
						is.close();
					zos.closeArchiveEntry();
				}
			}
		}
	}

	/**
	 * プログラムを終了する。
	 * {@link #closeOperation()}のラッパーメソッド。
	 */
	public void exit() {
		if (closeOperation()) {
			// Removing the hook first keeps a normal exit from also running the forced-shutdown
			// backup.
			Runtime.getRuntime().removeShutdownHook(shutdownHook);
			OELogger.getMainLogger().info("shutdown");
			System.exit(0);
		}
	}

	/**
	 * アプリケーションの終了処理。
	 * 開いているすべてのプロジェクトを閉じ、
	 * 全ての設定を保存する。
	 * @return 正しく終了した -> true
	 */
	private boolean closeOperation() {
		// タブを保存
		settings.setMemorizedTabs(models.getTabs().getTabsAsString());
		// プロジェクトを閉じる
		boolean isAllProjectsClosed = true;
		// Tabs are stored before anything is closed; the project list is remembered only when at
		// least one project is open, so with none open the stored list is left as it was.
		if (models.getProjects().size() > 0) {
			// プロジェクトが一つ以上開かれている場合のみ
			settings.setMemorizedProjects(models.getProjects());
			// Closes projects from a copy of the list and stops at the first one whose close
			// returns false; the remaining projects stay open.
			for (ProjectModel proj : models.getProjects().getCopyOfProjectList())
				if (!controllers.getFuncs().getProject().closeProject(proj)) {
					isAllProjectsClosed = false;
					break;
				}
		}
		// Window bounds, tree width and both property files are written only when every project
		// closed; otherwise false tells exit() not to terminate, though the tabs and project list
		// set above stay in memory.
		if (isAllProjectsClosed) {
			// 保存
			settings.setWindowBounds(views.getWindow().getBounds());
			settings.setTreeWidth(views.getTreePanel().getWidth());
			settings.writeProperties();
			ThemeSettings.getInstance().writeProperties();
			return true;
		}
		return false;
	}

}
