/*
 * Binds six text-editing commands into a Swing ActionMap under fixed string keys. Each is a
 * private inner action whose actionPerformed forwards to one method on funcs.getText(), with funcs
 * inherited from OEActions, and never reads the event.
 */
package jp.welnerel.olivineeditor.controllers.swing.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;

import jp.welnerel.olivineeditor.data.ControllerData;

public class TextActions extends OEActions
{
	protected TextActions(final ControllerData data)
	{
		super(data);
	}
	
	@Override
	public void putAllActions(final ActionMap map)
	{
		// Each put creates a fresh action instance. ActionMap.put replaces any earlier entry under
		// the same key, so these key strings must match the ones used to look the actions up.
		map.put("text-add-bracket", new AddBracket());
		map.put("text-remove-bracket", new RemoveBracket());
		map.put("text-indent", new Indent());
		map.put("text-unindent", new UnIndent());
		map.put("text-bullet-to-leader", new BulletToLeader());
		map.put("text-hyphen-to-dash", new HyphenToDash());
	}
	
	private class AddBracket extends AbstractAction
	{
		public AddBracket()
		{
			// The constructor string becomes the action's Action.NAME, the label that Swing menus
			// and buttons built from this action display.
			super("括弧で囲む");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			// funcs is read from the enclosing TextActions instance at the moment the action
			// fires, because this is a non-static inner class.
			funcs.getText().addBracket();
		}
	}
	
	private class RemoveBracket extends AbstractAction
	{
		public RemoveBracket()
		{
			super("括弧を外す");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getText().removeBracket();
			
		}
	}
	
	private class Indent extends AbstractAction
	{
		public Indent()
		{
			super("行頭１字下げ");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getText().indent();
			
		}
	}
	
	private class UnIndent extends AbstractAction
	{
		public UnIndent()
		{
			super("行頭１字下げの解除");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getText().unIndent();
			
		}
	}
	
	private class BulletToLeader extends AbstractAction
	{
		public BulletToLeader()
		{
			super("三連続した中黒を三点リーダに変換");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getText().bulletToLeader();
			
		}
	}
	
	private class HyphenToDash extends AbstractAction
	{
		public HyphenToDash()
		{
			super("二連続した長音記号をダッシュに変換");
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			funcs.getText().hyphenToDash();
			
		}
	}
}
