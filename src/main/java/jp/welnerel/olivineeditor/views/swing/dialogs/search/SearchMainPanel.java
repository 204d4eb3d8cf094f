/*
 * Provides find and replace controls that act on the editor's selection. search selects the next
 * or previous match of the typed text or regular expression and remembers it, replace rewrites the
 * current selection and reselects the new text, and replaceAll repeats both from the top until no
 * match is left. Search reads the document of the tree's selected node but takes and sets
 * positions through the editor's selection.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs.search;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.border.EmptyBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import jp.welnerel.exwing.components.ExButton;
import jp.welnerel.exwing.components.ExLabel;
import jp.welnerel.exwing.components.ExTextField;
import jp.welnerel.exwing.components.layoutpanels.HBoxPanel;
import jp.welnerel.exwing.components.layoutpanels.VBoxPanel;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.views.swing.OETextArea;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class SearchMainPanel extends VBoxPanel {
	
	private final ViewManager components;
	private final OETextArea editor;
	
	private final ExTextField searchField = new ExTextField();
	private final ExTextField replaceField = new ExTextField();
	
	/**
	 * When checked, the next search starts at offset 0. search clears the box after using it, so
	 * it acts only once.
	 */
	private final JCheckBox startWithTopCheck;
	private final JCheckBox isRegexEnabledCheck;
	
	/**
	 * Text selected by the last successful search. replace falls back to it when the regex no
	 * longer matches at the selection start.
	 */
	private String foundText = "";
	
	public SearchMainPanel(ModelManager models, ViewManager components) {
		super();
		this.components = components;
		this.editor = components.getEditor();
		
		setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		
		ExLabel searchLabel = new ExLabel("検索");
		searchField.setMaximumSize(new Dimension(200, 40));
		startWithTopCheck = new JCheckBox("先頭から検索", false);
		isRegexEnabledCheck = new JCheckBox("正規表現を有効にする", false);
		
		ExLabel replaceLabel = new ExLabel("置換");
		replaceField.setMaximumSize(new Dimension(200, 40));
		
		ExButton searchForward = new ExButton("次を検索", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SearchMainPanel.this.search(true);
			}
		});
		
		ExButton searchBackward = new ExButton("前を検索", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SearchMainPanel.this.search(false);
			}
		});
		
		ExButton replaceButton = new ExButton("置換", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SearchMainPanel.this.replace();
			}
		});
		
		ExButton replaceAllButton = new ExButton("全て置換", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SearchMainPanel.this.replaceAll();
			}
		});
		
		HBoxPanel searchButtons = new HBoxPanel(new Component[]{searchForward, searchBackward});
		HBoxPanel replaceButtons = new HBoxPanel(new Component[]{replaceButton, replaceAllButton});
		
		addAll(searchLabel, searchField, startWithTopCheck, isRegexEnabledCheck, replaceLabel, replaceField, searchButtons, replaceButtons, Box.createVerticalGlue());
	}
	
	private void replace() {
        int selectionStart = editor.getSelectionStart();
		String replace = replaceField.getText();
		if (isRegexEnabledCheck.isSelected()) {
        	// The pattern is run again on the selection so that group references such as $1 in the
        	// replacement get expanded. It sees the text around the selection, so lookarounds and
        	// boundaries match as in the search. An invalid pattern throws PatternSyntaxException
        	// here.
        	String text = editor.getText();
        	Matcher matcher = Pattern.compile(searchField.getText()).matcher(text)
        			.region(selectionStart, editor.getSelectionEnd())
        			.useTransparentBounds(true).useAnchoringBounds(false);
        	String regexReplace = foundText;
        	// lookingAt requires the match to begin at selectionStart, so sb holds the text before
        	// the match plus the expanded replacement, and substring drops that prefix. Any
        	// selected text past the match end is kept. For example, selection "123" at offset 3,
        	// pattern (\d)\d+ and replacement <$1> give "<1>".
        	if (matcher.lookingAt()) {
        		StringBuilder sb = new StringBuilder();
        		matcher.appendReplacement(sb, replace);
        		regexReplace = sb.substring(selectionStart) + text.substring(matcher.end(), editor.getSelectionEnd());
        	}
        	// Reselecting the inserted text lets a following forward search start after it.
        	editor.replaceSelection(regexReplace);
        	editor.setSelectionStart(selectionStart);
        	editor.setSelectionEnd(selectionStart + regexReplace.length());
        	return;
		}
		
		editor.replaceSelection(replace);
        editor.setSelectionStart(selectionStart);
        editor.setSelectionEnd(selectionStart + replace.length());
	}
	
	private void replaceAll() {
        // Forces the first search to begin at offset 0. Each replace leaves the new text selected
        // and the next forward search starts at its end, so inserted text is not searched again:
        // replacing a with aa in aXa gives aaXaa after two rounds.
        startWithTopCheck.setSelected(true);
		while (search(true)) {
        	replace();
        }
	}
	
	/**
	 * Selects the match and returns true when one is found. Returns false when nothing or only an
	 * empty match is found, or when the offsets fall outside the document, after printing the
	 * stack trace. An invalid regular expression throws PatternSyntaxException to the caller.
	 */
	public boolean search(boolean isForward) {
        try {
	        String searchStr = searchField.getText();
	        PlainDocument doc = components.getTree().getSelectedNode().getDocument();
	        String docStr = "";
	        
	        int selectionStart = components.getEditor().getSelectionStart();
	        int selectionEnd = components.getEditor().getSelectionEnd();
	
	        if (startWithTopCheck.isSelected()) {
	        	selectionStart = 0;
	        	selectionEnd = 0;
	        	startWithTopCheck.setSelected(false);
	        }
	        
	        int matchStartPosition = -1;
	        int matchEndPosition = -1;
	        
	        if (isForward) {
	        	// Only the text after the selection is scanned, so offsets are shifted back by
	        	// selectionEnd. For example, in "foo bar foo" with 0..3 selected, "foo" is found
	        	// at index 5 of " bar foo", giving 8..11.
	        	docStr = doc.getText(selectionEnd, doc.getLength() - selectionEnd);
	        	if (isRegexEnabledCheck.isSelected()) {
	        		Matcher matcher = Pattern.compile(searchStr).matcher(docStr);
	        		if (matcher.find()) {
	        			matchStartPosition = selectionEnd + matcher.start();
	        			matchEndPosition = selectionEnd + matcher.end();
	        		}
	        	} else {
	        		int index = docStr.indexOf(searchStr);
	        		if (index > -1) {
	        			matchStartPosition = selectionEnd + index;
	        			matchEndPosition = matchStartPosition + searchStr.length();
	        		}
	        	}
	        } else {
	        	// Only the text before the selection start is scanned, so a backward match cannot
	        	// overlap the selection. After a top reset this text is empty and nothing is
	        	// found.
	        	docStr = doc.getText(0, selectionStart);
	        	if (isRegexEnabledCheck.isSelected()) {
	        		// keep the last match before the selection
	        		Matcher matcher = Pattern.compile(searchStr).matcher(docStr);
	        		while (matcher.find()) {
	        			matchStartPosition = matcher.start();
	        			matchEndPosition = matcher.end();
	        		}
	        	} else {
	        		int index = docStr.lastIndexOf(searchStr);
	        		if (index > -1) {
	        			matchStartPosition = index;
	        			matchEndPosition = matchStartPosition + searchStr.length();
	        		}
	        	}
	        }
	
	        // An empty match counts as nothing found, so 全て置換 ends.
	        if (matchStartPosition < 0 || matchStartPosition == matchEndPosition) {
	        	return false;
	        }
	
	        components.getEditor().setSelectionStart(matchStartPosition);
	        components.getEditor().setSelectionEnd(matchEndPosition);
	        // Stores the selected text rather than the search string, so a regex match keeps its
	        // actual characters.
	        foundText = components.getEditor().getSelectedText();
	        
	        return true;
        } catch (BadLocationException e1) {
        	e1.printStackTrace();
        }
	    return false;
	}
}
