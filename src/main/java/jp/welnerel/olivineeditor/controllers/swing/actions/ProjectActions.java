/*
 * Registers project-level Swing actions for opening, creating, closing, saving and reloading a
 * project, and for reading or writing one as hierarchical text. Each forwards to
 * funcs.getProject(), and all but one pass no argument.
 */
package jp.welnerel.olivineeditor.controllers.swing.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;

import jp.welnerel.olivineeditor.data.ControllerData;

public class ProjectActions extends OEActions {

	protected ProjectActions(ControllerData data) {
		super(data);
	}

	@Override
	public void putAllActions(ActionMap map) {
		map.put("open-project", new OpenProject());
		map.put("create-new-project", new CreateNewProject());
		// The key close-project maps to the class CloseTopProject, whose call is closeProject with
		// no argument. Which project closes is therefore decided by the project functions.
		map.put("close-project", new CloseTopProject());
		// save-all-nodes makes one saveAll call for the whole project rather than one per node.
		map.put("save-all-nodes", new SaveAllNodes());
		map.put("reload-project", new ReloadProject());
		map.put("load-project-from-wzmemo", new LoadProjectFromWzMemo());
		map.put("save-project-as-wzmemo", new SaveProjectAsWzMemo());
	}

	private class OpenProject extends AbstractAction {
		public OpenProject() {
			super("プロジェクトを開く");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getProject().openProject();
        }
	}

	private class CreateNewProject extends AbstractAction {
		public CreateNewProject() {
			super("新規プロジェクトを作成して開く");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getProject().createNewProject();
        }
	}

	private class CloseTopProject extends AbstractAction {
		public CloseTopProject() {
			super("プロジェクトを閉じる");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getProject().closeProject();
        }
	}

	private class SaveAllNodes extends AbstractAction {
		public SaveAllNodes() {
			super("プロジェクト全体を保存");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getProject().saveAll();
        }
	}

	private class ReloadProject extends AbstractAction {
		public ReloadProject() {
			super("プロジェクト全体を更新");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getProject().reloadProject();
        }
	}

	private class LoadProjectFromWzMemo extends AbstractAction {
		public LoadProjectFromWzMemo() {
			super("階層付きテキストをプロジェクトとして読み込む");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			funcs.getProject().loadProjectFromWzMemo();
        }
	}

	private class SaveProjectAsWzMemo extends AbstractAction {
		public SaveProjectAsWzMemo() {
			super("プロジェクトを階層付きテキストとして保存");
		}
		@Override
        public void actionPerformed(ActionEvent e) {
			// The top project is read from the models at the moment of the click, not when the
			// action was built, so it follows whichever project is on top at that time.
			funcs.getProject().storeProjectAsWzMemo(data.getModels().getTopProject());
        }
	}

}
