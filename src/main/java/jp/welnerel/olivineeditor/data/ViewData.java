/*
 * Middle layer of the data holder chain: it adds the ViewManager to ModelData, and ControllerData
 * extends it with controllers.
 */
package jp.welnerel.olivineeditor.data;

import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class ViewData extends ModelData {

	private final ViewManager views;

	public ViewData(ModelManager models, ViewManager views) {
		super(models);
		this.views = views;
	}

	public ViewManager getViews() {
		return views;
	}
}
