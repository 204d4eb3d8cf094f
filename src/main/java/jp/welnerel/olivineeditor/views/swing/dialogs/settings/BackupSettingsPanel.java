/*
 * Shows and edits the backup options held in the shared MainSettings instance. The two checkboxes
 * write their state to the settings as soon as they are toggled, while the interval spinner's
 * value reaches the settings only when 適用 calls apply. The spinner is enabled only while periodic
 * backup is on.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs.settings;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jp.welnerel.exwing.components.ExButton;
import jp.welnerel.exwing.components.ExLabel;
import jp.welnerel.exwing.components.layoutpanels.LeftPanel;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class BackupSettingsPanel extends LeftPanel {
	private final MainSettings settings = MainSettings.getInstance();
	/**
	 * The model is created empty and only gets its range and starting value in the constructor.
	 */
	private final SpinnerNumberModel backupMinuteModel = new SpinnerNumberModel();
	
	public BackupSettingsPanel(ModelManager models, ViewManager components) {
		super();
		
		JCheckBox saveBackupEnabledCheck = new JCheckBox("ノードを保存する度にバックアップする");
		saveBackupEnabledCheck.setSelected(settings.isSaveBackupEnabled());
		saveBackupEnabledCheck.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setSaveBackupEnabled(saveBackupEnabledCheck.isSelected());
			}
		});
		
		JLabel backupMinuteLabel = new JLabel("バックアップ間隔設定（分単位）");
		JSpinner backupMinuteSpinner = new JSpinner(backupMinuteModel);
		
		JCheckBox periodicBackupEnabledCheck = new JCheckBox("自動バックアップを有効にする");
		periodicBackupEnabledCheck.setSelected(settings.isPeriodicBackupEnabled());
		
		backupMinuteModel.setMaximum(500);
		backupMinuteModel.setMinimum(1);
		backupMinuteSpinner.setMaximumSize(new Dimension(200, 30));
		
		// a non-positive stored interval falls back to 20 minutes with periodic backup off
		if (settings.getBackupMinute() > 0) {
			backupMinuteModel.setValue(settings.getBackupMinute());
			// The spinner follows the periodic backup switch, as the switch's listener does.
			backupMinuteSpinner.setEnabled(periodicBackupEnabledCheck.isSelected());
		} else {
			// For example, a stored interval of 0 shows 20 with the spinner disabled and writes
			// periodic backup off to the settings at once. The stored interval itself stays 0
			// until 適用 is pressed.
			backupMinuteModel.setValue(20);
			backupMinuteSpinner.setEnabled(false);
			periodicBackupEnabledCheck.setSelected(false);
			settings.setPeriodicBackupEnabled(false);
		}
		
		periodicBackupEnabledCheck.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (periodicBackupEnabledCheck.isSelected()) {
					backupMinuteSpinner.setEnabled(true);
				} else {
					backupMinuteSpinner.setEnabled(false);
				}
				
				settings.setPeriodicBackupEnabled(periodicBackupEnabledCheck.isSelected());
			}
		});
		
		ExButton submit = new ExButton("適用", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});
		
		LeftPanel wrapper = new LeftPanel(new Component[]{saveBackupEnabledCheck, periodicBackupEnabledCheck, backupMinuteLabel, backupMinuteSpinner, submit,
				new ExLabel("※バックアップ設定は再起動後に適用されます")});
		wrapper.setMargin(10, 10, 10, 10);
		add(wrapper);
	}
	
	public void apply() {
		// Writes only the interval; the checkbox states were already saved when they were toggled.
		this.settings.setBackupMinute(backupMinuteModel.getNumber().intValue());
	}
}
