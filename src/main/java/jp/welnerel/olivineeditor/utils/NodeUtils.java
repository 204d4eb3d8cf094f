/*
 * Resolves where a node's text lives and reorders a node tree in place by one of three keys. Each
 * sort walks the children of one parent. It compares each child with every earlier sibling, swaps
 * the pair when the later one should come first, and then recurses into that child's own children.
 */
package jp.welnerel.olivineeditor.utils;

import java.io.File;

import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.statics.Settings;

public class NodeUtils {

	/**
	 * A directory node keeps its own text in a file named Settings.DIRECTORY_TEXT_FILENAME inside
	 * it, while a plain file node is its own text.
	 */
	public static File sumTextFile(File nodefile) {
		if (nodefile.isDirectory()) {
			return new File(nodefile, Settings.DIRECTORY_TEXT_FILENAME);
		} else {
			return nodefile;
		}
	}

	public static void sortTreeByNodeInfo(NodeModel root) {
		// すべての子について
		for (int i = 0; i < root.getChildCount(); i++) {
			NodeModel node = (NodeModel) root.getChildAt(i);

			// 自分より前の子について
			for (int j = 0; j < i; j++) {
				// The child at slot i is read again on every pass because a swap in an earlier
				// pass may have moved a different node into that slot.
				NodeModel dist = (NodeModel) root.getChildAt(i);
				int index = dist.getSortIndex();

				NodeModel src = (NodeModel) root.getChildAt(j);
				int comparewith = src.getSortIndex();

				// 自分の方が小さい場合交換
				if (index - comparewith < 0) {
					// The two inserts place dist at slot j and src at slot i, so the node with the
					// smaller sort index moves toward the front.
					root.insert(dist, j);
					root.insert(src, i);
				}

			}

			// 子が存在する場合再帰
			if (node.getChildCount() > 0) {
				sortTreeByNodeInfo(node);
			}
		}
	}

	public static void sortTreeByLastModified(NodeModel root) {
		// すべての子について
		for (int i = 0; i < root.getChildCount(); i++) {
			NodeModel node = (NodeModel) root.getChildAt(i);

			// 自分より前の子について
			for (int j = 0; j < i; j++) {
				NodeModel dist = (NodeModel) root.getChildAt(i);
				NodeModel src = (NodeModel) root.getChildAt(j);

				long date = dist.getDocument().getFileLastSynced();
				long comparewith = src.getDocument().getFileLastSynced();

				// 自分の方が新しい場合交換
				if (date - comparewith > 0) {
					root.insert(dist, j);
					root.insert(src, i);
				}

			}

			// 子が存在する場合再帰
			if (node.getChildCount() > 0) {
				sortTreeByLastModified(node);
			}
		}
	}

	public static void sortTreeByName(NodeModel root) {
		// すべての子について
		for (int i = 0; i < root.getChildCount(); i++) {
			NodeModel node = (NodeModel) root.getChildAt(i);

			// 自分より前の子について
			for (int j = 0; j < i; j++) {
				NodeModel dist = (NodeModel) root.getChildAt(i);
				String nn = dist.getDefaultNodeName();

				NodeModel src = (NodeModel) root.getChildAt(j);
				String pn = src.getDefaultNodeName();

				// 自分の方が小さい場合交換
				if (nn.compareToIgnoreCase(pn) < 0) {
					root.insert(dist, j);
					root.insert(src, i);
				}

			}

			// 子が存在する場合再帰
			if (node.getChildCount() > 0) {
				sortTreeByName(node);
			}
		}
	}
}
