/*
 * Builds one Swing ActionMap by having each action group register its actions into it by string
 * key, in the order listed. A later group would replace an earlier group's entry under the same
 * key, and getMap returns this same map rather than a copy.
 */
package jp.welnerel.olivineeditor.controllers.swing.actions;

import javax.swing.ActionMap;

import jp.welnerel.olivineeditor.data.ControllerData;

public class ActionManager {

	private final ActionMap map = new ActionMap();

	public ActionManager(ControllerData data) {
		new AppActions(data).putAllActions(map);
		new DisplayActions(data).putAllActions(map);
		new EditorActions(data).putAllActions(map);
		new MarkdownActions(data).putAllActions(map);
		new ProjectActions(data).putAllActions(map);
		new TreeActions(data).putAllActions(map);
		new TextActions(data).putAllActions(map);
	}

	public ActionMap getMap() {
		return this.map;
	}

}
