package jp.welnerel.exwing.components;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * ラベルです。
 *
 */
public class ExLabel extends JLabel
{

  /**
   * デフォルトコンストラクタ。
   */
  public ExLabel()
  {
    super();
  }

  /**
   * アイコンの画像を指定するコンストラクタ。
   *
   * @param image アイコン画像。
   */
  public ExLabel(Icon image)
  {
    super(image);
  }

  /**
   * アイコンの画像を指定するコンストラクタ。
   *
   * @param image アイコン画像。
   */
  public ExLabel(Image image)
  {
     super(new ImageIcon(image));
  }

  /**
   * ラベルの名前を指定するコンストラクタ。
   *
   * @param text ラベルの名前。
   */
  public ExLabel(String text)
  {
     super(text);
  }

  /**
   * このコンポーネントのアイコンを設定します。
   * @param icon アイコン。
   */
  public void setIcon(Image icon)
  {
     // Overload for Image only; an Icon argument still goes to JLabel.setIcon(Icon). Each call
     // wraps the image in a new ImageIcon.
     super.setIcon(new ImageIcon(icon));
  }
}
