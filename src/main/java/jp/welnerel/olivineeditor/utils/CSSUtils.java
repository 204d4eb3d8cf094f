/*
 * Copies the bundled preview.css resource to PREVIEW_CSS_FILE once, and leaves any existing file
 * untouched.
 */
package jp.welnerel.olivineeditor.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;

import jp.welnerel.olivineeditor.statics.Settings;

import org.apache.commons.io.IOUtils;

public class CSSUtils {

    /** デフォルトCSSを生成しなければならない場合、生成 */
    public static void createDefaultCSSFile() {

        //リソースからデフォルトCSSファイル読み込み -> PREVIEW_CSS_FILEにコピー
        if(Settings.PREVIEW_CSS_FILE.exists()) {return;}

        Scanner scanner = null;
        try{
            scanner = new Scanner(CSSUtils.class.getClassLoader().getResourceAsStream("resources/preview.css"));

            String result = "";
            while(scanner.hasNext()) {
                // Each line is followed by "\n", so the resource's own line endings are replaced
                // in the copy.
                result += scanner.nextLine() + "\n";
            }
            try (FileOutputStream out = new FileOutputStream(Settings.PREVIEW_CSS_FILE)) {
                IOUtils.write(result, out);
            }
        }catch(IOException e) {
            // A failure is only printed; the caller gets no signal, and the file may be missing or
            // partial.
            e.printStackTrace();
        }finally{
            if(scanner != null) { scanner.close(); }
        }

    }

}
