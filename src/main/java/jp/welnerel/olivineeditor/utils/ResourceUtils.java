/*
 * Reads classpath resources through the current thread's context class loader and returns them
 * either as a decoded image or as text in a given charset. Each method closes its stream or
 * scanner in a finally block.
 */
package jp.welnerel.olivineeditor.utils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Scanner;

import javax.imageio.ImageIO;

public class ResourceUtils {

	public static BufferedImage getResourceAsImage(String resourcePath) throws IOException {
		InputStream stream = null;
		try {
			stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(resourcePath);
			// When no resource matches the path, getResourceAsStream returns null, and
			// ImageIO.read rejects a null stream with IllegalArgumentException.
			return ImageIO.read(stream);
		} finally {
			if (stream != null) {
				stream.close();
			}
		}
	}

	public static String getResourceAsString(String resourcePath, String charset)
			throws UnsupportedEncodingException {
		Scanner scanner = null;
		try {
			scanner = new Scanner(
					new InputStreamReader(
							Thread.currentThread().getContextClassLoader()
									.getResourceAsStream(resourcePath), charset));
			String result = "";
			while (scanner.hasNextLine()) {
				String line = scanner.nextLine();
				// Every line except the last gets its newline back, and the last gets one only if
				// it is empty. For example, "a\n\n" is read as "a" and "" and rebuilt as "a\n\n",
				// while "a\nb\n" comes back as "a\nb".
				if (scanner.hasNextLine() || line.length() == 0) {
					line += "\n";
				}
				result += line;
			}
			return result;
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}
	}
}
