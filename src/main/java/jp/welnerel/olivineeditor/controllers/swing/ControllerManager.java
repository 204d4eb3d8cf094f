/*
 * Owns the controller layer: one ControllerData, bundling the models, the views and this manager,
 * is shared by every subsystem, which are reached afterwards only through the getters. The
 * constructor builds data first, then functions, actions, key bindings, menus, popup menus,
 * listeners and the timer, in that order. Each field is final and set once, so the getters return
 * the same instances for the life of the manager.
 */
package jp.welnerel.olivineeditor.controllers.swing;

import jp.welnerel.olivineeditor.controllers.swing.actions.ActionManager;
import jp.welnerel.olivineeditor.controllers.swing.funcs.FunctionManager;
import jp.welnerel.olivineeditor.controllers.swing.keybind.KeyBindManager;
import jp.welnerel.olivineeditor.controllers.swing.listeners.ListenerManager;
import jp.welnerel.olivineeditor.controllers.swing.menus.MenuManager;
import jp.welnerel.olivineeditor.controllers.swing.popupmenus.PopupMenuManager;
import jp.welnerel.olivineeditor.controllers.swing.timer.MainTimer;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

/**
 * @see ActionManager
 * @see FunctionManager
 * @see MenuManager
 * @see ListenerManager
 * @see MainTimer
 * @see ControllerData
 */
public class ControllerManager {

	private final ControllerData data;
	
	private final FunctionManager funcs;
	private final ActionManager actions;
	private final MenuManager menus;
	private final PopupMenuManager popups;
	private final ListenerManager listeners;
	private final MainTimer timer;
	private final KeyBindManager keyBinds;
	
	public ControllerManager(ModelManager models, ViewManager views) {
		// Hands out this before any field is set, so a subsystem that reads another through the
		// manager during its own constructor gets null for every subsystem built after it.
		data = new ControllerData(models, views, this);
		
		this.funcs = new FunctionManager(data);
		this.actions = new ActionManager(data);
		this.keyBinds = new KeyBindManager(data);
		this.menus = new MenuManager(data);
		this.popups = new PopupMenuManager(data);
		this.listeners = new ListenerManager(data);
		this.timer = new MainTimer(data);
	}

	public ActionManager getActions() {
		return actions;
	}
	public MenuManager getMenus() {
		return menus;
	}
	public PopupMenuManager getPopups() {
		return popups;
	}
	public ListenerManager getListeners() {
		return listeners;
	}
	public MainTimer getTimer() {
		return timer;
	}
	public FunctionManager getFuncs() {
		return funcs;
	}
	public KeyBindManager getKeyBinds() {
		return keyBinds;
	}

}
