/*
 * An ArrayList of tabs that notifies registered ChangeListeners from its overridden add, remove
 * and clear methods. It also turns its tabs into a colon-separated string of node paths, and
 * builds tabs back from such a string. getTabsAsString writes only tabs that have a node.
 * setTabsFromString resolves each path through the project and appends one tab per node it finds,
 * firing one event per tab. Mutators that are not overridden, such as addAll or set, fire no
 * event.
 */
package jp.welnerel.olivineeditor.models.tabs;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.projects.ProjectModel;

public class TabListModel extends ArrayList<TabModel>{
	
	/**
	 * Listeners are called in registration order, and a listener added twice is called twice.
	 */
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	
	/**
	 * A tab with no node shows a fixed default name and is left out of getTabsAsString.
	 */
	public void addEmptyTab() { add(new TabModel(null)); }
	
	/** : 区切りでノードのパスを並べた文字列にして返す */
	public String getTabsAsString() {
		String ret = "";
		for(TabModel tab : this) {
			if(tab.getNode() == null) {
				continue;
			}
			// Example: nodes with paths a and b/c plus one empty tab build "a:b/c:" here, which is
			// trimmed to "a:b/c" below.
			ret += tab.getNode().getPathStr() + ":";
		}
		if(ret.length() == 0) return ret;
		return ret.substring(0, ret.length() - 1); //末尾 : 取る;
	}
	
	/** プロジェクトから、コロンで区切られた文字列からTab群を設定 */
	public void setTabsFromString(ProjectModel project, String tabsPath) {
		for( String path : tabsPath.split(":") ) {
			// Empty segments come from an empty input string or from doubled colons, and they are
			// skipped.
			if(path.length() == 0) continue;
			NodeModel node = project.getNodeByPath(path);
			if(node == null) continue; //ノードがなければつくれない
			add( new TabModel(node) );
		}
	}
	
	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}
	
	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	
	/** オーバーライドしてたくさんチェンジイベント飛ばす */
	@Override
	public void add(final int index, final TabModel element) {
		super.add(index, element);
		notifyListeners();
	}
	
	@Override
	public void clear() {
		super.clear();
		notifyListeners();
	}
	
	@Override
	public boolean add(final TabModel e) {
		final boolean result = super.add(e);
		notifyListeners();
		return result;
	}
	
	@Override
	public TabModel remove(final int index) {
		final TabModel result = super.remove(index);
		notifyListeners();
		return result;
	}
	
	@Override
	public boolean remove(final Object o) {
		// Fires even when o was not in the list and nothing changed.
		final boolean result = super.remove(o);
		notifyListeners();
		return result;
	}

	private void notifyListeners() {
		for(final ChangeListener l : listeners) {
			// A new event with this list as its source is built for each listener.
			l.stateChanged(new ChangeEvent(this));
		}
	}
	
	
	
}
