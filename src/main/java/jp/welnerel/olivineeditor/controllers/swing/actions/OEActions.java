/*
 * Base for the action groups, holding the shared ControllerData and the function manager. The
 * function manager is read from data once at construction, so it must already exist by then.
 */
package jp.welnerel.olivineeditor.controllers.swing.actions;

import javax.swing.ActionMap;

import jp.welnerel.olivineeditor.controllers.swing.funcs.FunctionManager;
import jp.welnerel.olivineeditor.data.ControllerData;

public abstract class OEActions {

	protected final ControllerData data;
	protected final FunctionManager funcs;

	public OEActions(ControllerData data) {
		this.data = data;
		this.funcs = data.getControllers().getFuncs();
	}

	abstract void putAllActions(ActionMap map);

}
