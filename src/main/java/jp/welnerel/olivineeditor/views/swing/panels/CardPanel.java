/*
 * Switches the editor area among the text editor, Markdown preview and code output panels, using
 * each Card constant's name as its CardLayout key. showCard also records the current card and
 * refreshes the preview or output every time that card is chosen.
 */
package jp.welnerel.olivineeditor.views.swing.panels;

import java.awt.CardLayout;

import javax.swing.JPanel;

import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.views.swing.ViewManager;
import jp.welnerel.olivineeditor.views.swing.panels.editor.CodeOutputPanel;
import jp.welnerel.olivineeditor.views.swing.panels.editor.MarkdownPreviewPanel;
import jp.welnerel.olivineeditor.views.swing.panels.editor.TextEditPanel;

public class CardPanel extends JPanel {
	private final ViewManager views;
	
	public enum Card {
		EDITOR,
		PREVIEW,
		OUTPUT
	}
	
	/** カード切り替えに使うLayout */
	private final CardLayout cardLayout;
	
	/** 現在表示しているカード */
	private Card showingCard;
	
	public CardPanel(final ViewData data) {
		super();
		views = data.getViews();
		cardLayout = new CardLayout();
		showingCard = Card.EDITOR;
		
		setLayout(cardLayout);
		final TextEditPanel textPanel = views.getTextPanel();
		final MarkdownPreviewPanel previewPanel = views.getPreviewPanel();
		final CodeOutputPanel codePanel = views.getOutputPanel();
		
		// The string keys must match the Card names, since showCard maps a key back with
		// Card.valueOf. CardLayout first displays the earliest added card, the editor. The
		// showCard(Card.EDITOR) call below returns at its early check because showingCard is
		// already EDITOR.
		add(textPanel, Card.EDITOR.name());
		add(previewPanel, Card.PREVIEW.name());
		add(codePanel, Card.OUTPUT.name());
		
		/* エディタカードを選択 */
		showCard(Card.EDITOR);
	}
	
	public void showCard(Card card) {
		showCard(card.name());
	}
	
	/**
	 * 現在表示しているカードを、指定されたカードに切り替える。
	 * @param cardName カードの名前（Card.EDITOR.name() など）
	 */
	public void showCard(String cardName) {
		/* エディタカードが表示中に再選択された場合は何もしない */
		if (cardName.equals(Card.EDITOR.name()) && getShowingCard() == Card.EDITOR) {
			return;
		}
		
		/* カードの切り替え */
		cardLayout.show(this, cardName);
		// valueOf runs after the layout change. CardLayout ignores a name that is not a Card
		// constant, but valueOf then throws. For example, showCard("PREVIEW") shows the preview
		// card, sets showingCard to PREVIEW and reloads the preview, even when it was already
		// showing.
		showingCard = Card.valueOf(cardName);
		
		/* カードが選択された時に幾つかの処理を実行 */
		if (cardName.equals(Card.PREVIEW.name())) {
			views.getPreviewPanel().reloadPreview();
		} else if (cardName.equals(Card.OUTPUT.name())) {
			views.getOutputPanel().load();
		}
		revalidate();
		repaint();
	}
	
	/**
	 * 現在表示中のカードを取得する。
	 * @return 現在表示中のカード
	 */
	public Card getShowingCard() {
		return showingCard;
	}
}
