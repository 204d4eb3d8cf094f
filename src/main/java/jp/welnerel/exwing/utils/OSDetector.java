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
		// Mac is inferred solely from whether the mrj.version system property is set.
		return System.getProperty("mrj.version") == null ? false : true;
	}
}
