/*
 * Attaches itself to the main window and routes the close request to the application's exit
 * function. Every other window event is left to WindowAdapter's empty defaults.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class OEWindowListener extends WindowAdapter {
	private final ViewManager views;
	private final ControllerManager controllers;

	/**
	 * コンストラクタ。 ビュウ、コントローラを取得し、 ウィンドウにリスナーを登録する。
	 *
	 * @param data
	 */
	public OEWindowListener(ControllerData data) {
		this.views = data.getViews();
		this.controllers = data.getControllers();

		this.views.getWindow().addWindowListener(this);
	}

	/**
	 * ウィンドウを閉じるイベント。
	 */
	@Override
	public void windowClosing(WindowEvent e) {

		// Whether the window actually closes is decided by the exit function, not here.
		this.controllers.getFuncs().getApp().exit();

	}

}
