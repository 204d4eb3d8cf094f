package jp.welnerel.exwing.lookandfeel;

import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import java.awt.Color;

import javax.swing.UIManager;

public class OlivineLookAndFeel extends NimbusLookAndFeel {

	public OlivineLookAndFeel() {
		UIManager.put("nimbusBlueGrey", new Color(180, 200, 150));
		UIManager.put("nimbusFocus", new Color(180, 200, 150, 0));
		UIManager.put("control",new Color(215, 215, 215));
		UIManager.put("nimbusBase", new Color(150, 140, 80));

		// Copies the current nimbusLightBackground value once, so later changes to that key do not
		// reach the toolbar.
		UIManager.put("ToolBar.background",UIManager.get("nimbusLightBackground"));
		UIManager.put("ToolBar.disabled",UIManager.get("nimbusLightBackground"));
	}

}
