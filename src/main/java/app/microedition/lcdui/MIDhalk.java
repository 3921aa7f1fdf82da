/*
 * Subclass of MB that also stores the newest instance and its display, in its own statics `m` and
 * `d`. b uses these for app properties and screen switching.
 */
package app.microedition.lcdui;

import multime.FakeDisplay;
import multime.MultiME;

public abstract class MIDhalk extends MB
{
	public static MIDhalk m = null;
	public static FakeDisplay d = null;

	static
	{
		MultiME.classLoaded("BY.microedition.lcdui.MIDhalk");
	}

	public MIDhalk()
	{
		m = this;
		d = FakeDisplay.getDisplay(this);
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("BY.microedition.lcdui.MIDhalk");
	}

	public static void staticSuperCleaningRoutine()
	{
		m = null;
		d = null;
	}
}
