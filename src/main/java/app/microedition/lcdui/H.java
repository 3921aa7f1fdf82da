/*
 * Canvas subclass whose held * key prepares the menu screen and shows it on MB's shared display.
 */
package app.microedition.lcdui;

import BY.microedition.midlet.MenuScreen;

import multime.MultiME;

public class H extends Canvas
{
	/**
	 * One menu per canvas, reused on every held *.
	 */
	private MenuScreen menu = new MenuScreen();

	static
	{
		MultiME.classLoaded("BY.microedition.lcdui.H");
	}

	protected void keyRepeated(int keyCode)
	{
		// A held * opens the menu screen. Other repeats go to KeyRepeated.
		if (keyCode == KEY_STAR)
		{
			menu.prepare();
			MB.display.setCurrent(menu);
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
