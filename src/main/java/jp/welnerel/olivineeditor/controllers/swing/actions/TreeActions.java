/*
 * Registers twenty tree and node commands into a Swing ActionMap under fixed string keys, each as
 * a private inner action that forwards to a helper reached through the inherited funcs field. Two
 * routes are used: some actions call methods that resolve the current selection themselves via
 * funcs.getSelectedNode(), while others read the selected node from data.getViews().getTree() and
 * pass it as an argument to funcs.getTree() or funcs.getSingleNode(). One action calls the
 * selected node's document directly instead. No action reads its ActionEvent.
 */
package jp.welnerel.olivineeditor.controllers.swing.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;

import jp.welnerel.olivineeditor.data.ControllerData;

public class TreeActions extends OEActions
{
	protected TreeActions(final ControllerData data)
	{
		super(data);
	}
	
	/**
	 * Builds new action instances on every call. ActionMap.put replaces any entry already under
	 * the same key, so the key strings are the contract with whatever looks these actions up. The
	 * order of the put calls has no effect on the result.
	 */
	@Override
	public void putAllActions(final ActionMap map)
	{
		map.put("create-node-inside", new CreateNodeInside());
		map.put("create-node-beside", new CreateNodeBeside());
		map.put("up-node", new UpNode());
		map.put("down-node", new DownNode());
		map.put("move-node-inside", new MoveNodeInside());
		map.put("move-node-outside", new MoveNodeOutside());
		map.put("save-node", new SaveNode());
		map.put("delete-node", new DeleteNode());
		map.put("backup-node", new BackupNode());
		map.put("rename-node", new RenameNode());
		map.put("sort-nodes-by-name", new SortNodesByName());
		map.put("sort-nodes-by-last-modified", new SortNodesByLastModified());
		map.put("expand-nodes", new ExpandNodes());
		map.put("reload-nodes", new ReloadNodes());
		map.put("projectalize-nodes", new ProjectalizeNodes());
		map.put("unprojectalize-nodes", new UnProjectalizeNodes());
		map.put("open-node-on-new-tab", new OpenNodeOnNewTab());
		map.put("open-node-on-filesystem", new OpenNodeOnFileSystem());
		map.put("save-nodes-as-wzmemo", new SaveNodesAsWzMemo());
		map.put("load-nodes-from-wzmemo", new LoadNodesFromWzMemo());
	}
	
	private class CreateNodeInside extends AbstractAction
	{
		public CreateNodeInside()
		{
			// The string passed to super becomes Action.NAME, the label shown by any menu item or
			// button built from this action.
			super("下の階層にノードを追加");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			// No node is passed here; the called method finds the selection on its own, like the
			// other funcs.getSelectedNode() actions.
			funcs.getSelectedNode().createNodeInside();
		}
	}
	
	private class CreateNodeBeside extends AbstractAction
	{
		public CreateNodeBeside()
		{
			super("同じ階層にノードを追加");
		}


		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSelectedNode().createNodeBeside();
		}
	}
	
	private class UpNode extends AbstractAction
	{
		public UpNode()
		{
			super("選択ノードを一つ上に上げる");
		}
		

		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSelectedNode().upNode();
		}
	}
	
	private class DownNode extends AbstractAction
	{
		public DownNode()
		{
			super("選択ノードを一つ下に下げる");
		}
		

		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSelectedNode().downNode();
		}
	}
	
	private class MoveNodeOutside extends AbstractAction
	{
		public MoveNodeOutside()
		{
			super("現在のノードを上の階層へ移動");
		}
		

		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSelectedNode().moveNodeOutside();
		}
	}
	
	private class MoveNodeInside extends AbstractAction
	{
		public MoveNodeInside()
		{
			super("現在のノードを下の階層へ移動");
		}
		

		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSelectedNode().moveNodeInside();
		}
	}
	
	private class SaveNode extends AbstractAction
	{
		public SaveNode()
		{
			super("現在のノードを保存");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSelectedNode().saveSelectedNode();
		}
	}
	
	private class DeleteNode extends AbstractAction
	{
		public DeleteNode()
		{
			super("現在のノードを削除");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSelectedNode().deleteSelectedNode();
		}
	}
	
	private class BackupNode extends AbstractAction
	{
		public BackupNode()
		{
			super("現在のノードをすぐにバックアップ");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			// Skips funcs entirely and walks from the tree view to the selected node's document.
			// The backup therefore follows whatever the tree view reports as selected when the
			// action fires.
			data.getViews().getTree().getSelectedNode().getDocument().backupDocument();
		}
	}
	
	private class RenameNode extends AbstractAction
	{
		public RenameNode()
		{
			super("ノード名の変更");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSelectedNode().renameSelectedNode();
		}
	}
	
	private class SortNodesByName extends AbstractAction
	{
		public SortNodesByName()
		{
			super("選択ノード以下を名称順にソート");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			// The selected node is read from the tree view when the action fires and handed over
			// as the root to sort. The by-name and by-last-modified actions differ only in the
			// funcs.getTree() method they call.
			funcs.getTree().sortTreeByName(data.getViews().getTree().getSelectedNode());
		}
	}
	
	private class SortNodesByLastModified extends AbstractAction
	{
		public SortNodesByLastModified()
		{
			super("選択ノード以下を更新日時順にソート");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getTree().sortTreeByLastModified(data.getViews().getTree().getSelectedNode());
		}
	}
	
	private class ExpandNodes extends AbstractAction
	{
		public ExpandNodes()
		{
			super("選択ノード以下を全て展開");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSelectedNode().expandAllFromSelectedNodes();
		}
	}
	
	private class ReloadNodes extends AbstractAction
	{
		public ReloadNodes()
		{
			super("選択ノード以下を再読み込み");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			// Reload, projectalize and unprojectalize all go through funcs.getSingleNode() and
			// receive the selected node as an explicit argument, not resolving it inside the
			// helper.
			funcs.getSingleNode().reloadNode(data.getViews().getTree().getSelectedNode());
		}
	}
	
	private class ProjectalizeNodes extends AbstractAction
	{
		public ProjectalizeNodes()
		{
			super("選択ノードをプロジェクト化");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSingleNode().projectalizeNode(data.getViews().getTree().getSelectedNode());
		}
	}
	
	private class UnProjectalizeNodes extends AbstractAction
	{
		public UnProjectalizeNodes()
		{
			super("選択ノードのプロジェクト化を解除");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSingleNode().unprojectalizeNode(data.getViews().getTree().getSelectedNode());
		}
	}
	
	private class OpenNodeOnNewTab extends AbstractAction
	{
		public OpenNodeOnNewTab()
		{
			super("選択ノードを新しいタブで開く");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			// Opening in a new tab goes through funcs.getTab() rather than the selected-node
			// helper, and the call takes no node argument.
			funcs.getTab().openSelectedNodeWithNewTab();
		}
	}
	
	private class OpenNodeOnFileSystem extends AbstractAction
	{
		public OpenNodeOnFileSystem()
		{
			super("選択ノードをファイルシステム上で開く");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getSelectedNode().openSelectedNodeOnFileSystem();
		}
	}
	
	private class SaveNodesAsWzMemo extends AbstractAction
	{
		public SaveNodesAsWzMemo()
		{
			super("指定ノード以下を階層付きテキストとして書き出す");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			// Export takes the selected node as its root. The matching import below passes no
			// node, so where loaded nodes are placed is decided inside loadNodeFromWzMemo.
			funcs.getTree().storeNodeAsWzMemo(data.getViews().getTree().getSelectedNode());
		}
	}
	
	private class LoadNodesFromWzMemo extends AbstractAction
	{
		public LoadNodesFromWzMemo()
		{
			super("階層付きテキストをノードとして読み込む");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getTree().loadNodeFromWzMemo();
		}
	}
}
