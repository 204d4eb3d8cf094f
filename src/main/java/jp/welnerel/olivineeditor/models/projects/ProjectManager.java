/*
 * Keeps the open projects newest-first and mirrors every add and remove into the project selector
 * model from ModelManager, so the list and the selector stay in the same order. Adding a project
 * also selects it. setTop moves one to the front by removing it and adding it again.
 */
package jp.welnerel.olivineeditor.models.projects;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import jp.welnerel.olivineeditor.models.ModelManager;

public class ProjectManager implements Iterable<ProjectModel> {

	private final ModelManager models;

	private final ArrayList<ProjectModel> projects = new ArrayList<>();


	public ProjectManager(ModelManager models, File rootDirectory) {
		this.models = models;

		if (rootDirectory.exists()) {
			addProject(rootDirectory);
		}
	}

	public ProjectManager(ModelManager models) {
		this.models = models;
	}

	public void addProject(File rootDirectory) {
		addProject(new ProjectModel(rootDirectory));
	}

	public void addProject(ProjectModel project) {
		// Duplicates are found by equals and stay where they are, with only a message on standard
		// error.
		if (!projects.contains(project)) {
			projects.add(0, project);
			models.getProjectSelectorModel().insertElementAt(project, 0);
			models.getProjectSelectorModel().setSelectedItem(project);
		} else {
			System.err.println("addProject: added project already contained");
		}
	}

	public int size() {
		return projects.size();
	}

	public void removeProject(ProjectModel project) {
		models.getProjectSelectorModel().removeElement(project);
		projects.remove(project);
	}

	/**
	 * すでにリストに登録されているprojectを指定した場合、一度リストから
	 * 削除して、新しく0番目に挿入します。
	 * projectFileが存在しない場合、挿入しません。
	 */
	public void setTop(ProjectModel projectToTop) {
		for (ProjectModel proj : this.projects) {
			if (proj.equals(projectToTop)) {
				removeProject(projectToTop);
				break;
			}
		}

		// A project whose file no longer exists stays removed from both the list and the selector.
		if (projectToTop.getProjectFile().exists()) {
			addProject(projectToTop);
		}
	}

	public ProjectModel getTop() {
		if (this.size() > 0) {
			return this.projects.get(0);
		} else {
			return null;
		}
	}

	@Override
	public Iterator<ProjectModel> iterator() {
		return this.projects.iterator();
	}

	@SuppressWarnings("unchecked")
	public ArrayList<ProjectModel> getCopyOfProjectList() {
		// Shallow copy: the list can be changed freely, but the ProjectModel objects are shared.
		return (ArrayList<ProjectModel>) this.projects.clone();
	}
}
