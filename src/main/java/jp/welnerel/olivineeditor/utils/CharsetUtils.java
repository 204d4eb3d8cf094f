package jp.welnerel.olivineeditor.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.welnerel.olivineeditor.statics.Settings;

import org.mozilla.universalchardet.UniversalDetector;

public class CharsetUtils {

	/**
	 * 変換先の文字セットに応じた文字の置換表を作る
	 * @param dest 変換先の文字セット名
	 * @return 置換元の文字コードから置換先の文字コードへの表
	 * @throws UnsupportedEncodingException
	 */
	private static Map<String,String> createConversionMap(final String dest) throws UnsupportedEncodingException {
		// Keys and values are hex strings that Integer.decode reads later. For example, "0xFF5E"
		// becomes 65374 and is cast to a char. Any charset not listed gives an empty map, which
		// leaves the text unchanged.
		final Map<String,String> conversion = new HashMap<String, String>();
		// Charset names are compared case-insensitively.
		final String c = dest.toUpperCase();
		if( c.equals("MS932") ) {
			conversion.put("0x301C", "0xFF5E"); //wave dash to fullwidth tilde
		}else	if( c.equals("SJIS") || c.equals("SHIFT_JIS") || c.equals("EUC-JP") ) {
			conversion.put("0x2015", "0x2014"); //horizontal bar to em dash
			conversion.put("0xFF5E", "0x301C"); //fullwidth tilde to wave dash
			conversion.put("0xFF0D", "0x2212"); //fullwidth hyphen-minus to minus sign
			conversion.put("0x2225", "0x2016"); //parallel to double vertical line
			conversion.put("0xFFE2", "0x00AC"); //fullwidth not sign to not sign
			conversion.put("0xFFE1", "0x00A3"); //fullwidth pound sign to pound sign
			conversion.put("0xFFE0", "0x00A2"); //fullwidth cent sign to cent sign
		}
		return conversion;
	}

	/** 文字セットを考慮して文字を置換した文字列を返す */
	public static String prepareStringForConvert(final String text,final String charset) {
		String converted = text;
		try{
			final Map<String,String> conversion = CharsetUtils.createConversionMap(charset);
			final Iterator<String> itr = conversion.keySet().iterator();
			while( itr.hasNext() ) {
				final String key = itr.next();
				// Every code point in the tables lies within the BMP, so the char cast keeps it
				// whole.
				final char oldChar = (char)Integer.decode(key.trim()).intValue();
				final char newChar = (char)Integer.decode(conversion.get(key).trim()).intValue();
				// No value in either table is also a key, so the unordered HashMap iteration gives
				// the same result in any order.
				converted =  converted.replace(oldChar, newChar); //reassign
			}

			return converted;
		}catch(final UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * ファイルの文字セットを探知
	 * @param file
	 * @return 文字コード名の文字列。読めなければnull
	 * @throws IOException
	 */
	public static String detectEncoding(final File file) throws IOException {
		// An unreadable file returns null instead of throwing.
		if( !file.canRead() ) {
			System.err.println("detectEncoding: Can't read the file");
			return null;
		}
		final FileInputStream fis = new FileInputStream(file);

		try{
			final byte[] buf = new byte[4096];

			final UniversalDetector detector = new UniversalDetector(null);

			int nread;
			// Reading stops as soon as the detector is done, so large files are not read to the
			// end.
			while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
			  detector.handleData(buf, 0, nread);
			  Settings.LOG_FILE.setWritable(true);
			}
			detector.dataEnd();

			// This may still be null when the data did not settle on a charset.
			final String encoding = detector.getDetectedCharset();

			detector.reset();
			
			return encoding;
		}finally{
			fis.close();
		}
	}

	/**
	 * エンコード名を正規化
	 * @param charset
	 * @return 正規化したエンコード名
	 */
	public static String normalizeCharset(final String charset) {
		// Both Shift_JIS spellings become MS932. Other names come back upper-cased only. A null
		// charset throws.
		String result = charset.toUpperCase();
		if( result.equals("SHIFT_JIS") || result.equals("SJIS") ) {
			result = "MS932";
		}
		return result;
	}

	/**
	 * できる限り一般的な名称の文字セットにして返す
	 * @param charset エンコード
	 * @return できる限り一般的な文字セット名
	 */
	public static String toFamiliarCharset(final String charset) {
		// Matching ignores case. Names with no match come back unchanged, not upper-cased.
		final String c = charset.toUpperCase();
		if( c.equals("SJIS") 
				|| c.equals("MS932") 
				|| c.equals("WINDOWS-31J") 
				|| c.equals("CP942") 
				|| c.equals("CP943") ) {
			return "Shift_JIS";
		}else	if( c.equals("CP33722") ) {
			return "EUC-JP";
		}else{
			return charset;
		}
	}

}
