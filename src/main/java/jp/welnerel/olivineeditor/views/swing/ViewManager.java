/*
 * Keeps a single lazily built instance of each main Swing component and hands it out through
 * getters. Every component that takes the shared ViewData gets one built around this manager, so
 * components reach one another through it. Each component is built on its first getter call, so
 * the order of those calls sets the construction order. The constructor builds the window through
 * getWindow, applies the look and feel, then attaches the menu bar and the main panel.
 */
package jp.welnerel.olivineeditor.views.swing;

import javax.swing.JEditorPane;

import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.utils.ViewUtils;
import jp.welnerel.olivineeditor.views.swing.dialogs.search.SearchComponentManager;
import jp.welnerel.olivineeditor.views.swing.dialogs.settings.SettingsComponentManager;
import jp.welnerel.olivineeditor.views.swing.panels.CardPanel;
import jp.welnerel.olivineeditor.views.swing.panels.MainPanel;
import jp.welnerel.olivineeditor.views.swing.panels.TreePanel;
import jp.welnerel.olivineeditor.views.swing.panels.editor.CodeOutputPanel;
import jp.welnerel.olivineeditor.views.swing.panels.editor.MarkdownPreviewPanel;
import jp.welnerel.olivineeditor.views.swing.panels.editor.TextEditPanel;
import jp.welnerel.olivineeditor.views.swing.tabs.OETabbedPane;
import jp.welnerel.olivineeditor.views.swing.tabs.TabsPanel;

public class ViewManager {
    // =============================================================
    // Fields
    private final ViewData data;

    /**
     * Each field stays null until its getter first runs; after that the getter returns the same
     * instance every time.
     */
    private MainWindow window;
    private OEMenuBar menubar;
    private OEProjectSelector selector;
    private OETextArea editor;
    private OETabbedPane tabbedPane;
    private JEditorPane previewPane;
    private OETree tree;
    private OEStatusBar statusBar;
    private OECellEditField cellEditField;
    private TreePanel treePanel;
    private TextEditPanel textPanel;
    private MarkdownPreviewPanel previewPanel;
    private CardPanel cardPanel;
    private CodeOutputPanel outputPanel;
    private TabsPanel tabsPanel;
    private SettingsComponentManager settings;
    private SearchComponentManager searches;

    // =============================================================
    // Constructors
    public ViewManager(ModelManager models) {
        // Must come before any getter call, because the getters pass this field to the components
        // they build.
        this.data = new ViewData(models, this);

        // initialize gui
        ViewUtils.setLookAndFeel(getWindow());
        // The first getWindow call, in the look-and-feel step, creates the MainWindow; the menu
        // bar is built here on its first request.
        getWindow().setJMenuBar(getMenubar());
        getWindow().add(new MainPanel(data));
    }

    // =============================================================
    // Some Operations
    public void refreshUI() {
        // The look and feel is reapplied to the window, then theme colours to the editor and tree,
        // so the tree's new cell renderer is made under the installed look and feel and its rows
        // are measured with it; made before, the rows keep a narrower width and cut the labels.
        ViewUtils.setLookAndFeel(this.getWindow());
        this.getEditor().reloadColor();
        this.getTree().reloadColor();
    }

    // =============================================================
    // Getters
    public MainWindow getWindow() {
        // Every getter follows this pattern: build on the first call, then return the stored
        // object.
        if( window == null ) {
            window = new MainWindow(this.data);
        }
        return window;
    }

    public OEMenuBar getMenubar() {
        if( menubar == null ) {
            menubar = new OEMenuBar(this.data);
        }
        return menubar;
    }

    public OEProjectSelector getSelector() {
        if( selector == null ) {
            selector = new OEProjectSelector(this.data);
        }
        return selector;
    }

    public OETextArea getEditor() {
        if( editor == null ) {
            // Built without the shared data, unlike most components here; only the preview pane is
            // built the same way.
            editor = new OETextArea();
        }
        return editor;
    }

    public OETree getTree() {
        if( tree == null ) {
            tree = new OETree(this.data);
        }
        return tree;
    }

    public OEStatusBar getStatusBar() {
        if( statusBar == null ) {
            statusBar = new OEStatusBar(this.data);
        }
        return statusBar;
    }

    public OECellEditField getCellEditField() {
        if( cellEditField == null ) {
            cellEditField = new OECellEditField(this.data);
        }
        return cellEditField;
    }

    public TreePanel getTreePanel() {
        if( treePanel == null ) {
            treePanel = new TreePanel(this.data);
        }
        return treePanel;
    }

    public TextEditPanel getTextPanel() {
        if( textPanel == null ) {
            textPanel = new TextEditPanel(this.data);
        }
        return textPanel;
    }

    public MarkdownPreviewPanel getPreviewPanel() {
        if( previewPanel == null ) {
            previewPanel = new MarkdownPreviewPanel(this.data);
        }
        return previewPanel;
    }

    public CardPanel getCardPanel() {
        if( cardPanel == null ) {
            cardPanel = new CardPanel(this.data);
        }
        return cardPanel;
    }

    public CodeOutputPanel getOutputPanel() {
        if( outputPanel == null ) {
            outputPanel = new CodeOutputPanel(this.data);
        }
        return outputPanel;
    }

    public SettingsComponentManager getSettings() {
        if( settings == null ) {
            settings = new SettingsComponentManager(this.data);
        }
        return settings;
    }

    public SearchComponentManager getSearches() {
        if( searches == null ) {
            searches = new SearchComponentManager(this.data);
        }
        return searches;
    }

    public TabsPanel getTabsPanel() {
        if( tabsPanel == null ) {
            tabsPanel = new TabsPanel(this.data);
        }
        return tabsPanel;
    }

    public JEditorPane getPreviewPane() {
        if( previewPane == null ) {
            // A plain JEditorPane with no shared data; whoever uses it sets its content.
            previewPane = new JEditorPane();
        }
        return previewPane;
    }

    public OETabbedPane getTabbedPane() {
        if (tabbedPane == null) {
            tabbedPane = new OETabbedPane(data);
        }
        return tabbedPane;
    }

}
