/*
 * An about dialog that shows the bundled logo, the application title, an author line, a clickable
 * website label and an OK button. open() has the same single-dialog rule as the other dialogs
 * here. This dialog is not modal, so the constructor returns while it is showing, and a second
 * open() during that time does nothing. Closing through the window frame or OK disposes it, so a
 * later open() builds a fresh one.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import jp.welnerel.exwing.components.ExButton;
import jp.welnerel.exwing.components.layoutpanels.BorderPanel;
import jp.welnerel.exwing.components.layoutpanels.CenterPanel;
import jp.welnerel.exwing.components.layoutpanels.LeftPanel;
import jp.welnerel.exwing.topcontainers.ExDialog;
import jp.welnerel.olivineeditor.statics.AppInfo;

public class VersionInfoDialog extends ExDialog {
    // =============================================================
    // Fields
    private static VersionInfoDialog instance;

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
        instance = new VersionInfoDialog();
    }

    // =============================================================
    // Constructors
    private VersionInfoDialog() {
        // With a null owner the dialog is not tied to the main window.
        super(null, "version info");

        // Stays null if reading the logo throws an IOException; the null is then passed on to
        // CenterPanel.
        JLabel logoLabel = null;
        try {
            // The path is looked up through the class loader, so it is relative to the classpath
            // root.
            URL logoResource = this.getClass().getClassLoader().getResource("resources/OEIcon_128.png");
            ImageIcon logo = new ImageIcon(ImageIO.read(logoResource));
            logoLabel = new JLabel(logo);
        } catch (IOException e) {
            e.printStackTrace();
        }
        JLabel appLabel = new JLabel(AppInfo.APP_TITLE);
        JLabel authorLabel = new JLabel("Author: Sample Author\n");
        // The html prefix makes the label render its text as HTML; the anchor is only styling, and
        // the mouse listener below does the opening.
        JLabel linkLabel = new JLabel("<html>WebSite: <a href='http://app-homepage.example/'>http://app-homepage.example/</a>");
        linkLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent event) {
                // A press anywhere on the label opens the site in the default browser. Any
                // failure, including a desktop that does not support browsing, is caught and its
                // stack trace printed.
                try {
                    Desktop.getDesktop().browse(new URL("http://app-homepage.example/").toURI());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ExButton ok = new ExButton("OK", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                VersionInfoDialog.this.dispose();
            }
        });

        BorderPanel wrapper = new BorderPanel();
        wrapper.add(new CenterPanel(logoLabel), BorderLayout.NORTH);
        wrapper.add(new LeftPanel(new Component[]{appLabel, authorLabel, linkLabel, ok}), BorderLayout.CENTER);
        // A margin of 20 on all four sides.
        wrapper.setMargin(20, 20, 20, 20);

        this.add(wrapper);
        // Closing from the frame disposes rather than hides, so isVisible turns false and open()
        // will build a new dialog.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.pack();
        this.setVisible(true);
    }
}
