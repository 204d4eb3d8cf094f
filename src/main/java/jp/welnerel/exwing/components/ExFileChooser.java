package jp.welnerel.exwing.components;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * ファイル選択ダイアログ要素です。
 *
 */
public class ExFileChooser extends JFileChooser
{

  /**
   * デフォルトコンストラクタ。
   */
  public ExFileChooser()
  {
    super();
  }

  /**
   * 現在のディレクトリを指定するためのコンストラクタ。
   *
   * @param currentDirectory 現在のディレクトリ。
   */
  public ExFileChooser(File currentDirectory)
  {
    super(currentDirectory);
  }

  /**
   * ファイルシステムビューを指定するためのコンストラクタ。
   *
   * @param fsv ファイルシステムビュー。
   */
  public ExFileChooser(FileSystemView fsv)
  {
    super(fsv);
  }

  /**
   * ファイルのフィルターを指定するためのコンストラクタ。
   *
   * @param filter ファイルに適用するフィルター。
   */
  public ExFileChooser(FileFilter filter)
  {
    super();
    // The filter is applied after the default constructor, so the first listing already shows only
    // entries it accepts.
    setFileFilter(filter);
  }

  /**
   * 現在のディレクトリ、ファイルシステムビューを指定するためのコンストラクタ。
   *
   * @param currentDirectory 現在のディレクトリ。
   * @param fsv ファイルシステムビュー。
   */
  public ExFileChooser(File currentDirectory, FileSystemView fsv)
  {
    super(currentDirectory, fsv);
  }

  /**
   * 現在のディレクトリ、ファイルのフィルターを指定するためのコンストラクタ。
   *
   * @param currentDirectory 現在のディレクトリ。
   * @param filter ファイルに適用するフィルター。
   */
  public ExFileChooser(File currentDirectory, FileFilter filter)
  {
    super(currentDirectory);
    // Same order as above, with the starting directory given; the filter becomes the current
    // filter choice.
    setFileFilter(filter);
  }
}
