/*
 * Single-line text field that caps its maximum size at its preferred size when built. The
 * no-argument and text constructors also default to 10 columns and load shortcut bindings for
 * select all, copy, paste and cut on the platform menu key into the field's keymap through
 * initKeyBindings.
 */
package jp.welnerel.exwing.components;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * テキストを扱う要素です。
 *
 */
public class ExTextField extends JTextField
{

  /**
   * デフォルトコンストラクタ。
   */
  public ExTextField()
  {
    super();
    // Set before the cap so the preferred width, and with it the cap, reflects 10 columns.
    setColumns(10);
    // Maximum equals preferred, so layouts that honour maximum size, such as BoxLayout, do not
    // stretch the field; the cap is fixed here and does not follow later text or font changes.
    setMaximumSize(new Dimension(getPreferredSize().width, getPreferredSize().height));
    initKeyBindings();
  }

  /**
   * デフォルトのテキストを指定するコンストラクタ。
   *
   * @param text デフォルトのテキスト。
   */
  public ExTextField(String text)
  {
    super(text);
    setColumns(10);
    setMaximumSize(new Dimension(getPreferredSize().width, getPreferredSize().height));
    initKeyBindings();
  }

  /**
   * 列数を指定するコンストラクタ。
   *
   * @param columns 列数。
   */
  public ExTextField(int columns)
  {
    super(columns);
    setMaximumSize(new Dimension(getPreferredSize().width, getPreferredSize().height));
  }

  /**
   * デフォルトのテキスト、列数を指定してコンストラクタ。
   *
   * @param text デフォルトテキスト。
   * @param columns 列数。
   */
  public ExTextField(String text, int columns)
  {
    super(text, columns);
    setMaximumSize(new Dimension(getPreferredSize().width, getPreferredSize().height));
  }

  /**
   * デフォルトのキーバインド。
   */
  private static final JTextComponent.KeyBinding[] keyBindings = {
    new JTextComponent.KeyBinding(
      KeyStroke.getKeyStroke(
        KeyEvent.VK_A,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "select-all"),
    new JTextComponent.KeyBinding(
      KeyStroke.getKeyStroke(
        KeyEvent.VK_C,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "copy-to-clipboard"),
    new JTextComponent.KeyBinding(
      KeyStroke.getKeyStroke(
        KeyEvent.VK_V,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "paste-from-clipboard"),
    new JTextComponent.KeyBinding(
      KeyStroke.getKeyStroke(
        KeyEvent.VK_X,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "cut-to-clipboard")
  };

  /**
   * キーバインドを初期化します。
   */
  private void initKeyBindings()
  {
    // Binds each keystroke to the action of the same name from getActions().
    JTextComponent.loadKeymap(this.getKeymap(), keyBindings, this.getActions());
  }
}
