/*
 * Holds one shared instance of each file filter used by the dialogs and the project tree, handed
 * out by static getters. Every filter accepts directories so the user can keep browsing into
 * folders. The filters differ only in which plain files they let through. Most compare the
 * extension in lower case, and the project filter checks for the project suffix from Settings.
 */
package jp.welnerel.olivineeditor.statics;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * 必要なフィルタを取得する
 */
public class FileFilters {


	private static FileFilter projectFilter = new FileFilter(){

		@Override
		public boolean accept(final File f) {
			if(f.isDirectory()) {
				return true;
			}
			if( isProjectFile(f) ) { return true; }
			return false;
		}

		@Override
		public String getDescription() {
			return "OlivineEditorプロジェクト";
		}
	};

    /**
     * Only folders pass, because a new project is created inside a chosen directory.
     */
    private static FileFilter projectCreateFilter = new FileFilter(){

		@Override
		public boolean accept(final File f) {
			if(f.isDirectory()) {
				return true;
			}
			return false;
		}

		@Override
		public String getDescription() {
			return "プロジェクトを生成するフォルダ";
		}
	};

	private static FilenameFilter treeFileFilter = new FilenameFilter() {
		@Override
		public boolean accept(final File dir, final String name) {
			final File file = new File(dir, name);
			if(file.isDirectory()) { return true; }
			// The directory check on dir/name runs first, so folders stay visible in the tree
			// whatever their name.
			return checkName(name);
		}

		private boolean checkName(final String name) {
			// The extension is lowercased, so "Memo.TXT" matches "txt". A name without a dot
			// yields an empty extension and is rejected.
			if( ArrayUtils.contains(Settings.TREE_ACCEPT_EXTENSIONS,  FilenameUtils.getExtension(name).toLowerCase()  )  ) {
				return true;
			}
			return false;
		}
	};

    //テーマファイル用FileFilter
    private static final FileFilter themeFileFilter = new FileFilter(){
        @Override
        public String getDescription() {
            return "olivineeditorテーマファイル(.properties)";
        }

        @Override
        public boolean accept(final File f) {
            if(f.isDirectory()) { return true; }
            // Example: "dark.Properties" is accepted and "dark.props" is not.
            return FilenameUtils.getExtension(f.getName()).toLowerCase().equals("properties");
        }
    };

    //wzya-MemoInputter用テキスト
    private static final FileFilter wzMemoFileFilter = new FileFilter() {

		@Override
		public String getDescription() {
			return "階層付きテキストファイル(.txt)";
		}

		@Override
		public boolean accept(final File f) {
			if(f.isDirectory()) { return true; }
			if( FilenameUtils.getExtension(f.getName()).toLowerCase().equals("txt") ) { return true; }
			return false;
		}
	};


	private FileFilters(){};


	/**
	 * あるファイルがプロジェクトファイルかどうかを返す
	 * @param file
	 * @return プロジェクトファイルならtrue
	 */
	public static boolean isProjectFile (final File file) {
		// Only the end of the file name is checked, so a directory whose name ends with the suffix
		// also matches.
		if( FileFilterUtils.suffixFileFilter(Settings.PROJECT_FILE_SUFFIX).accept(file) ) {
			return true;
		}
		return false;
	}

	public static FileFilter getProjectFilter() { return projectFilter; }
	public static FileFilter getProjectCreateFilter() { return projectCreateFilter; }
	public static FilenameFilter getTreeFileFilter() { return treeFileFilter; }

    public static FileFilter getWzMemoFileFilter() { return wzMemoFileFilter; }
    public static FileFilter getThemeFileFilter() { return themeFileFilter; }

}
