/*
 * Writes a Swing Document to a file in a given charset. It first replaces characters the charset
 * maps poorly, using CharsetUtils, and then rewrites every line break in the chosen style. The
 * three-argument overload uses the OS line separator.
 */
package jp.welnerel.olivineeditor.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Scanner;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Document に関するユーティリティクラス
 *
 */
public class DocumentUtils {
	public static enum NewLineTypes {
		/** OSデフォルト */
		SYSTEM_DEFAULT,
		/** \r */
		CR,
		/** \n */
		LF,
		/** \r\n */
		CRLF
	};

	public static void saveDocumentToFile(final Document doc, final File file, final String charsetName) throws IOException {
		// Passes the enum's name, because the four-argument form compares strings against these
		// names.
		saveDocumentToFile(doc, file, charsetName, NewLineTypes.SYSTEM_DEFAULT.name());
	}

	/**
	 * Documentから読み込んでDocument上の改行はどんなものでもスルーして指定したタイプの改行方法でファイル書き込み.
	 * @param doc 読み込むドキュメント
	 * @param file 書き込むファイル
	 * @param charsetName 文字セット名
	 * @param newLineType 改行方法
	 * @throws IOException
	 */
	public static void saveDocumentToFile(final Document doc, final File file, final String charsetName, final String newLineType) throws IOException {
		FileOutputStream fos = null;
		BufferedWriter writer = null;
		try{
			final String converted = CharsetUtils.prepareStringForConvert(doc.getText(0, doc.getLength()), charsetName);

			 fos = new FileOutputStream(file);
			writer = new BufferedWriter(new OutputStreamWriter(fos, charsetName));

			final Scanner scanner = new Scanner(converted);
			while( scanner.hasNextLine() ) {
				final String line = scanner.nextLine();
				writer.write(line);
				// The text is split into lines, which drops the original breaks. A break is
				// written after each line except a non-empty last one. Example: "a\nb\n" is
				// written as a, break, b, so the trailing break is dropped. "a\n\n" is written as
				// a, break, an empty line, break.
				if(scanner.hasNextLine() || line.length() == 0) { //最終行でないか、最終行が空行のとき
					if(newLineType.equals(NewLineTypes.CR.toString())) {
						writer.write("\r");
					}else if(newLineType.equals(NewLineTypes.LF.toString())){
						writer.write("\n");
					}else if(newLineType.equals(NewLineTypes.CRLF.toString())){
						writer.write("\r\n");
					}else if(newLineType.equals(NewLineTypes.SYSTEM_DEFAULT.toString())){
						writer.write(System.lineSeparator());
					}else{
						// An unknown type string is reported on stderr, and the output falls back
						// to LF.
						System.err.println("undefined newline type:" + newLineType);
						System.err.println("" + NewLineTypes.CRLF.toString() + NewLineTypes.LF.toString() + NewLineTypes.CR.toString());
						writer.write("\n");
					}
				}
			}

			writer.flush();

		}catch(final BadLocationException e) {
			e.printStackTrace();
		}finally{
			// Closing the writer also closes fos through the wrapping stream chain.
			if(writer != null) writer.close();
			if(fos != null) fos.close();
		}
	}

}
