/*
 * Points the inherited property storage at the Settings.PROJECT_FILE_NAME file in the project's
 * root-node directory, resolved anew on each call, where ProjectModel keeps per-node sort and
 * expansion entries.
 */
package jp.welnerel.olivineeditor.models.projects;

import java.io.File;

import jp.welnerel.olivineeditor.models.settings.PropertyHandler;
import jp.welnerel.olivineeditor.statics.Settings;

public class ProjectFileHandler extends PropertyHandler {

	private final ProjectModel project;

	public ProjectFileHandler(ProjectModel project) {
		this.project = project;
	}

	@Override
	protected File propertiesFile() {
		return new File(project.getRootNode().getFile(), Settings.PROJECT_FILE_NAME);
	}

}
