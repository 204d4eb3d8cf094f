/*
 * Runs a single start of the editor with a launch path, a memorized project and memorized tabs in
 * the settings, passing --from-test as an argument. It then checks, in sequence, the window and
 * menu bar, the tree and its labels, the log file, the restored projects and tabs, and the
 * periodic backup task. Later steps depend on the state built by earlier ones, such as the
 * selected node and the task list.
 */
package jp.welnerel.olivineeditor;

import static jp.welnerel.olivineeditor.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

import jp.welnerel.olivineeditor.models.nodes.NodeModel;

class StartTest {

	@Test
	void startOpensTheWindowWithTheDefaultProject() throws Exception {
		// Memorized tabs are node paths joined by colons, and each path starts with its project's
		// folder name.
		prepare("defaultPathOnLaunch=" + new File(DIR, "proj").getPath(),
				"memorizedProjects=" + new File(DIR, "older").getPath(),
				"memorizedTabs=/proj/sub/b:/older/o");
		folder("proj", "a.txt", "alpha", "sub/b.txt", "beta");
		// older already holds project.oeproj.
		folder("older", "o.txt", "old", "project.oeproj", "");

		start("--from-test");

		assertEquals("OlivineEditor ver1.1.0", window.getTitle());
		long menus = java.util.Arrays.stream(window.getJMenuBar().getComponents())
				.filter(c -> c instanceof javax.swing.JMenu).count();
		// The filter counts only JMenu components, so the project selector in the same bar is left
		// out of the seven.
		assertEquals(7, menus);
		assertNotNull(find(window.getJMenuBar(), jp.welnerel.olivineeditor.views.swing.OEProjectSelector.class));
		NodeModel root = project().getRootNode();
		assertEquals("proj", root.getDefaultNodeName());
		assertNotNull(node("/proj/a"));
		assertNotNull(node("/proj/sub/b"));
		// Each row's laid-out width is compared with the width the renderer would want for that
		// node, on the EDT because it reads tree layout.
		edt(() -> {
			for (int i = 0; i < tree().getRowCount(); i++) {
				Object node = tree().getPathForRow(i).getLastPathComponent();
				int needed = tree().getCellRenderer().getTreeCellRendererComponent(tree(), node, false, false, true, i, false)
						.getPreferredSize().width;
				assertTrue(tree().getRowBounds(i).width >= needed, "the label of " + node + " is not cut");
			}
		});
		assertTrue(read(new File(OE_DIR, "logs/OETest.log")).contains("args:, --from-test"));
		// records logged after a garbage collection still reach the file
		System.gc();
		jp.welnerel.olivineeditor.utils.logger.OELogger.getMainLogger().warning("logged late");
		assertTrue(read(new File(OE_DIR, "logs/OETest.log")).contains("logged late"));

		// memorized projects and tabs come back, the default path's project on top
		jp.welnerel.olivineeditor.views.swing.OEProjectSelector selector =
				find(window.getJMenuBar(), jp.welnerel.olivineeditor.views.swing.OEProjectSelector.class);
		// Two items: proj from the launch path and older from the memorized list.
		assertEquals(2, selector.getItemCount());
		javax.swing.JTabbedPane tabs = find(window, javax.swing.JTabbedPane.class);
		String labels = "";
		// The loop stops one tab short, so the last tab is left out of the labels.
		for (int i = 0; i < tabs.getTabCount() - 1; i++) {
			labels += ((javax.swing.JLabel) tabs.getTabComponentAt(i)).getText() + ",";
		}
		// The tab labels are node names in memorized order, b from proj and then o from older.
		assertEquals("b,o,", labels);

		// automatic backup is on by default: its task backs up every touched node
		java.util.List<?> scheduled = timerTasks();
		// With the default settings exactly one task is scheduled.
		assertEquals(1, scheduled.size());
		select(node("/proj/a"));
		edt(() -> editor().replaceSelection("touched "));
		((java.util.TimerTask) scheduled.get(0)).run();
		assertTrue(org.apache.commons.io.FileUtils.listFiles(new File(DIR, "backup"), null, true).stream()
				.anyMatch(f -> f.getName().endsWith("-a.txt")));
	}
}
