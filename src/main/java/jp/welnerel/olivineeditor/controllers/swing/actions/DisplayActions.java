/*
 * Registers display-related Swing actions for focus changes, line-number bars, full screen, and
 * theme import and export. Each forwards one argument-free call to funcs.getDisplay(), and the
 * actions hold no state; what happens to the window is decided by the display functions.
 */
package jp.welnerel.olivineeditor.controllers.swing.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;

import jp.welnerel.olivineeditor.data.ControllerData;

public class DisplayActions extends OEActions {

	protected DisplayActions(ControllerData data) {
		super(data);
	}

	@Override
	public void putAllActions(ActionMap map) {
		map.put("focus-tree", new FocusTree());
		map.put("focus-editor", new FocusEditor());
		map.put("focus-menu", new FocusMenu());
		// The three line-number keys are separate actions rather than one toggle. Two pick logical
		// or physical numbering and one hides the bar, so a binding selects the mode directly.
		map.put("show-logical-line-number", new ShowLogicalLineNumBar());
		map.put("show-physical-line-number", new ShowPhysicalLineNumBar());
		map.put("hide-line-number", new HideLineNumBar());
		map.put("toggle-fullscreen", new ToggleFullScreen());
		map.put("import-theme", new ImportTheme());
		map.put("export-theme", new ExportTheme());
	}

	private class FocusTree extends AbstractAction {
		public FocusTree() {
			super("ツリーにフォーカス");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getDisplay().focusTree();
        }
	}

	private class FocusEditor extends AbstractAction {
		public FocusEditor() {
			super("エディタにフォーカス");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getDisplay().focusEditor();
        }
	}

	/**
	 * Registered under focus-menu, but the call it makes targets the project selector, so the key
	 * and the called method differ in name.
	 */
	private class FocusMenu extends AbstractAction {
		public FocusMenu() {
			super("メニューにフォーカス");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getDisplay().focusProjectSelector();
        }
	}

	private class ShowLogicalLineNumBar extends AbstractAction {
		public ShowLogicalLineNumBar() {
			super("行番号の表示（論理行）");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getDisplay().showLogicalLineNumBar();
        }
	}

	private class ShowPhysicalLineNumBar extends AbstractAction {
		public ShowPhysicalLineNumBar() {
			super("行番号の表示（物理行）");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getDisplay().showPhysicalLineNumBar();
        }
	}

	private class HideLineNumBar extends AbstractAction {
		public HideLineNumBar() {
			super("行番号を隠す");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getDisplay().hideLineNumBar();
        }
	}

	private class ToggleFullScreen extends AbstractAction {
		public ToggleFullScreen() {
			super("フルスクリーンのON/OFF");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getDisplay().toggleFullScreen();
        }
	}

	/**
	 * Import and export are an independent pair. Neither passes an argument, so what is imported
	 * or exported is decided inside the display functions.
	 */
	private class ImportTheme extends AbstractAction {
		public ImportTheme() {
			super("テーマのインポート");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getDisplay().importTheme();
        }
	}

	private class ExportTheme extends AbstractAction {
		public ExportTheme() {
			super("テーマのエクスポート");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getDisplay().exportTheme();
        }
	}

}
