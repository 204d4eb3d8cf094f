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
		// reach the toolbar. While another look and feel is active the key has no value yet, and
		// this look and feel's own default is used.
		Object lightBackground = UIManager.get("nimbusLightBackground");
		if (lightBackground == null) lightBackground = getDefaults().get("nimbusLightBackground");
		UIManager.put("ToolBar.background",lightBackground);
		UIManager.put("ToolBar.disabled",lightBackground);
	}

}
