package jp.welnerel.exwing.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import jp.welnerel.exwing.utils.ComponentUtils;

/**
 * パネル要素です。
 *
 */
public class ExPanel extends JPanel
{

  /**
   * デフォルトのパネルにコンポーネントを指定して、コンストラクタ。
   *
   * @param comps 追加したいコンポーネント。
   */
  public ExPanel(Component... comps)
  {
    super();
    addAll(comps);
  }

  /**
   * パネルにレイアウトとコンポーネントを指定して、コンストラクタ。
   *
   * @param layout 適用させたいレイアウト。
   * @param comps 追加したいコンポーネント。
   */
  public ExPanel(LayoutManager layout, Component... comps)
  {
    super(layout);
    addAll(comps);
  }

  /**
   * パネルにボーダーとコンポーネントを指定して、コンストラクタ。
   *
   * @param border ボーダー。
   * @param comps 追加したいコンポーネント。
   */
  public ExPanel(Border border, Component... comps)
  {
    super();
    // The border is set before the components are added; setMargin later replaces it.
    setBorder(border);
    addAll(comps);
  }

  /**
   * サイズとコンポーネントを指定して、コンストラクタ。
   *
   * @param width 幅。
   * @param height 高さ。
   * @param comps 追加したいコンポーネント。
   */
  public ExPanel(int width, int height, Component... comps)
  {
    super();
    // Only the preferred size is set here; setFixedSize pins minimum and maximum too.
    setPreferredSize(new Dimension(width, height));
    addAll(comps);
  }

  /**
   * パネルのマージンを「EmptyBorder」で指定します。
   *
   * @param top 上の余白。
   * @param left 左の余白。
   * @param bottom 下の余白。
   * @param right 右の余白。
   */
  public void setMargin(int top, int left, int bottom, int right)
  {
    // Replaces any current border, including one given to the constructor. Argument order follows
    // EmptyBorder: top, left, bottom, right.
    setBorder(new EmptyBorder(top, left, bottom, right));
  }

  /**
   * コンポーネントをまとめて追加します。
   *
   * @param comps 追加したいコンポーネント。
   */
  public void addAll(Component... comps)
  {
    ComponentUtils.addAll(this, comps);
  }

  public void setPreferredSize(int width, int height)
  {
    super.setPreferredSize(new Dimension(width, height));
  }

  public void setMaximumSize(int width, int height)
  {
    super.setMaximumSize(new Dimension(width, height));
  }

  public void setMinimumSize(int width, int height)
  {
      super.setMinimumSize(new Dimension(width, height));
  }

  /**
   * パネルのサイズを固定します。
   *
   * @param size 変更後のパネル要素の大きさ。
   */
  public void setFixedSize(Dimension size)
  {
    // Setting minimum, preferred and maximum to one size keeps size-honouring layouts from
    // resizing the panel; setSize alone is overwritten by the next layout.
    setSize(size);
    setPreferredSize(size);
    setMaximumSize(size);
    setMinimumSize(size);
  }

  /**
   * パネルのサイズを固定します。
   *
   * @param width 変更後のパネル要素の幅。
   * @param height 変更後のパネルの高さ。
   */
  public void setFixedSize(int width, int height)
  {
    setFixedSize(new Dimension(width, height));
  }
}
