/*
 * Timer job that backs up every touched node of the project reached through ControllerData, then
 * posts a status message. It runs on the Timer's thread, not the Swing event thread.
 */
package jp.welnerel.olivineeditor.controllers.swing.timer;

import java.util.TimerTask;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;

public class PeriodicBackupTask extends TimerTask {

	private final ControllerData data;

	public PeriodicBackupTask(ControllerData data) {
		this.data = data;
	}

	@Override
	public void run() {
		data.getControllers().getFuncs().getProject().backupAllTouchedNodes();

		StatusInfoModel.getInstance().showFineText("Auto Backup Succeed");
	}
}
