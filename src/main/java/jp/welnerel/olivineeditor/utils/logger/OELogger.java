/*
 * Sets up the shared application logger so that its records go to one log file. init() creates the
 * log folder and copies a log over one megabyte aside into a file named from the current date. It
 * then deletes the old file and replaces every handler on the shared logger with a single
 * appending FileHandler that uses SimpleFormatter output.
 */
package jp.welnerel.olivineeditor.utils.logger;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import jp.welnerel.olivineeditor.statics.Settings;

import org.apache.commons.io.FileUtils;

public class OELogger extends Logger{

	/**
	 * Instances start at INFO level, so FINE and lower records are dropped.
	 */
	protected OELogger(String name, String resourceBundleName) {
		super(name, resourceBundleName);
		this.setLevel(Level.INFO);
	}

	/** Held here, because java.util.logging keeps loggers only weakly. */
	private static final Logger MAIN_LOGGER = Logger.getLogger("OELogger");

	public static Logger getMainLogger() {
		return MAIN_LOGGER;
	}

	public static void init() {
		try {
			Settings.LOG_FILE.getParentFile().mkdirs();
			if(Settings.LOG_FILE.length() > FileUtils.ONE_MB ){
				FileUtils.copyFile(Settings.LOG_FILE, new File(Settings.LOG_FILE.getParentFile(), new Date().toString() + ".log"));
				Settings.LOG_FILE.delete();
			}

			FileHandler fh;

			fh = new FileHandler(Settings.LOG_FILE.getAbsolutePath(), true);
			fh.setFormatter(new SimpleFormatter());
			for (Handler h : getMainLogger().getHandlers()) {
				getMainLogger().removeHandler(h);
			}
			getMainLogger().addHandler(fh);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
