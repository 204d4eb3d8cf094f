/*
 * Runs the update check at start end to end. A separate Java process serves a folder's
 * updateinfo.properties on a free port, and the http proxy settings send the editor's request to
 * it. The editor is started on its own thread and the notice is answered with skip. The check is
 * then run again on the EDT with other served files, to see when the notice comes back. The server
 * process is destroyed in @AfterAll.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dialog;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.utils.version.UpdateInfoWriter;
import jp.welnerel.olivineeditor.utils.version.VersionUtils;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

/** Job 34: the update check at start, through the stand-in update server in stubs/. */
class UpdateTest {

	private static Process server;

	@AfterAll
	static void stopServer() {
		if (server != null) server.destroy();
	}

	/**
	 * Scans all windows for a showing dialog with the notice title without waiting, so it can
	 * confirm that no notice appeared.
	 */
	private static boolean noticeShows() {
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog && w.isShowing() && "アップデート通知".equals(((Dialog) w).getTitle())) return true;
		}
		return false;
	}

	@Test
	void newerVersionIsOfferedOnceAndSkipIsRemembered() throws Exception {
		prepare();
		File served = new File(DIR, "served");
		FileUtils.writeStringToFile(new File(served, "updateinfo.properties"),
				"majorVersion=2\nminorVersion=0\nbuildVersion=0\nhistoryStr=fixed many things\n", "UTF-8");
		int port;
		// Port 0 asks the system for a free port. The socket is closed right away so the child
		// process can bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// Uses the launcher of the running test JVM to run the single source file directly.
		String java = ProcessHandle.current().info().command().orElse("java");
		File stub = new File(DIR, "../../stubs/UpdateServer.java").getCanonicalFile();
		server = new ProcessBuilder(java, stub.getPath(), String.valueOf(port), served.getPath())
				.redirectErrorStream(true).start();
		// Waits for the server's first output line so that the editor's check does not run before
		// the server is listening.
		assertTrue(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().startsWith("serving"));
		// Sending plain http through this proxy makes the editor's request reach the local process
		// whatever host it names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));

		// start runs on its own thread because it does not return while the notice waits for an
		// answer.
		new Thread(() -> start()).start();
		Dialog notice = dialog();
		assertEquals("アップデート通知", notice.getTitle());
		assertTrue(dialogText().contains("2.0.0") && dialogText().contains("fixed many things"), dialogText());
		// the whole question shows, in line with the history text below it
		edt(() -> {
			javax.swing.JTextArea history = find(notice, javax.swing.JTextArea.class);
			javax.swing.JLabel question = find(history.getParent(), javax.swing.JLabel.class);
			assertTrue(question.getWidth() >= question.getPreferredSize().width, question.getText());
			// The question and the history area share the same left edge.
			assertEquals(history.getX(), question.getX());
		});
		press("このバージョンをスキップ");
		MainSettings settings = MainSettings.getInstance();
		waitFor(() -> window != null); // the check runs on main's thread, which then opens the window
		// Skipping stores the offered version as 2, 0 and 0.
		assertEquals(2, settings.getSkipMajorVersion());
		assertEquals(0, settings.getSkipMinorVersion());
		assertEquals(0, settings.getSkipBuildVersion());

		ViewManager views = fromWindowListener("views");
		// The check is run again on the EDT, and idle() comes before the absence check.
		javax.swing.SwingUtilities.invokeLater(() -> VersionUtils.loadUpdateInfo(views));
		idle();
		assertFalse(noticeShows(), "a skipped version brings no notice");

		// a version newer than the skipped one brings the notice again
		FileUtils.writeStringToFile(new File(served, "updateinfo.properties"),
				"majorVersion=2\nminorVersion=1\nbuildVersion=0\nhistoryStr=more\n", "UTF-8");
		javax.swing.SwingUtilities.invokeLater(() -> VersionUtils.loadUpdateInfo(views));
		assertTrue(dialogText().contains("2.1.0"), dialogText());
		press("いいえ");

		// UpdateInfoWriter writes the file the server serves, from updatehistory.txt
		FileUtils.writeStringToFile(new File(DIR, "updatehistory.txt"), "history of mine", "UTF-8");
		// The writer reads updatehistory.txt and writes updateinfo.properties, both in DIR, and
		// that file is then served.
		UpdateInfoWriter.main(new String[0]);
		File written = new File(DIR, "updateinfo.properties");
		assertTrue(read(written).contains("historyStr=history of mine"));
		FileUtils.copyFile(written, new File(served, "updateinfo.properties"));
		javax.swing.SwingUtilities.invokeLater(() -> VersionUtils.loadUpdateInfo(views));
		idle();
		assertFalse(noticeShows(), "0.1.0 is older than this version");
	}
}
