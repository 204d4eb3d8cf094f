/*
 * Menu bar that can turn on the macOS screen-top menu bar through the JVM-wide property
 * apple.laf.useScreenMenuBar. When that property reads "true" on a Mac, setUI installs the Aqua
 * menu bar UI by name instead of the UI it is given.
 */
package jp.welnerel.exwing.components;

import javax.swing.JMenuBar;
import javax.swing.plaf.MenuBarUI;

import jp.welnerel.exwing.utils.OSDetector;

/**
 * メニューバー要素です。
 *
 */
public class ExMenuBar extends JMenuBar
{

  /**
   * デフォルトコンストラクタ。
   */
  public ExMenuBar()
  {
    super();
  }

  /**
   * MacスタイルでmacOSのメニューバーを使用するかどうかを指定してコンストラクタ。
   *
   * @param isMacStyle Macスタイルでメニューバーを出すかどうか。
   */
  public ExMenuBar(boolean isMacStyle)
  {
    super();
    // The property is process-wide and is read each time setUI runs, so only UI installs after
    // this point see it.
    if (isMacStyle)
    {
      System.setProperty("apple.laf.useScreenMenuBar", "true");
    }
  }

  /**
   * macOSで、メニューバーをmac的にするかどうかを設定します。
   *
   * @param b Macのメニューバーにするかどうか。
   */
  public void setMacStyle(boolean b)
  {
    // Passing false leaves the property as it is.
    if (b)
    {
      System.setProperty("apple.laf.useScreenMenuBar", "true");
    }
  }

  @Override
  public void setUI(MenuBarUI ui)
  {
    if (OSDetector.isMac() && "true".equals(System.getProperty("apple.laf.useScreenMenuBar")))
    {
      try
      {
        // The class is loaded by name, so it is needed only at run time; if loading fails, the
        // trace is printed and the current UI stays.
        super.setUI((MenuBarUI)Class.forName("com.apple.laf.AquaMenuBarUI").newInstance());
      }  catch (Exception e)
      {
        e.printStackTrace();
      }
    } else
    {
      super.setUI(ui);
    }
  }


}
