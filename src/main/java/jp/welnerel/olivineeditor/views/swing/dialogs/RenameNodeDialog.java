/*
 * A modal dialog that renames the node selected in the tree when it opens. The text field starts
 * with the node's default name fully selected. Enter in the field or the button passes the text to
 * the single-node rename function and closes the dialog, and Escape closes it without renaming.
 * Because the dialog is application-modal and shows itself in its constructor, open() returns only
 * after the dialog closes.
 */
package jp.welnerel.olivineeditor.views.swing.dialogs;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jp.welnerel.exwing.components.ExButton;
import jp.welnerel.exwing.components.ExLabel;
import jp.welnerel.exwing.components.ExTextField;
import jp.welnerel.exwing.components.layoutpanels.LeftPanel;
import jp.welnerel.exwing.topcontainers.ExDialog;
import jp.welnerel.olivineeditor.controllers.swing.funcs.nodes.SingleNodeFuncs;
import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.nodes.NodeModel;

public class RenameNodeDialog extends ExDialog {
    // =============================================================
    // Fields
    private static RenameNodeDialog instance;

    // =============================================================
    // Methods
    public static void open(ControllerData data) {
        // Returns early while a dialog is showing; otherwise any earlier dialog is disposed before
        // a new one is built.
        if (instance != null) {
            if (instance.isVisible()) {
                return;
            } else {
                instance.dispose();
            }
        }
        instance = new RenameNodeDialog(data);
    }

    // =============================================================
    // Constructors
    private RenameNodeDialog(ControllerData data) {
        // Owned by the main window.
        super(data.getViews().getWindow(), "ノード名の設定");
        final SingleNodeFuncs singleNodeFuncs = data.getControllers().getFuncs().getSingleNode();
        // The node is captured once, so the rename applies to the node selected at opening even if
        // the selection changes later.
        final NodeModel selectedNode = data.getViews().getTree().getSelectedNode();
        ExLabel label = new ExLabel("新しいノード名を入力してください");
        final ExTextField field = new ExTextField(selectedNode.getDefaultNodeName());
        ExButton button = new ExButton("決定");
        // One listener serves both the Enter key in the field and the button, so both paths rename
        // and close the same way.
        ActionListener submit = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String newName = field.getText();
                // Only null is filtered out, so an empty field still reaches renameNode.
                if (newName != null) {
                    singleNodeFuncs.renameNode(selectedNode, newName);
                }
                RenameNodeDialog.this.dispose();
            }
        };

        // Escape disposes without calling the rename function.
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    RenameNodeDialog.this.dispose();
                }
            }
        });
        field.addActionListener(submit);
        // The width is fixed at 300 for both preferred and minimum size, keeping the field's own
        // height.
        field.setPreferredSize(new Dimension(300, field.getPreferredSize().height));
        field.setMinimumSize(new Dimension(300, field.getPreferredSize().height));
        // Selecting the prefilled name lets typing replace it at once.
        field.selectAll();
        button.addActionListener(submit);

        this.add(new LeftPanel(new Component[]{label, field, button}));

        this.pack();
        // The modality must be set before setVisible. The call then blocks until the dialog is
        // disposed, so instance is assigned a dialog that is already closed.
        this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        this.setVisible(true);
    }
}
