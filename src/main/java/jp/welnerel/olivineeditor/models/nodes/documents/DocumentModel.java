/*
 * Holds the editable text of one tree node as a Swing PlainDocument tied to the text file that
 * NodeUtils.sumTextFile picks for the node's file or folder. The constructor resolves the encoding
 * through getEncoding, loads the file or falls back to an empty document, and only then attaches
 * the undo manager, so loading is never an undoable edit. save and load update the encoding, the
 * modified flag and fileLastSynced; both backup methods write to a dated path from sumBackupFile,
 * one from the in-memory text and one by copying the file.
 */
package jp.welnerel.olivineeditor.models.nodes.documents;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.PlainDocument;
import javax.swing.undo.UndoManager;

import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.utils.CharsetUtils;
import jp.welnerel.olivineeditor.utils.DocumentUtils;
import jp.welnerel.olivineeditor.utils.NodeUtils;

import org.apache.commons.io.FileUtils;

/**
 * 各ノードで内容を編集するエディタのモデル。
 */
public class DocumentModel extends PlainDocument {
	/** このドキュメントモデルを保持するノードモデル */
	private final NodeModel node;

	/** 文面が書き込まれる通常のテキストファイル */
	private File textFile;

	/** 文面が書き込まれるテキストファイルの文字コード */
	private String encoding;

	/** 文面が変更されているかどうか {@code true}で変更された状態 */
	private boolean isModified = false;

	/** ファイルが最後に同期された時間 */
	private long fileLastSynced = 0;

	/** 文面変更をアンドゥするためのクラス */
	private final UndoManager undoManager = new UndoManager();

	/** 画面の表示状態を保持するクラス */
	private final DocViewStateModel viewState = new DocViewStateModel();


	/**
	 * コンストラクタ。
	 * 編集するノードのテキストファイルを読んで初期化する。
	 * 読み込めなかった場合は空のドキュメントとして初期化する。
	 * @param node {@link DocumentModel}を保持する選択されたノードのインスタンス
	 */
	public DocumentModel(NodeModel node) throws IOException {
		this.node = node;

		textFile = NodeUtils.sumTextFile(node.getFile());
		try {
			// getEncoding runs first and detects or defaults the encoding from textFile, so load
			// normally receives a non-empty name.
			load(textFile, getEncoding());
		} catch (IOException e) {
			// 読み込めないファイルは空のドキュメントとして開き、警告する
			initDocument();
			// The document is left empty with textFile still pointing at the file that failed to
			// load.
			StatusInfoModel.getInstance().showWarningText("getDocument: load error:" + textFile);
		}

		// アンドゥマネージャのアンドゥできる限界を設定する
		undoManager.setLimit(MainSettings.getInstance().getNodeUndoLimit());

		// ドキュメントの編集をundoManagerに記録
		addUndoableEditListener(undoManager);
	}

	/**
	 * 内容となるファイルを ドキュメントモデル経由で保存する。
	 * @throws IOException 書き込み失敗
	 */
	public void save() throws IOException {
		// デフォルト文字コードへの変換が有効ならデフォルトの文字コードで保存する
		if (MainSettings.getInstance().isConvertEncodingToDefaultEnabled()) {
			// The stored encoding stays replaced, so later backups and saves also use the default.
			encoding = MainSettings.getInstance().getDefaultEncoding();
		}

		encoding = CharsetUtils.normalizeCharset(encoding);

		// saveDocumentToFile receives the configured newline type, so saving can change the file's
		// line endings.
		DocumentUtils.saveDocumentToFile(this, getTextFile(), encoding, MainSettings.getInstance().getNewLineType());

		// ドキュメントを未変更状態に戻す
		setModified(false);

		// 更新後の時間を書き込む
		fileLastSynced = System.currentTimeMillis();
	}

	/**
	 * テキストファイルを基に自身に内容を書き込む。
	 * ただしテキストファイルが存在しない場合、インスタンスの初期化のみを行う。
	 * @param textFile 自身に読み込ませるテキストファイル
	 * @param encoding 読み込み時に使う文字コード
	 * @throws IOException 読み込み失敗
	 */
	public void load(File textFile, String encoding) throws IOException {
		// テキストファイルが無ければドキュメントの初期化をして処理中止
		if (textFile == null || !textFile.exists()) {
			// A missing file clears the text but keeps the previous textFile and encoding, and
			// counts the current time as synced.
			initDocument();
			fileLastSynced = System.currentTimeMillis();
			return;
		}

		this.textFile = textFile;

		// 文字コードが指定されていなかったら、指定されたテキストファイルから検知する
		if (encoding == null || encoding.length() == 0) {
			encoding = detectEncoding(textFile);
		}

		this.encoding = encoding;

		// textFile and encoding are stored before reading, so they change even if reading then
		// fails.
		loadFromFile(textFile, encoding);

		// ファイルの最終更新時刻を同期時刻とする
		fileLastSynced = textFile.lastModified();
	}

	/**
	 * 指定された文字コードでテキストファイルを読み込む。
	 * 実際に使用されるInputStreamReaderはFileInputStreamを経由して文字コードを指定する。
	 */
	private void loadFromFile(File textFile, String encoding) throws IOException {
		// 読み込み用ストリーム
		FileInputStream fis = null;
		InputStreamReader reader = null;

		try {
			//ストリームの作成
			fis = new FileInputStream(textFile);
			// An unknown encoding name throws here, before initDocument, so the current text
			// survives a failed open.
			reader = new InputStreamReader(fis, encoding);

			// ドキュメントの内容を一回カラにする
			initDocument();

			// 読み込み
			DefaultEditorKit kit = new DefaultEditorKit();

			// DefaultEditorKit.read turns \r\n and \r into \n while inserting, so the document
			// holds only \n separators.
			kit.read(reader, this, 0);

		} catch(BadLocationException e) {
			e.printStackTrace();
		} finally {
			// ストリームを使い終わったらクローズ
			if (reader != null) {
				// Closing the reader also closes fis; the second close has no further effect.
				reader.close();
			}
			if (fis != null) {
				fis.close();
			}
		}
	}

	/**
	 * ドキュメント全体を削除して内容を初期化する。
	 */
	public void initDocument() {
		try {
			remove(0, getLength());
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ドキュメントの内容をバックアップファイルに書き出す。<br />
	 * バックアップの場所 : [ バックアップ場所 ] / [ 保存年月 ] / [ 保存日 ] / [ yyyyMMdd-HHmmss ]-[ 親ディレクトリ名 ].txt<br />
	 * または [ yyyyMMdd-HHmmss ]-[ ファイル名 ]
	 * @return バックアップの成否
	 */
	public boolean backupDocument() {
		// テキスト長が0の場合処理を中止
		if (getLength() == 0) {
			// An empty document writes no file and still reports success.
			return true;
		}

		File backupFile = sumBackupFile();

		// フォルダを作成
		backupFile.getParentFile().mkdirs();

		// If a backup with the same timestamp exists, createNewFile just returns false and the
		// write below goes to that same file; two backups in the same second share one name.
		try {
			// ファイルを作成。
			backupFile.createNewFile();

			// ファイルにテキスト書き込み
			DocumentUtils.saveDocumentToFile(this, backupFile, getEncoding(), MainSettings.getInstance().getNewLineType());

		} catch (IOException e) {
			e.printStackTrace();

			return false;
		}

		return true;
	}

	/**
	 * テキストファイルのバックアップを作成する。
	 * @see #sumBackupFile()
	 * @return バックアップの成否
	 */
	public boolean backupTextFile() {
		// ファイルサイズが0の場合処理を中止
		if (getTextFile().length() == 0) {
			// A missing text file also reports length 0, so it counts as success without a backup.
			return true;
		}

		File backupFile = sumBackupFile();

		// フォルダを作成
		backupFile.getParentFile().mkdirs();

		try {
			FileUtils.copyFile(getTextFile(), backupFile);
		} catch (IOException e) {
			e.printStackTrace();

			return false;
		}

		return true;
	}

	/**
	 * バックアップファイルのパスを生成する。<br />
	 * {@link #backupTextFile()}と{@link #backupDocument()}から呼ばれる。
	 * @return バックアップファイルのインスタンス
	 */
	private File sumBackupFile() {
		// Slashes in the pattern make folders: the result is
		// backupPath/yyyy-MM/dd/yyyyMMdd-HHmmss-name, where name is the folder name plus .txt for
		// a directory text file and the file's own name otherwise.
		File backupPath = MainSettings.getInstance().getBackupPath();

		// 年月・ファイル名の形式をフォーマッタで設定
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM/dd/yyyyMMdd-HHmmss-");

		File result;

		// 選択したノードが_dir.txtの場合
		if(textFile.getName().equals(Settings.DIRECTORY_TEXT_FILENAME)) {
			// バックアップするファイルの名前のみ、フォルダ名を利用することに注意
			result = new File(backupPath, sdf.format(new Date())
				+ getTextFile().getParentFile().getName() + ".txt");
		}
		// それ以外の場合
		else {
			result = new File(backupPath, sdf.format(new Date()) + getTextFile().getName());
		}

		return result;
	}

	/**
	 * エンコーディングの自動検知をさせる。
	 * まず自動検知を試み、検知できなかった場合{@link MainSettings}に設定されたデフォルトの文字コードになる。
	 * @param textFile 自動検知に取り組むテキストファイル
	 * @return 検知された文字コード
	 */
	private String detectEncoding(File textFile) throws IOException {
		String encoding = "";

		if (textFile.exists()) {
			encoding = CharsetUtils.detectEncoding(textFile);
		}

		// A detector result of null or empty falls back to the configured default before
		// normalizing.
		if (encoding == null || encoding.length() == 0) {
			encoding = MainSettings.getInstance().getDefaultEncoding();
		}

		encoding = CharsetUtils.normalizeCharset(encoding);

		return encoding;
	}

	/**
	 * 文面変更をアンドゥするためのアンドゥマネージャを返す。
	 * @return アンドゥマネージャ
	 */
	public UndoManager getUndoManager() {
		return undoManager;
	}

	/**
	 * ドキュメントの行数を返す。
	 * 0文字でも1行は存在するため1を最小で返す。
	 * @return ドキュメントの行数
	 */
	public int getLineCount() {
		// ルートの子要素の数はドキュメントの行数と同等
		return getDefaultRootElement().getElementCount();
	}

	/**
	 * 行区切りを除いたドキュメントの総文字数を返す。
	 * @return ドキュメントの総文字数
	 */
	public int getCharCount() {
		// Each line but the last ends with one \n counted by getLength, so "ab\ncd" gives 5 - 1 =
		// 4.
		return this.getLength() - (this.getLineCount() - 1);
	}

	/**
	 * このドキュメント内部の文字コードを返す。
	 * @return 文字コード
	 */
	public String getEncoding() {
		// 文字コードがnullの場合、自動検知を試みる
		if (encoding == null) {
			// Runs only while encoding is null; if the file is missing the default is used
			// unnormalized, and an IOException leaves null, so the next call tries again.
			try {
				// テキストファイルがあれば文字コードの自動検知を試みて、それでもなかった場合
				// デフォルト設定の文字コードに変更する
				if (getTextFile().exists()) {
					encoding = detectEncoding(getTextFile());

					if (encoding != null) {
						return encoding;
					}
				}

				encoding = MainSettings.getInstance().getDefaultEncoding();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return encoding;
	}

	/**
	 * 現在のドキュメントが最後に同期された時間をミリ秒で返す。
	 * ドキュメントの読み込み・保存で書き替わる。
	 * @return 最後にドキュメントが同期もしくは読み込みされた時間（ミリ秒）
	 */
	public long getFileLastSynced() {
		return fileLastSynced;
	}

	/**
	 * 現在のドキュメントが最後に同期された時間を{@link String}で返す。
	 * ドキュメントの読み込み・保存で書き替わる。
	 * @return 最後にドキュメントが同期もしくは読み込みされた日時の文字列
	 */
	public String getFileLastSyncedStr() {
		// Formatted in the default locale with the LONG date and time styles.
		return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(new Date(fileLastSynced));
	}

	/**
	 * 原稿用紙400字詰めとして、ドキュメントの文字列が何枚に相当するか整数で返す。
	 * @return 原稿用紙の枚数
	 */
	public int getFourHundredManuscriptPaperCount() {
		int lineCount = 0;

		try {
			// テキストエリアのテキストをScannerに渡す
			Scanner sc = new Scanner(this.getText(0, this.getLength()));

			// 改行まで一行取得し、文字列を調べる
			while(sc.hasNextLine()) {
				// 行を取得
				String line = sc.nextLine();

				// 空行の場合は行数を1プラス
				if(line.length() == 0) {
					// An empty line still occupies one row; Scanner yields no line for empty text
					// and no extra line after a trailing newline.
					lineCount++;
				}
				// 文字列がある場合は文字数を調べて行数を足す
				else {
					// 20文字毎の繰り上がりとして行数を上げる
					int lineNum = line.length() / 20;
					// A line fills its length divided by 20, rounded up, in rows: 45 chars give 2
					// full rows plus 1 for the 5 left over; lengths count UTF-16 chars.
					lineCount += lineNum;

					int remainingChars = line.length() % 20;

					// 余った文字がある場合もそのように換算
					if(remainingChars > 0) {
						lineCount += 1;
					}
				}
			}
		} catch (BadLocationException e1) {
			// An empty document gives 0 pages.
			e1.printStackTrace();
		}

		// 一枚とは20字詰め20行の計400字分の領域を指すので
		// この時点の行数を20で割って必要な枚数を算出
		int paperCount = lineCount / 20;

		// 余りがある場合はそのように換算
		if(lineCount % 20 > 0) {
			// Rows are rounded up to sheets of 20: 41 rows give 2 full sheets plus 1, so 3.
			paperCount++;
		}

		return paperCount;
	}

	/**
	 * このドキュメントが読み込みをするファイルを返す。
	 * @return ドキュメントが対応するファイルのインスタンス
	 */
	public File getTextFile() {
		return textFile;
	}

	/**
	 * ドキュメントと内容を共有し編集するテキストファイルを変更。
	 * @param textFile 新しく編集するテキストファイル
	 */
	public void setTextFile(File textFile) {
		// nullを受け取った場合処理を中止
		if(textFile == null) {
			// null keeps the current file, so setFile cannot clear it.
			return;
		}

		// 内包するデータを受け取ったファイルに置き換える
		this.textFile = textFile;
	}

	/**
	 * ドキュメントが編集状態かどうかを返す。
	 * @return 編集されていればtrue
	 */
	public boolean isModified() {
		return isModified;
	}

	/**
	 * 現在のドキュメントの編集状態を上書きする。
	 * @param isModified 新しい編集状態
	 */
	public void setModified(boolean isModified) {
		this.isModified = isModified;
	}

	/**
	 * ドキュメントの画面状態を保持するためのクラスを返す。
	 * @return 画面状態を保持するクラスのインスタンス
	 */
	public DocViewStateModel getViewState() {
		return viewState;
	}

	/**
	 * このエディタが管理するノードのモデルを返す。
	 * @return このエディタが管理するノードクラス
	 */
	public NodeModel getNode() {
		return node;
	}
}
