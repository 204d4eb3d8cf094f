/*
 * Starts an editor with one edited node and cancels a window close. It then exits through the menu
 * while a SecurityManager turns System.exit into a recorded status, and checks the files written
 * on the way out.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.io.File;
import java.security.Permission;

import org.junit.jupiter.api.Test;

/** Job 2: exit asks about unsaved nodes, then writes tabs, projects, node info, settings and theme. */
class ExitTest {

	@Test
	@SuppressWarnings("removal")
	void exitAsksThenWritesEverything() throws Exception {
		File dir = new File(DIR, "x");
		prepare("defaultPathOnLaunch=" + dir.getPath());
		folder("x", "a.txt", "alpha", "b.txt", "beta");
		start();
		select(node("/x/a"));
		edt(() -> editor().replaceSelection("new "));

		// closing the window asks too; cancel keeps the editor running
		javax.swing.SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
		press("キャンセル");
		assertTrue(window.isShowing());

		// Starts at -1 so the wait below passes only once exit is called with status 0.
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit blocked by the test");
			}
		});
		try {
			clickLater("終了");
			press("保存して閉じる");
			waitFor(() -> status[0] == 0);
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals("new alpha", read(new File(dir, "a.txt")));
		String settings = read(new File(OE_DIR, "olivineeditor.properties"));
		assertTrue(settings.contains("memorizedProjects=" + dir.getPath()), settings);
		assertTrue(settings.contains("memorizedTabs=/x/a"), settings);
		assertTrue(read(new File(dir, "project.oeproj")).contains("/a/="));
		assertTrue(read(new File(OE_DIR, "theme.properties")).contains("editorBackGroundColorR"));
	}
}
