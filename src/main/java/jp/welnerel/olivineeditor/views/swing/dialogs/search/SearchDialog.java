/*
 * Builds the search window: a border layout whose center holds the panel fetched through the view
 * manager's getSearches(), placed beside the main window and disposed when closed.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs.search;

import java.awt.BorderLayout;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;

import jp.welnerel.exwing.topcontainers.ExDialog;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.views.swing.MainWindow;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class SearchDialog extends ExDialog {
	public SearchDialog(ModelManager models, ViewManager components) {
		setLayout(new BorderLayout());
		
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		GraphicsConfiguration gc = gd.getDefaultConfiguration(); 
		
		// place the dialog to the right of the main window, kept within the screen width
		MainWindow w = components.getWindow();
		int dialogX = w.getX() + w.getWidth();
		// 200 pixels are kept free for the dialog. For example, on a screen 1920 wide with the
		// main window at x 1000 and 800 wide, dialogX is 1800, which would overflow, so x becomes
		// 1720.
		if (dialogX + 200 > gc.getBounds().width) {
			dialogX = (gc.getBounds().width - 200);
		}
		
		setLocation(new Point(dialogX, w.getY()));
		
		add(components.getSearches().getMainPanel(), BorderLayout.CENTER);
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
