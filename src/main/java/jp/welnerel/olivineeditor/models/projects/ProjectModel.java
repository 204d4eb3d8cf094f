/*
 * Builds a Swing tree model mirroring a project directory on disk. The constructor takes either a
 * project file or a root directory, creating the project file in the latter case. createRootNode
 * and the recursive loadDirectory then turn files and subdirectories into NodeModel nodes. Each
 * node's sort index and expanded flag are read from the project properties through
 * ProjectFileHandler, under a key from getPathStr. Nested directories with their own project file
 * become ProjectNodeModel children. Callers fill the touched and modified node lists, which
 * saveAll and backupAllTouchedNodes then work through.
 */
package jp.welnerel.olivineeditor.models.projects;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.statics.FileFilters;
import jp.welnerel.olivineeditor.statics.Settings;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * プロジェクトのファイル構造を管理します。
 */
public class ProjectModel extends DefaultTreeModel {

	private final File projectFile;

	private ProjectFileHandler projectFileHandler;

	private NodeModel editingNode;

	private String projectName;

	private final ArrayList<NodeModel> touchedNodes = new ArrayList<>();
	private final ArrayList<NodeModel> modifiedNodes = new ArrayList<>();


	public ProjectModel(File projectFileOrRootDir) {
		// The root stays null until createRootNode builds it from the resolved directory.
		super(null);

		// Created before the tree is built, because every node load reads its properties through
		// this handler.
		this.projectFileHandler = new ProjectFileHandler(this);

		File rootDirectory = null;

		if (FileFilters.isProjectFile(projectFileOrRootDir)) {
			rootDirectory = projectFileOrRootDir.getParentFile();
			projectFile = projectFileOrRootDir;
		} else if (projectFileOrRootDir.isDirectory()) {
			rootDirectory = projectFileOrRootDir;

			// force create projectFile
			File newProjectFile = new File(rootDirectory, Settings.PROJECT_FILE_NAME);

			if (!newProjectFile.exists()) {
				try {
					newProjectFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			projectFile = newProjectFile;
		} else {
			// With neither a project file nor a directory, rootDirectory stays null, so
			// createRootNode returns null and both the root and editingNode end up null.
			projectFile = null;
			System.out.println("ProjectModel: illegal file received");
		}

		setRoot(createRootNode(rootDirectory));

		editingNode = getRootNode();
	}

	public void saveAll() {
		try {
			// Iterates over an array copy, so changes to modifiedNodes during a save cannot break
			// the loop.
			for (NodeModel node : this.modifiedNodes.toArray(new NodeModel[0])) {

				if (MainSettings.getInstance().isSaveBackupEnabled()) {
					node.getDocument().backupDocument();
				}

				node.save();
			}

			// Reached only if every save succeeded; after an IOException the list is kept whole,
			// including nodes already saved before the failure.
			this.modifiedNodes.clear();

			StatusInfoModel.getInstance().showFineText("saveAll: Save succeed");
		} catch (IOException e) {
			OELogger.getMainLogger().throwing(
				getClass().getName(), "ProjectFuncs.saveAll", e);

			StatusInfoModel.getInstance().showWarningText("saveAll: Save error!");
		}
	}

    public void reloadAll() {
    	this.projectFileHandler = new ProjectFileHandler(this);
    	File rootDirectory = getRootNode().getFile();

    	setRoot(createRootNode(rootDirectory));

    	editingNode = getRootNode();
    }

    public void backupAllTouchedNodes() {
		for (NodeModel node : getTouchedNodes()) {
			node.getDocument().backupDocument();
		}

		getTouchedNodes().clear();
	}

	private NodeModel createRootNode(File rootDirectory) {
		if (rootDirectory == null || !rootDirectory.isDirectory()) {
			OELogger.getMainLogger().warning("createRootNode: given File is not a directry");
			return null;
		}

		NodeModel rootNode = new NodeModel(this, rootDirectory);

		// The root is set before loading because ProjectFileHandler finds the properties file
		// through getRootNode, which the property lookups below depend on.
		setRoot(rootNode);

		loadDirectory(rootNode);

		return rootNode;
	}

	/**
	 * Builds the property key from default node names, as ProjectFuncs writes it, leaving out the
	 * root name and ending in a slash. For example, root > docs > a.txt gives "/docs/a/", and the
	 * root alone gives "/".
	 */
	private static String getPathStr(NodeModel node) {
		TreePath path = new TreePath(node.getPath());
		String pathStr = "/";

		final Object[] pathes = path.getPath();

		// ignore first element(projectRoot name)
		for (int i=1; i < pathes.length; i++) {
			pathStr += ((NodeModel) pathes[i]).getDefaultNodeName() + "/";
		}

		return pathStr;
	}

	/**
	 * 指定したnodeのproperty情報をprojectPropertiesFileから探し、読み込みます。
	 */
	private void applyPropertyFileNodeInfo(NodeModel node) {

		// pathStrを作成し、読み込む
		String pathStr = getPathStr(node);
		// Missing keys fall back to "0,false"; a stored "3,true" gives sort index 3 and expanded.
		String[] nodeInfo = projectFileHandler.getProperty(pathStr, "0,false").split(",");

		// パラメータを設定。解析できない場合は既定値のまま設定する
		int index = 0;
		boolean isExpanded = false;

		// Anything but two fields keeps index 0 and false; with "x,true" the int parse fails
		// first, so both defaults stay.
		if (nodeInfo.length == 2) {
			try {
				index = Integer.parseInt(nodeInfo[0]);
				isExpanded = Boolean.parseBoolean(nodeInfo[1]);
			} catch (Exception e) {}
		}

		node.setSortIndex(index);
		node.setExpanded(isExpanded);
	}

	public void loadDirectory(NodeModel dirNode) {
		File dir = dirNode.getFile();
		File[] fileList = dir.listFiles(FileFilters.getTreeFileFilter());

		applyPropertyFileNodeInfo(dirNode);

		// first search for subproject
		for (File innerDir : dir.listFiles((java.io.FileFilter) FileFilterUtils.directoryFileFilter())) {
			File projectFile = new File(innerDir, Settings.PROJECT_FILE_NAME);

			if (projectFile.exists()) {
				ProjectNodeModel projectNode = new ProjectNodeModel(this, projectFile);
				dirNode.add(projectNode);
				// Applied only after add, because the property key is built from the node's
				// ancestors.
				applyPropertyFileNodeInfo(projectNode);
				fileList = ArrayUtils.removeElement(fileList, innerDir);
			}
		}

		for (File file : fileList) {
			NodeModel child = new NodeModel(this, file);

			if (file.isDirectory()) {
				// Hidden directories and the one named like Settings.OE_DIR are left out of the
				// tree entirely, with no descent.
				if (file.isHidden() || file.getName().equals(Settings.OE_DIR.getName())) {
					continue;
				}

				dirNode.add(child);

				applyPropertyFileNodeInfo(child);

				// recursively load childe nodes
				loadDirectory(child);
			} else if (file.isFile()) {
				String fileName = child.getFile().getName();

				// The directory text file is skipped, so it never appears as a node.
				if (fileName.equals(Settings.DIRECTORY_TEXT_FILENAME)) {
					continue;
				}

				dirNode.add(child);

				applyPropertyFileNodeInfo(child);
			}
		}
	}

	private void refreshProjectName() {
		// Normalizing first makes a root such as /work/proj/. yield the name proj rather than a
		// dot.
		File projectRoot = new File(FilenameUtils.normalize(getRootNode().getFile().getAbsolutePath()));

		if (!projectRoot.isDirectory()) {
			OELogger.getMainLogger().warning("refreshProjectName: non-dir root received");
		}

		this.projectName = projectRoot.getName();
	}

	@Override
	public String toString() {
		return getName();
	}

	public NodeModel getNodeByPath(String path) {
		// The first segment must be the root's default name, unlike getPathStr keys.
		// "/proj/docs/a" walks from root proj to child docs to child a, and a trailing slash is
		// harmless because split drops trailing empty strings.
		String[] nodeNames = path.substring(1).split("/");

		// check first name is equal to this name
		if (!nodeNames[0].equals(getRootNode().getDefaultNodeName())) {
			return null;
		}

		// load in tail part
		NodeModel result = getRootNode();

		for (int i=1; i < nodeNames.length; i++) {
			result = searchChildByName(nodeNames[i], result);

			if (result == null) {
				return null;
			}
		}

		return result;
	}

	private NodeModel searchChildByName(String name, NodeModel node) {
		for (int i=0; i < node.getChildCount(); i++) {
			NodeModel child = (NodeModel) node.getChildAt(i);

			// Returns the first child in tree order whose default name matches.
			if (child.getDefaultNodeName().equals(name)) {
				return child;
			}
		}

		return null;
	}

	/**
	 * Recomputed on every call from the current root directory; toString relies on this for the
	 * displayed name.
	 */
	public String getName() {
		refreshProjectName();
		return this.projectName;
	}

	public NodeModel getEditingNode() {
		return editingNode;
	}

	public void setEditingNode(NodeModel editingNode) {
		this.editingNode = editingNode;
	}

	public ArrayList<NodeModel> getModifiedNodes(){
		return modifiedNodes;
	}

	public NodeModel getRootNode() {
		return (NodeModel) getRoot();
	}

	public File getProjectFile() {
		return projectFile;
	}

	public ProjectFileHandler getProjectFileHandler() {
		return projectFileHandler;
	}

	public ArrayList<NodeModel> getTouchedNodes() {
		return touchedNodes;
	}
}
