/*
 * Rewrites the lines touched by the editor's selection for Japanese prose: adding or removing 「」
 * brackets, adding or removing a leading full-width space, and turning "・・・" into "……" and "ーー"
 * into "——". Every method walks line indices from the line of the selection start to the line of
 * the selection end, inclusive, and re-reads each line's offsets before editing it. No edit adds
 * or removes a newline, so the line count stays fixed and the indices stay valid even as offsets
 * shift. Afterward the selection collapses to the start of the first line. A BadLocationException
 * is only printed.
 */
package jp.welnerel.olivineeditor.controllers.swing.funcs;

import javax.swing.text.BadLocationException;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.views.swing.OETextArea;

public class TextFuncs extends Funcs {

	/**
	 * Taken from the views once at construction, so every method edits that same text area.
	 */
	private final OETextArea editor;

	public TextFuncs(ControllerData data) {
		super(data);
		editor = views.getEditor();
	}

	/**
	 * Wraps each line as 「line」, so "はい\n" becomes "「はい」\n". Skipped lines are empty lines, lines
	 * already starting with 「 or a full-width space, and lines of only whitespace, which are
	 * printed instead.
	 */
	public void addBracket() {
		try {
			int startLine = editor.getLineOfOffset(editor.getSelectionStart());
			int endLine = editor.getLineOfOffset(editor.getSelectionEnd());
			for (int lineIndex = startLine; lineIndex <= endLine; ++lineIndex) {

				int lineStartOffset = editor.getLineStartOffset(lineIndex);
				int lineEndOffset = editor.getLineEndOffset(lineIndex);
				String line = editor.getText(lineStartOffset, lineEndOffset - lineStartOffset);
				// 行末の改行はその行のものを残す（最終行には無い）
				String lineEnd = line.endsWith("\n") ? "\n" : "";
				line = line.substring(0, line.length() - lineEnd.length());
				if (!line.startsWith("「") && !line.startsWith("　") && line.length() != 0) {
					if (!line.matches("^\\s*$")) {
						String outStr = "「" + line + "」" + lineEnd;
						editor.replaceRange(outStr, lineStartOffset, lineEndOffset);
					} else {
						System.out.println("not bracketed:" + line);
					}
				}
				editor.setSelectionStart(editor.getLineStartOffset(startLine));
				editor.setSelectionEnd(editor.getLineStartOffset(startLine));
			}

		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Strips one bracket from each end when the line, without its newline, starts with 「 and ends
	 * with 」. So "「「a」」" becomes "「a」" and "「」" becomes an empty line.
	 */
	public void removeBracket() {
		try {
			int startLine = editor.getLineOfOffset(editor.getSelectionStart());
			int endLine = editor.getLineOfOffset(editor.getSelectionEnd());
			for (int lineIndex = startLine; lineIndex <= endLine; ++lineIndex) {

				int lineStartOffset = editor.getLineStartOffset(lineIndex);
				int lineEndOffset = editor.getLineEndOffset(lineIndex);
				String line = editor.getText(lineStartOffset, lineEndOffset - lineStartOffset);
				// 行末の改行はその行のものを残す（最終行には無い）
				String lineEnd = line.endsWith("\n") ? "\n" : "";
				line = line.substring(0, line.length() - lineEnd.length());
				if (line.length() >= 2 && line.startsWith("「") && line.endsWith("」")) {
					line = line.substring(1, line.length() - 1);
					String outStr = line + lineEnd;
					editor.replaceRange(outStr, lineStartOffset, lineEndOffset);
				}
			}
			editor.setSelectionStart(editor.getLineStartOffset(startLine));
			editor.setSelectionEnd(editor.getLineStartOffset(startLine));

		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prepends one full-width space unless the line is empty or already starts with a full-width
	 * space, 「 or （. Running it twice therefore indents only once.
	 */
	public void indent() {
		try {
			int startLine = editor.getLineOfOffset(editor.getSelectionStart());
			int endLine = editor.getLineOfOffset(editor.getSelectionEnd());
			for (int lineIndex = startLine; lineIndex <= endLine; ++lineIndex) {

				int lineStartOffset = editor.getLineStartOffset(lineIndex);
				int lineEndOffset = editor.getLineEndOffset(lineIndex);
				String line = editor.getText(lineStartOffset, lineEndOffset - lineStartOffset);
				// 行末の改行はその行のものを残す（最終行には無い）
				String lineEnd = line.endsWith("\n") ? "\n" : "";
				line = line.substring(0, line.length() - lineEnd.length());
				if (!line.startsWith("　") && !line.startsWith("「") && !line.startsWith("（") && line.length() != 0) {
					line = "　" + line;
					String outStr = line + lineEnd;
					editor.replaceRange(outStr, lineStartOffset, lineEndOffset);
				}
			}
			editor.setSelectionStart(editor.getLineStartOffset(startLine));
			editor.setSelectionEnd(editor.getLineStartOffset(startLine));

		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	public void unIndent() {
		try {
			int startLine = editor.getLineOfOffset(editor.getSelectionStart());
			int endLine = editor.getLineOfOffset(editor.getSelectionEnd());
			for (int lineIndex = startLine; lineIndex <= endLine; ++lineIndex) {

				int lineStartOffset = editor.getLineStartOffset(lineIndex);
				int lineEndOffset = editor.getLineEndOffset(lineIndex);
				String line = editor.getText(lineStartOffset, lineEndOffset - lineStartOffset);
				// 行末の改行はその行のものを残す（最終行には無い）
				String lineEnd = line.endsWith("\n") ? "\n" : "";
				line = line.substring(0, line.length() - lineEnd.length());
				if (line.startsWith("　")) {
					line = line.substring(1, line.length());
					String outStr = line + lineEnd;
					editor.replaceRange(outStr, lineStartOffset, lineEndOffset);
				}
			}
			editor.setSelectionStart(editor.getLineStartOffset(startLine));
			editor.setSelectionEnd(editor.getLineStartOffset(startLine));

		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works on the line with its newline, since the pattern contains none. Matches are replaced
	 * left to right without overlap: six "・" become "…………" and four become "……・".
	 */
	public void bulletToLeader() {
		try {
			int startLine = editor.getLineOfOffset(editor.getSelectionStart());
			int endLine = editor.getLineOfOffset(editor.getSelectionEnd());
			for (int lineIndex = startLine; lineIndex <= endLine; ++lineIndex) {

				int lineStartOffset = editor.getLineStartOffset(lineIndex);
				int lineEndOffset = editor.getLineEndOffset(lineIndex);
				String line = editor.getText(lineStartOffset, lineEndOffset - lineStartOffset);
				if (line.indexOf("・・・") >= 0) {
					line = line.replaceAll("・・・", "……");
					editor.replaceRange(line, lineStartOffset, lineEndOffset);
				}
			}
			editor.setSelectionStart(editor.getLineStartOffset(startLine));
			editor.setSelectionEnd(editor.getLineStartOffset(startLine));

		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works like bulletToLeader for long vowel marks: "ーー" becomes "——" and "ーーー" becomes "——ー".
	 */
	public void hyphenToDash() {
		try {
			int startLine = editor.getLineOfOffset(editor.getSelectionStart());
			int endLine = editor.getLineOfOffset(editor.getSelectionEnd());
			for (int lineIndex = startLine; lineIndex <= endLine; ++lineIndex) {

				int lineStartOffset = editor.getLineStartOffset(lineIndex);
				int lineEndOffset = editor.getLineEndOffset(lineIndex);
				String line = editor.getText(lineStartOffset, lineEndOffset - lineStartOffset);
				if (line.indexOf("ーー") >= 0) {
					line = line.replaceAll("ーー", "——");
					editor.replaceRange(line, lineStartOffset, lineEndOffset);
				}
			}
			editor.setSelectionStart(editor.getLineStartOffset(startLine));
			editor.setSelectionEnd(editor.getLineStartOffset(startLine));

		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

}
