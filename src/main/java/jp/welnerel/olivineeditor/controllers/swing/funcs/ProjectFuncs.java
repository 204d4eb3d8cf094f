/*
 * Drives projects through Swing dialogs: choosing, creating, importing, opening, switching, saving
 * and closing them. Every open path here ends in openProject(File), which either brings an already
 * open ProjectModel to the top of models.getProjects() or constructs a new one, then points the
 * tree view at it. Closing asks about unsaved nodes, writes each node's sibling index and
 * expansion flag into the project file, and removes the project. It then falls back to the next
 * top project, or to a grayed-out editor when none is left. Option dialogs go through
 * showSuitableDialog.
 */
package jp.welnerel.olivineeditor.controllers.swing.funcs;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.statics.AppInfo;
import jp.welnerel.olivineeditor.statics.FileFilters;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.utils.PropertiesUtils;
import jp.welnerel.olivineeditor.utils.WzMemoUtils;
import jp.welnerel.olivineeditor.utils.logger.OELogger;
import jp.welnerel.olivineeditor.views.swing.panels.CardPanel;

import org.apache.commons.io.FilenameUtils;

public class ProjectFuncs extends Funcs {

	public ProjectFuncs(ControllerData data) {
		super(data);
	}

	/**
	 * A chosen directory becomes the start folder for later choosers. If it holds no project file,
	 * the second button opens it as a new project anyway. The first button, or closing the dialog
	 * (-1), shows the chooser again by recursion, so this ends only when something is opened or
	 * the chooser is cancelled.
	 */
	public void openProject() {
		File selected = selectProject();
		if (selected != null) {
			if (selected.isDirectory()) {
				settings.getFileOpen().setProjectDir(selected);
				if (!(new File(selected, Settings.PROJECT_FILE_NAME).exists())) {
					String[] buttonStr = { "キャンセル", "はい" };
					String message = "ディレクトリ " + selected + "はOlivineEditorのプロジェクトではありません。\nこのディレクトリにプロジェクトを生成しますか？";
					int rc = showSuitableDialog(
							message, "Project：" + selected.getName(), JOptionPane.DEFAULT_OPTION,
							JOptionPane.WARNING_MESSAGE, null, buttonStr, buttonStr[0]
					);
					switch (rc) {
						case 1:
							openProject(selected);
							return;
						default:
							openProject();
							return;
					}
				}
			}
			openProject(selected);
		}
	}


	public void openProject(ProjectModel project) {
		openProject(project.getProjectFile());
	}

	/**
	 * Matches by project file for a file and by root folder for a directory. The loop does not
	 * stop at a match, so the last matching project wins. A path that is neither an existing file
	 * nor a directory matches nothing and gets a new ProjectModel.
	 */
	public void openProject(File projectFileOrDir) {
		ProjectModel alreadyExistsProj = null;
		for (ProjectModel proj : models.getProjects()) {
			if (projectFileOrDir.isFile()) {
				if (proj.getProjectFile().equals(projectFileOrDir)) {
					alreadyExistsProj = proj;
				}
			} else if (projectFileOrDir.isDirectory()) {
				if (proj.getRootNode().getFile().equals(projectFileOrDir)) {
					alreadyExistsProj = proj;
				}
			}
		}
		if (alreadyExistsProj == null) {
			// Made top first, because the next two lines read it back through getTopProject().
			models.getProjects().setTop(new ProjectModel(projectFileOrDir));

			views.getTree().setProjectModel(models.getTopProject());
			models.getTopProject().setEditingNode(models.getTopProject().getRootNode());
		} else {
			models.getProjects().setTop(alreadyExistsProj);
			views.getTree().setProjectModel(alreadyExistsProj);
		}
		controllers.getFuncs().getSingleNode().storeStateToNode(models.getTopProject().getRootNode(), 0);
	}

	/**
	 * A cancelled prompt (null) or an empty name stops before the folder is asked for. The project
	 * becomes a new subfolder named after the input, opened as a directory.
	 */
	public void createNewProject() {
		String projectName = JOptionPane.showInputDialog("作成するプロジェクト名を入力してください");
		if (projectName == null || projectName.length() == 0) {
			return;
		}

		File selected = selectProjectPutDir();
		if (selected != null) {
			if (selected.isDirectory()) {
				int confirmed = JOptionPane.showConfirmDialog(views.getWindow(),
						"ディレクトリ：" + selected + "内に新規プロジェクト：" + projectName + "を生成してよろしいですか？"
				);
				if (confirmed == JOptionPane.OK_OPTION) {
					File newProject = new File(selected, projectName);
					newProject.mkdir();
					openProject(newProject);
				}
			} else
				OELogger.getMainLogger().warning("unsuitable file selected");
		}
	}


	public void closeProject() {
		closeProject(models.getTopProject());
	}

	/**
	 * Returns false, with the project left open, when the first button is chosen or the dialog is
	 * closed; otherwise it closes the project and returns true. storeStateToNode runs before the
	 * modified-node check.
	 */
	public boolean closeProject(ProjectModel project) {
		controllers.getFuncs().getSingleNode().storeStateToNode(project.getRootNode(), 0);

		if (project.getModifiedNodes().size() > 0) {
			String[] buttonStr = { "キャンセル", "保存せずに閉じる", "保存して閉じる" };
			String message = "プロジェクト " + project.getName() + " 内に未保存のノードがあります。閉じる前に保存しますか？";
			int rc = showSuitableDialog(
					message, "Project：" + project.getName(), JOptionPane.DEFAULT_OPTION,
					JOptionPane.WARNING_MESSAGE, null, buttonStr, buttonStr[0]

			);
			// Cases follow the buttonStr indices; 0 and the -1 of a closed dialog fall to default.
			switch (rc) {
				case 1:
					closeProjectFunc(project);
					return true;
				case 2:
					saveAll(project);
					closeProjectFunc(project);
					return true;
				default:
					return false;
			}
		} else {
			closeProjectFunc(project);
			return true;
		}
	}

	/**
	 * Shared tail of both close paths; documents of nodes still counted as modified get
	 * backupDocument first.
	 */
	private void closeProjectFunc(ProjectModel project) {
		for (NodeModel n : project.getModifiedNodes())
			n.getDocument().backupDocument();
		// Must come before the tree is switched below, since loadDirNodeInfo reads expansion flags
		// from the tree view.
		writeNodeInfoToFile(project);
		models.getProjects().removeProject(project);
		// With projects left, the new top one is reopened so the tree shows it; with none, the
		// tree is emptied and the editor is grayed out and shown.
		if (models.getProjects().size() > 0) {
			openProject(models.getTopProject());
		} else {
			views.getTree().setProjectModel(null);
			views.getEditor().setGrayOut(true);
			views.getCardPanel().showCard(CardPanel.Card.EDITOR);
		}
	}

	public void saveAll() {
		saveAll(models.getTopProject());
	}

	public void saveAll(ProjectModel project) {
		project.saveAll();
		views.getTree().refreshTree();
	}

	public void backupAllTouchedNodes() {
		for (ProjectModel project : models.getProjects()) {
			project.backupAllTouchedNodes();
		}
	}

	private Properties getAllNodeInfoList(ProjectModel project) {
		Properties nodeInfoList = new Properties();

		// Paths start at "/" without the root node's own name, so keys do not depend on the
		// project folder's name.
		String pathStr = "/";
		loadDirNodeInfo(project.getRootNode(), pathStr, nodeInfoList);

		return nodeInfoList;
	}

	/**
	 * Adds one entry per node in depth-first pre-order: path, then index among siblings and
	 * expanded flag. For example, the third child "ch1" under "docs" gives "/docs/ch1/" =
	 * "2,true". Only non-leaf nodes are descended into.
	 */
	private void loadDirNodeInfo(NodeModel dirNode, String pathStr, Properties nodeInfoList) {
		int count = dirNode.getChildCount();
		for (int i = 0; i < count; i++) {
			NodeModel node = (NodeModel) dirNode.getChildAt(i);
			TreePath path = new TreePath(node.getPath());
			String newPathStr = pathStr + node.getDefaultNodeName() + "/";

			nodeInfoList.setProperty(newPathStr, i + "," + views.getTree().isExpanded(path));

			if (!node.isLeaf()) {
				loadDirNodeInfo(node, newPathStr, nodeInfoList);
			}
		}

	}

	public void writeNodeInfoToFile(ProjectModel project) {
		try {
			// Overwrites the project file with these entries as properties in UTF-8, the way
			// ProjectModel reads them. An IOException is only printed, so the close still goes
			// ahead.
			PropertiesUtils.storeProperties(getAllNodeInfoList(project), project.getProjectFile(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void reloadProject() {
		controllers.getFuncs().getSingleNode().reloadNode(models.getTopProject().getRootNode());
	}

	/**
	 * In full-screen mode the dialog is an internal frame in the window's content pane; otherwise
	 * it is a normal dialog owned by the window. Returns the chosen index in options, or -1
	 * (CLOSED_OPTION) when dismissed.
	 */
	private int showSuitableDialog(
			Object message, String title, final int optionType, final int messageType, Icon icon,
			Object[] options, Object initialValue) {

		int rc = 0;
		if (views.getWindow().isFullScreen()) {
			rc = JOptionPane.showInternalOptionDialog(
					views.getWindow().getContentPane(), message, title, optionType, messageType, icon, options,
					initialValue
			);

		} else {
			rc = JOptionPane.showOptionDialog(
					views.getWindow(), message, title, optionType, messageType, icon, options, initialValue
			);
		}
		return rc;
	}

	public void storeProjectAsWzMemo(ProjectModel project) {
		controllers.getFuncs().getTree().storeNodeAsWzMemo(project.getRootNode());
	}

	/**
	 * Imports a hierarchical .txt file: WzMemoUtils builds a folder tree named after the file's
	 * base name inside a chosen folder, then a project file is created there and opened.
	 * Cancelling any step, or a failed import, opens nothing.
	 */
	public void loadProjectFromWzMemo() {
		File wzmemo = null;
		{
			final JFileChooser openchooser = new JFileChooser(AppInfo.PROGRAM_PATH);
			openchooser.setFileFilter(new FileFilter() {
				@Override
				public String getDescription() {
					return "階層付きテキストファイル(.txt)";
				}

				@Override
				public boolean accept(File f) {
					// Directories pass so the user can browse into them; the extension test
					// ignores case, so "NOTES.TXT" is accepted.
					if (f.isDirectory()) return true;
					if (FilenameUtils.getExtension(f.getName()).toLowerCase().equals("txt")) {
						return true;
					}
					return false;
				}
			});
			int option = openchooser.showOpenDialog(views.getWindow());
			if (option == JFileChooser.APPROVE_OPTION) {
				// An approved but nonexistent name leaves wzmemo null, which ends the import
				// below.
				if (openchooser.getSelectedFile().exists()) {
					wzmemo = openchooser.getSelectedFile();
				}
			} else {
				return;
			}
		}
		if (wzmemo == null) {
			return;
		}

		File putDir = selectProjectPutDir();
		if (putDir == null) {
			return;
		}
		File createdDir = WzMemoUtils.createFilesFromWzMemo(
				putDir, wzmemo, FilenameUtils.removeExtension(wzmemo.getName())
		);
		// 読み込みに失敗した場合は何も開かない
		if (createdDir == null) {
			return;
		}

		try {
			File projectFile = new File(createdDir, Settings.PROJECT_FILE_NAME);
			// createNewFile leaves an existing file unchanged, so a project file already in the
			// folder is kept.
			projectFile.createNewFile();
			openProject(projectFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Files and folders are both selectable, so openProject() can take either. The saved folder is
	 * made current only if it exists. Returns null unless approved.
	 */
	public File selectProject() {
		final JFileChooser chooser = new JFileChooser(settings.getFileOpen().getProjectDir());

		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setFileFilter(FileFilters.getProjectFilter());

		if (settings.getFileOpen().getProjectDir().exists()) {
			chooser.setCurrentDirectory(settings.getFileOpen().getProjectDir());
		}

		int option = chooser.showOpenDialog(views.getWindow());
		if (option == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile();
		}
		return null;
	}

	/**
	 * Folders only, in a save dialog; returns null unless approved.
	 */
	public File selectProjectPutDir() {
		final JFileChooser chooser = new JFileChooser(settings.getFileOpen().getProjectDir());

		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setFileFilter(FileFilters.getProjectCreateFilter());
		chooser.setDialogTitle("プロジェクトを生成するフォルダの選択");
		chooser.setApproveButtonText("決定");

		int option = chooser.showSaveDialog(views.getWindow());
		if (option == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile();
		}
		return null;
	}

}
