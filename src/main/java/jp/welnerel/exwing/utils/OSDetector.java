package jp.welnerel.exwing.utils;

/**
 * 実行中のOSに関する情報を取得する
 */
public class OSDetector {
	/**
	 * 実行中のOSがMacOS(OSx)かどうか
	 * 
	 * @return true:ターゲットのOSがMacOS(OSx)の時
	 */
	public static boolean isMac() {
		// Mac is inferred from the os.name system property, which every Java runtime sets, e.g.
		// "Mac OS X".
		return System.getProperty("os.name", "").startsWith("Mac");
	}
}
