/*
 * Startup helpers that paint a loading label on the splash screen, log the version, program path
 * and arguments, and set up the logger and the default preview CSS.
 */
package jp.welnerel.olivineeditor.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.SplashScreen;

import jp.welnerel.olivineeditor.statics.AppInfo;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

public class AppUtils {

    public static void drawSplash() {
        SplashScreen splash = SplashScreen.getSplashScreen();
        // Precondition: a splash screen must be configured, because the returned object is used
        // without a null check.
        Graphics2D g = splash.createGraphics();
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        g.setColor(Color.BLACK);
        g.drawString("loading...", 10, 230);
        g.dispose();
        // The drawing becomes visible only after update.
        splash.update();
    }

	/** アプリの起動ログをとる */
	public static void logLaunchInfo(final String[] args) {
		OELogger.getMainLogger().fine("---------- launch ----------");
		OELogger.getMainLogger().fine("version:" + AppInfo.APP_TITLE);
		OELogger.getMainLogger().fine("program path:" + AppInfo.PROGRAM_PATH);
		if(args.length > 0) {
			String argslog = "";
			for(final String arg: args) {
				// Each argument gets a prefix, so {"a","b"} is logged as "args:, a, b".
				argslog += ", " + arg;
			}
			OELogger.getMainLogger().info("args:" + argslog);
		}else{
			OELogger.getMainLogger().fine("args: none");
		}
	}

	/** 起動時に必要なファイルがあるか確認し、なければ作成する */
	public static void createSystemFiles() {
		// Initialized first so the logger is ready before the later steps.
		OELogger.init(); //ロガーの初期化
        if(!Settings.PREVIEW_CSS_FILE.exists()) {
            CSSUtils.createDefaultCSSFile(); //デフォルトCSSを生成しなければならない場合、生成
        }

		Settings.OE_DIR.mkdirs(); //OE_DIRまでのフォルダ(親も生成)
	}


}
