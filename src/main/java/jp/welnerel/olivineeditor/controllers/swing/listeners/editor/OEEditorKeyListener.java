/*
 * Refreshes the status bar's node information when a key is pressed in the editor. Presses using
 * the platform menu shortcut key, or a lone Ctrl, Meta or Alt modifier, do not trigger it.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners.editor;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class OEEditorKeyListener extends KeyAdapter {
	private final ViewManager views;
	private final ModelManager models;

	public OEEditorKeyListener(ControllerData data) {

		this.models = data.getModels();
		this.views = data.getViews();

		this.views.getEditor().addKeyListener(this);

	}

	@Override
	public void keyPressed(KeyEvent e) {
		this.showNodeInfoWhenKeyPressed(e);

	}

	private void showNodeInfoWhenKeyPressed(KeyEvent e) {
		// modifiersによる判別で
		if (e.getModifiers() != Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) {
			// The switch matches exact extended masks, so only a single Ctrl, Meta or Alt is
			// skipped. Shift+A (mask SHIFT_DOWN_MASK) or Ctrl+Shift falls to default.
			switch (e.getModifiersEx()) {
			case InputEvent.CTRL_DOWN_MASK:
			case InputEvent.META_DOWN_MASK:
			case InputEvent.ALT_DOWN_MASK:
				// CTRL、META、ALTキーのみの特殊処理。
				break;
			default:
				// The node info is redrawn only when another kind of message is showing, so
				// ordinary typing does not replace it repeatedly.
				if (StatusInfoModel.getInstance().getShowingMessageType() != StatusInfoModel.MessageType.NODESTATUS) {
					this.views.getStatusBar().showNodeInfo();
				}
				break;
			}
		}
	}

}
