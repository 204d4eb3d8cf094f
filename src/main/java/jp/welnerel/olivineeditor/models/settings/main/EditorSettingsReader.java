/*
 * Holds the editor settings (font size and family, tab width, per-line character limit, input
 * composition at startup), each read once from the main property file when an instance is built. A
 * missing key falls back to a built-in default. The setters change only the in-memory value;
 * MainSettings reads these getters back when it writes its properties.
 */
package jp.welnerel.olivineeditor.models.settings.main;

import java.awt.Font;
import java.io.File;

import jp.welnerel.olivineeditor.models.settings.PropertyReader;
import jp.welnerel.olivineeditor.statics.Settings;

/**
 * 各種エディタに関する設定クラス
 *
 */
public class EditorSettingsReader extends PropertyReader {

    /**
     * Shares the file with MainSettings, whose setEditorProperties writes these five keys back
     * under the same names, so values set here reach the next launch.
     */
    @Override
    protected File propertiesFile() { return Settings.MAIN_PROPERTY_FILE; }

    /**
     * Field initializers run in declaration order right after the superclass constructor, so
     * getProperty must already work then; text that is not an integer makes Integer.parseInt throw
     * NumberFormatException during construction.
     */
    private int editorFontSize = Integer.parseInt(getProperty("editorFontSize", "12"));
    private String editorFontFamily = getProperty("editorFontFamily", Font.SANS_SERIF);
    private int editorTabSize = Integer.parseInt(getProperty("editorTabSize", "2"));
    private int editorLineCharLimit = Integer.parseInt(getProperty("editorLineCharLimit", "-1"));
    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case, so any other stored text
     * turns composition off.
     */
    private boolean defaultCompositionEnabled =
            Boolean.parseBoolean(getProperty("defaultCompositionEnabled", "true"));

    /**
     * エディタのタブ幅を設定します
     * @param editorTabSize
     */
    public void setEditorTabSize(final int editorTabSize) {
        this.editorTabSize = editorTabSize;
    }

    /**
     * エディタのタブ幅を返します
     * @return editorTabSize
     */
    public int getEditorTabSize() {
        return editorTabSize;
    }

    /**
     * ノードごとの編集文字制限を設定します
     * @param editorLineCharLimit
     */
    public void setEditorLineCharLimit(final int editorLineCharLimit) {
        this.editorLineCharLimit = editorLineCharLimit;
    }

    /**
     * ノードごとの編集文字制限を返します
     * @return editorLineCharLimit
     */
    public int getEditorLineCharLimit() {
        return editorLineCharLimit;
    }

    /**
     * エディタのフォントサイズを設定します
     * @param editorFontSize
     */
    public void setEditorFontSize(final int editorFontSize) {
        this.editorFontSize = editorFontSize;
    }

    /**
     * エディタのフォントサイズを返します
     * @return editorFontSize
     */
    public int getEditorFontSize() {
        return editorFontSize;
    }

    /**
     * エディタのフォントファミリーを設定します
     * @param editorFontFamily
     */
    public void setEditorFontFamily(final String editorFontFamily) {
        this.editorFontFamily = editorFontFamily;
    }

    /**
     * エディタのフォントファミリーを返します
     * @return editorFontFamily
     */
    public String getEditorFontFamily() {
        return editorFontFamily;
    }

    /**
     * 文字入力時の文字合成が、起動時点で有効か無効かを設定します
     * @param enabled
     */
    public void setDefaultCompositionEnabled(final boolean enabled) {
        this.defaultCompositionEnabled = enabled;
    }

    /**
     * 文字入力時の文字合成が、起動時点で有効か無効かを返します
     * @return enabled
     */
    public boolean isDefaultCompositionEnabled() {
        return defaultCompositionEnabled;
    }
}
