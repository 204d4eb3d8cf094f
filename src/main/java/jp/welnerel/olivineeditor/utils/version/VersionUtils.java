/*
 * Checks a fixed remote properties file for a newer release and, if one is found, asks the user
 * what to do. loadUpdateInfo downloads the file, reads majorVersion, minorVersion, buildVersion
 * and historyStr, and uses isNewer to compare that version with both the running version and the
 * version the user chose to skip. When it is newer than both, a dialog shows the version and the
 * history. The answer either opens the download page in the browser or stores the version in
 * MainSettings as skipped, so later checks stay silent until a still newer version appears.
 * Network failures are logged or printed, never shown to the user.
 */
package jp.welnerel.olivineeditor.utils.version;

import java.awt.Component;
import java.awt.Desktop;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Properties;

import javax.swing.JOptionPane;

import jp.welnerel.exwing.components.ExLabel;
import jp.welnerel.exwing.components.ExTextArea;
import jp.welnerel.exwing.components.layoutpanels.VBoxPanel;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.statics.AppInfo;
import jp.welnerel.olivineeditor.utils.logger.OELogger;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class VersionUtils {

	public static void loadUpdateInfo(ViewManager views) {
		MainSettings settings = MainSettings.getInstance();
		try {
			// ファイルのURLを取得する
			URL url;
			url = new URL("http://editor-updates.example/software/updateinfo.properties");
			Properties prop = new Properties();
			URLConnection con = url.openConnection();
			// Connecting and reading each wait at most 1500 ms, so an unreachable server ends the
			// check quickly with a SocketTimeoutException.
			con.setConnectTimeout(1500);
			con.setReadTimeout(1500);
			// Reading through a UTF-8 reader decodes non-ASCII history text correctly, instead of
			// the ISO-8859-1 that Properties.load assumes for a raw stream; the reader is closed
			// even if loading fails.
			try (InputStreamReader reader = new InputStreamReader(con.getInputStream(),"UTF-8")) {
				prop.load(reader);
			}
			int majorVersion = Integer.parseInt(prop.getProperty("majorVersion"));
			int minorVersion = Integer.parseInt(prop.getProperty("minorVersion"));
			int buildVersion = Integer.parseInt(prop.getProperty("buildVersion"));
			String historyStr = prop.getProperty("historyStr");
			// The served version must be newer than the running one and than the skipped one.
			boolean isUpdateRequired =
					isNewer(majorVersion, minorVersion, buildVersion,
							AppInfo.MAJOR_VERSION, AppInfo.MINOR_VERSION, AppInfo.BUILD_VERSION)
					&& isNewer(majorVersion, minorVersion, buildVersion,
							settings.getSkipMajorVersion(), settings.getSkipMinorVersion(), settings.getSkipBuildVersion());
			if(isUpdateRequired) {
				ExLabel msg = new ExLabel(
						new StringBuilder()
						.append("OlivineEditorの新しいバージョン（")
						.append(majorVersion)
						.append(".")
						.append(minorVersion)
						.append(".")
						.append(buildVersion)
						.append("）がリリースされています。公式サイトへ移動しますか？")
						.toString());

				ExTextArea textarea = new ExTextArea(historyStr);
				textarea.setEditable(false);
				// Aligned with the label, so the box layout gives the label its whole width.
				textarea.setAlignmentX(Component.LEFT_ALIGNMENT);

				String[] buttons = {"はい", "いいえ", "このバージョンをスキップ"};
				// Buttons match by index: the first returns YES_OPTION, the second NO_OPTION and
				// the third CANCEL_OPTION. Closing the dialog returns CLOSED_OPTION and, like the
				// second button, changes nothing. The second button is the default.
				int option =
						JOptionPane.showOptionDialog(
								views.getWindow(),
								new VBoxPanel(new Component[]{msg, textarea}),
								"アップデート通知",
								JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.INFORMATION_MESSAGE,
								null,
								buttons,
								buttons[1]
								);

				if(option == JOptionPane.YES_OPTION) {
					try {
						Desktop.getDesktop().browse(new URI("http://editor-updates.example/software/") );
					} catch (IOException ioe) {
						ioe.printStackTrace();
					} catch (URISyntaxException use) {
						use.printStackTrace();
					}
				}else if(option == JOptionPane.CANCEL_OPTION) { //スキップ
					settings.setSkipMajorVersion(majorVersion);
					settings.setSkipMinorVersion(minorVersion);
					settings.setSkipBuildVersion(buildVersion);
				}

			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			// Timeouts go through Logger.throwing, which logs at FINER level, while an unknown
			// host is logged as a warning.
			OELogger.getMainLogger().throwing("Managers", "loadUpdateInfo", e);
		} catch (UnknownHostException e) {
			OELogger.getMainLogger().warning("Network update detecting failed: can't connect to editor-updates.example");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Compares major, then minor, then build. */
	private static boolean isNewer(int major, int minor, int build, int thanMajor, int thanMinor, int thanBuild) {
		// Example: 0.2.0 against 0.1.5 has equal majors, then minor 2 > 1, so it is newer; 0.1.5
		// against 0.1.5 falls through to build 5 > 5 and returns false.
		if (major != thanMajor) return major > thanMajor;
		if (minor != thanMinor) return minor > thanMinor;
		return build > thanBuild;
	}

}
