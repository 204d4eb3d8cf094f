/*
 * Multi-line text area with wrapping on, shortcut-key bindings and an optional line-number gutter
 * on its left edge. Each paint first counts lines for the current LineNumberMode and sizes the
 * gutter from the width of that count. It then widens the left text margin by the gutter width
 * through refreshMargin and setTextMargin. Only after that does JTextArea paint the text, and the
 * gutter is drawn over the left edge last. The margin a caller chooses is kept in textMargin,
 * while the component's own margin holds it plus lineNumberWidth. setUI reloads the key bindings,
 * so a look-and-feel change keeps them.
 */
package jp.welnerel.exwing.components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * 複数行のテキストを扱う要素です。
 *
 */
public class ExTextArea extends JTextArea
{

  /**
   * 行番号バーの余白の大きさ。
   */
  private Insets lineNumBarMargin = new Insets(0, 5, 0, 5);

  /**
   * テキストの余白の大きさ。
   */
  private Insets textMargin = new Insets(0,0,0,0);

  /**
   * 行数をどのように取得するかを表します。
   *
   */
  public enum LineNumberMode
  {

    /**
     * 行番号を非表示にします。
     */
    HIDE,
    /**
     * 折り返されていない行だけを数えます。
     */
    PHYSICAL,
    /**
     * 折り返された行も一行として数えます。
     */
    LOGICAL,
  }

  /**
   * 行数を表示するモード。
   */
  private LineNumberMode showLineNumberMode = LineNumberMode.HIDE;
  /**
   * 行数を表示する場所の横幅。
   */
  private int lineNumberWidth = 0;
  /**
   * 行数を表示する部分の文字色。
   */
  private Color lineNumBarForeGround = Color.gray;
  /**
   * 行数を表示する部分の背景色。
   */
  private Color lineNumBarBackground = new Color(235, 235, 235);
  /**
   * 行数を表示する部分の右端のグレーの線の色。
   */
  private Color lineNumBarRightBorderColor = Color.lightGray;

  /**
   * デフォルトのキーバインド。
   */
  static final JTextComponent.KeyBinding[] keyBindings = {
    new JTextComponent.KeyBinding(
      KeyStroke.getKeyStroke(
        KeyEvent.VK_A,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
      "select-all"),
    new JTextComponent.KeyBinding(
      KeyStroke.getKeyStroke(
        KeyEvent.VK_C,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
      "copy-to-clipboard"),
    new JTextComponent.KeyBinding(
      KeyStroke.getKeyStroke(
        KeyEvent.VK_V,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
      "paste-from-clipboard"),
    new JTextComponent.KeyBinding(
      KeyStroke.getKeyStroke(
        KeyEvent.VK_X,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
      "cut-to-clipboard"),
    new JTextComponent.KeyBinding(
      KeyStroke.getKeyStroke(
        KeyEvent.VK_UP,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
      "page-up"),
    new JTextComponent.KeyBinding(
      KeyStroke.getKeyStroke(
        KeyEvent.VK_DOWN,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
      "page-down")};

  /**
   * デフォルトコンストラクタ。
   */
  public ExTextArea()
  {
    super();
    setLineWrap(true);
    // Loads the shortcut bindings once construction is done; setUI repeats this whenever a UI is
    // installed.
    initKeyBindings();
  }

  /**
   * 最初の文字列を指定するコンストラクタ。
   *
   * @param s　最初の文字列。
   */
  public ExTextArea(String s)
  {
    // Chaining to this() turns wrapping on and loads the bindings before the text is set.
    this();
    this.setText(s);
  }

  /**
   * Order matters: the gutter width must be known and folded into the margin before super.paint
   * lays out the text, and the gutter is painted afterwards so it sits over the reserved margin.
   * If an offset lookup throws BadLocationException, the trace is printed and the rest of this
   * call is skipped.
   */
  @Override
  public void paint(Graphics g)
  {
    try
    {
      int lineCount = 0;
      // HIDE leaves lineCount at 0, which refreshLineNumberWidth turns into a zero-width gutter.
      switch (showLineNumberMode)
      {
        case LOGICAL:
          // One element per newline-separated line, as paintLogicalLineNum numbers them.
          lineCount = getDocument().getDefaultRootElement().getElementCount();
          break;
        case PHYSICAL:
          // Visual rows, wrapped rows included, as paintPhysicalLineNum numbers them.
          Rectangle startRect = modelToView(0); // 先頭行のRectangle
          Rectangle endRect = modelToView(getDocument().getLength()); // 最下行のRectangle
          Point startPoint = startRect.getLocation(); // 先頭行の原点
          Point endPoint = new Point((int)endRect.getMaxX(), (int)endRect.getMaxY()); // 最下行の右下原点
          int fontHeight = getFontMetrics(getFont()).getHeight();
          // Rows are the pixel span from the top of offset 0 to the bottom of the rectangle at the
          // document end, divided by font height; for example, 16 px rows spanning y 0 to 48 give
          // 3.
          lineCount = (endPoint.y - startPoint.y) / fontHeight;
          break;
      }
      refreshLineNumberWidth(String.valueOf(lineCount), g); // 行番号の領域のサイズを変更する。
      refreshMargin(); // テキストの余白を更新する。
      super.paint(g);
      switch (showLineNumberMode)
      {
        // Resets the width so getLineNumberWidth and setTextMargin see no gutter.
        case HIDE:
          lineNumberWidth = 0;
          break;
        case PHYSICAL:
          paintPhysicalLineNum((Graphics2D)g);
          break;
        case LOGICAL:
          paintLogicalLineNum((Graphics2D)g);
          break;
        default:
          showLineNumberMode = LineNumberMode.HIDE;
          lineNumberWidth = 0;
          break;
      }
    } catch (BadLocationException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * 自動的に行数の領域の幅を調整します。
   *
   * @param numStr 行数。
   * @param g グラフィック。
   */
  private void refreshLineNumberWidth(String numStr, Graphics g)
  {
    // A count of "0" means no gutter. Otherwise the width is the rendered width of the count
    // string plus the left and right gutter margins: for example, "120" measuring 21 px with the
    // default 5 and 5 gives 31.
    if (numStr.equals("0")) lineNumberWidth = 0;
    else lineNumberWidth = (int) getFontMetrics(getFont()).getStringBounds(numStr, g).getWidth() + lineNumBarMargin.left + lineNumBarMargin.right;
  }

  /**
   * Fills only the visible rectangle, so the gutter follows the scroll position, then draws the
   * right border at x = lineNumberWidth.
   */
  private void paintLineNumBackground(Graphics2D g, int lineNumberWidth)
  {
    Rectangle r = new Rectangle(0, getVisibleRect().y, lineNumberWidth, (int)getVisibleRect().getHeight());
    g.setColor(lineNumBarBackground);
    g.fill(r);
    g.setColor(lineNumBarRightBorderColor);
    g.drawLine((int)(r.getX() + r.getWidth()),
            getVisibleRect().y,
            (int)(r.getX() + r.getWidth()),
            getVisibleRect().y + (int)getVisibleRect().getHeight());
  }

  /**
   * 物理的な行数を描画します。
   *
   * @param g Graphics2D。
   * @throws BadLocationException
   */
  private void paintPhysicalLineNum(Graphics2D g) throws BadLocationException
  {
    g.setFont(getFont());
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    Rectangle startRect = modelToView(0); // 先頭行のRectangle
    Rectangle endRect = modelToView(getDocument().getLength()); // 最下行のRectangle
    Point startPoint = startRect.getLocation(); // 先頭行の原点
    Point endPoint = new Point((int)endRect.getMaxX(), (int)endRect.getMaxY()); // 最下行の右下原点
    int fontHeight = getFontMetrics(getFont()).getHeight();
    int physicalLineCount = (endPoint.y - startPoint.y)/ fontHeight;
    paintLineNumBackground(g, lineNumberWidth);
    g.setColor(lineNumBarForeGround);
    // Numbers every row from 1, not only the visible ones; each baseline sits at the bottom of its
    // row, shifted by the top gutter margin plus 2 px.
    for (int i = 1; i <= physicalLineCount; i++)
    {
      g.drawString(i + "", lineNumBarMargin.left, (i*fontHeight) + lineNumBarMargin.top + 2);
    }
  }

  /**
   * 論理的な行数を描画します。
   *
   * @param g Graphics2D。
   * @throws BadLocationException
   */
  private void paintLogicalLineNum(Graphics2D g) throws BadLocationException
  {
    g.setFont(getFont());
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    Point visibleRectStartPoint = getVisibleRect().getLocation();
    Point visibleRectEndPoint = new Point((int)getVisibleRect().getMaxX(), (int)getVisibleRect().getMaxY());
    // The offsets under the visible rectangle's top-left and bottom-right corners give the first
    // and last lines in view, so only those lines get numbers.
    int startOffset = viewToModel(visibleRectStartPoint);
    int endOffset = viewToModel(visibleRectEndPoint);
    int startline = getLineOfOffset(startOffset);
    int endline = getLineOfOffset(endOffset);
    paintLineNumBackground(g, lineNumberWidth);
    g.setColor(lineNumBarForeGround);
    // Line indices are 0-based, so i+1 is drawn. Each baseline is the line start's view y plus the
    // font size, so wrapped continuation rows get no number.
    for (int i = startline; i <= endline; i++)
    {
      int lineOffset = getLineStartOffset(i);
      g.drawString(i+1 + "", lineNumBarMargin.left, (int)modelToView(lineOffset).getY() + getFont().getSize());
    }
  }

  @Override
  public void setUI(TextUI ui)
  {
    super.setUI(ui);
    // setUI runs again on a look-and-feel change, and reloading here keeps the shortcuts bound to
    // the new UI's keymap.
    initKeyBindings();
  }

  public void initKeyBindings()
  {
    Keymap k = getKeymap();
    // Binds each keystroke in keyBindings to the action of the same name from getActions(); the
    // menu shortcut key is Ctrl on most platforms and Command on macOS.
    JTextComponent.loadKeymap(k, keyBindings, getActions());
  }

  public Insets getLineNumBarMargin()
  {
    return lineNumBarMargin;
  }

  /**
   * 行数を表示する領域の余白を指定します。
   *
   * @param lineNumBarMargin 行数を表示する領域の余白。
   */
  public void setLineNumBarMargin(Insets lineNumBarMargin)
  {
    // Takes effect at the next paint, when the gutter width is recomputed from the new left and
    // right values.
    this.lineNumBarMargin = lineNumBarMargin;
  }

  public LineNumberMode getShowLineNumberMode()
  {
    return showLineNumberMode;
  }

  /**
   * 行数をどのように表示するかを指定します。
   *
   * @param showLineNumberMode 行数の表示モード。
   */
  public void setShowLineNumberMode(LineNumberMode showLineNumberMode)
  {
    this.showLineNumberMode = showLineNumberMode;
    // The repaint recomputes the gutter width and the margin at once; the colour setters below
    // wait for the next paint.
    this.repaint();
  }

  /**
   * Holds the value from the last paint: 0 before the first paint or in HIDE.
   */
  public int getLineNumberWidth()
  {
    return lineNumberWidth;
  }

  public Color getLineNumBarForeGround()
  {
    return lineNumBarForeGround;
  }

  /**
   * 行数を表示する領域の文字の色を指定します。
   *
   * @param lineNumBarForeGround 行数を表示する領域の文字の色。
   */
  public void setLineNumBarForeGround(Color lineNumBarForeGround)
  {
    // Used from the next paint on.
    this.lineNumBarForeGround = lineNumBarForeGround;
  }

  public Color getLineNumBarBackground()
  {
    return lineNumBarBackground;
  }

  /**
   * 行数を表示する領域の背景色を指定します。
   *
   * @param lineNumBarBackground 行数を表示する領域の背景色。
   */
  public void setLineNumBarBackground(Color lineNumBarBackground)
  {
    this.lineNumBarBackground = lineNumBarBackground;
  }

  public Color getLineNumBarRightBorderColor()
  {
    return lineNumBarRightBorderColor;
  }

  /**
   * 行数を表示する領域の右端の線の色を指定します。
   *
   * @param lineNumBarRightBorderColor 行数を表示する領域の右端の線の色。
   */
  public void setLineNumBarRightBorderColor(Color lineNumBarRightBorderColor)
  {
    this.lineNumBarRightBorderColor = lineNumBarRightBorderColor;
  }

  public Insets getTextMargin()
  {
    // Returns the stored Insets object itself, which never includes the gutter width.
    return textMargin;
  }

  /**
   * テキストの内容の余白を指定します。
   *
   * @param m 上下左右の余白の大きさ。
   */
  public void setTextMargin(Insets m)
  {
    textMargin = m;
    // m is stored as given, while the component margin gets m.left plus the current gutter width;
    // with m.left 4 and a 31 px gutter, the text starts 35 px in.
    super.setMargin(new Insets(m.top, m.left + lineNumberWidth, m.bottom, m.right));
  }

  /**
   * テキストの内容の余白を自動で調整します。
   */
  private void refreshMargin()
  {
    // Re-applies the caller's margin with the gutter width just computed in paint.
    this.setTextMargin(getTextMargin());
  }

  /**
   * paint calls refreshMargin on every pass, which replaces a margin set here with textMargin plus
   * the gutter width.
   */
  @Override
  @Deprecated
  /**
   * テキストの内容の余白を直接指定するのはやめてください。 TextArea系の要素では特殊な実装をしているので。
   */
  public void setMargin(Insets m)
  {
    super.setMargin(m);
  }

  /**
   * Returns the applied margin, so its left value includes lineNumberWidth from the last refresh.
   */
  @Override
  @Deprecated
  /**
   * 行番号の領域の幅を含む余白を返します。
   */
  public Insets getMargin()
  {
    return super.getMargin();
  }
}
