/*
 * Shows a bundled help text file as read-only plain text in a small dialog. open() keeps at most
 * one dialog in use: if the current one is showing it does nothing, otherwise it disposes the old
 * one and builds a new one. The constructor shows the dialog itself. If reading the text fails,
 * the stack trace is printed and the dialog is never shown, so the next open() builds it again and
 * retries the read.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.ScrollPaneConstants;

import jp.welnerel.exwing.components.ExScrollPane;
import jp.welnerel.exwing.topcontainers.ExDialog;
import jp.welnerel.olivineeditor.utils.ResourceUtils;

public class MarkdownHelpDialog extends ExDialog {
    // =============================================================
    // Fields
    private static MarkdownHelpDialog instance;

    // =============================================================
    // Methods
    public static void open() {
        if (instance != null) {
            if (instance.isVisible()) {
                return;
            } else {
                instance.dispose();
            }
        }
        instance = new MarkdownHelpDialog();
    }

    // =============================================================
    // Constructors
    private MarkdownHelpDialog() {
        super("Markdownヘルプ");
        try {
            // The resource is read as UTF-8 text.
            String text = ResourceUtils.getResourceAsString("resources/markdown_help.txt", "UTF-8");

            JEditorPane editor = new JEditorPane("text/plain", text);
            editor.setEditable(false);
            editor.setFocusable(false);
            // Puts the caret at the start so the view opens at the top of the text.
            editor.setCaretPosition(0);

            ExScrollPane pane = new ExScrollPane(editor);
            // Text wider than the pane cannot be scrolled sideways.
            pane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

            this.add(pane);
            this.setPreferredSize(new Dimension(400, 300));
            this.pack();
            this.setVisible(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
