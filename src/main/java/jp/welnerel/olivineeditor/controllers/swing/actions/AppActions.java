/*
 * Registers application-level Swing actions, each a small AbstractAction whose constructor string
 * becomes its displayed name. Five of the six forward one call to the application functions
 * reached through funcs.getApp(); printing is the exception. None of these actions keeps state of
 * its own, so each invocation repeats the forwarded call.
 */
package jp.welnerel.olivineeditor.controllers.swing.actions;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;

public class AppActions extends OEActions {

	protected AppActions(ControllerData data) {
		super(data);
	}

	@Override
	public void putAllActions(ActionMap map) {
		// These keys are the names callers use to look the actions up in the shared map. Putting a
		// key that is already present replaces the earlier action.
		map.put("open-version-info", new OpenVersionInfo());
		map.put("open-app-dir", new OpenAppDir());
		map.put("open-settings-dialog", new OpenSettingsDialog());
		map.put("print-node", new PrintNode());
		map.put("archive-backup", new ArchiveBackup());
		map.put("exit", new Exit());
	}

	private class OpenVersionInfo extends AbstractAction {
		public OpenVersionInfo() {
			super("バージョン情報");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getApp().openVersionInfo();
        }
	}

	private class OpenAppDir extends AbstractAction {
		public OpenAppDir() {
			super("アプリケーションディレクトリを開く");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getApp().openAppDir();
        }
	}

	private class OpenSettingsDialog extends AbstractAction {
		public OpenSettingsDialog() {
			super("設定");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getApp().openSettingsDialog();
        }
	}

	private class PrintNode extends AbstractAction {
		public PrintNode() {
			super("現在のノードを簡易印刷");
		}
		/**
		 * Printing goes straight to the editor view from data rather than through funcs. A
		 * PrinterException is shown as a warning on the status bar.
		 */
		@Override
        public void actionPerformed(ActionEvent e) {
        	try {
        		data.getViews().getEditor().print();
            } catch (PrinterException pe){
                pe.printStackTrace();
                // The warning goes to the status model's single instance, not to anything held in
                // data. The exception is not rethrown, so the action ends normally after a failed
                // print.
                StatusInfoModel.getInstance().showWarningText("PrintNode: print error");
            }
        }
	}

	private class ArchiveBackup extends AbstractAction {
		public ArchiveBackup() {
			super("バックアップの圧縮・書き出し");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getApp().archiveBackup();
        }
	}

	private class Exit extends AbstractAction {
		public Exit() {
			super("終了");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getApp().exit();
        }
	}

}
