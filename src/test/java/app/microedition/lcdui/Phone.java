package app.microedition.lcdui;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

import game.Game;

/**
 * Starts the example game once in this JVM as the emulator starts it, and drives its screens.
 */
final class Phone
{
	static Game start() throws Exception
	{
		if (MIDhalk.m == null)
		{
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--impl",
				"org.microemu.cldc.file.FileSystem", "--propertiesjad", "example/game.jad", "game.Game"});
		}
		waitUntil(() -> MIDhalk.m != null);
		shows(((Game) MIDhalk.m).board);
		return (Game) MIDhalk.m;
	}

	static Displayable current()
	{
		return Display.getDisplay(MIDhalk.m).getCurrent();
	}

	/**
	 * Display.setCurrent takes effect on the emulator's event thread, so this waits for it.
	 */
	static void shows(Displayable screen) throws InterruptedException
	{
		waitUntil(() -> current() == screen);
	}

	static void waitUntil(BooleanSupplier condition) throws InterruptedException
	{
		for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20))
		{
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
		}
	}

	/**
	 * Chooses the command with this label on the screen, as a press of its soft key does.
	 */
	static void choose(Displayable screen, String label) throws Exception
	{
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		for (Object command : (Iterable<?>) commands.invoke(screen))
		{
			if (((Command) command).getLabel().equals(label))
			{
				((CommandListener) listener.invoke(screen)).commandAction((Command) command, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}
}
