/*
 * Represents one entry of a project tree as a Swing tree node tied to a file or directory, and
 * lazily creates the DocumentModel that holds its text. getDocument builds that document on first
 * use, and the name, save, delete and setFile paths all reach it through getDocument or the doc
 * field. Disk changes come first; then the node updates its document's text file, its cached
 * display name, the project's set of modified nodes and the tree through ProjectModel. Sibling
 * order lives in sortIndex, which upNodeIndex and downNodeIndex swap between neighbours.
 */
package jp.welnerel.olivineeditor.models.nodes;

import java.io.File;
import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.models.nodes.documents.DocumentModel;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.utils.NodeUtils;
import jp.welnerel.olivineeditor.utils.TreeUtils;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * プロジェクト構成ツリーのノードを表すクラス。
 */
public class NodeModel extends DefaultMutableTreeNode {
	/** このノードが所属するプロジェクトのモデル */
	private final ProjectModel project;

	/** ファイルまたはディレクトリを指すファイルオブジェクト */
	private File file;

	/** このノードが管理するドキュメントモデル */
	private DocumentModel doc;

	/** このノードの表示名 */
	private String nodeName;

	/** ツリーで展開状態かどうか */
	private boolean isExpanded = false;

	/** ツリー構造上の並び順を示すインデックス */
	private int sortIndex = 0;


	/** コンストラクタ */
	public NodeModel (ProjectModel project, File file) {
		// The project never changes after construction, while file can be replaced by setFile; the
		// document and display name are not built here but on first request.
		this.project = project;
		this.file = file;
	}

	/**
	 * ノード作成時の表示名を決定する。
	 * テキストファイルの場合、
	 * 拡張子を除いた名前がノード名となる。
	 * ディレクトリの場合そのフォルダ名がそのままノード名となる。
	 * @return 作成したノード名
	 */
	protected String createDefaultName() {
		// ノードのファイルが無ければnullを返す
		if (file == null || !file.exists()) {
			// A missing file yields a null name; refreshNodeName then stores null, or the text
			// "*null" when the document is marked modified.
			OELogger.getMainLogger().warning("createDefaultName: File not found "
				+ (file != null ? file.getAbsolutePath() : null));
			return null;
		}

		// Normalizing first resolves "." and ".." segments so getName returns the real last
		// element, e.g. /p/a/../b.txt gives b.txt.
		File fileNode = new File(FilenameUtils.normalize(file.getAbsolutePath()));

		// ノードのファイル名を取得
		String inputNodeName = fileNode.getName();

		// テキストファイルの場合は名前から拡張子を除く
		if (fileNode.isFile()) {
			// Only the last extension is removed: chapter.1.txt becomes chapter.1, while a
			// directory named vol.2 keeps its full name.
			inputNodeName = FilenameUtils.getBaseName(inputNodeName);
		}

		return inputNodeName;
	}

	/**
	 * このノードの名前を作成し直す。
	 * {@link #createDefaultName()}を呼び出し、変更中なら先頭に*を付ける。
	 */
	public void refreshNodeName() {
		if( getDocument().isModified() ){
			nodeName = "*" + createDefaultName();
		}
		else {
			nodeName = createDefaultName();
		}
	}

	/**
	 * このノードが管理するドキュメントを読み込みし直す。
	 * 現在開いているドキュメントの内容は破棄されるため注意すること。
	 */
	public void reloadDoc() {
		// Dropping the reference makes getDocument build a fresh DocumentModel from the current
		// file, discarding unsaved text, undo history and view state; nothing here tells holders
		// of the old instance.
		doc = null;
		getDocument();
	}

	/**
	 * ノードのテキストを保存する。
	 * @throws IOException ドキュメント管理クラスからのスロー
	 */
	public void save() throws IOException {
		// 保存時バックアップが有効ならテキストファイルのバックアップを取る
		if (MainSettings.getInstance().isSaveBackupEnabled()) {
			// This uses the doc field directly, so the document must already have been loaded; the
			// backup copies the on-disk file before doc.save overwrites it, keeping the previously
			// saved version.
			doc.backupTextFile();
		}
		//変更されたdocドキュメントをファイル保存する
		doc.save();

		// 保存後にノード作成時の名前を再取得して書き込む
		refreshNodeName();

		//ディレクトリ内のドキュメントが0文字だった場合ファイルを削除
		if( getFile().isDirectory() && getDocument().getLength() == 0 && getDocument().getTextFile().exists() ){
			// A directory node keeps its text in a file inside the directory, so an empty text
			// leaves no file behind; the result of delete is not checked.
			getDocument().getTextFile().delete();
		}

		// ノードは更新されたので変更記録から消す
		getProject().getModifiedNodes().remove(this);
	}

	/**
	 * プロジェクトからこのノードを削除する。
	 * 対応するファイルも削除し、削除後はプロジェクトからインスタンスを削除する。<br />
	 * ただしプロジェクトノードとルートノードは処理対象外。
	 * @return 削除に成功した場合のみtrueを返す
	 * @throws IOException ディレクトリのバックアップまたは削除の失敗でスロー
	 */
	public boolean delete() throws IOException {
		// プロジェクトノードの場合は処理対象外
		if(this instanceof ProjectNodeModel) { return false; }
		// ルートノードの場合は不正な処理なので警告を表示して処理対象外
		if(this.isRoot()) { StatusInfoModel.getInstance().showInfoText("delNode:ルートノードは削除できません"); return false; }

		// 後でアイコン処理をするため先に親ノードを取っておく
		NodeModel parentNode = (NodeModel) this.getParent();

		// 削除用フラグ
		// ここで生成し、各処理後にtrueを入れる
		boolean isDeleteSucceed = false;

		// mainConfig内のdelBackupにtrueがセットされていたらファイル削除前にバックアップを行う
		if(MainSettings.getInstance().isDeleteBackupEnabled()) {
			// The backup's boolean result is ignored, so a failed backup does not stop the
			// deletion.
			getDocument().backupDocument();
		}

		if(this.getFile().isFile()) {
			// ファイルの場合_dir.txtまたは通常のテキストファイルなので単純に削除
			isDeleteSucceed = getDocument().getTextFile().delete();
		}
		else if(this.getFile().isDirectory()) {
			// ディレクトリの場合は配下ごと削除
			isDeleteSucceed = deleteDirectoryNode();
		}

		// ファイル削除を行った場合
		if(isDeleteSucceed) {
			// 親ノードをファイルノードに変換する
			try {
				// The parent captured before removal is passed; an IOException here is only
				// printed and does not stop the tree and project updates.
				TreeUtils.convertDirNodeToFileNode(parentNode);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// ツリーとプロジェクトの変更記録から自ノードを削除する
			getProject().removeNodeFromParent(this);
			getProject().getModifiedNodes().remove(this);

			StatusInfoModel.getInstance().showFineText("delNode: Delete succeed");
		}
		else {
			StatusInfoModel.getInstance().showWarningText("delNode:delete error");
		}

		return isDeleteSucceed;
	}

	/**
	 * ディレクトリ削除処理を行う。
	 * この{@link NodeModel}のファイルがディレクトリの場合のみ行われる。
	 * ディレクトリ内のチェックを行い、存在するファイル全てがテキストファイルだった場合フォルダごと削除、
	 * フォルダ内にテキストファイル以外があった場合何も処理を行わず falseを返す。
	 * @return 削除に成功した場合のみtrue
	 * @throws IOException バックアップ失敗でスロー
	 */
	private boolean deleteDirectoryNode() throws IOException {
		// 配下のファイルを取得
		File[] fileList = getFile().listFiles();

		// 配下のファイルが無ければそのまま削除
		if (fileList.length == 0) {
			// ファイル削除。ノードの解除はdelete()で行う
			return getFile().delete();
		}

		// 配下のファイルがテキストファイルだけなら
		if (TreeUtils.isTextOnlyDir(fileList)) {
			// The backup comes before the delete; if backupDir throws, the exception leaves this
			// method and nothing is deleted.
			TreeUtils.backupDir(getFile(), MainSettings.getInstance().getBackupPath());
			// deleteDirectory removes the directory with everything under it and reports failure
			// by throwing an IOException, so this branch never returns false.
			FileUtils.deleteDirectory(getFile());

			return true;
		}
		else {
			StatusInfoModel.getInstance().showInfoText(
				"ノードフォルダ以下にテキストファイル以外が残っているためノードを削除できません");

			return false;
		}
	}

	/**
	 * 最新の表示名を返す。空の場合は再設定した上で内容を返す。
	 * @return ノードの表示名
	 */
	public String getNodeName() {
		// nodeNameに内容が無かったら書き直す
		if(nodeName == null || nodeName.equals("")) {
			refreshNodeName();
		}

		return nodeName;
	}
	/**
	 * デフォルトのノード名を返す。
	 * @return デフォルトのノード名
	 */
	public String getDefaultNodeName() {
		// Unlike getNodeName this ignores the cached value and the "*" marker, so getPathStr
		// builds paths from names on disk.
		return createDefaultName();
	}

	/**
	 * ノードの展開状態を設定する。
	 * @param isExpanded 展開状態
	 */
	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	/**
	 * ノードの展開状態を返す。
	 * @return 展開状態
	 */
	public boolean isExpanded() {
		return isExpanded;
	}

	/**
	 * {@link NodeModel}が関連付けている{@link File}を上書きする。
	 * もしディレクトリを渡せば配下にある子ノードの全ファイルパスが自動的に更新される。
	 * @param newFile 置き換えるファイルまたはディレクトリ
	 */
	public void setFile(File newFile) {
		// 格納しているファイルを書き換える
		file = newFile;

		// 新しいファイルのテキストファイルを探す
		File textFile = NodeUtils.sumTextFile(newFile);
		// ドキュメントのテキストファイルを差し替える
		getDocument().setTextFile(textFile);

		// ディレクトリの場合は配下ノードのファイルも繋ぎ直す
		if(newFile.isDirectory()) {
			// setFile has already pointed the document at the text file chosen by
			// NodeUtils.sumTextFile, and each child reached below loads its own document through
			// setFile in the same way.
			refreshChildrenFilePath(this);
		}
	}

	/**
	 * 選択された親ノードから子の全ファイルパスを走査して繋ぎ直す。
	 * @param parent 選択された親ノード
	 */
	private static void refreshChildrenFilePath(NodeModel parent) {
		if(parent.getFile().isDirectory()) {
			for(int i = 0 ; i < parent.getChildCount(); i++) {
				// Each child's path is the parent's new directory plus the child's current name: a
				// parent moved from /p/old to /p/new turns /p/old/c.txt into /p/new/c.txt; every
				// child is assumed to be a NodeModel.
				NodeModel node = (NodeModel) parent.getChildAt(i);
				// 子ノードの親ディレクトリと子ノードの名前から繋いで再配置
				node.setFile(new File(parent.getFile(), node.getFile().getName()));

				// 子が枝なら、再帰的に下ってさらに繋ぎ直す
				if(!node.isLeaf()) {
					refreshChildrenFilePath(node);
				}
			}
		}
		else {
			OELogger.getMainLogger().warning("refreshChildNodesFile: not a parent node");
		}
	}

	/**
	 * このノードが属するプロジェクトのインスタンスを返す。
	 * @return {@link ProjectModel}のインスタンス
	 */
	public ProjectModel getProject() {
		return project;
	}

	/**
	 * このノードが管理する{@link File}のインスタンスを返す。
	 * @return{@link NodeModel}が保持する{@link File}
	 */
	public File getFile() {
		return file;
	}

	/**
	 * このノードが管理するドキュメントモデルのインスタンスを返す。
	 * 一番最初にこのメソッドを呼び出されたときドキュメントをloadする。
	 * @return {@link NodeModel}が保持する{@link DocumentModel}
	 */
	public DocumentModel getDocument() {
		// ドキュメントがnullの場合最新のファイルを読み込んだ内容で初期化する
		if(doc == null) {
			try {
				// If construction throws, doc stays null, this call returns null and the next call
				// tries again.
				doc = new DocumentModel(this);
			} catch (IOException e) {
				OELogger.getMainLogger().throwing("NodeModel", "getDocument", e);
				e.printStackTrace();
			}
		}

		return doc;
	}

	/**
	 * このノードのインデックスをintで返す。
	 * @return ノードのインデックス
	 */
	public int getSortIndex() {
		return sortIndex;
	}

	/**
	 * このノードのインデックスを変更する。
	 * デフォルトでは0。<br />
	 * インデックスの変更はツリー内の表示位置に対応して変化する。
	 * @param num 変更するインデックス
	 */
	public void setSortIndex(int num) {
		sortIndex = num;
	}
	/**
	 * このノードのインデックスを1つ上げる。
	 */
	public void upNodeIndex() {
		NodeModel parentNode = (NodeModel) getParent();
		NodeModel prevNode = (NodeModel) parentNode.getChildBefore(this);

		// 先頭のノードはnull、兄弟ノードが親ノードと違う場合は中止
		if (prevNode == null || !parentNode.equals(prevNode.getParent())) {
			return;
		}

		int prevIndex = prevNode.getSortIndex();
		int nodeIndex = this.getSortIndex();

		// Only the two sortIndex values are swapped and the tree's child order is left as is; prev
		// 3 and this 4 become prev 4 and this 3, but two siblings both still at the default 0 see
		// no change.
		prevNode.setSortIndex(nodeIndex);
		this.setSortIndex(prevIndex);
	}

	/**
	 * このノードのインデックスを1つ下げる。
	 */
	public void downNodeIndex() {
		NodeModel parentNode = (NodeModel) getParent();
		NodeModel nextNode = (NodeModel) parentNode.getChildAfter(this);

		// 末尾のノードはnull、兄弟ノードが親ノードと違う場合は中止
		if (nextNode == null || !parentNode.equals(nextNode.getParent())) {
			return;
		}

		int nextIndex = nextNode.getSortIndex();
		int nodeIndex = this.getSortIndex();

		// 標的ノードのインデックスを下げるノードのインデックスにして、
		// 下げるノードのインデックスを標的ノードに譲る
		nextNode.setSortIndex(nodeIndex);
		this.setSortIndex(nextIndex);
	}

	/**
	 * ルートからこのノードまでのデフォルトのノード名を繋いだパスをStringで返す。
	 * @return /から始まるノードのパス
	 */
	public String getPathStr() {
		String result = "";
		for(TreeNode node : getPath()) {
			// getPath runs from the root to this node, so a root folder work, a folder vol1 and a
			// file ch1.txt give /work/vol1/ch1; project nodes get no "<project>" prefix here.
			result += "/" + ((NodeModel) node).getDefaultNodeName();
		}
		return result;
	}

	/**
	 * このノードの内部に新しいノードを追加する。
	 * ツリーモデルにも自動的に追加される。
	 * @param pos 追加位置
	 */
	public void createNewInnerNode(int pos) {
		// 新しいノードのファイル
		File siblingFile = null;
		// このノードがフォルダノードの場合
		if(this.getFile().isDirectory()) {
			// フォルダ内に一意な名前のファイルを作成
			siblingFile = TreeUtils.createUniqueNodeFile(this.getFile());
		}
		// このノードが通常のテキストファイルだった場合
		else if(this.getFile().isFile()) {
			// テキストファイルのあるフォルダを無理矢理作る
			File textFileDir = TreeUtils.directorizeFileNode(this);
			// 作ったフォルダ内に一意な名前のファイルを作成
			siblingFile = TreeUtils.createUniqueNodeFile(textFileDir);
		}
		// それ以外のタイプのノードの場合は不正な処理と判断して処理対象外
		else {
			System.err.println("createNewInnerNode:undefined node received");
			return;
		}

		// 新しいノードを作成。すでにサフィックスが付加済みなのでそのまま使えばOK
		NodeModel newNode = new NodeModel(getProject(), siblingFile);

		// 新しいノードをこのノードの子として追加
		getProject().insertNodeInto(newNode, this, pos);
	}

	public void createNewInnerNode() {
		createNewInnerNode(0);
	}

	/**
	 * ノードとそのファイルの名前を変更する。
	 * @param newName 新しいノード名
	 */
	public void rename(String newName) {
		// プロジェクトノードの場合処理を行わない
		if(this instanceof ProjectNodeModel) {
			StatusInfoModel.getInstance().showInfoText("プロジェクトノードはリネームできません");
			return;
		}
		// ルートノードの場合処理を行わない
		if(this.isRoot()) {
			StatusInfoModel.getInstance().showInfoText("ルートノードはリネームできません");
			return;
		}

		// ノード名に使用できない文字が含まれていたら警告を出す
		if (newName.matches(".*?(\\\\|/|:|\\*|\\?|\"|<|>|\\|).*?")) {
			// Any of \ / : * ? " < > | anywhere in the name rejects it, e.g. "a:b".
			StatusInfoModel.getInstance().showWarningText(
				"エラー：変更しようとしたノード名に不正な文字列（\\ / : * ? \" < > |）が含まれています");
			return;
		}
		// 255文字を超えてたら処理しない
		if(newName.length() > 255) {
			// The limit counts UTF-16 chars of the name before ".txt" is appended for file nodes,
			// so a 255-char name becomes a 259-char file name.
			StatusInfoModel.getInstance().showWarningText(
				"エラー：変更しようとしたノード名が長すぎます");

			return;
		}

		File fileParent = file.getParentFile();

		// 選択したファイル・フォルダと同じ名前の通常のテキストファイル
		File newTextFile = new File(fileParent, newName + ".txt");
		// 選択したファイル・フォルダと同じ名前のディレクトリ
		File newNodeDir = new File(fileParent, newName);

		// 名前が重複していた場合処理を中止
		if (newTextFile.exists() || newNodeDir.exists()) {
			// Both candidates are checked for every node type, so renaming to ch2 stops if either
			// ch2.txt or a folder ch2 exists, including this node's own current name.
			OELogger.getMainLogger().warning(
				"setNodeName: selected name already exists - " + newName);

			return;
		}

		// フォルダファイルのリネームと自ノードのファイル設定
		if (file.isDirectory() && file.renameTo(newNodeDir)) { // フォルダの場合
			setFile(newNodeDir);
		} else if (file.isFile() && file.renameTo(newTextFile)) { // ファイルの場合
			// File nodes always receive a .txt name whatever their old extension: notes.md renamed
			// to x becomes x.txt.
			setFile(newTextFile);
		} else { // リネーム失敗
			// renameTo returned false, or the path is neither file nor directory; disk and node
			// are unchanged and no status text is shown.
			OELogger.getMainLogger().warning("rename failed");
			return;
		}

		// ノードの名前を更新
		refreshNodeName();

		StatusInfoModel.getInstance().showFineText("rename succeed:" + newName);
	}

	/**
	 * このノードを親から一旦削除し、
	 * 自分が保持するファイルから再度読み込みし直して親に追加する。
	 */
	public void reloadNodeTree() {
		NodeModel parent = ((NodeModel) getParent());
		ProjectModel project = getProject();
		File file = getFile();

		//そのノードを削除し、再度読み込む。
		parent.remove(this);
		// The project file is looked up inside this node's file; for a plain text file that path
		// cannot exist, so the ordinary branch is taken.
		File projectFile = new File(file, Settings.PROJECT_FILE_NAME);

		//プロジェクトフォルダを再度読み込んだ時
		if(projectFile.exists()){
			ProjectNodeModel newNode = new ProjectNodeModel(project, projectFile);
			// add appends at the end of the parent's children, so the rebuilt node loses its old
			// position, sortIndex, expansion state and unsaved text; children are not loaded in
			// this branch.
			parent.add(newNode);
			// 再構築したノードを選択・編集対象にする
			project.setEditingNode(newNode);
		}
		else {
			//普通のフォルダを再度読み込んだ時
			NodeModel newNode = new NodeModel(project, file);

			parent.add(newNode);
			project.setEditingNode(newNode);

			if(newNode.getFile().isDirectory()) {
				getProject().loadDirectory(newNode);
			}
		}
	}

	/**
	 * このノードの表示名を返す。
	 */
	@Override
	public String toString() {
		// Swing's default tree cell rendering shows toString, so the "*" marker and any subclass
		// prefix from getNodeName appear in the tree.
		return getNodeName();
	}

	}
