package jp.welnerel.olivineeditor.controllers.swing.listeners.editor;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jp.welnerel.olivineeditor.data.ControllerData;
import jp.welnerel.olivineeditor.models.ModelManager;
import jp.welnerel.olivineeditor.models.infomations.StatusInfoModel;
import jp.welnerel.olivineeditor.views.swing.ViewManager;

public class OEHyperLinkListener implements HyperlinkListener {
	private final ViewManager views;
	private final ModelManager models;

	public OEHyperLinkListener(ControllerData data) {

		this.views = data.getViews();
		this.models = data.getModels();

		this.views.getPreviewPane().addHyperlinkListener(this);

	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		// ACTIVATED opens the link in the system browser. ENTERED only shows the URL, and EXITED
		// is ignored, so the URL stays on the status bar.
		// A link whose address makes no URL, such as "tel:123", comes with a null URL; its address
		// text is used instead.
		String address = e.getURL() != null ? e.getURL().toString() : e.getDescription();
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			try {
				Desktop.getDesktop().browse(new URI(address));
				// Shown only after browse returns normally.
				StatusInfoModel.getInstance().showInfoText("open:" + address);
			} catch (IOException ioe) {
				StatusInfoModel.getInstance().showInfoText("URL open failed:" + address);
			} catch (URISyntaxException use) {
				use.printStackTrace();
				StatusInfoModel.getInstance().showInfoText("URL open failed:" + address);
			}
		} else if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
			StatusInfoModel.getInstance().showInfoText(address);
		}
	}

}
