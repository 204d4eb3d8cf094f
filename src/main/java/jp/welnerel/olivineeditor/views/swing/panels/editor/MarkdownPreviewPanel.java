/*
 * Renders the selected tree node's Markdown as HTML in the shared preview pane, styled with the
 * default CSS or with a CSS file when one is readable. reloadPreview converts the document, stores
 * the HTML body for outputHTML, loads the styled page into the pane and carries the editor's caret
 * over so keyboard scrolling works. A key listener scrolls the view directly, and a custom keymap
 * limits the pane to select-all and copy plus a few keys bound to the default typed action.
 */
package jp.welnerel.olivineeditor.views.swing.panels.editor;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;
import javax.swing.text.html.HTMLDocument;

import jp.welnerel.exwing.components.layoutpanels.BorderPanel;
import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.statics.AppInfo;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.utils.MarkdownUtils;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

import org.apache.commons.io.FileUtils;

/**
 * Markdown形式のテキストを読み込み、プレビュー画面としてHTML形式で出力するJPanel
 */
public class MarkdownPreviewPanel extends BorderPanel {

    private final ViewManager views;

    private final JEditorPane htmlPane;
    private final JScrollPane scrollPane;

    /**
     * The Markdown output without CSS; it stays empty until the first reloadPreview and is what
     * outputHTML returns.
     */
    private String markdownHTML = "";

    public MarkdownPreviewPanel(ViewData data) {
        this.views = data.getViews();

        // The pane comes from the view manager rather than being created here, so other views can
        // hold the same instance.
        this.htmlPane = views.getPreviewPane();

        scrollPane = new JScrollPane(htmlPane);

        add(scrollPane, BorderLayout.CENTER);

        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        htmlPane.setContentType("text/html");
        htmlPane.setEditable(false);
        htmlPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        // 独自のkeybindingにsetする
        JTextComponent.loadKeymap(htmlPane.getKeymap(), keyBindings, htmlPane.getActions());

        // Up and Down move the vertical bar by 30 and Space by 500, or back by 500 with Shift;
        // values past either end are clamped by the scroll bar's model.
        htmlPane.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                int scroll = scrollPane.getVerticalScrollBar().getValue();
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_DOWN: // ↓キーでyスクロールダウン
                        scrollPane.getVerticalScrollBar().setValue(scroll + 30);
                        break;
                    case KeyEvent.VK_UP: // ↑キーでyスクロールアップ
                        scrollPane.getVerticalScrollBar().setValue(scroll - 30);
                        break;
                    case KeyEvent.VK_SPACE: // スペースキーでスクロールダウン、Shift+スペースでスクロールアップ
                        if (e.isShiftDown()) {
                            scrollPane.getVerticalScrollBar().setValue(scroll - 500);
                        } else {
                            scrollPane.getVerticalScrollBar().setValue(scroll + 500);
                        }
                }

            }

        });
    }

    // カスタムキーバインド
    static final JTextComponent.KeyBinding[] keyBindings = {
            new JTextComponent.KeyBinding(
                    KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
                    DefaultEditorKit.selectAllAction),
            new JTextComponent.KeyBinding(
                    KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
                    DefaultEditorKit.copyAction),
            new JTextComponent.KeyBinding(
                    KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.CTRL_MASK),
                    DefaultEditorKit.defaultKeyTypedAction),
            new JTextComponent.KeyBinding(
                    KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.CTRL_MASK),
                    DefaultEditorKit.defaultKeyTypedAction),
            new JTextComponent.KeyBinding(
                    KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
                    DefaultEditorKit.defaultKeyTypedAction)
    };

    /**
     * Focus goes to the HTML pane so that its key bindings and scroll listener receive the keys.
     */
    @Override
    public boolean requestFocusInWindow() {
        return htmlPane.requestFocusInWindow();
    }

    /**
     * Preview画面表示を更新します。
     */
    public void reloadPreview() {
        try {
            PlainDocument doc = views.getTree().getSelectedNode().getDocument();

            // Assigned before the CSS file is read, so if that read throws an IOException,
            // outputHTML already returns the new HTML while the pane still shows the old page.
            markdownHTML = MarkdownUtils.markdown(doc);

            // プレビュー用の既定CSS
            String css = Settings.DEFAULT_PREVIEW_CSS;

            // プレビュー設定ファイルが存在すれば読み込み、CSSとして使う
            File cssFile = Settings.PREVIEW_CSS_FILE;
            // A file that is missing or unreadable leaves the default CSS in place; no error is
            // raised for it.
            if (cssFile.exists() && cssFile.canRead())
                css = FileUtils.readFileToString(cssFile);

            // HTML出力にCSSを付加する
            htmlPane.setText(MarkdownUtils.createPreviewHTML(markdownHTML, css));

            // 相対ディレクトリを設定
            HTMLDocument htmldoc = (HTMLDocument)htmlPane.getDocument();
            // The base URL lets relative paths in the HTML, such as image sources, resolve against
            // the program path.
            htmldoc.setBase(AppInfo.PROGRAM_PATH.toURI().toURL());

            // scrollPaneのレイアウトを更新する
            getScrollPane().validate();

            // keyboardを操作するにはcaretPositionが必要なので移し替え
            int caretPosition = views.getEditor().getCaretPosition();
            // The editor's caret is measured in the Markdown text, which can be longer than the
            // rendered document; for example, a caret at 120 in a 80-long preview becomes 80,
            // because setCaretPosition throws on an offset past the end.
            if (htmlPane.getDocument().getLength() < caretPosition) {
                caretPosition = htmlPane.getDocument().getLength();
            }
            htmlPane.setCaretPosition(caretPosition);

        } catch (BadLocationException e) {
            // Errors are only printed; the preview keeps whatever state was reached before the
            // failure.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * リロード済みのHTML表示を結果として返します。
     * @return
     */
    public String outputHTML() {
        return markdownHTML;
    }

    /**
     * プレビューのScrollPaneを取得します。
     * @return
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
    }
}
