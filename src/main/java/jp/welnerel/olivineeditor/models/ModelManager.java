/*
 * Root of the model layer, built with no arguments, that creates and holds the project manager,
 * the key binding tables, the project selector combo box model and the tab list. ProjectManager
 * and KeyStrokeMapManager receive this manager while it is still being constructed. The
 * inline-initialized comboBoxModel and tabs are already set by then, because field initializers
 * run before the constructor body.
 */
package jp.welnerel.olivineeditor.models;

import javax.swing.DefaultComboBoxModel;

import jp.welnerel.olivineeditor.models.keystrokemap.KeyStrokeMapManager;
import jp.welnerel.olivineeditor.models.projects.ProjectManager;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.models.tabs.TabListModel;

public class ModelManager {

	/** プロジェクトを管理します。 */
	private final ProjectManager projects;
	private final KeyStrokeMapManager keyStrokes;

	private final DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel();

	private final TabListModel tabs = new TabListModel();

	public ModelManager() {
		this.projects = new ProjectManager(this);
		this.keyStrokes = new KeyStrokeMapManager(this);
	}

	/**
	 * Delegates to the project manager's getTop.
	 */
	public ProjectModel getTopProject() {
		return this.getProjects().getTop();
	}

	public ProjectManager getProjects() {
		return projects;
	}

	public KeyStrokeMapManager getKeyStrokes() {
		return keyStrokes;
	}

	public DefaultComboBoxModel getProjectSelectorModel() {
		return comboBoxModel;
	}

	public TabListModel getTabs() {
		return tabs;
	}
}
