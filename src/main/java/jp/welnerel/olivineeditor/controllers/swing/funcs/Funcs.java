/*
 * Base class for the function groups: each subclass receives one ControllerData and gets the
 * model, view and controller managers from it, plus the MainSettings singleton, as protected final
 * fields set once in the constructor.
 */
package jp.welnerel.olivineeditor.controllers.swing.funcs;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

/**
 * ハンドラーたちのスーパークラス。
 */
public class Funcs {
	protected final ControllerData data;
	protected final ModelManager models;
	protected final ViewManager views;
	protected final ControllerManager controllers;
	protected final MainSettings settings;

	public Funcs(ControllerData data) {
		this.data = data;
		models = data.getModels();
		views = data.getViews();
		controllers = data.getControllers();
		settings = MainSettings.getInstance();
	}

}
