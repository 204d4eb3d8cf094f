/*
 * Shows one tab per entry of the tab list model, followed by a disabled "+" tab that adds an empty
 * tab when clicked. Every model change rebuilds all tabs through stateChanged and bindToModel, so
 * tab components are never edited in place; they only mirror the model. Node tabs occupy indexes 0
 * to count-2 and the "+" tab is always last, which is why several methods subtract one or treat
 * the last index as "no node". The dragging flag is only stored here and is read by the
 * surrounding panel when it paints.
 */
package jp.welnerel.olivineeditor.views.swing.tabs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;
import jp.welnerel.olivineeditor.models.tabs.TabListModel;
import jp.welnerel.olivineeditor.models.tabs.TabModel;
import jp.welnerel.olivineeditor.utils.logger.OELogger;

/**
 * タブを表現するJTabbedPaneクラス
 */

public class OETabbedPane extends JTabbedPane implements ChangeListener {

    /**
     * Source of truth for tab order and contents; index i of the model matches tab index i.
     */
    private final TabListModel model;

    /** タブ領域の最大の高さ */
    public static final int DEFAULT_MAXIMUM_HEIGHT = 10;

    /** 表示するタブの基本の高さ */
    public static final int DEFAULT_PREFERRED_HEIGHT = 30;

    /** タブがドラッグされているか */
    private boolean isTabDragging = false;

    /** 新規作成用のタブ「+」 */
    JLabel tabPlusLabel;

    public OETabbedPane(ViewData data) {
        this.model = data.getModels().getTabs();

        // タブ表示の初期化
        setMaximumSize(new Dimension(getMaximumSize().width, DEFAULT_MAXIMUM_HEIGHT));
        setPreferredSize(new Dimension(getPreferredSize().width, DEFAULT_PREFERRED_HEIGHT));
        setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        setFocusable(false);
        // The "+" tab is created before the listener is registered, so the first rebuild already
        // finds it at the end.
        createPlusTab();

        model.addChangeListener(this);

    }

    /**
     *  新規タブボタンを作成しておく
     */
    private void createPlusTab() {
        // A tab with no title or content; its visible part is the "+" label set as the tab
        // component.
        addTab(null, null);
        setTabComponentAt(0, getTabPlusLabel());
        // Disabled so it cannot be selected; closeSelectedTab relies on this to recognise it.
        setEnabledAt(0, false);
    }

    /**
     *  タブを空にしてタブボタンを再作成しておく
     */
    private void resetTab() {
        removeAll();
        createPlusTab();
    }

    /**
     * タブの内容をmodelにバインドした内容に更新する
     */
    private void bindToModel() {
        // Saved before removeAll, which changes the selection, so the same position can be
        // restored afterwards.
        final int selected = getSelectedIndex();// 現在選択されているタブのインデックス
        resetTab();

        for (int i = 0; i < model.size(); i++) {
            // Each placeholder is inserted at index i, in front of the "+" tab, and shows a label
            // whose text refreshAllTabName fills in later.
            insertTab(null, null, null, null, i);
            setTabComponentAt(i, new JLabel(""));
        }

        // 「+」タブしかなければ空のタブを追加
        if (getTabCount() == 1) {
            // An empty model would leave only the "+" tab, so one empty tab is requested; the tabs
            // for it come from the model's next change notification.
            model.addEmptyTab();
        }

        refreshAllTabName();
        focusAt(selected);
    }

    /**
     * すべてのタブの見た目を更新します。
     */
    public void refreshAllTabName() {
        // The bound stops before the last index, which skips the "+" tab.
        for (int i = 0; i < getTabCount() - 1; i++) {
            refreshTabName(i);
        }
    }

    /**
     * タブの見た目を更新します。
     * 各タブのラベル内に現在ノードの名前を設定します。
     * @param index タブINDEX
     */
    private void refreshTabName(int index) {
        // Either check returning early leaves the label's text unchanged.
        if (getTabComponentAt(index) == null)   return;
        if (model.get(index) == null)       return;

        // ノードのタイトル名をつける
        String tabName = getNodeOfTab(index).getName();
        ((JLabel)getTabComponentAt(index)).setText(tabName);
    }

    /**
     * 選択するタブインデックスを設定します。
     * @param index タブインデックス
     */
    private void focusAt(int index) {
        // The index is clamped to the node tabs; for example, with 3 node tabs a saved index of 5
        // becomes 2, and -1 becomes 0.
        if (index < 0)
            index = 0;
        else if (index >= getNodeTabCount())
            index = getNodeTabCount() - 1;
        setSelectedIndex(index);
    }

    /**
     * タブを移動します。
     * @param from
     * @param to
     */
    public void moveTab(int from, int to) {
        // Dropping onto the "+" tab position, which equals the node tab count, means moving to the
        // last node tab.
        if (to == getNodeTabCount())
            to--;

        model.add(to, model.remove(from));

        focusAt(to);
    }

    /**
     * 指定インデックスのタブボタンに設定されている、TabModelを返します。
     * @param tabIndex
     */
    public TabModel getNodeOfTab(int tabIndex) {
        // The last index is the "+" tab, which has no model entry, so null is returned for it.
        return (tabIndex == getTabCount() - 1) ? null : model.get(tabIndex);
    }

    /**
     * 指定インデックスのタブボタンにNodeModelを設定します。
     * @param tabIndex
     */
    public void setNodeOfTab(NodeModel node, int tabIndex) {
        // Indexes with no model entry, the "+" tab included, are ignored.
        if (model.size() <= tabIndex)
            return;

        model.set(tabIndex, new TabModel(node));

        refreshTabName(tabIndex);
    }

    /**
     * 現在選択しているタブのノードを返します。
     * @return
     */
    public NodeModel getSelectedTabNode() {
        TabModel tab = getNodeOfTab(getSelectedIndex());
        return (tab != null && tab.getNode() != null)
                ? tab.getNode() : null;
    }

    /**
     * タブを閉じます。
     */
    public void closeSelectedTab() {
        // Node tabs are enabled by default and only the "+" tab is disabled, so this test stops
        // the "+" tab from being used as a model index.
        if (isEnabledAt(getSelectedIndex()))
            this.model.remove(getSelectedIndex());
        else
            OELogger.getMainLogger().warning("nothing to close");

    }

    /**
     * タブを追加する「+」ラベルを取得します。
     * @return
     */
    private JLabel getTabPlusLabel() {
        // Created once and kept in the field, so each resetTab reuses the same label and its
        // single mouse listener.
        if (tabPlusLabel == null) {
            tabPlusLabel = new JLabel("+");
            tabPlusLabel.setFont(tabPlusLabel.getFont().deriveFont(Font.BOLD));
            tabPlusLabel.setForeground(Color.darkGray);
            tabPlusLabel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    model.addEmptyTab();
                }
            });
        }
        return tabPlusLabel;
    }

    /**
     * The colour is applied to the tab's label component rather than the tab itself, because each
     * tab is drawn by its custom label.
     */
    @Override
    public void setForegroundAt(int i, Color color) {
        if (getTabComponentAt(i) != null)
            getTabComponentAt(i).setForeground(color);
        repaint();
    }

    public void refreshAllTabForeground() {
        // All node tabs are first set to grey and then the selected one is set to black.
        Color unselected = new Color(90, 90, 90);
        for (int i = 0; i < getNodeTabCount(); i++) {
            setForegroundAt(i, unselected);
        }
        setForegroundAt(getSelectedIndex(), Color.black);
    }

    /**
     * 「+」タブ以外のタブの個数を取得します。
     * @return
     */
    private int getNodeTabCount() { return getTabCount() - 1; }

    public void setTabDragging(boolean isTabDragging) {
        this.isTabDragging = isTabDragging;
    }

    public boolean isTabDragging() { return isTabDragging; }

    @Override
    public void stateChanged(ChangeEvent e) {
        bindToModel();
    }
}
