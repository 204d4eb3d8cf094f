/*
 * Handles the files behind the node tree, where a node is either a text file or a directory that
 * keeps its own text in Settings.DIRECTORY_TEXT_FILENAME. It checks whether a directory holds only
 * its text and deletable files, whether a sibling name is taken, and whether a move would put a
 * node under itself. convertDirNodeToFileNode uses isToBeFile and isDeletableDir to turn a
 * childless directory node into a ".txt" file, and directorizeFileNode does the reverse. Further
 * helpers pick an unused "node<n>.txt" name and copy a directory into a timestamped backup folder.
 */
package jp.welnerel.olivineeditor.utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;

public class TreeUtils {

	/**
	 * Returns true when every entry is either the directory text file or a name in
	 * DELETABLE_FILENAMES, including when the directory is empty. A subdirectory with any other
	 * name makes it false. The argument must be a directory, because listFiles returns null
	 * otherwise.
	 */
	public static boolean isToBeFile(File directory) {
		for (File f : directory.listFiles()) {
			if (!f.getName().equals(Settings.DIRECTORY_TEXT_FILENAME)) {
				boolean ignored = false;
				for (String deletable : Settings.DELETABLE_FILENAMES) {
					if (f.getName().equals(deletable)) {
						ignored = true;
						break;
					}
				}
				if (!ignored) {
					return false;
				}
			}
		}
		return true;
	}

	public static boolean isSameNamedNodeAlreadyExists(NodeModel node, NodeModel parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			NodeModel child = (NodeModel) parent.getChildAt(i);
			// Names are compared case-sensitively, and a node that is already a child of parent
			// matches itself.
			if (child.getDefaultNodeName().equals(node.getDefaultNodeName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A move is refused when dist is already src's parent, is src itself, or lies below src. For
	 * that last case it walks up from dist, so moving A into A/B/C fails when the walk reaches B,
	 * whose parent is A. src must have a parent.
	 */
	public static boolean isSafeMove(NodeModel src, NodeModel dist) {
		if (src.getParent().equals(dist) || src.equals(dist)) {
			return false;
		}
		NodeModel parentNode = dist;
		while (parentNode.getParent() != null) {
			if (parentNode.getParent().equals(src)) {
				OELogger.getMainLogger().warning("looping move occured");
				return false;
			} else {
				parentNode = (NodeModel) parentNode.getParent();
			}
		}
		return true;
	}

	/**
	 * 再帰的に削除可能なファイル名のファイルのみからなるディレクトリの場合でtrue
	 */
	public static boolean isDeletableDir(File[] fileList) {
		for (File file : fileList) {
			boolean isIgnore = ArrayUtils.contains(Settings.DELETABLE_FILENAMES, file.getName());
			// Subdirectories are searched recursively whatever their own name is, and
			// DELETABLE_FILENAMES only exempts plain files. An empty array gives true.
			if (file.isDirectory()) {
				boolean isDirectory = isDeletableDir(file.listFiles());
				if (!isDirectory) {
					return false;
				}
			} else if (!isIgnore) {
				return false;
			}
		}
		// すべて無視可能ファイルか、ディレクトリなら
		return true;
	}

	/**
	 * 再帰的にテキスト形式か削除可能なファイルのみからなるディレクトリの場合でtrue
	 */
	public static boolean isTextOnlyDir(File[] fileList) {
		for (File file : fileList) {
			String fileExt = FilenameUtils.getExtension(file.getName());
			boolean isIgnore = ArrayUtils.contains(Settings.DELETABLE_FILENAMES, file.getName());
			// The extension is the text after the last dot, matched exactly against
			// TREE_ACCEPT_EXTENSIONS.
			boolean isText = ArrayUtils.contains(Settings.TREE_ACCEPT_EXTENSIONS, fileExt);
			if (file.isDirectory()) {
				boolean isDirectory = isTextOnlyDir(file.listFiles());
				if (!isDirectory) {
					return false;
				}
			} else if (!isIgnore && !isText) {
				return false;
			}
		}
		// すべて無視可能ファイルか、テキストファイル、ディレクトリなら
		return true;
	}

	/**
	 * 相互に定義されたディレクトリ・テキストファイルノードを
	 * 単一テキストファイルノードに変換する
	 * 
	 * @throws IOException
	 *             ファイルの変換に失敗した際に投げられる
	 */
	public static void convertDirNodeToFileNode(NodeModel dirNode) throws IOException {
		// Only a directory with no entries other than its text and deletable files is converted. A
		// directory node "chap" becomes the sibling file "chap.txt".
		if (dirNode.getFile().isDirectory() && TreeUtils.isToBeFile(dirNode.getFile())) {
			// ディレクトリとして使用されているがなかに_dir.txt以外のテキストファイルを
			// 含んでいないテキストのみディレクトリを組み替える
			// 元のファイル名 + .txt のファイルを作成し _dir.txtがあれば
			// 変換後のファイルに置き換えて編集
			File newFile = new File(dirNode.getFile().getParentFile(), dirNode
					.getFile().getName()
					+ ".txt");
			// If "chap.txt" already exists, the node and the files are left unchanged and only a
			// warning is logged.
			if (!newFile.exists()) {
				boolean hasSucceed = false;
				if (dirNode.getDocument().getTextFile().exists()) {
					// The directory's existing text file is renamed to become the new file, or an
					// empty file is created. If either step fails, an IOException is thrown before
					// the node is changed.
					hasSucceed = dirNode.getDocument().getTextFile().renameTo(newFile);
				} else {
					hasSucceed = newFile.createNewFile();
				}
				if (hasSucceed) {
					// 中身が存在しないディレクトリを削除
					if (TreeUtils.isDeletableDir(dirNode.getFile().listFiles())) {
						FileUtils.deleteDirectory(dirNode.getFile());
					}
					dirNode.setFile(newFile);
				} else {
					throw new IOException();
				}
			} else {
				OELogger.getMainLogger().warning("convertDirToFile: same named file already exists");
			}
		}
	}

	/**
	 * テキストのみノード、単一ノード、ディレクトリノードを
	 * 相互関係のあるテキストファイルノードとディレクトリノードに変換する
	 * 
	 * @param node
	 *            テキストファイルノード・単一ファイルからなるノード
	 */
	public static File directorizeFileNode(NodeModel node) {
		if (node.getFile().isFile()) {
			// getBaseName drops only the last extension, so "chap.txt" becomes the directory
			// "chap" next to it.
			File newDirectory = new File(node.getFile().getParentFile(), FilenameUtils.getBaseName(node
					.getFile().getName()));
			File dirText = new File(newDirectory, Settings.DIRECTORY_TEXT_FILENAME);
			newDirectory.mkdirs();
			try {
				// The in-memory document length decides this step, not the file size. Non-empty
				// text is moved into the new directory as its text file, and empty text is
				// deleted.
				if (node.getDocument().getLength() > 0) {
					FileUtils.moveFile(node.getFile(), dirText);
				} else {
					node.getFile().delete();
				}
				node.setFile(newDirectory);
				return newDirectory;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			OELogger.getMainLogger().warning("directorizeFileNode: already directory");
			return node.getFile();
		}
		return null;
	}

	/**
	 * 親ディレクトリの下に一意のノードnode[n].txtを作成します。
	 */
	public static File createUniqueNodeFile(File parentDirectory) {
		int i = 1;
		while (true) {
			File newFile = new File(parentDirectory, "node" + i + ".txt");
			File sameNameDirectory = new File(parentDirectory, "node" + i);
			// A number is skipped when either "node<n>.txt" or a directory "node<n>" exists. For
			// example, with node1.txt and a directory node2 present, the result is node3.txt. If
			// createNewFile fails, the error is printed and the path is still returned.
			if (newFile.exists() || sameNameDirectory.exists()) {
				i++;
			} else {
				try {
					newFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return newFile;
			}
		}
	}

	/**
	 * 日時付きのディレクトリにディレクトリの内容をコピーしてバックアップする
	 */
	public static boolean backupDir(File dir, File backupPath) {
		// An empty directory counts as backed up, and no folder is created for it.
		if (dir.listFiles().length == 0) {
			return true;
		}
		// The slashes in the pattern create a year-month folder, then a day folder, then a folder
		// named with the full date and time, a hyphen, and the source directory's name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM/dd/yyyyMMdd-HHmmss-");
		File backupDir = new File(backupPath, sdf.format(new Date()) + dir.getName());
		backupDir.mkdirs();
		try {
			FileUtils.copyDirectory(dir, backupDir);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
