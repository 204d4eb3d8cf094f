/*
 * Turns a Swing document's full text into HTML with a CommonMark parser and renderer, then wraps
 * that HTML in a page whose head carries the given CSS as a style element.
 */
package jp.welnerel.olivineeditor.utils;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/**
 * Markdown形式のテキストをHTMLに変換します。
 */
public class MarkdownUtils {

    /**
     * Built once with default settings and shared by every call.
     */
    private static final Parser PARSER = Parser.builder().build();
    private static final HtmlRenderer RENDERER = HtmlRenderer.builder().build();

    /**
     * ドキュメント全体をMarkdownとして変換し、HTMLのbody部分を返します。
     */
    public static String markdown(PlainDocument doc) throws BadLocationException {
        return RENDERER.render(PARSER.parse(doc.getText(0, doc.getLength())));
    }

    /**
     * 変換済みのHTMLを、cssをstyle要素としてheadに持つHTMLページにします。
     */
    public static String createPreviewHTML(String markdownHTML, String css) {
        return "<html>\n<head>\n<style type=\"text/css\">\n" + css + "\n</style>\n</head>\n"
                + "<body>\n" + markdownHTML + "</body>\n</html>\n";
    }
}
