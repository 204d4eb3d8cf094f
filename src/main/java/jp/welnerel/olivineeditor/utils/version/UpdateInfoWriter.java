/*
 * Standalone program that writes the update descriptor read by the version check: fixed version
 * numbers 0.1.0, the running test version, and the text of updatehistory.txt, stored as
 * updateinfo.properties under the program path.
 */
package jp.welnerel.olivineeditor.utils.version;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import jp.welnerel.olivineeditor.statics.AppInfo;
import jp.welnerel.olivineeditor.utils.PropertiesUtils;

import org.apache.commons.io.FileUtils;

public class UpdateInfoWriter {

	public static void main(String[] args) {
		try {
			final Properties prop = new Properties();
			prop.put("majorVersion", String.valueOf(0));
			prop.put("minorVersion", String.valueOf(1));
			prop.put("buildVersion", String.valueOf(0));
			prop.put("testVersion", AppInfo.VERSION);
			// The relative path means updatehistory.txt is read from the working directory.
			prop.put("historyStr", FileUtils.readFileToString(new File("updatehistory.txt")));

			PropertiesUtils.storeProperties(prop, new File(AppInfo.PROGRAM_PATH, "updateinfo.properties"));

			System.out.println("store succeed");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
