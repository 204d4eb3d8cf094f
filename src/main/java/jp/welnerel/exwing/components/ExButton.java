package jp.welnerel.exwing.components;

import java.awt.Image;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * ボタン要素です。
 *
 */
public class ExButton extends JButton
{

  /**
   * デフォルトコンストラクタ。
   */
  public ExButton()
  {
    super();
  }

  /**
   * 指定したアクションのコンストラクタ。
   *
   * @param action アクション。
   */
  public ExButton(Action action)
  {
    super(action);
  }

  /**
   * 指定したアイコンのコンストラクタ。
   *
   * @param icon アイコン。
   */
  public ExButton(Icon icon)
  {
    super(icon);
  }

  /**
   * 指定した画像からアイコンを生成して、指定したコンストラクタ。
   *
   * @param icon アイコン画像。
   */
  public ExButton(Image icon)
  {
    // The Image is wrapped in an ImageIcon so the JButton(Icon) constructor can display it.
    super(new ImageIcon(icon));
  }

  /**
   * 指定したテキストのコンストラクタ。
   *
   * @param text ボタンの名前。
   */
  public ExButton(String text)
  {
    super(text);
  }

  /**
   * 指定したテキストとアクションリスナーのコンストラクタ。
   *
   * @param text ボタンの名前。
   * @param l アクションリスナー。
   */
  public ExButton(String text, ActionListener l)
  {
    super(text);
    // The listener is registered after the text is set and receives every later action event.
    addActionListener(l);
  }
}
