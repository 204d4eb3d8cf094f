/*
 * Tabbed pane whose every constructor turns focusability off after the JTabbedPane setup, so the
 * tab strip does not take keyboard focus.
 */
package jp.welnerel.exwing.components;

import javax.swing.JTabbedPane;

/**
 * タブを作るための要素です。
 *
 */
public class ExTabbedPane extends JTabbedPane
{

  public ExTabbedPane()
  {
    super();
    this.setFocusable(false);
  }

  public ExTabbedPane(int tabPlacement, int tabLayoutPolicy)
  {
    super(tabPlacement, tabLayoutPolicy);
    this.setFocusable(false);
  }

  public ExTabbedPane(int tabPlacement)
  {
    super(tabPlacement);
    this.setFocusable(false);
  }
}
