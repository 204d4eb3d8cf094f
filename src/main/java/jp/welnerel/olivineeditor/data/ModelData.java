/*
 * Base of the data holder chain: it keeps the ModelManager that ViewData and ControllerData
 * inherit.
 */
package jp.welnerel.olivineeditor.data;

import jp.welnerel.olivineeditor.models.ModelManager;

public class ModelData {

	private final ModelManager models;

	public ModelData(ModelManager models) {
		this.models = models;
	}

	public ModelManager getModels() {
		return models;
	}
}
