package jp.welnerel.olivineeditor.models.nodes.documents;

/**
 * ドキュメント内のカーソルの位置とスクロールの位置を保持するクラス。
 */
public class DocViewStateModel {
	/** カーソルの位置 */
	private int caretPosition = 0;
	
	/** スクロールの位置 */
	private int scrollValue = 0;
	
	
	/**
	 * カーソル位置を設定する。
	 * @param caretPosition カーソルの位置
	 */
	public void setCaretPosition(int caretPosition) {
		// Stored as given with no range check. The initial value 0 means the start of the
		// document.
		this.caretPosition = caretPosition;
	}
	
	/**
	 * ドキュメントに最後に設定されたカーソルの位置をintで返す。
	 * @return 最後まで保持されていたカーソルの位置
	 */
	public int getCaretPosition() {
		return caretPosition;
	}
	
	
	/** スクロールの位置を設定する。
	 * @param scrollValue スクロールの位置
	 */
	public void setScrollValue(int scrollValue) {
		this.scrollValue = scrollValue;
	}
	
	/**
	 * ドキュメントに最後に設定されたスクロールの位置をintで返す。
	 * @return 最後まで保持されていたスクロールの位置
	 */
	public int getScrollValue() {
		return scrollValue;
	}
}
