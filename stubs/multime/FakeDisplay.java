/*
 * Stand-in for the multi-MIDlet manager's display: with one MIDlet it hands on to that MIDlet's Display.
 */
package multime;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class FakeDisplay
{
	private MIDlet midlet;

	private FakeDisplay(MIDlet midlet)
	{
		this.midlet = midlet;
	}

	public static FakeDisplay getDisplay(MIDlet midlet)
	{
		return new FakeDisplay(midlet);
	}

	public Displayable getCurrent()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	public void setCurrent(Displayable displayable)
	{
		Display.getDisplay(midlet).setCurrent(displayable);
	}
}
