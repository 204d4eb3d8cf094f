/*
 * Lazily builds and caches the search dialog and its main panel. Each is created on first request
 * from the models and views held by the ViewData passed in, and the same instance is returned
 * afterwards.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs.search;

import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class SearchComponentManager {
	private final ModelManager models;
	private final ViewManager components;
	
	private SearchDialog window;
	private SearchMainPanel mainPanel;
	
	public SearchComponentManager(ViewData data) {
		models = data.getModels();
		components = data.getViews();
	}
	
	public SearchDialog getWindow() {
		if (window == null) {
			window = new SearchDialog(models, components);
		}
		return window;
	}
	public SearchMainPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new SearchMainPanel(models, components);
		}
		return mainPanel;
	}
}
