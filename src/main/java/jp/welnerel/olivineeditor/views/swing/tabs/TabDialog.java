package jp.welnerel.olivineeditor.views.swing.tabs;

import jp.welnerel.exwing.topcontainers.ExDialog;

/**
 * サブダイアログウィンドウを表現するクラスです。
 *
 */
public class TabDialog extends ExDialog {


}
