/*
 * Adds writing to PropertyReader: setProperty edits the cached properties in memory, and store
 * writes them to propertiesFile() as UTF-8, returning false and logging on IOException.
 */
package jp.welnerel.olivineeditor.models.settings;

import java.io.IOException;
import java.util.logging.Level;

import jp.welnerel.olivineeditor.utils.PropertiesUtils;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

public abstract class PropertyHandler extends PropertyReader {

	public boolean store() {
		try {
			PropertiesUtils.storeProperties(getProperties(), propertiesFile(), "UTF-8");

			return true;
		} catch (IOException e) {
			OELogger.getMainLogger().log(Level.WARNING, getClass().getName(), e);
		}

		return false;
	}

	/**
	 * Unsaved edits are lost if the file on disk becomes newer first, since getProperties then
	 * reloads it.
	 */
	public void setProperty(String key, String value) {
		getProperties().setProperty(key, value);
	}
}
