/*
 * A thin vertical strip beside the tree panel that resizes the panel when dragged and collapses or
 * restores it on a double-click. A drag turns the pointer's screen position into an x relative to
 * the main window and clamps it to a range. It then uses that x as the tree panel's width and
 * revalidates the window. The two listeners share the closed flag, so a drag that hits the left
 * limit lets the next double-click restore the panel instead of collapsing it.
 */
package jp.welnerel.olivineeditor.views.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.models.settings.theme.ThemeSettings;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.views.swing.panels.TreePanel;

public class OEVerticalBorder extends JPanel {
    // =============================================================
    // Fields
    private final ViewManager views;
    /**
     * Width that a double-click restores when closed. Collapsing by double-click copies the
     * panel's width in here, but closing by drag does not, so a panel dragged shut comes back at
     * the last double-click width or at the initial 100.
     */
    private int memorizedWidth = 100;
    /**
     * True while the tree panel sits at the collapsed width. The drag listener and the click
     * listener both set it.
     */
    private boolean closed = false;

    // =============================================================
    // Constructors
    public OEVerticalBorder(ViewData data) {
        this.views = data.getViews();
        this.addMouseMotionListener(new OEBorderDragListener());
        this.addMouseListener(new OEBorderMouseListener());
        // Only the width is fixed to the border width; the height already reported as preferred is
        // kept.
        this.setPreferredSize(new Dimension(Settings.VERTICAL_BORDER_WIDTH, (int) this.getPreferredSize().getHeight()));
    }

    // =============================================================
    // Implement MouseAdapters and Listeners
    private class OEBorderDragListener extends MouseMotionAdapter {
        @Override
        public void mouseDragged(MouseEvent e) {
            TreePanel treePanel = views.getTreePanel();
            MainWindow window = views.getWindow();

            // The x relative to the window's left edge becomes the new tree panel width as it
            // stands.
            Point p = new Point(
                    e.getLocationOnScreen().x - 0 - window.getX(),
                    e.getLocationOnScreen().y - 0 - window.getY()
            );

            closed = false;
            // Lower clamp: with a border width of 5, a pointer at x 2 gives width 5 and marks the
            // panel closed.
            if (p.x < Settings.VERTICAL_BORDER_WIDTH) {
                p.x = Settings.VERTICAL_BORDER_WIDTH;
                closed = true;
            }
            // Upper clamp leaves the minimum panel width free for the rest of the window: a
            // 1000-wide window with a minimum of 200 caps a drag at 900 to 800.
            if (p.x > window.getWidth() - Settings.MINIMUM_PANEL_WIDTH) {
                p.x = window.getWidth() - Settings.MINIMUM_PANEL_WIDTH;
            }
            // Both size and preferred size are set, so the width shows at once and survives the
            // layout pass run by validate.
            treePanel.setSize(new Dimension(p.x, window.getHeight()));
            treePanel.setPreferredSize(new Dimension(p.x, window.getHeight()));
            window.validate();
        }
    }

    private class OEBorderMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            TreePanel treePanel = views.getTreePanel();
            // Any click count of two or more toggles, so a triple click toggles too.
            if (e.getClickCount() >= 2) {
                Dimension newSize;
                if (closed) {
                    newSize = new Dimension(memorizedWidth, treePanel.getPreferredSize().height);
                    closed = false;
                } else {
                    // The actual width before collapsing is stored so the next double-click can
                    // bring it back.
                    memorizedWidth = views.getTreePanel().getWidth();
                    newSize = new Dimension(Settings.VERTICAL_BORDER_WIDTH, treePanel.getPreferredSize().height);
                    closed = true;
                }
                treePanel.setSize(newSize);
                treePanel.setPreferredSize(newSize);
                views.getWindow().validate();
            }
        }
    }

    // =============================================================
    // Implement Custom UI
    @Override
    public void paint(Graphics g) {
        // The fill runs after the default painting and covers the whole component, so the strip
        // shows as a single theme colour.
        super.paint(g);

        g.setColor(ThemeSettings.getInstance().getColors().getVerticalBorderColor());
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
    }

}
