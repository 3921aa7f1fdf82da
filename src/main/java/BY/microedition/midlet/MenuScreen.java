/*
 * A two-entry implicit list, Продолжить and Выход, that either puts back the screen that was
 * current when prepare last ran or calls notifyDestroyed on MB.m. The screen to return to is set
 * only in prepare, so prepare must run before each showing.
 */
package BY.microedition.midlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import app.microedition.lcdui.MB;
import multime.FakeDisplay;
import multime.MultiME;

public class MenuScreen extends List implements CommandListener
{
	private Displayable previous;

	static
	{
		MultiME.classLoaded("BY.microedition.midlet.MenuScreen");
	}

	public MenuScreen()
	{
		super("Меню", List.IMPLICIT);
		append("Продолжить", null);
		append("Выход", null);
		setCommandListener(this);
	}

	/**
	 * Remembers the screen shown now, so that Продолжить goes back to it.
	 */
	public void prepare()
	{
		previous = FakeDisplay.getDisplay(MB.m).getCurrent();
		// Reselecting entry 0 makes an immediate select continue, as GameTest checks.
		setSelectedIndex(0, true);
	}

	public void commandAction(Command command, Displayable displayable)
	{
		// The host sees the command first; when it returns true the menu does nothing.
		if (MultiME.previewCommandAction(this, command, displayable)) return;
		// In an implicit list a selection arrives here as the select command: index 0 continues,
		// any other index exits.
		if (getSelectedIndex() == 0)
		{
			FakeDisplay.getDisplay(MB.m).setCurrent(previous);
		}
		else MB.m.notifyDestroyed();
	}
}
