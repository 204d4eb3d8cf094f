package jp.welnerel.exwing.components;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * メニュー項目の要素を表します。
 *
 */
public class ExMenuItem extends JMenuItem
{

  /**
   * コンストラクタ。
   *
   * @param text 項目名。
   */
  public ExMenuItem(String text)
  {
    super(text);
  }

  /**
   * コンストラクタ。
   *
   * @param action このアクションコンポーネントのモデルを取得するアクション
   */
  public ExMenuItem(Action action)
  {
    super(action);
  }

  /**
   * コンストラクタ。
   * @param action このアクションコンポーネントのモデルを取得するアクション
   * @param accelerator 割り当てるアクセラレータキーストローク
   */
  public ExMenuItem(Action action, KeyStroke accelerator)
  {
    super(action);
    // Set after the action, so this accelerator replaces any ACCELERATOR_KEY the action supplied.
    setAccelerator(accelerator);
  }

}
