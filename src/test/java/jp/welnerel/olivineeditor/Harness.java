package jp.welnerel.olivineeditor;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.commons.io.FileUtils;

import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.views.swing.MainWindow;
import jp.welnerel.olivineeditor.views.swing.OETextArea;
import jp.welnerel.olivineeditor.views.swing.OETree;

/**
 * Starts the editor as main does, in the test JVM's working directory, and drives it through its
 * menus, dialogs and components.
 */
public final class Harness {

	public static final File DIR = new File("").getAbsoluteFile();
	public static final File OE_DIR = new File(DIR, ".olivineeditor");

	public static MainWindow window;

	private Harness() {}

	/** Empties the working directory and writes the main settings file. */
	public static void prepare(String... settingLines) throws IOException {
		FileUtils.cleanDirectory(DIR);
		OE_DIR.mkdirs();
		FileUtils.writeLines(new File(OE_DIR, "olivineeditor.properties"), "UTF-8", List.of(settingLines));
	}

	/** Makes a folder under the working directory with the given files: name, text, name, text... */
	public static File folder(String name, String... namesAndTexts) throws IOException {
		File dir = new File(DIR, name);
		dir.mkdirs();
		for (int i = 0; i < namesAndTexts.length; i += 2) {
			FileUtils.writeStringToFile(new File(dir, namesAndTexts[i]), namesAndTexts[i + 1], StandardCharsets.UTF_8);
		}
		return dir;
	}

	public static MainWindow start(String... args) {
		OlivineEditor.main(args);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof MainWindow) window = (MainWindow) f;
		}
		waitFor(() -> window != null && window.isShowing());
		idle();
		return window;
	}

	public static String read(File f) throws IOException {
		return FileUtils.readFileToString(f, StandardCharsets.UTF_8);
	}

	// ---------------------------------------------------------------- components

	public static <T extends Component> T find(Container root, Class<T> type) {
		List<T> all = findAll(root, type);
		return all.isEmpty() ? null : all.get(0);
	}

	public static <T extends Component> List<T> findAll(Container root, Class<T> type) {
		List<T> result = new ArrayList<>();
		collect(root, type, result);
		return result;
	}

	private static <T extends Component> void collect(Component c, Class<T> type, List<T> result) {
		if (type.isInstance(c)) result.add(type.cast(c));
		if (c instanceof JMenu) {
			for (Component m : ((JMenu) c).getMenuComponents()) collect(m, type, result);
		} else if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) collect(child, type, result);
		}
	}

	public static OETree tree() {
		return find(window, OETree.class);
	}

	public static OETextArea editor() {
		return find(window, OETextArea.class);
	}

	public static ProjectModel project() {
		return (ProjectModel) tree().getModel();
	}

	public static NodeModel node(String path) {
		return project().getNodeByPath(path);
	}

	/** Selects the node, as a click on its row does. */
	public static void select(NodeModel node) {
		edt(() -> tree().setSelectionPath(new javax.swing.tree.TreePath(node.getPath())));
	}

	/** A field of the window listener that the program registers: its controllers or views. */
	@SuppressWarnings("unchecked")
	public static <T> T fromWindowListener(String field) {
		try {
			Object listener = window.getWindowListeners()[0];
			java.lang.reflect.Field f = listener.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return (T) f.get(listener);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static jp.welnerel.olivineeditor.controllers.swing.ControllerManager controllers() {
		return fromWindowListener("controllers");
	}

	/** The tasks that the program's timer has scheduled. */
	public static List<?> timerTasks() {
		try {
			java.lang.reflect.Field tasks = controllers().getTimer().getClass().getDeclaredField("taskList");
			tasks.setAccessible(true);
			return (List<?>) tasks.get(controllers().getTimer());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Presses a key on the component that has the focus, through the system event queue. */
	public static void key(int keyCode, int modifiers) {
		Component owner = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new java.awt.event.KeyEvent(owner,
				java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode,
				java.awt.event.KeyEvent.CHAR_UNDEFINED));
		idle();
	}

	// ---------------------------------------------------------------- menus and dialogs

	public static JMenuItem menuItem(String text) {
		for (JMenuItem item : findAll(window.getJMenuBar(), JMenuItem.class)) {
			if (text.equals(item.getText())) return item;
		}
		fail("no menu item " + text);
		return null;
	}

	/** Clicks a menu item and waits until it is done; use clickLater when a dialog will open. */
	public static void click(String menuText) {
		JMenuItem item = menuItem(menuText);
		edt(item::doClick);
	}

	public static void clickLater(String menuText) {
		JMenuItem item = menuItem(menuText);
		SwingUtilities.invokeLater(item::doClick);
	}

	public static Dialog dialog() {
		return dialog(d -> true);
	}

	/** Waits for a showing dialog that passes the check. */
	public static Dialog dialog(java.util.function.Predicate<Dialog> check) {
		Dialog[] found = new Dialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && check.test((Dialog) w)) found[0] = (Dialog) w;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Presses the button with this text in the dialog that is showing. */
	public static void press(String buttonText) {
		Dialog d = dialog(w -> findAll(w, AbstractButton.class).stream().anyMatch(b -> buttonText.equals(b.getText())));
		for (AbstractButton b : findAll(d, AbstractButton.class)) {
			if (buttonText.equals(b.getText())) {
				SwingUtilities.invokeLater(b::doClick);
				waitFor(() -> !d.isShowing());
				idle();
				return;
			}
		}
		fail("no button " + buttonText + " in " + d.getTitle());
	}

	/** Types into the input dialog that is showing and accepts it. */
	public static void input(String text) {
		Dialog d = dialog();
		edt(() -> find(d, JTextField.class).setText(text));
		press("OK");
	}

	/** Picks the file in the file chooser that is showing. */
	public static void choose(File file) {
		JFileChooser chooser = find(dialog(w -> find(w, JFileChooser.class) != null), JFileChooser.class);
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		idle();
	}

	/** The text of every text component in the dialog that is showing. */
	public static String dialogText() {
		StringBuilder sb = new StringBuilder();
		Dialog d = dialog();
		edt(() -> {
			for (JTextComponent t : findAll(d, JTextComponent.class)) sb.append(t.getText()).append('\n');
			for (javax.swing.JLabel l : findAll(d, javax.swing.JLabel.class)) sb.append(l.getText()).append('\n');
		});
		return sb.toString();
	}

	// ---------------------------------------------------------------- threads

	public static void edt(Runnable r) {
		try {
			if (SwingUtilities.isEventDispatchThread()) r.run();
			else SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void idle() {
		edt(() -> {});
		edt(() -> {});
	}

	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
