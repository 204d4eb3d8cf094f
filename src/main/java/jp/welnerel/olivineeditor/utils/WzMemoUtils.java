/*
 * Converts between the node tree and WzMemo text. Export walks the nodes depth-first and writes
 * each title behind one dot per level followed by its body, then saves the whole text as
 * Shift_JIS. Import detects the file's encoding, falling back to UTF-8, and parses it into a
 * TempNode tree under a root named rootDirName. It then writes that tree to disk, where nodes with
 * children become directories with a DIRECTORY_TEXT_FILENAME and leaves become ".txt" files. If
 * the import fails and the root folder did not exist before, the partly written folder is deleted.
 */
package jp.welnerel.olivineeditor.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.text.BadLocationException;
import javax.swing.tree.DefaultMutableTreeNode;

import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.nodes.documents.DocumentModel;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.statics.Settings;

import org.apache.commons.io.FileUtils;

/**
 * WzMemo形式の変換を行います。
 * "."で始まる行がタイトルで、先頭の"."の数が階層の深さを表します。
 */
public class WzMemoUtils {

	public static void storeNodeAsWzMemo(NodeModel node, File storeTo) throws IOException {
		String result = "";
		// The exported node itself gets one dot, its children two, and so on.
		result = createWzMemoText(node, 1, result);
		FileUtils.writeStringToFile(storeTo, result, "SHIFT_JIS");
	}

	private static String createWzMemoText(NodeModel node, int depth, String text) {
		String dots = "";
		for (int i = 0; i < depth; i++) {
			dots += ".";
		}
		// タイトル追加
		try {
			// Titles are written as they are, so a title that starts with "." adds to its depth
			// when the text is imported again.
			text = text + dots + node.getDefaultNodeName() + "\n";
			
			// テキスト追加
			DocumentModel doc = node.getDocument();
			Scanner scanner = new Scanner(doc.getText(0, doc.getLength()));
			while (scanner.hasNextLine()) {
				String line = scanner.nextLine();
				// The leading space keeps a body line from being read as a title on import. The
				// parser does not remove that space again.
				if (line.startsWith(".")) {
					line = " " + line;
				}
				text = text + line + "\n";
			}
			
		} catch (BadLocationException e) {
			// If the document cannot be read, its body is skipped, but its children are still
			// appended.
			e.printStackTrace();
		}
		// 子供に再帰
		for (int i = 0; i < node.getChildCount(); i++) {
			text = createWzMemoText((NodeModel) node.getChildAt(i), depth + 1, text);
		}
		return text;
	}
	
	/**
	 * WzMemoからテキストファイルを再帰的に生成します。
	 * @param target 親ファイル。ディレクトリでなければいけません
	 * @param wzmemo WzMemo形式のテキストファイル
	 * @param rootDirName 親ファイルの下に作成するフォルダ名
	 */
	public static File createFilesFromWzMemo(File target, File wzmemo, String rootDirName) {
		if (!target.isDirectory()) {
			throw new IllegalArgumentException("target is not a directory");
		}
		Scanner scanner = null;
		// 失敗した時に途中まで作ったフォルダを消すため、元から有ったかを覚えておく
		boolean isRootDirExisted = new File(target, rootDirName).exists();
		try {
			
			String encoding = CharsetUtils.detectEncoding(wzmemo);
			if (encoding == null) {
				encoding = "UTF-8";
			}
			scanner = new Scanner(
					new InputStreamReader(
							new FileInputStream(wzmemo),
							encoding));
			TempNode root = createTempNodeTree(scanner, rootDirName);
			root.createOnFileSystem(root, target);
			return new File(target, rootDirName);
		} catch (Exception e) {
			e.printStackTrace();
			if (!isRootDirExisted) {
				FileUtils.deleteQuietly(new File(target, rootDirName));
			}
			StatusInfoModel.getInstance().showWarningText("createFilesFromWzMemo: import error");
		} finally {
			if (scanner != null) {
				// createTempNodeTree has already closed the scanner, and closing a Scanner twice
				// has no effect.
				scanner.close();
			}
		}
		return null;
	}
	
	private static TempNode createTempNodeTree(Scanner scanner, String rootName) {
		TempNode root = new TempNode(rootName, "");
		try {
			int lastLevel = 0;
			TempNode lastNode = root;
			
			// levelNodes[d] holds the most recent node seen at depth d, with the root at 0. A
			// title line with 100 or more dots goes past the end of the array, and the caller
			// reports that as an import error.
			TempNode[] levelNodes = new TempNode[100];
			levelNodes[0] = root;
			
			String titleLine = "";
			// 最初のタイトル行まで読み飛ばす
			while (scanner.hasNextLine()) {
				String line = scanner.nextLine();
				if (line.startsWith(".")) {
					titleLine = line;
					break;
				}
			}
			
			// 読み込み済みのタイトル行がある間、そのノードを作る
			while (titleLine.length() > 0) {
				int level = getWzMemoLevel(titleLine);
				// The title is whatever follows the dots. "..Intro" gives level 2 and "Intro",
				// while "..." gives "NoTitle".
				String title = titleLine.substring(level);
				if (title.length() == 0) {
					title = "NoTitle";
				}
				String text = "";
				titleLine = "";
				
				// 次のタイトルが見つかるまでテキストを取得
				while (scanner.hasNextLine()) {
					String line = scanner.nextLine();
					if (line.startsWith(".")) {
						titleLine = line;
						break;
					} else {
						text += line + "\n";
					}
				}
				
				TempNode node = new TempNode(title, text);
				// A node at the same or a shallower level goes under the first recorded node found
				// searching down from level - 1. A deeper node goes under the previous node,
				// whatever the gap. For ".A", "...B", "..C", both B and C become children of A.
				if (lastLevel >= level) {
					for (int searchingLevel = level - 1; searchingLevel >= 0; searchingLevel--) {
						if (levelNodes[searchingLevel] != null) {
							levelNodes[searchingLevel].add(node);
							break;
						}
					}
				} else {
					// 一つ深いレベルの場合の処理
					lastNode.add(node);
				}
				levelNodes[level] = node;
				
				// 直前のノードとして記録
				lastNode = node;
				lastLevel = level;
				
			}
			return root;
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}
	}
	
	/**
	 * A parse-time node holding a title and its body text, with the tree structure inherited from
	 * DefaultMutableTreeNode.
	 */
	public static class TempNode extends DefaultMutableTreeNode {
		
		private String title = "";
		private String text = "";
		
		public TempNode(String title, String text) {
			this.title = title;
			this.text = text;
		}
		
		/**
		 * This works on the node argument rather than this, so it is called as
		 * root.createOnFileSystem(root, target).
		 */
		public void createOnFileSystem(TempNode node, File dir) throws IOException {
			if (node.getChildCount() > 0) {
				// タイトルからディレクトリを生成
				File newDir = resolveChild(dir, node.title);
				File newDirText = new File(newDir, Settings.DIRECTORY_TEXT_FILENAME);
				// mkdir makes only this one level, and an existing directory is reused.
				newDir.mkdir();
				// テキストが存在する場合は_dir.txtを生成
				if (node.text.length() > 0) {
					FileUtils.writeStringToFile(
							newDirText, node.text, MainSettings.getInstance().getDefaultEncoding());
				}
				// 同じ名前のタイトルが存在しないかチェック
				ArrayList<String> nodeNames = new ArrayList<String>();
				for (int i = 0; i < node.getChildCount(); i++) {
					TempNode child = (TempNode) node.getChildAt(i);
					// Repeated sibling titles get a number added, so three children titled "Ch"
					// are written as "Ch", "Ch1" and "Ch2".
					if (nodeNames.contains(child.getTitle())) {
						String childTitle = new String(child.getTitle());
						int nameSuffix = 1;
						while (nodeNames.contains(child.getTitle())) {
							child.setTitle(childTitle + nameSuffix);
							nameSuffix++;
						}
					}
					nodeNames.add(child.getTitle());
					// 子供の再帰
					createOnFileSystem(child, newDir);
				}
			} else {
				// テキストファイル単体の生成
				File newFile = resolveChild(dir, node.title + ".txt");
				newFile.createNewFile();
				FileUtils.writeStringToFile(
						newFile, node.text, MainSettings.getInstance().getDefaultEncoding());
			}
			
		}
		
		/**
		 * A name whose canonical path falls outside dir, such as "../x", is rejected. The
		 * separator added to the base keeps "/a/bc" from passing as if it were inside "/a/b".
		 */
		private static File resolveChild(File dir, String name) throws IOException {
			File file = new File(dir, name);
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			if (!file.getCanonicalPath().startsWith(base)) {
				throw new IOException("invalid node title: " + name);
			}
			return file;
		}
		
		/**
		 * DefaultMutableTreeNode uses toString as the display text, so the node shows its title.
		 */
		public String toString() {
			return this.title;
		}
		
		public void setText(String text) {
			this.text = text;
		}
		
		public String getText() {
			return this.text;
		}
		
		public void setTitle(String title) {
			this.title = title;
		}
		
		public String getTitle() {
			return this.title;
		}
	}
	
	/**
	 * Counts the leading dots, and a line that does not start with "." counts as 0. The catch
	 * covers a line made only of dots, so "..." returns 3.
	 */
	public static int getWzMemoLevel(String titleLine) {
		if (titleLine.startsWith(".")) {
			int i = 0;
			try {
				while (titleLine.charAt(i) == '.') {
					i++;
				}
				return i;
			} catch (StringIndexOutOfBoundsException e) {
				return i;
			}
		} else {
			return 0;
		}
	}
	
}
