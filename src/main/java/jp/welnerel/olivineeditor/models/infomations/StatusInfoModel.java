/*
 * Lazily created singleton that holds the status bar text and its message type, and notifies
 * registered ChangeListeners each time the text is set. The show methods set the type before the
 * text, so a listener reading getShowingMessageType sees the new type. The info, warning and fine
 * variants log the text only after listeners have run, and the fine variant still uses type INFO.
 * Node status text is built from the node's document statistics.
 */
package jp.welnerel.olivineeditor.models.infomations;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;
import jp.welnerel.olivineeditor.utils.CharsetUtils;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

public class StatusInfoModel {

	private static StatusInfoModel instance;

	public enum MessageType {
		NODESTATUS, WARNING, INFO, NONE,
	}

	/**
	 * A plain list, so adding the same listener twice makes it notified twice, and
	 * removeChangeListener removes one occurrence.
	 */
	private final List<ChangeListener> listeners = new ArrayList<>();

	private String showingText = "";
	private MessageType showingMessageType = MessageType.NONE;

	private StatusInfoModel() {

	}

	public void showInfoText(String text) {
		showingMessageType = MessageType.INFO;
		setShowingText(text);

		OELogger.getMainLogger().info(text);
	}

	public void showWarningText(String text) {
		showingMessageType = MessageType.WARNING;
		setShowingText(text);

		OELogger.getMainLogger().warning(text);
	}

	public void showFineText(String text) {
		showingMessageType = MessageType.INFO;
		setShowingText(text);

		OELogger.getMainLogger().fine(text);
	}

	public void showNodeStatus(NodeModel node, String selectedString) {
		showingMessageType = MessageType.NODESTATUS;
		if (selectedString == null) {
			setShowingText(createNodeInfo(node));
		} else {
			// Only \n is stripped before counting, so "ab\ncd" counts 4 while "ab\r\ncd" counts 5.
			String sel = selectedString.replaceAll("\n", "");
			int charCount = sel.length();

			setShowingText(createNodeInfo(node)
					+ "　選択中文字数：" + charCount);
		}
	}

	public void showProjectNodeInfo(ProjectNodeModel node) {
		showingMessageType = MessageType.NODESTATUS;
		setShowingText("プロジェクト：" + node.getFile().getName() + "へのリンク");
	}

	public void showEmptyInfo() {
		showingMessageType = MessageType.NONE;
		// The text becomes one full-width space, not an empty string.
		setShowingText("　");
	}

	/**
	 * Also sets the type to NODESTATUS. A null node yields an empty string, which showNodeStatus
	 * then shows as is or with the selection count appended.
	 */
	private String createNodeInfo(NodeModel node) {
		showingMessageType = MessageType.NODESTATUS;
		if (node == null) {
			return "";
		}

		String encoding = CharsetUtils.toFamiliarCharset(node.getDocument().getEncoding());

		// Size uses integer division by 1024, so a length of 1500 shows as 1KB and anything below
		// 1024 shows as 0KB.
		String message =
				"文字数：" + node.getDocument().getCharCount() +
				"　サイズ：" + node.getDocument().getTextFile().length() / 1024 + "KB" +
				"　行数：" + node.getDocument().getLineCount() +
				"　枚数：" + node.getDocument().getFourHundredManuscriptPaperCount() +
				"　最終保存：" + node.getDocument().getFileLastSyncedStr() +
				"　エンコーディング：" + encoding;
		return message;
	}

	/**
	 * Creates the instance on the first call; later calls return the same one.
	 */
	public static StatusInfoModel getInstance() {
		if (instance == null) {
			instance = new StatusInfoModel();
		}

		return instance;
	}

	public MessageType getShowingMessageType() {
		return showingMessageType;
	}

	public String getShowingText() {
		return showingText;
	}

	public void addChangeListener(ChangeListener listener) {
		this.listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * Listeners run on whichever thread calls a show method, including the Timer thread when
	 * PeriodicBackupTask reports, and each listener receives its own new ChangeEvent.
	 */
	private void notifyListeners() {
		for (ChangeListener l : listeners) {
			l.stateChanged(new ChangeEvent(this));
		}
	}

	private void setShowingText(String showingText) {
		this.showingText = showingText;
		this.notifyListeners();
	}
}
