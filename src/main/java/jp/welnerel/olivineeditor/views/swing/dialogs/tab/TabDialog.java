/*
 * Opens a separate window showing one tab's node document in its own text area. Construction alone
 * shows it: the constructor calls open(), which attaches the document, builds the scroll pane,
 * packs the window and makes it visible. The close button is routed through the window listener to
 * dispose().
 */
package jp.welnerel.olivineeditor.views.swing.dialogs.tab;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import jp.welnerel.exwing.components.ExScrollPane;
import jp.welnerel.exwing.topcontainers.ExDialog;
import jp.welnerel.olivineeditor.models.tabs.TabModel;
import jp.welnerel.olivineeditor.views.swing.OETextArea;

/**
 * タブ関連のダイアログ。
 */
public class TabDialog extends ExDialog {
	private final TabModel tab;
	private final OETextArea editor;
	
	public TabDialog(final TabModel tab) {
		super();
		this.tab = tab;
		
		editor = new OETextArea();
		
		// open() runs at the end of construction. windowListener, though declared lower, is a
		// field initializer, so it is already set when open() registers it.
		open();
	}
	
	private void open() {
		/* エディタ設定 */
		editor.setGrayOut(false);
		editor.setDocument(tab.getNode().getDocument());
		
		/* 見た目設定 */
		this.setTitle(tab.getNode().getDefaultNodeName());
		final ExScrollPane scrollPane = new ExScrollPane(editor);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		add(scrollPane);
		// The window does nothing on its own when closed; windowClosing below calls close(), which
		// disposes it.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setPreferredSize(new Dimension(300, 400));
		this.addWindowListener(windowListener);
		this.pack();
		
		/* ウィンドウを表示 */
		this.setVisible(true);
	}
	
	private void close() {
		this.dispose();
	}
	
	/**
	 * ウィンドウが閉じられた時などに呼び出されるイベントリスナ。
	 */
	private WindowListener windowListener = new WindowAdapter() {
		@Override
		public void windowClosing(WindowEvent e) {
			close();
		}
	};
}
