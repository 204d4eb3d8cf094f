/*
 * Wraps the given component in a JScrollPane and adds nothing of its own.
 */
package jp.welnerel.exwing.components;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * スクロールできる領域を作るための要素です。
 *
 */
public class ExScrollPane extends JScrollPane
{

  /**
   * 表示するコンポーネントを指定して、コンストラクタ。
   *
   * @param view スクロールさせたいコンポーネント。
   */
  public ExScrollPane(Component view)
  {
    super(view);
  }
}
