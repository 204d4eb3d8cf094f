/*
 * Button group filled as it is built: the one-button constructor adds its button directly, and the
 * varargs constructor hands this group and all given buttons to
 * ComponentUtils.addAllToButtonGroup.
 */
package jp.welnerel.exwing.components;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

import jp.welnerel.exwing.utils.ComponentUtils;

/**
 * ボタン要素を一つのグループにして連動して動かせるようにするクラスです。
 *
 */
public class ExButtonGroup extends ButtonGroup
{

  /**
   * グループに属させる要素を指定して、コンストラクタ。
   *
   * @param button グループに追加させたい要素。
   */
  public ExButtonGroup(AbstractButton button)
  {
    add(button);
  }

  /**
   * グループに属させる要素を指定して、コンストラクタ。
   *
   * @param buttons グループに追加させたい要素。
   */
  public ExButtonGroup(AbstractButton... buttons)
  {
    ComponentUtils.addAllToButtonGroup(this, buttons);
  }
}
