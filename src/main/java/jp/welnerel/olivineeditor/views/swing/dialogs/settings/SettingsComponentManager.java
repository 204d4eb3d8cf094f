/*
 * Creates each part of the settings window on first request and keeps it, so every later call
 * returns the same instance. Panels are built with the models and views taken from the ViewData.
 * The frame pulls its main panel, and the main panel its tab panels, back through
 * ViewManager.getSettings().
 */
package jp.welnerel.olivineeditor.views.swing.dialogs.settings;

import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class SettingsComponentManager {
	private final ModelManager models;
	private final ViewManager views;
	
	private SettingsMainPanel mainPanel;
	private SettingsFrame frame;
	private FontSettingPanel fontPanel;
	private ColorSettingPanel colorPanel;
	private EditorSettingsPanel editorPanel;
	private BackupSettingsPanel backupPanel;
	
	public SettingsComponentManager(final ViewData data) {
		this.models = data.getModels();
		this.views = data.getViews();
	}
	
	/**
	 * The null check makes creation lazy. Once built, a panel keeps the values it loaded from
	 * settings at construction and is reused rather than rebuilt.
	 */
	public FontSettingPanel getFont() {
		if (fontPanel == null) {
			fontPanel = new FontSettingPanel(models, views);
		}
		return fontPanel;
	}
	
	public SettingsFrame getFrame() {
		if (frame == null) {
			frame = new SettingsFrame(models, views);
		}
		return frame;
	}
	
	public SettingsMainPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new SettingsMainPanel(models, views);
		}
		return mainPanel;
	}
	
	public EditorSettingsPanel getEditorPanel() {
		if (editorPanel == null) {
			editorPanel = new EditorSettingsPanel(models, views);
		}
		return editorPanel;
	}
	
	public ColorSettingPanel getColorPanel() {
		if (colorPanel == null) {
			colorPanel = new ColorSettingPanel(models, views);
		}
		return colorPanel;
	}
	
	public BackupSettingsPanel getBackupPanel() {
		if (backupPanel == null) {
			backupPanel = new BackupSettingsPanel(models, views);
		}
		return backupPanel;
	}
}
