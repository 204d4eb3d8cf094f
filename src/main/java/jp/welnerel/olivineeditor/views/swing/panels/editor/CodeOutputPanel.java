/*
 * Shows the generated HTML as read-only text with logical line numbers. The text is filled only
 * when load() is called, by asking the shared preview panel to re-render and then copying its
 * HTML.
 */
package jp.welnerel.olivineeditor.views.swing.panels.editor;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import jp.welnerel.exwing.components.ExTextArea;
import jp.welnerel.exwing.components.layoutpanels.BorderPanel;
import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

/**
 * 出力されたソースコードを表示するJPanel
 */
public class CodeOutputPanel extends BorderPanel {

    /**
     * Shared view registry, used to reach the preview panel at load time.
     */
    private final ViewManager components;

    private final JScrollPane scrollPane;
    private final ExTextArea textArea;

    public CodeOutputPanel(ViewData data) {
        this.components = data.getViews();

        this.textArea = new ExTextArea();
        this.scrollPane = new JScrollPane(textArea);

        add(scrollPane, BorderLayout.CENTER);

        // The horizontal bar is never shown and the vertical bar always is, the same scroll setup
        // as the editor and preview panels.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        textArea.setShowLineNumberMode(ExTextArea.LineNumberMode.LOGICAL);
        textArea.setEditable(false);
    }

    /**
     * Preview画面に表示されている内容をHTMLとして書き出して結果を表示パネルに表示します。<br>
     */
    public void load() {
        // The reload must run first, because outputHTML only returns the HTML stored by the last
        // reloadPreview; without it the text would show the previous node's output.
        components.getPreviewPanel().reloadPreview();
        String html = components.getPreviewPanel().outputHTML();
        textArea.setText(html);
    }
}
