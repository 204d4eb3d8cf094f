package jp.welnerel.olivineeditor.models.settings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import jp.welnerel.olivineeditor.utils.PropertiesUtils;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

/**
 * Caches the properties and reloads them whenever the file's modified time is later than the last
 * load.
 */
public abstract class PropertyReader {

	private ExProperties properties;
	private long lastLoaded;

	protected abstract File propertiesFile();


	private ExProperties loadProperties(File propertiesFile) {
		return loadProperties(propertiesFile, "UTF-8");
	}

	private ExProperties loadProperties(
			File propertiesFile, String charset) {

		try {
			try {
				// try to load propertiesFile
				return new ExProperties(
						PropertiesUtils.loadProperties(propertiesFile, charset));

			} catch (FileNotFoundException e) {
				// A missing file is created and written with no entries, and empty properties are
				// returned. If the file cannot be created, or any IOException occurs, the result
				// is empty properties too, so every setting takes its default.
				if (propertiesFile.createNewFile()) {
					PropertiesUtils.storeProperties(new Properties(), propertiesFile);
					OELogger.getMainLogger().info(
							"create propertiesFile:" + propertiesFile);

					return new ExProperties();
				}

				OELogger.getMainLogger().warning(
						"cannot create propertiesFile:" + propertiesFile);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new ExProperties();
		}

		return new ExProperties();
	}

	/**
	 * A file that can't be read gives empty properties, which are loaded again once the file is
	 * newer.
	 */
	protected Properties getProperties() {
		// if properties has ever been loaded, verify its modified time
		if (properties != null && propertiesFile().lastModified() > lastLoaded) {
			properties = loadProperties(propertiesFile());

			// The time is taken after loading. A missing file gives 0, so a file created later
			// still triggers a reload.
			lastLoaded = propertiesFile().lastModified();
		}

		// first
		else if(properties == null) {
			properties = loadProperties(propertiesFile());

			lastLoaded = propertiesFile().lastModified();
		}

		return properties;
	}

	public String getProperty(String key, String defaultValue) {
		return getProperties().getProperty(key, defaultValue);
	}

	public boolean containsKey(String key) {
		return getProperties().containsKey(key);
	}

}
