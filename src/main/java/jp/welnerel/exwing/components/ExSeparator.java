package jp.welnerel.exwing.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JSeparator;

/**
 * 区切り線要素です。
 *
 */
public class ExSeparator extends JSeparator
{

  /**
   * デフォルトコンストラクタ。
   */
  public ExSeparator()
  {
    super();
    // Background doubles as the line color, because paint draws the line with getBackground().
    setBackground(new Color(214, 217, 223));
  }

  /**
   * 方向を指定するコンストラクタ。
   *
   * @param orientation 方向。
   */
  public ExSeparator(int orientation)
  {
    super(orientation);
    setBackground(new Color(214, 217, 223));
  }

  /**
   * 色だけを指定するコンストラクタ。
   *
   * @param color 背景色。
   */
  public ExSeparator(Color color)
  {
    super();
    setBackground(color);
  }

  /**
   * 幅を指定するコンストラクタ。
   *
   * @param orientation 方向。
   * @param width 幅。
   */
  public ExSeparator(int orientation, int width)
  {
    this(orientation);
    // Thickness runs across the line: height when horizontal, width when vertical; the length
    // keeps the UI's preferred value.
    if (orientation == JSeparator.HORIZONTAL) setPreferredSize(new Dimension(getPreferredSize().width, width));
    else if (orientation == JSeparator.VERTICAL) setPreferredSize(new Dimension(width, getPreferredSize().height));
  }

  /**
   * 背景色を指定するコンストラクタ。
   *
   * @param orientation 方向。
   * @param color 背景色。
   */
  public ExSeparator(int orientation, Color color)
  {
    this(orientation);
    this.setBackground(color);
  }

  /**
   * 水平な区切り線を作成します。
   *
   * @param height 線の太さ。
   * @return 水平な区切り線要素。
   */
  public static ExSeparator createHorizontal(int height)
  {
    return new ExSeparator(JSeparator.HORIZONTAL, height);
  }

  /**
   * 垂直な区切り線を作成します。
   *
   * @param width 線の太さ。
   * @return 垂直な区切り線要素。
   */
  public static ExSeparator createVertical(int width)
  {
    return new ExSeparator(JSeparator.VERTICAL, width);
  }

  /**
   * 水平な区切り線を作成します。
   *
   * @param color 線の色。
   * @return 水平な区切り線要素。
   */
  public static ExSeparator createHorizontal(Color color)
  {
    return new ExSeparator(JSeparator.HORIZONTAL, color);
  }

  /**
   * 垂直な区切り線を作成します。
   *
   * @param color 線の色。
   * @return 垂直な区切り線要素。
   */
  public static ExSeparator createVertical(Color color)
  {
    return new ExSeparator(JSeparator.VERTICAL, color);
  }

  /**
   * 水平な区切り線を作成します。
   *
   * @param height 線の太さ。
   * @param color 線の色。
   * @return 水平な区切り線要素。
   */
  public static ExSeparator createHorizontal(int height, Color color)
  {
    ExSeparator separator = new ExSeparator(JSeparator.HORIZONTAL, height);
    // Set after construction, replacing the default background the orientation constructor
    // applied.
    separator.setBackground(color);
    return separator;
  }

  /**
   * 垂直な区切り線を作成します。
   *
   * @param width 線の太さ。
   * @param color 線の色。
   * @return 垂直な区切り線要素。
   */
  public static ExSeparator createVertical(int width, Color color)
  {
    ExSeparator separator = new ExSeparator(JSeparator.VERTICAL, width);
    separator.setBackground(color);
    return separator;
  }

  @Override
  public void paint(Graphics g)
  {
    // Replaces all painting, including the UI delegate and border. A single line is drawn centred
    // across the thickness; e.g. height 5 puts it at y = 5 / 2 = 2. The thickness argument only
    // reserves space.
    if (getOrientation() == HORIZONTAL)
    {
      int linePosition = this.getHeight() / 2;
      g.setColor(this.getBackground());
      g.drawLine(0, linePosition, this.getWidth(), linePosition);
    } else if (getOrientation() == VERTICAL)
    {
      int linePosition = this.getWidth() / 2;
      g.setColor(this.getBackground());
      g.drawLine(linePosition, 0, linePosition, this.getHeight());
    }
  }
}
