/*
 * Main application frame with icons, saved bounds and a full-screen toggle. Windowed bounds live
 * in MainSettings: the constructor and the return from full screen read them, and entering full
 * screen first saves the current bounds there. The isFullScreen flag decides which way
 * toggleFullScreen goes.
 */
package jp.welnerel.olivineeditor.views.swing;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.statics.AppInfo;

import org.apache.commons.lang3.SystemUtils;

public class MainWindow extends JFrame{

	private boolean isFullScreen = false;  // full-screen flag

	public MainWindow(ViewData data) {
		this.setTitle(AppInfo.APP_TITLE);
		setBounds(MainSettings.getInstance().getWindowBounds());

		// The close button neither hides nor disposes the frame by itself.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		try {
			ArrayList<BufferedImage> iconList = new ArrayList<>();
			// Four icon sizes let the platform choose the size that suits each place it shows an
			// icon.
			iconList.add(ImageIO.read(getClass().getClassLoader().getResource("resources/OEIcon_128.png")));
			iconList.add(ImageIO.read(getClass().getClassLoader().getResource("resources/OEIcon_64.png")));
			iconList.add(ImageIO.read(getClass().getClassLoader().getResource("resources/OEIcon_32.png")));
			iconList.add(ImageIO.read(getClass().getClassLoader().getResource("resources/OEIcon_16.png")));
			this.setIconImages(iconList);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * toggle full screen mode
	 */
	public void toggleFullScreen() {
		GraphicsEnvironment ge   = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice      gd   = ge.getDefaultScreenDevice();

		// Decoration can only be changed while the frame is not displayable, so the frame is
		// hidden and disposed first; setVisible(true) at the end displays it again.
		setVisible(false);
		dispose();

		if( isFullScreen ) {
			gd.setFullScreenWindow(null);
			setUndecorated(false);
			setBounds(MainSettings.getInstance().getWindowBounds())  ;
			isFullScreen = false;
		} else {
			MainSettings.getInstance().setWindowBounds(this.getBounds());
			setFullScreen(this, gd);
			isFullScreen = true;
		}

		setVisible(true);
	}

	public boolean isFullScreen() {
		return isFullScreen;
	}

	private void setFullScreen( Window window, GraphicsDevice gd ) {
		setUndecorated(true);

		// On Windows the frame is resized to cover its screen instead of using exclusive
		// full-screen mode; elsewhere the device's full-screen window is used. Leaving full screen
		// clears that window with null in either case.
		if (SystemUtils.IS_OS_WINDOWS) {

			Rectangle r = this.getGraphicsConfiguration().getBounds();

			if( r != null ) {
				this.setBounds( r );
			}

		} else {
			gd.setFullScreenWindow( window );
		}
	}

}
