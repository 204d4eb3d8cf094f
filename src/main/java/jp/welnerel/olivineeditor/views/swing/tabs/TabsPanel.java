/*
 * Holds the shared tabbed pane at the top edge and paints a themed border strip along its bottom
 * edge. The panel's height decides whether the tab area is visible, and while a tab is dragged,
 * paint also draws a small marker at the mouse and outlines the tab under it.
 */
package jp.welnerel.olivineeditor.views.swing.tabs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import jp.welnerel.exwing.components.layoutpanels.BorderPanel;
import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.models.settings.theme.ThemeSettings;

public class TabsPanel extends BorderPanel {

    private final OETabbedPane tabbedPane;

    public TabsPanel(ViewData data) {
        this.tabbedPane = data.getViews().getTabbedPane();
        // The saved setting is applied before the tabbed pane is added, so the panel starts at the
        // stored height.
        setTabAreaHidden(MainSettings.getInstance().isTabAreaHidden());

        add(tabbedPane, BorderLayout.NORTH);
    }

    /**
     * タブエリアの表示・非表示を切り替える。
     * @param b
     */
    public void setTabAreaHidden(boolean b) {
        if (b) {
            // A height of 0 hides the tab area; showing it restores the tabbed pane's default
            // preferred and maximum heights.
            setPreferredSize(new Dimension(getPreferredSize().width, 0));
            setMaximumSize(new Dimension(getMaximumSize().width, 0));
        } else {
            setPreferredSize(new Dimension(getPreferredSize().width, OETabbedPane.DEFAULT_PREFERRED_HEIGHT));
            setMaximumSize(new Dimension(getMaximumSize().width, OETabbedPane.DEFAULT_MAXIMUM_HEIGHT));
        }
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;

        // 下端の境界線部分を除いてペイントする
        // The graphics are in this panel's own coordinates, so the areas start at 0, 0.
        g2.setClip(new Rectangle(
                0,
                0,
                getBounds().width,
                getBounds().height - 3));
        // The fill, and the children painted after it, are clipped to all rows but the bottom
        // three, so they cannot cover the border strip.
        g2.fill(new Rectangle(getSize()));
        super.paint(g);

        // The clip is widened again so the strip can be drawn; for a height of 30 the band fills
        // rows 26 to 28, the top line is row 25 and the bottom line is row 29.
        g2.setClip(new Rectangle(getSize()));
        g2.setColor(ThemeSettings.getInstance().getColors().getTabToEditorBorderColor());
        g2.fillRect(0, getBounds().height - 4, getBounds().width, 3);
        g2.setColor(ThemeSettings.getInstance().getColors().getTabToEditorBorderTopColor());
        g2.drawLine(0, getBounds().height - 5, getBounds().width, getBounds().height - 5);
        g2.setColor(ThemeSettings.getInstance().getColors().getTabToEditorBorderBottomColor());
        g2.drawLine(0, getBounds().height - 1, getBounds().width, getBounds().height - 1);

        // ドラッグ中のマーカーを表示
        if (tabbedPane.isTabDragging()) {
            g2.setColor(Color.darkGray);
            // This returns null when the mouse is outside the panel, and then no marker is drawn.
            Point p = getMousePosition();
            if (p != null) {
                // A 10 by 10 square centred on the mouse point.
                g2.draw(new Rectangle(p.x - 5, p.y - 5, 10, 10));
                // マウス位置にあるタブのコンポーネントの枠を表示
                int index = tabbedPane.indexAtLocation(p.x, p.y);
                // indexAtLocation returns -1 when no tab is under the point, and then no outline
                // is drawn.
                if (index > -1) {
                    Component c = tabbedPane.getTabComponentAt(index);
                    if (c != null)
                        g2.draw(c.getBounds());
                }
            }
        }
    }

}
