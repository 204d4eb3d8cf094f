/*
 * Renames a tree node when in-place editing of its label is committed. The listener registers on
 * the tree's cell editor. When editing stops, it passes the node held by the editing field and the
 * text of the view manager's edit field to the single-node rename function. A canceled edit
 * changes nothing.
 */
package jp.welnerel.olivineeditor.controllers.swing.listeners.tree;

import javax.swing.DefaultCellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import jp.welnerel.olivineeditor.controllers.swing.ControllerManager;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.views.swing.OECellEditField;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class OECellEditorListener implements CellEditorListener {
	ModelManager models;
	ViewManager views;
	ControllerManager controllers;

	public OECellEditorListener(ControllerData data) {
		this.models = data.getModels();
		this.views = data.getViews();
		this.controllers = data.getControllers();

		views.getTree().getCellEditor().addCellEditorListener(this);
	}

	@Override
	public void editingStopped(ChangeEvent e) {
		// The casts assume the tree's editor is a DefaultCellEditor wrapping an OECellEditField;
		// any other editor would throw ClassCastException here.
		DefaultCellEditor editor = (DefaultCellEditor) e.getSource();
		OECellEditField field = (OECellEditField) editor.getComponent();
		controllers.getFuncs().getSingleNode().renameNode(field.getEditingNode(),
				views.getCellEditField().getText());
	}

	@Override
	public void editingCanceled(ChangeEvent e) {
	}
}
