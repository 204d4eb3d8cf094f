/*
 * Runs the editor's scheduled background work on a java.util.Timer thread. Every task it schedules
 * is kept in taskList so that reloadAllTasks can cancel them and, when MainSettings enables
 * periodic backup, schedule a fresh PeriodicBackupTask. The constructor calls reloadAllTasks once,
 * and calling it again after the settings change replaces the old schedule.
 */
package jp.welnerel.olivineeditor.controllers.swing.timer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.settings.main.MainSettings;

public class MainTimer extends Timer {

	private final ControllerData data;

	private final ArrayList<TimerTask> taskList;

	public MainTimer(ControllerData data) {
		this.data = data;
		this.taskList = new ArrayList<>();

		this.reloadAllTasks();
	}

	public void reloadAllTasks() {
		for (TimerTask task : taskList) {
			task.cancel();
		}
		taskList.clear();
		// purge drops the tasks just cancelled from the timer's queue, so repeated reloads do not
		// leave dead entries behind.
		this.purge();

		// 自動バックアップが無効なら予約しない
		if (!MainSettings.getInstance().isPeriodicBackupEnabled()) {
			return;
		}

		// A new task is created on every reload because a TimerTask that has been cancelled or
		// already scheduled cannot be scheduled again.
		PeriodicBackupTask periodicBackupTask = new PeriodicBackupTask(data);
		taskList.add(periodicBackupTask);
		// A delay of 0 runs one backup at once. The period is minutes times 60000 ms, so 5 minutes
		// gives 300000. A period of zero or less makes Timer.schedule throw
		// IllegalArgumentException.
		this.schedule(periodicBackupTask, 0, MainSettings.getInstance().getBackupMinute() * 1000 * 60);
	}
}
