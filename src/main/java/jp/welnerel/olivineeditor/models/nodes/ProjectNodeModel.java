/*
 * Tree node for a project folder: the node's file is the folder holding the project settings file,
 * whose path is kept beside it and rebuilt when the folder moves. Its display name gains a
 * "<project>" prefix, and NodeModel's delete and rename refuse it.
 */
package jp.welnerel.olivineeditor.models.nodes;

import java.io.File;

import jp.welnerel.olivineeditor.models.projects.ProjectModel;
import jp.welnerel.olivineeditor.statics.Settings;

/**
 * プロジェクトフォルダを表すノードのモデル。
 */
public class ProjectNodeModel extends NodeModel {
	/** プロジェクトの設定が保存されるファイルのパス */
	private File projectFile;

	/**
	 * 親プロジェクトと対応するプロジェクトファイルを基にノードを作成する。
	 * このコンストラクタで作成されたNodeの{@link NodeModel#getFile()}はプロジェクトファイルの親フォルダを表す。
	 */
	public ProjectNodeModel(ProjectModel parent, File projectFile) {
		// NodeModelのコンストラクタを呼び出す
		super(parent, projectFile.getParentFile());
		this.projectFile = projectFile;
	}

	/**
	 * プロジェクトノードの表示名をStringで返す。
	 * 通常のノードと異なり、&lt;project&gt;「プロジェクト名」と表示される。
	 */
	@Override
	public String getNodeName() {
		// A modified node shows as "<project>*name".
		return "<project>" + super.getNodeName();
	}

	/**
	 * プロジェクトの設定が保存されるファイルのパスを返す。
	 * @return プロジェクトの設定が保存されるファイルのパス
	 */
	public File getProjectFile() {
		return projectFile;
	}

	/**
	 * プロジェクトルートの移動に対応するため、
	 * ディレクトリを渡された場合はプロジェクトファイルのパスも繋ぎ直す。
	 */
	@Override
	public void setFile(File newFile) {
		// ノードの関連ファイルを書き換える
		super.setFile(newFile);

		// ディレクトリの場合はプロジェクトファイルも新しいパスから繋ぎ直す
		if(newFile.isDirectory()) {
			// Rebuilt from Settings.PROJECT_FILE_NAME, not from the old file's name.
			projectFile = new File(newFile, Settings.PROJECT_FILE_NAME);
		}
	}
}
