/*
 * Registers the editor's Swing actions. Clipboard, select-all, caret and page moves are thin
 * wrappers around the standard DefaultEditorKit actions: each is looked up once by name and called
 * with the same event, so it acts on whichever text component the kit resolves from that event. Up
 * and Down also scroll the editor's scroll pane after moving the caret. Undo, redo, search, image
 * insertion and tab handling forward to funcs.getEditor() or funcs.getTab().
 */
package jp.welnerel.olivineeditor.controllers.swing.actions;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BoundedRangeModel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultEditorKit;

import jp.welnerel.olivineeditor.data.ControllerData;

public class EditorActions extends OEActions {

	/**
	 * Built by the field initializer, which runs after the superclass constructor. It is therefore
	 * ready before putAllActions creates the wrappers that read it.
	 */
	private final HashMap<String,Action> editorActionMap = createEditorActionMap();

	/**
	 * Indexes the kit's actions by their NAME value, such as copy-to-clipboard or caret-up. If two
	 * kit actions shared a name, the later one in the array would win.
	 */
	private HashMap<String,Action> createEditorActionMap() {
		HashMap<String,Action> result = new HashMap<>();
		for(Action action : new DefaultEditorKit().getActions()) {
			result.put((String)action.getValue(Action.NAME), action);
		}
		return result;
	}

	protected EditorActions(ControllerData data) {
		super(data);
	}

	@Override
	public void putAllActions(ActionMap map) {
		map.put("undo", new Undo());
		map.put("redo", new Redo());
		map.put("copy", new Copy());
		map.put("cut", new Cut());
		map.put("paste", new Paste());
		map.put("select-all", new SelectAll());
		map.put("editor-up", new Up());
		map.put("editor-down", new Down());
		map.put("editor-pageup", new PageUp());
		map.put("editor-pagedown", new PageDown());
		map.put("search", new Search());
		map.put("search-forward", new SearchForward());
		map.put("search-backward", new SearchBackward());
		map.put("create-new-tab", new CreateNewTab());
		map.put("close-tab", new CloseTab());
		map.put("isolate-tab", new IsolateTab());
		map.put("insert-image", new InsertImage());
	}

	private class Undo extends AbstractAction {
		public Undo() {
			super("元に戻す");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getEditor().undo();
        }
	}

	private class Redo extends AbstractAction {
		public Redo() {
			super("やり直し");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getEditor().redo();
        }
	}

	private class Copy extends AbstractAction {
		private final Action copyOrigin;
		public Copy() {
			super("選択文字列をコピー");
			// Delegating keeps the kit's own logic, including its choice of target component from
			// the event. The lookup name must match the kit's name exactly, or the field stays
			// null.
			copyOrigin = editorActionMap.get("copy-to-clipboard");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			copyOrigin.actionPerformed(e);
        }
	}

	private class Cut extends AbstractAction {
		private final Action cutOrigin;
		public Cut() {
			super("選択文字列を切り取り");
			cutOrigin = editorActionMap.get("cut-to-clipboard");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			cutOrigin.actionPerformed(e);
        }
	}

	private class Paste extends AbstractAction {
		private final Action pasteOrigin;
		public Paste() {
			super("エディタに貼り付け");
			pasteOrigin = editorActionMap.get("paste-from-clipboard");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			pasteOrigin.actionPerformed(e);
        }
	}

	/**
	 * Scrolls a vertical scroll bar model by a fixed step whose direction comes from this action's
	 * own name. UP subtracts the step, DOWN adds it, and any other name leaves the model
	 * untouched.
	 */
	private class UpDownAction extends AbstractAction {
		private BoundedRangeModel vScrollBarModel;
		private int scrollableIncrement;
		public UpDownAction(String name, BoundedRangeModel model, int scrollableIncrement) {
            super(name);
            vScrollBarModel = model;
            this.scrollableIncrement = scrollableIncrement;
        }
		@Override
		public void actionPerformed(ActionEvent ae) {
			String name = this.getValue(Action.NAME).toString();
			// For example, a value of 200 with a step of 16 gives 184 for UP and 216 for DOWN. The
			// model's setValue then keeps the result inside the model's range.
			int value = vScrollBarModel.getValue();
			if(name.equals("UP")) {
				value -= scrollableIncrement;
				vScrollBarModel.setValue(value);
			} else if(name.equals("DOWN")) {
				value += scrollableIncrement;
				vScrollBarModel.setValue(value);
			}
		}
	}

	private class Up extends AbstractAction {
		private final Action actionOrigin;
		private final UpDownAction upAction;
		/**
		 * Reads the text panel's scroll pane and the editor view while being constructed. Both
		 * views must exist in data before this group registers its actions.
		 */
		public Up() {
			super("上へスクロール");
			actionOrigin = editorActionMap.get("caret-up");
			JScrollPane scrollPane = data.getViews().getTextPanel().getScrollPane();
			// The increment is measured once, from the visible rectangle at construction, and is
			// not recomputed later.
			int scrollableIncrement = data.getViews().getEditor().getScrollableUnitIncrement(scrollPane.getVisibleRect(), SwingConstants.VERTICAL, 1);
			upAction = new UpDownAction("UP", scrollPane.getVerticalScrollBar().getModel(), scrollableIncrement);
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			// The caret moves first through the kit's caret-up action. The view then scrolls up
			// one step regardless of where the caret ended up.
			actionOrigin.actionPerformed(e);
			upAction.actionPerformed(e);
        }
	}

	private class Down extends AbstractAction {
		private final Action actionOrigin;
		private final UpDownAction downAction;
		public Down() {
			super("下へスクロール");
			actionOrigin = editorActionMap.get("caret-down");
			JScrollPane scrollPane = data.getViews().getTextPanel().getScrollPane();
			int scrollableIncrement = data.getViews().getEditor().getScrollableUnitIncrement(scrollPane.getVisibleRect(), SwingConstants.VERTICAL, 1);
			downAction = new UpDownAction("DOWN", scrollPane.getVerticalScrollBar().getModel(), scrollableIncrement);
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			// Mirror of Up: the kit's caret-down runs first, then the scroll model moves down by
			// the step measured when this action was built.
			actionOrigin.actionPerformed(e);
			downAction.actionPerformed(e);

        }
	}

	/**
	 * Page moves use only the kit's page-up or page-down action, without the extra scroll step
	 * that Up and Down add.
	 */
	private class PageUp extends AbstractAction {
		private final Action actionOrigin;
		public PageUp() {
			super("上へページ送り");
			actionOrigin = editorActionMap.get("page-up");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			actionOrigin.actionPerformed(e);
        }
	}

	private class PageDown extends AbstractAction {
		private final Action actionOrigin;
		public PageDown() {
			super("下へページ送り");
			actionOrigin = editorActionMap.get("page-down");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			actionOrigin.actionPerformed(e);
        }
	}

	private class SelectAll extends AbstractAction {
		private final Action selectAllOrigin;
		public SelectAll() {
			super("全てを選択");
			selectAllOrigin = editorActionMap.get("select-all");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			selectAllOrigin.actionPerformed(e);
		}
	}

	private class Search extends AbstractAction {
		public Search() {
			super("検索");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			// A single action both opens and closes search through toggleSearch, while searching
			// forward and backward are separate actions.
			funcs.getEditor().toggleSearch();
        }
	}

	private class SearchForward extends AbstractAction {
		public SearchForward() {
			super("次を検索");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getEditor().searchForward();
        }
	}

	private class SearchBackward extends AbstractAction {
		public SearchBackward() {
			super("前を検索");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getEditor().searchBackward();
        }
	}

	private class CreateNewTab extends AbstractAction {
		public CreateNewTab() {
			super("新しいタブを開く");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			// Creating a tab, closing one, and showing the selected tab as a dialog go to the tab
			// functions rather than the editor functions.
			funcs.getTab().newTab();
        }
	}

	private class CloseTab extends AbstractAction {
		public CloseTab() {
			super("現在のタブを閉じる");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getTab().closeTab();
        }
	}

	private class IsolateTab extends AbstractAction {
		public IsolateTab() {
			super("現在のタブをダイアログで表示");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getTab().isolateSelectedTabAsDialog();
        }
	}

	private class InsertImage extends AbstractAction {
		public InsertImage() {
			super("画像をインポートして挿入");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getEditor().importImage();
		}
	}


}
