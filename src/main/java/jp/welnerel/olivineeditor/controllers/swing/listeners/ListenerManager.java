/*
 * Creates the Swing listeners for the views in one place. The listener constructors shown attach
 * themselves to their view components, so most instances are not stored here. Only the window and
 * document listeners are kept in public fields.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners;

import jp.welnerel.olivineeditor.controllers.swing.keybind.OEWholeKeyListener;
import jp.welnerel.olivineeditor.controllers.swing.listeners.editor.OEEditorKeyListener;
import jp.welnerel.olivineeditor.controllers.swing.listeners.editor.OEEditorMouseListener;
import jp.welnerel.olivineeditor.controllers.swing.listeners.editor.OEHyperLinkListener;
import jp.welnerel.olivineeditor.controllers.swing.listeners.tab.TabChangeListener;
import jp.welnerel.olivineeditor.controllers.swing.listeners.tab.TabMouseListener;
import jp.welnerel.olivineeditor.controllers.swing.listeners.tree.OECellEditorListener;
import jp.welnerel.olivineeditor.controllers.swing.listeners.tree.OETreeExpansionListener;
import jp.welnerel.olivineeditor.controllers.swing.listeners.tree.OETreeKeyListener;
import jp.welnerel.olivineeditor.controllers.swing.listeners.tree.OETreeMouseListener;
import jp.welnerel.olivineeditor.controllers.swing.listeners.tree.OETreeSelectionListener;
import jp.welnerel.olivineeditor.controllers.swing.listeners.tree.OETreeTransferHandler;
import jp.welnerel.olivineeditor.data.ControllerData;

public class ListenerManager {
	/**
	 * OEDocumentListener's constructor attaches it to nothing, so this field holds the instance
	 * that must be added to documents.
	 */
	public OEDocumentListener documentListener;
	public OEWindowListener windowListener;

	/**
	 * コンストラクタ。 viewのリスナーを生成、登録する。
	 *
	 * @param data
	 */
	public ListenerManager(ControllerData data) {
		windowListener = new OEWindowListener(data);
		documentListener = new OEDocumentListener(data);

		new OEEditorMouseListener(data);
		new OEHyperLinkListener(data);
		new OETreeSelectionListener(data);
		new OETreeMouseListener(data);
		new OETreeKeyListener(data);
		new OETreeTransferHandler(data);
		new OECellEditorListener(data);
		new OEEditorKeyListener(data);

		// Needs the key bind tables already built in the controllers, since its constructor reads
		// them.
		new OEWholeKeyListener(data);
		new OETreeExpansionListener(data);
		new OEProjectSelectorListener(data);

		new TabChangeListener(data);
		new TabMouseListener(data);
	}

}
