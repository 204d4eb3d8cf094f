/*
 * Runs drag and drop on the project tree, where both tree nodes and outside files travel as a Java
 * file list. Starting a drag sets the tree's node-dragging flag and remembers the selected node. A
 * copy or move drop then either moves that node under the target node or, when no tree drag is
 * pending, moves each dropped file into the target and reloads it. importData and exportDone both
 * clear the flag, and exportDone also forgets the dragged node.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class OETreeTransferHandler extends TransferHandler {
	private final ViewManager views;
	private final ControllerManager controllers;
	/**
	 * The node being dragged from this tree, or null when the drop comes from outside.
	 * createTransferable sets it; the first drop pass and exportDone clear it.
	 */
	private NodeModel draggingNode;

	public OETreeTransferHandler(ControllerData data) {
		this.views = data.getViews();
		this.controllers = data.getControllers();

		views.getTree().setTransferHandler(this);
	}

    @Override
    public int getSourceActions(JComponent c) {
        return COPY_OR_MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
    	// importData and exportDone clear this flag, and while it is set the selection listener
    	// skips status bar updates.
    	views.getTree().setNodeDragging(true);
        // Only the single selected node travels; its file is wrapped so the payload has the same
        // flavor as outside file drops.
        NodeModel node = views.getTree().getSelectedNode();
        draggingNode = node;
        ArrayList<File> files = new ArrayList<File>();
        files.add(node.getFile());
        return new FileTransferable(files);
    }

    @Override
    public boolean canImport(TransferSupport support) {
        // Any transfer offering the file-list flavor is accepted, whether it comes from this tree
        // or from outside.
        DataFlavor[] dataFlavors = support.getDataFlavors();
        for (final DataFlavor flavor : dataFlavors) {
            // Javaファイルリストの形式であれば
            if (DataFlavor.javaFileListFlavor.equals(flavor)) {
                // ドロップを許諾する。
                return true;
            }
        }
        // ドロップを許諾しない。
        return false;
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (support.isDrop() == true) {
            int action = support.getDropAction();
            // LINK and NONE drop actions fall through to return false.
            if (action == TransferHandler.COPY ||
            		action == TransferHandler.MOVE) {
                JTree.DropLocation loc = (JTree.DropLocation) support.getDropLocation();
                TreePath path = loc.getPath();

                NodeModel toNode = views.getTree().getNode(path);
                Transferable t = support.getTransferable();
                try {
                	@SuppressWarnings("unchecked")
					List<File> fileList = (List<File>) t.getTransferData(DataFlavor.javaFileListFlavor);
                	// Captured before the loop because the loop clears draggingNode on its first
                	// pass.
                	boolean isOutsideDrop = draggingNode == null;
                	// A tree drag carries one file, so the first pass moves the node and clears
                	// draggingNode; for outside drops, each file is moved into toNode in turn.
                	for (File file : fileList) {
                		if (draggingNode != null) {
                			controllers.getFuncs().getTree().moveNode(draggingNode, toNode);
                			draggingNode = null;
                		} else {
                			controllers.getFuncs().getTree().moveFileToNode(file, toNode);
                		}
                	}
                	// 外部からのファイルをツリーに反映する
                	if (isOutsideDrop) {
                		// Only outside drops reload the target, so it picks up the files that
                		// arrived from disk.
                		controllers.getFuncs().getSingleNode().reloadNode(toNode);
                	}
                	views.getTree().setNodeDragging(false);
                	return true;
                } catch (UnsupportedFlavorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Rejected or failed drops also clear the dragging flag, so status bar updates resume.
        views.getTree().setNodeDragging(false);
        return false;
    }

    /**
     * Ends every drag from the tree, dropped anywhere or copied, so a later drop of outside files
     * never moves this node.
     */
    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        draggingNode = null;
        views.getTree().setNodeDragging(false);
    }

    /**
     * Offers one flavor, the Java file list, and hands back the same list it was built with.
     */
    private class FileTransferable implements Transferable {

        private List<File> files;

        public FileTransferable(List<File> files) {
            this.files = files;
        }

        @Override
        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] { DataFlavor.javaFileListFlavor };
        }

        @Override
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return flavor.equals(DataFlavor.javaFileListFlavor);
        }

        @Override
        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException,
        IOException {
            if (! isDataFlavorSupported(flavor)) {
                throw new UnsupportedFlavorException(flavor);
            }
            return files;
        }
    }
}
