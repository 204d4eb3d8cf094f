/*
 * Puts the shared editor component into a scroll pane that has no horizontal bar, an
 * always-visible vertical bar and no border. The editor comes from the view manager, so this panel
 * only arranges it and exposes the scroll pane.
 */
package jp.welnerel.olivineeditor.views.swing.panels.editor;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import jp.welnerel.exwing.components.layoutpanels.BorderPanel;
import jp.welnerel.olivineeditor.data.ViewData;

/**
 * メインとなるテキスト編集パネル
 */
public class TextEditPanel extends BorderPanel {

    private final JScrollPane scrollPane;

    public TextEditPanel(ViewData data) {
        this.scrollPane = new JScrollPane(data.getViews().getEditor());

        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        this.add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Exposed so that callers can work with the editor's scrolling directly.
     */
    public JScrollPane getScrollPane() { return scrollPane; }
}
