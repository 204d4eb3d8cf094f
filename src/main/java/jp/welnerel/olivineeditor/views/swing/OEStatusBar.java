/*
 * Status bar that shows the text of the shared StatusInfoModel in one label. showNodeInfo asks the
 * model for project, node or empty status according to the tree selection. stateChanged copies the
 * model's current text into the label. The constructor registers the bar as the model's listener.
 */
package jp.welnerel.olivineeditor.views.swing;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jp.welnerel.olivineeditor.data.ViewData;
import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.models.nodes.ProjectNodeModel;

@SuppressWarnings("serial")
public class OEStatusBar extends JPanel implements ChangeListener {

	private final ViewManager views;
	private final JLabel statusLabel;
	private final StatusInfoModel model;

	public OEStatusBar(ViewData data) {
		views = data.getViews();
		model = StatusInfoModel.getInstance();
		//スターティングテキストの表示
		showNodeInfo();

		// The earlier showNodeInfo call works before this label exists because it only updates the
		// model.
		statusLabel = new JLabel();
		statusLabel.setBorder(new EmptyBorder(2, 2, 2, 2));

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBorder(new MatteBorder(1,0,0,0, Color.gray));
		add(statusLabel);

		model.addChangeListener(this);
		// The text is set once directly, because the listener only reacts to changes after it is
		// registered.
		statusLabel.setText(model.getShowingText());
		repaint();
	}

	public void showNodeInfo() {
		// A project root gets project information, any other node gets its status together with
		// the editor's selected text, and no selection gives empty status.
		if(views.getTree().getSelectedNode() instanceof ProjectNodeModel){
			//プロジェクトルートノードがロードされている場合はプロジェクトルートノードのステータス情報を取得
			ProjectNodeModel node = (ProjectNodeModel)views.getTree().getSelectedNode();
			model.showProjectNodeInfo(node);
		}else if(views.getTree().getSelectedNode() != null) {
			//現在エディターに表示中のノードのステータス情報を取得
			model.showNodeStatus(views.getTree().getSelectedNode(), views.getEditor().getSelectedText());
		}else {
			//エディターにノードが未ロードなのでステータスは空情報
			model.showEmptyInfo();
		}
		repaint();
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		statusLabel.setText(model.getShowingText());
		repaint();
	}

}
