/*
 * The example game that the README starts: a MIDlet patched to use these classes, doing the
 * host's part and no more. Its canvas is Board; Заметка opens a TB, whose Готово comes back here.
 */
package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import app.microedition.lcdui.MIDhalk;
import app.microedition.lcdui.TB;

public class Game extends MIDhalk
{
	public final Board board = new Board();
	public final TB note = new TB("Заметка", "", 256, TextField.ANY);
	private final Command write = new Command("Заметка", Command.SCREEN, 1);
	private final Command done = new Command("Готово", Command.OK, 1);

	public Game()
	{
		board.addCommand(write);
		board.setCommandListener(this);
		note.addCommand(done);
		note.setCommandListener(this);
	}

	protected void startApp()
	{
		d.setCurrent(board);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	public void commandAction(Command command, Displayable displayable)
	{
		d.setCurrent(command == write ? (Displayable) note : board);
	}
}
