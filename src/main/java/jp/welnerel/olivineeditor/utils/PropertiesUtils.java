/*
 * Reads and writes java.util.Properties files. It either uses the byte-stream form, which
 * Properties reads and writes as ISO 8859-1 with Unicode escapes, or goes through a reader or
 * writer in a named charset. Each method opens the file, hands it to Properties, and closes the
 * stream in a finally block, even when loading or storing throws.
 */
package jp.welnerel.olivineeditor.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Properties;

public class PropertiesUtils {

	public static Properties loadProperties(File propertiesFile)
			throws FileNotFoundException, IOException {
		FileInputStream fis = new FileInputStream(propertiesFile);
		try {
			Properties prop = new Properties();
			prop.load(fis);
			return prop;
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
	}

	public static Properties loadProperties(File propertiesFile, String charsetName)
			throws FileNotFoundException, IOException {
		FileInputStream fis = new FileInputStream(propertiesFile);
		InputStreamReader reader = new InputStreamReader(fis, charsetName);
		try {
			Properties prop = new Properties();
			// Loading through the reader decodes the file with charsetName instead of ISO 8859-1.
			prop.load(reader);
			return prop;
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
	}

	public static void storeProperties(Properties prop, File storeTo) throws IOException {
		if (!storeTo.exists()) {
			storeTo.createNewFile();
		}
		FileOutputStream fos = new FileOutputStream(storeTo);
		try {
			// The empty comment argument still makes Properties.store write a comment line and a
			// timestamp line before the entries.
			prop.store(fos, "");
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}
	
	public static void storeProperties(Properties prop, File storeTo, String charsetName) throws IOException {
		if (!storeTo.exists()) {
			storeTo.createNewFile();
		}
		OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(storeTo), charsetName);
		try {
			prop.store(writer, "");
		} finally {
			if (writer != null) {
				// Closing the writer flushes any buffered encoded text and closes the file stream
				// under it.
				writer.close();
			}
		}
	}
}
