/*
 * Drags with real mouse events from java.awt.Robot, between tree rows and between the tree and a
 * second window that offers a file list. Each scenario is checked on disk and in the tree model.
 * The steps must run in this order, because each later drag starts from where the earlier ones
 * left the nodes and files.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import jp.welnerel.olivineeditor.models.nodes.NodeModel;

/** Job 17: real mouse drags, inside the tree and from another window, with the Robot. */
class DragDropTest {

	private final Robot robot = newRobot();

	private static Robot newRobot() {
		try {
			Robot r = new Robot();
			// Waits 20 ms after each generated event so the toolkit can keep up.
			r.setAutoDelay(20);
			return r;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private Point rowCenter(NodeModel node) {
		Point[] p = new Point[1];
		edt(() -> {
			Rectangle r = tree().getPathBounds(new TreePath(node.getPath()));
			Point origin = tree().getLocationOnScreen();
			// Ten pixels in from the row's left edge and halfway down, in screen coordinates, so
			// the Robot lands inside that row.
			p[0] = new Point(origin.x + r.x + 10, origin.y + r.y + r.height / 2);
		});
		return p[0];
	}

	private void drag(Point from, Point to) {
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// Moves in twenty steps rather than jumping, so a drag gesture is recognised; step i is at
		// i twentieths of the distance, e.g. a 200-pixel move advances 10 pixels a step.
		for (int i = 1; i <= 20; i++) {
			robot.mouseMove(from.x + (to.x - from.x) * i / 20, from.y + (to.y - from.y) * i / 20);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		try {
			// Gives the drop time to finish after the queue is idle, before the results are
			// checked.
			Thread.sleep(300);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		idle();
	}

	@Test
	void dragANodeInsideTheTreeAndDropAFileFromOutside() throws Exception {
		prepare("defaultPathOnLaunch=" + new File(DIR, "dnd").getPath());
		File dir = folder("dnd", "a.txt", "A", "d/c.txt", "C");
		File outside = folder("outside", "o.txt", "O");
		start();

		// a window that drags a file list, as a file manager does
		File outsideFile = new File(outside, "o.txt");
		JLabel source = new JLabel("drag me");
		JFrame other = new JFrame("other");
		edt(() -> {
			source.setTransferHandler(new TransferHandler() {
				@Override
				public int getSourceActions(JComponent c) {
					return COPY_OR_MOVE;
				}

				@Override
				protected java.awt.datatransfer.Transferable createTransferable(JComponent c) {
					return new java.awt.datatransfer.Transferable() {
						public java.awt.datatransfer.DataFlavor[] getTransferDataFlavors() {
							return new java.awt.datatransfer.DataFlavor[] { java.awt.datatransfer.DataFlavor.javaFileListFlavor };
						}

						public boolean isDataFlavorSupported(java.awt.datatransfer.DataFlavor f) {
							return java.awt.datatransfer.DataFlavor.javaFileListFlavor.equals(f);
						}

						public Object getTransferData(java.awt.datatransfer.DataFlavor f) {
							return List.of(outsideFile);
						}
					};
				}
			});
			source.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
				@Override
				public void mouseDragged(java.awt.event.MouseEvent e) {
					// Each drag motion on the label asks its handler to start a drag offering
					// COPY.
					source.getTransferHandler().exportAsDrag(source, e, TransferHandler.COPY);
				}
			});
			other.add(source);
			// Placed 20 pixels right of the main window and level with its top, so drags can
			// travel between the two.
			other.setBounds(window.getX() + window.getWidth() + 20, window.getY(), 200, 100);
			other.setVisible(true);
		});
		robot.waitForIdle();
		idle();

		// a node dragged onto a folder node moves into it
		NodeModel a = node("/dnd/a");
		drag(rowCenter(a), rowCenter(node("/dnd/d")));
		assertTrue(new File(dir, "d/a.txt").exists());
		assertEquals(node("/dnd/d"), a.getParent());

		// a node drag that ends outside the tree leaves nothing behind
		edt(() -> tree().expandPath(new TreePath(node("/dnd/d").getPath())));
		Point label = source.getLocationOnScreen();
		drag(rowCenter(node("/dnd/d/c")), new Point(label.x + 30, label.y + 10));
		assertTrue(new File(dir, "d/c.txt").exists());

		// a file dropped from outside onto a folder node moves there and shows in the tree
		drag(new Point(label.x + 20, label.y + 10), rowCenter(node("/dnd/d")));
		// The drag offered COPY, yet the test expects the file to be gone from outside and present
		// under d.
		assertFalse(outsideFile.exists());
		assertTrue(new File(dir, "d/o.txt").exists());
		assertTrue(new File(dir, "d/c.txt").exists(), "the earlier dragged node stays where it was");
		assertNotNull(node("/dnd/d/o"));
	}
}
