package jp.welnerel.olivineeditor.models.settings;

import java.util.Properties;

/**
 * The properties that PropertyReader caches and PropertyHandler stores.
 */
public class ExProperties extends Properties {

	public ExProperties() {
		super();
	}

	/**
	 * Holds the given entries as its own, so store() writes them back.
	 */
	public ExProperties(Properties properties) {
		super();
		putAll(properties);
	}
}
