/*
 * Top of the data holder chain. It adds the ControllerManager to ViewData, so that one object
 * handed to MainTimer and its tasks reaches models, views and controllers through inherited
 * getters.
 */
package jp.welnerel.olivineeditor.data;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class ControllerData extends ViewData {

	private final ControllerManager controllers;

	public ControllerData(
			ModelManager models,
			ViewManager views,
			ControllerManager controllers) {
		super(models, views);

		this.controllers = controllers;
	}

	public ControllerManager getControllers() {
		return controllers;
	}
}
