/*
 * Stand-in for the multi-MIDlet manager, the host program that loads these classes. It runs one
 * MIDlet, so it has nothing to record and no commands of its own.
 */
package multime;

import java.io.PrintStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class MultiME
{
	public static PrintStream out = System.out;

	public static void classLoaded(String className)
	{
	}

	public static RecordStore openRecordStore(String name, boolean create, String className) throws RecordStoreException
	{
		return RecordStore.openRecordStore(name, create);
	}

	public static boolean previewCommandAction(CommandListener listener, Command command, Displayable displayable)
	{
		return false;
	}
}
