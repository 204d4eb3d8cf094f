/*
 * Keeps the user's preferences in one shared instance. When it is built, field initializers read
 * each key from the main property file with a default, and two helper objects load the editor and
 * file-open settings from that same file. Setters change only the values held in memory.
 * writeProperties copies the values back into the properties under the same key names, including
 * those of the two helpers, and then calls store, so a change takes effect on a later launch only
 * if writeProperties runs after it. Recently opened projects are saved as one comma-joined string
 * and are split and filtered again on load.
 */
package jp.welnerel.olivineeditor.models.settings.main;

import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;

import jp.welnerel.exwing.components.ExTextArea;
import jp.welnerel.olivineeditor.models.projects.ProjectManager;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.models.settings.FileOpenSettings;
import jp.welnerel.olivineeditor.models.settings.PropertyHandler;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.utils.DocumentUtils;

/**
 * ユーザの環境設定を保持するクラス
 * 保存先は「MAIN_PROPERTY_FILE」内の環境設定クラス
 * @see Settings#MAIN_PROPERTY_FILE
 */
public class MainSettings extends PropertyHandler {

    // ----- フィールド -----
    private static MainSettings instance;

    /**
     * A separate reader of the same file; its current getter values are copied into this object's
     * properties by setEditorProperties, so edits made through getEditors() are saved with
     * everything else.
     */
    private final EditorSettingsReader editors;
    private final FileOpenSettings fileOpen;

    // ----- コンストラクタ -----
    private MainSettings() {
        // Java runs all instance field initializers, including those declared further down, before
        // this body, so every getProperty read and loadMemorizedProjects are done before these two
        // helpers are created.
        editors = new EditorSettingsReader();
        fileOpen = new FileOpenSettings();
    }

    // ----- メソッド -----
    @Override
    protected File propertiesFile() { return Settings.MAIN_PROPERTY_FILE; }

    /**
     * 設定をファイルに反映させます
     */
    public void writeProperties() {
        // プロパティに値を渡す

        // ----- 各クラスで使う設定 -----
        // -- エディタ --
        this.setEditorProperties();

        // -- ファイル --
        this.setFileOpenProperties();

        // ---------- 起動時のみ ----------
        // -- アップデート --
        this.setProperty("skipMajorVersion", this.getSkipMajorVersion() + "");
        // Integers are turned into text by concatenating an empty string; the matching
        // initializers parse them back with Integer.parseInt.
        this.setProperty("skipMinorVersion", this.getSkipMinorVersion() + "");
        this.setProperty("skipBuildVersion", this.getSkipBuildVersion() + "");

        // -- ファイル --
        this.setProperty("newLineType", this.getNewLineType());
        this.setProperty("defaultEncoding", this.getDefaultEncoding());
        this.setProperty("isConvertEncodingToDefaultEnabled",
                Boolean.toString(this.isConvertEncodingToDefaultEnabled()));
        this.setProperty("isSaveBackupEnabled",
                Boolean.toString(this.isSaveBackupEnabled()));
        this.setProperty("isPeriodicBackupEnabled",
                Boolean.toString(this.isPeriodicBackupEnabled()));
        // The backup interval is stored as plain minutes, for example "30", which is the default
        // the initializer uses when the key is absent.
        this.setProperty("backupMinute", this.getBackupMinute() + "");
        // getPath is called on the stored File, so setBackupPath must not have been given null
        // before this runs.
        this.setProperty("backupPath", this.getBackupPath().getPath());
        this.setProperty("isDeleteBackupEnabled",
                Boolean.toString(this.isDeleteBackupEnabled()));

        // -- 編集 --
        this.setProperty("lineNumberMode", this.getLineNumberMode());

        // -- 外観 --
        // ウィンドウ幅
        this.setProperty("treeWidth", this.getTreeWidth() + "");
        this.setProperty("isPreviewBrowseModeEnabled",
                Boolean.toString(this.isPreviewBrowseModeEnabled()));
        this.setProperty("isTabAreaHidden",
                Boolean.toString(this.isTabAreaHidden()));

        // -- ウィンドウ --
        this.setProperty("windowWidth", this.getWindowBounds().width + "");
        // The four bounds values are written under the keys the windowBounds initializer reads,
        // which defaults to x=100, y=100, width=900, height=675.
        this.setProperty("windowHeight", this.getWindowBounds().height + "");
        this.setProperty("windowX", this.getWindowBounds().x + "");
        this.setProperty("windowY", this.getWindowBounds().y + "");

        // -- 記憶 --
        this.setProperty("memorizedTabs", this.getMemorizedTabs());
        // Builds a string with a comma after every path, for example "/a,/b," for two projects;
        // String.split in loadMemorizedProjects drops the trailing empty piece, so no blank entry
        // comes back.
        String memorizedProjectsStr = "";
        for (File project : this.getMemorizedProjects()) {
            memorizedProjectsStr = memorizedProjectsStr.concat(project.getAbsolutePath() + ",");
        }
        this.setProperty("memorizedProjects", memorizedProjectsStr);
        // With at least one project, the first in list order becomes the launch path. With none,
        // an existing stored value is kept, and only a fresh file gets the process working
        // directory from user.dir.
        if (this.memorizedProjects.size() > 0) {
            this.setProperty("defaultPathOnLaunch", this.getMemorizedProjects().get(0).getAbsolutePath());
        } else if (!this.containsKey("defaultPathOnLaunch")) {
            this.setProperty("defaultPathOnLaunch", System.getProperty("user.dir"));
        }

        // Runs last, after all keys above have been set on the properties.
        this.store();
    }

    /**
     * エディタに関する設定をプロパティに書き込みます
     */
    private void setEditorProperties() {
        // Key names here must match those EditorSettingsReader reads, or a saved value would be
        // ignored on the next launch.
        this.setProperty("editorTabSize", this.editors.getEditorTabSize() + "");
        this.setProperty("editorLineCharLimit", this.editors.getEditorLineCharLimit() + "");
        this.setProperty("editorFontSize", this.editors.getEditorFontSize() + "");
        this.setProperty("editorFontFamily", this.editors.getEditorFontFamily());
        this.setProperty("defaultCompositionEnabled",
                String.valueOf(this.editors.isDefaultCompositionEnabled()));
    }

    /**
     * ファイルの反映に関する設定をプロパティに書き込みます
     */
    private void setFileOpenProperties() {
        // Concatenating an empty string turns each value into text; a null value becomes the
        // literal text "null".
        this.setProperty("fileOpenThemeDir",
                this.fileOpen.getThemeDir() + "");
        this.setProperty("fileOpenInlineImageDir", this.fileOpen.getInlineImageDir() + "");
        this.setProperty("fileOpenProjectDir", this.fileOpen.getProjectDir() + "");
        this.setProperty("fileOpenCssDir", this.fileOpen.getCssDir() + "");
    }

    // ----- フィールド -----
    // ----- main御用達 -----

    // ---------- 起動時のみ ----------

    // -- アップデート --
    /** 以降のバージョンアップを無視するメジャーバージョン */
    private int skipMajorVersion =
            Integer.parseInt(this.getProperty("skipMajorVersion", "0"));
    /** 以降のバージョンアップを無視するマイナーバージョン */
    private int skipMinorVersion =
            Integer.parseInt(this.getProperty("skipMinorVersion", "0"));
    /** 以降のバージョンアップを無視するビルドバージョン */
    private int skipBuildVersion =
            Integer.parseInt(this.getProperty("skipBuildVersion", "0"));

    // -- ウィンドウ場所 --
    /** ウィンドウの場所 サイズを含む */
    private Rectangle windowBounds =
            new Rectangle(
                    Integer.parseInt(this.getProperty("windowX", "100")),
                    Integer.parseInt(this.getProperty("windowY", "100")),
                    Integer.parseInt(this.getProperty("windowWidth", "900")),
                    Integer.parseInt(this.getProperty("windowHeight", "675"))
            );

    // ---------- その他クラスでも使う ----------

    // -- エディタ --
    /** ノードごとの保存Undoする回数の上限 -1であれば無限大 */
    private int nodeUndoLimit =
            Integer.parseInt(this.getProperty("nodeUndoLimit", "-1"));

    // -- ファイル --
    /** ファイルのデフォルトエンコーディング */
    private String defaultEncoding =
            this.getProperty("defaultEncoding", "UTF-8");

    /** 読み込み時のエンコーディングがデフォルトと異なっていた場合、デフォルトに変換するかどうか */
    private boolean isConvertEncodingToDefaultEnabled =
            Boolean.parseBoolean(this.getProperty("isConvertEncodingToDefaultEnabled", "true"));

    /** デフォルトの行終端記号の種類 */
    private String newLineType =
            this.getProperty("newLineType", DocumentUtils.NewLineTypes.SYSTEM_DEFAULT.toString());

    // -- 編集 --
    /** 行番号表記の初期設定 */
    private String lineNumberMode =
            this.getProperty("lineNumberMode", ExTextArea.LineNumberMode.LOGICAL.name());

    // -- 外観 --
    /** ファイルツリーウィンドウの幅 */
    private int treeWidth = Integer.parseInt(this.getProperty("treeWidth", "250"));
    /** プレビュー上でのファイルへの飛び先を有効化する */
    private boolean isPreviewBrowseModeEnabled =
            Boolean.parseBoolean(this.getProperty("isPreviewBrowseModeEnabled", "false"));

    /** タブ領域が非表示になっているかどうか */
    private boolean isTabAreaHidden =
            Boolean.parseBoolean(this.getProperty("isTabAreaHidden", "false"));

    // -- ファイル --
    /** ファイルをバックアップする先のパス */
    private File backupPath =
            new File(this.getProperty("backupPath", "backup/"));
    /** 終了時にバックアップファイルを削除するか */
    private boolean isDeleteBackupEnabled =
            Boolean.parseBoolean(this.getProperty("isDeleteBackupEnabled", "true"));
    /** 保存時にバックアップファイルを生成するかどうか */
    private boolean isSaveBackupEnabled =
            Boolean.parseBoolean(this.getProperty("isSaveBackupEnabled", "true"));
    /** 定期的にバックアップを生成するかどうか */
    private boolean isPeriodicBackupEnabled =
            Boolean.parseBoolean(this.getProperty("isPeriodicBackupEnabled", "true"));
    /** 定期バックアップを何分間隔にするか */
    private int backupMinute =
            Integer.parseInt(this.getProperty("backupMinute", "30"));

    // ----- main御用達 -----

    // --- 記憶 ---
    /** 起動時のデフォルトパス */
    private File defaultPathOnLaunch  =
            new File(this.getProperty("defaultPathOnLaunch", ""));
    /** 最近開いたフォルダ */
    private ArrayList<File> memorizedProjects = this.loadMemorizedProjects();
    /** 最後に開いていたファイル達を記録 */
    private String memorizedTabs = this.getProperty("memorizedTabs", "");

    // ----- フィールド -----

    // ----- メソッド -----
    /**
     * 記憶されているプロジェクトを読み込みます
     * @return result
     */
    private ArrayList<File> loadMemorizedProjects() {
        // Called from a field initializer, so it runs during construction. Entries whose path no
        // longer exists are dropped. For example, "/a,/gone," yields only /a when /gone was
        // deleted, so the list can shrink between launches.
        String[] projStrs = this.getProperty("memorizedProjects", "").split(",");
        ArrayList<File> result = new ArrayList<File>();
        for (String projStr : projStrs) {
            File project = new File(projStr);
            if (project.exists()) {
                result.add(project);
            }
        }
        return result;
    }

    /**
     * ノードごとの保存回数上限を返します
     * 値が-1であれば、上限なしです
     * @return nodeUndoLimit
     */
    public int getNodeUndoLimit() {
        return nodeUndoLimit;
    }

    /**
     * ノードごとの保存回数上限を設定します
     * 値が-1を指定すると、上限なしとなります
     * @param nodeUndoLimit
     */
    public void setNodeUndoLimit(final int nodeUndoLimit) {
        this.nodeUndoLimit = nodeUndoLimit;
    }

    /**
     * デフォルトのエンコーディングを返します
     * @return defaultEncoding
     */
    public String getDefaultEncoding() {
        return this.defaultEncoding;
    }

    /**
     * 使用するデフォルトのエンコーディングを設定します
     * @param defaultEncoding
     */
    public void setDefaultEncoding(final String defaultEncoding) {
        this.defaultEncoding = defaultEncoding;
    }

    /**
     * 起動時のデフォルトパスを取得します
     * @return defaultPathOnLaunch
     */
    public File getDefaultPathOnLaunch() {
        return defaultPathOnLaunch;
    }

    /**
     * 起動時のデフォルトパスを設定します
     */
    public void setDefaultPath(final File defaultPath) {
        // Sets the same field as setDefaultPathOnLaunch.
        this.defaultPathOnLaunch = defaultPath;
    }

    /**
     * 行番号表記のモードを設定します
     * @param defaultShowNumberMode
     */
    public void setLineNumberMode(final String defaultShowNumberMode) {
        this.lineNumberMode = defaultShowNumberMode;
    }

    /**
     * バックアップフォルダのパスを変更します
     * @param backupPath
     */
    public void setBackupPath(final File backupPath) {
        this.backupPath = backupPath;
    }

    /**
     * 行番号表記のモードを取得します
     * @return lineNumberMode
     */
    public String getLineNumberMode() {
        return lineNumberMode;
    }

    /**
     * バックアップフォルダのパスを取得します
     * @return backupPath
     */
    public File getBackupPath() {
        return backupPath;
    }

    /**
     * Same effect as setDefaultPath.
     */
    public void setDefaultPathOnLaunch(final File defaultPathOnLaunch) {
        this.defaultPathOnLaunch = defaultPathOnLaunch;
    }

    /**
     * プロジェクトを記録します
     * @param pm
     */
    public void setMemorizedProjects(final ProjectManager pm) {
        // Builds a new list in the iteration order of the ProjectManager and replaces the old one
        // rather than adding to it; the first element later decides defaultPathOnLaunch in
        // writeProperties.
        ArrayList<File> result = new ArrayList<File>();
        for (ProjectModel p : pm) {
            result.add(p.getProjectFile());
        }
        this.memorizedProjects = result;
    }

    /**
     * 記憶されているプロジェクトを取得します
     * @return memorizedProjects
     */
    public ArrayList<File> getMemorizedProjects() {
        // Returns the held list itself, so changes a caller makes to it are what writeProperties
        // writes.
        return memorizedProjects;
    }

    /**
     * 読み込み時にデフォルトのエンコーディングへ変換するかどうかを設定します
     * @param isConvertEncodingToDefaultEnabled
     */
    public void setConvertEncodingToDefault(final boolean isConvertEncodingToDefaultEnabled) {
        this.isConvertEncodingToDefaultEnabled = isConvertEncodingToDefaultEnabled;
    }

    /**
     * 読み込み時にデフォルトのエンコーディングへ変換するかどうかを返します
     * @return isConvertEncodingToDefaultEnabled
     */
    public boolean isConvertEncodingToDefaultEnabled() {
        return this.isConvertEncodingToDefaultEnabled;
    }

    /**
     * デフォルトの行終端記号を設定します
     * @param newLineType
     */
    public void setNewLineType(final String newLineType) {
        this.newLineType = newLineType;
    }

    /**
     * デフォルトの行終端記号を返します
     * @return newLineType
     */
    public String getNewLineType() {
        return this.newLineType;
    }


    /**
     * 保存時のバックアップモードを有効化します
     * @param isSaveBackupEnabled
     */
    public void setSaveBackupEnabled(final boolean isSaveBackupEnabled) {
        this.isSaveBackupEnabled = isSaveBackupEnabled;
    }

    /**
     * 保存時バックアップが有効か確認します
     * @return isSaveBackupEnabled
     */
    public boolean isSaveBackupEnabled() {
        return isSaveBackupEnabled;
    }

    /**
     * 定期的なバックアップ保存モードを有効化します
     * @param isPeriodicBackupEnabled
     */
    public void setPeriodicBackupEnabled(final boolean isPeriodicBackupEnabled) {
        this.isPeriodicBackupEnabled = isPeriodicBackupEnabled;
    }

    /**
     * 定期的なバックアップ保存が有効かを取得します
     * @return isPeriodicBackupEnabled
     */
    public boolean isPeriodicBackupEnabled() {
        return isPeriodicBackupEnabled;
    }

    /**
     * 定期バックアップの時間間隔を設定します
     * @param backupMinute
     */
    public void setBackupMinute(final int backupMinute) {
        this.backupMinute = backupMinute;
    }

    /**
     * 定期バックアップの時間間隔を取得します
     * @return backupMinute
     */
    public int getBackupMinute() {
        return this.backupMinute;
    }

    /**
     * 終了時にバックアップファイルを削除するか
     * @param isDeleteBackupEnabled
     */
    public void setDeleteBackupEnabled(final boolean isDeleteBackupEnabled) {
        this.isDeleteBackupEnabled = isDeleteBackupEnabled;
    }

    /**
     * @return isDeleteBackupEnabled
     */
    public boolean isDeleteBackupEnabled() {
        return this.isDeleteBackupEnabled;
    }

    /**
     * ウィンドウ位置を記憶します
     * @param bounds
     */
    public void setWindowBounds(final Rectangle bounds) {
        // Keeps the caller's Rectangle object itself, so later changes to it are the values
        // writeProperties saves.
        windowBounds = bounds;
    }

    /**
     * ウィンドウ位置を取得します
     * サイズも含みます
     * @return windowBounds
     */
    public Rectangle getWindowBounds() {
        // Returns the held object; writeProperties reads x, y, width and height from it at save
        // time.
        return windowBounds;
    }

    public EditorSettingsReader getEditors() {
        return editors;
    }

    /**
     * プレビュー上でのファイルへの飛び先を有効化する
     * @param isPreviewBrowseModeEnabled
     */
    public void setPreviewBrowseModeEnabled(final boolean isPreviewBrowseModeEnabled) {
        this.isPreviewBrowseModeEnabled = isPreviewBrowseModeEnabled;
    }

    /**
     * isPreviewBrowseModeEnabled を取得します。
     * @return isPreviewBrowseModeEnabled
     */
    public boolean isPreviewBrowseModeEnabled() {
        return isPreviewBrowseModeEnabled;
    }

    /**
     * タブ領域を非表示にするかどうかを設定します
     * @param isTabAreaHidden
     */
    public void setTabAreaHidden(final boolean isTabAreaHidden) {
        this.isTabAreaHidden = isTabAreaHidden;
    }

    /**
     * タブ領域を非表示にするかどうかを返します
     * @return isTabAreaHidden
     */
    public boolean isTabAreaHidden() {
        return isTabAreaHidden;
    }

    /**
     * 以降のバージョンアップで無視するメジャーバージョンを設定します
     * @param skipMajorVersion
     */
    public void setSkipMajorVersion(final int skipMajorVersion) {
        this.skipMajorVersion = skipMajorVersion;
    }

    /**
     * 以降のバージョンアップで無視するメジャーバージョンを返します
     * @return skipMajorVersion
     */
    public int getSkipMajorVersion() {
        return skipMajorVersion;
    }

    /**
     * 以降のバージョンアップで無視するマイナーバージョンを設定します
     * @param skipMinorVersion
     */
    public void setSkipMinorVersion(final int skipMinorVersion) {
        this.skipMinorVersion = skipMinorVersion;
    }

    /**
     * 以降のバージョンアップで無視するマイナーバージョンを返します
     * @return skipMinorVersion
     */
    public int getSkipMinorVersion() {
        return skipMinorVersion;
    }

    /**
     * 以降のバージョンアップで無視するビルドバージョンを設定します
     * @param skipBuildVersion
     */
    public void setSkipBuildVersion(final int skipBuildVersion) {
        this.skipBuildVersion = skipBuildVersion;
    }

    /**
     * 以降のバージョンアップで無視するビルドバージョンを返します
     * @return skipBuildVersion
     */
    public int getSkipBuildVersion() {
        return skipBuildVersion;
    }

    /**
     * Builds the single instance on the first call and returns it afterwards; all settings are
     * read from the file at that moment, not on later calls.
     */
    public static MainSettings getInstance() {
        if (instance == null) { instance = new MainSettings(); }
        return instance;
    }

    /**
     * 現在開いているファイルのパスを記憶します
     * @param memorizedTabs
     */
    public void setMemorizedTabs(final String memorizedTabs) {
        this.memorizedTabs = memorizedTabs;
    }

    /**
     * 記憶されたタブのパスを取得します
     * @return memorizedTabs
     */
    public String getMemorizedTabs() {
        return memorizedTabs;
    }

    /**
     * The file-open helper, built in the constructor; its directory values are saved by
     * setFileOpenProperties.
     */
    public FileOpenSettings getFileOpen() {
        return fileOpen;
    }

    /**
     * Saved under "treeWidth" and read back with a default of 250.
     */
    public int getTreeWidth() {
        return treeWidth;
    }

    public void setTreeWidth(int treeWidth) {
        this.treeWidth = treeWidth;
    }
}
