package app.microedition.lcdui;

import BY.microedition.midlet.MenuScreen;

import multime.MultiME;

public class H extends Canvas
{
	private MenuScreen menu = new MenuScreen();

	static
	{
		MultiME.classLoaded("BY.microedition.lcdui.H");
	}

	protected void keyRepeated(int keyCode)
	{
		// A held key 42 (Canvas.KEY_STAR in MIDP) opens the menu screen. Other repeats go to
		// KeyRepeated.
		if (keyCode == 42)
		{
			menu.prepare();
			MB.display.setCurrent(this.menu);
		}
		else KeyRepeated(keyCode);
	}

	protected void KeyRepeated(int keyCode)
	{
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("BY.microedition.lcdui.H");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
