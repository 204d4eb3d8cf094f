/*
 * Builds the model, view and controller managers in that order, since each later one takes the
 * earlier ones. It then reopens remembered projects and the launch default path, restores
 * memorized tabs, ensures at least one tab, configures and shows the window, and loads update
 * info.
 */
package jp.welnerel.olivineeditor;

import java.io.File;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.controllers.swing.funcs.ProjectFuncs;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.utils.version.VersionUtils;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

import org.apache.commons.lang3.SystemUtils;

/**
 * mainメソッドの呼び出し後uncaughtExceptionが発生するまでの全操作
 * を統括する
 */
public class AppManager {
	
	private final MainSettings settings;
	
	public AppManager() {
		// Assigned first because initManagers, called at the end of the constructor, reads this
		// field in both project recovery and view setup.
		settings = MainSettings.getInstance();
		
		ModelManager models = new ModelManager();
		ViewManager views = new ViewManager(models);
		ControllerManager controllers = new ControllerManager(models, views);
		initManagers(models, views, controllers);
	}
	
	private void initManagers(ModelManager models, ViewManager views, ControllerManager controllers) {
		recoverMemorizedProjects(models, controllers);
		initView(models, views);
		VersionUtils.loadUpdateInfo(views);
	}
	
	private void recoverMemorizedProjects(ModelManager models, ControllerManager controllers) {
		
		ProjectFuncs funcs = controllers.getFuncs().getProject();
		
		for (File projectFile : settings.getMemorizedProjects())
			funcs.openProject(projectFile);
		
		if(settings.getDefaultPathOnLaunch().exists())
			funcs.openProject(settings.getDefaultPathOnLaunch());
		
		String memorizedTabs = MainSettings.getInstance().getMemorizedTabs();
		for(ProjectModel proj : models.getProjects().getCopyOfProjectList())
			models.getTabs().setTabsFromString(proj, memorizedTabs);
		
		// Guarantees the editor has a tab even when no project or memorized tab was restored.
		if(models.getTabs().isEmpty())
			models.getTabs().addEmptyTab();

	}

	private void initView(ModelManager models, ViewManager views) {

		ProjectModel defaultProj = models.getProjects().getTop();
		if (defaultProj != null) {
			views.getTree().setProjectModel(defaultProj);
			views.getEditor().setGrayOut(false);
		}

		views.getEditor().setTabSize(
				settings.getEditors().getEditorTabSize());
		views.refreshUI();

		// Composition is turned on only on Windows and only when the setting asks for it; a
		// failure is printed and skipped, so the window is still shown.
		if(SystemUtils.IS_OS_WINDOWS) {
			try {
				if (settings.getEditors().isDefaultCompositionEnabled())
					views.getEditor().getInputContext().setCompositionEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Focus is requested only after the window is visible, because requestFocusInWindow fails
		// for components that are not yet showing.
		views.getWindow().setVisible(true);
		views.getTree().requestFocusInWindow();
	}
	
}
