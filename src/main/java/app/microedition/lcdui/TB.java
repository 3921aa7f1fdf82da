/*
 * TextBox with a multi-entry clipboard. Users can copy the whole text into storage, open the saved
 * list, insert a selected entry at the caret, edit, add or delete entries, and clear the text. The
 * static List mirrors MB's record store: each change is applied to both, newest entry first.
 * `commandAction` handles its own commands and forwards any others to the listener given to the
 * overridden `setCommandListener`.
 */
package app.microedition.lcdui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import multime.MultiME;

public class TB extends TextBox implements CommandListener
{
	static
	{
		MultiME.classLoaded("BY.microedition.lcdui.TB");
	}

	/**
	 * Shared by all TB instances and filled from the store by the static block below.
	 */
	public static List list = new List("Мульти-Буфер", List.IMPLICIT);
	/**
	 * Commands are matched by identity in `commandAction`, so their types and labels only affect
	 * how they are presented.
	 */
	private static Command bufferCommand = new Command("Мульти-Буфер", Command.HELP, 1);
	private static Command backCommand = new Command("Назад", Command.BACK, 1);
	private static Command insertCommand = new Command("Вставить", Command.SCREEN, 1);
	private static Command editCommand = new Command("Изменить", Command.CANCEL, 1);
	private static Command saveCommand = new Command("Сохранить", Command.SCREEN, 1);
	private static Command cancelCommand = new Command("Отмена", Command.CANCEL, 1);
	private static Command addToBufferCommand = new Command("Добавить в буфер", Command.CANCEL, 1);
	private static Command copyAllCommand = new Command("Копировать всё", Command.CANCEL, 1);
	private static Command deleteCommand = new Command("Удалить", Command.CANCEL, 1);
	private static Command clearCommand = new Command("Очистить", Command.CANCEL, 1);
	/**
	 * The outer listener, which receives only the commands TB does not handle.
	 */
	private CommandListener commandListener;

	static
	{
		MB.loadList(list);
		list.addCommand(insertCommand);
		// Making insert the select command means choosing an entry inserts it.
		list.setSelectCommand(insertCommand);
		list.addCommand(deleteCommand);
		list.addCommand(editCommand);
		list.addCommand(backCommand);
	}

	public TB(String title, String text, int maxSize, int constraints)
	{
		super(title, text, maxSize, constraints);
		// `super` binds TB itself as the real listener. The overridden setter below only records
		// the outer listener, so callers cannot displace TB's handling.
		super.setCommandListener(this);
		super.addCommand(bufferCommand);
		super.addCommand(copyAllCommand);
		super.addCommand(clearCommand);
	}

	public void setCommandListener(CommandListener listener)
	{
		this.commandListener = listener;
	}

	public void commandAction(Command command, Displayable displayable)
	{
		// The preview hook may consume the command before TB handles it.
		if (MultiME.previewCommandAction(this, command, displayable)) return;
		if (command == clearCommand)
		{
			setString("");
			return;
		}
		if (command == bufferCommand)
		{
			// The list is shared, so its listener is reset on every open. Its commands then return
			// to the TB that opened it.
			list.setCommandListener(this);
			MB.display.setCurrent(list);
			return;
		}
		if (command == insertCommand)
		{
			if (list.size() > 0 && list.getSelectedIndex() >= 0)
			{
				try
				{
					// Inserts at the caret. If the text would exceed the box's maximum size,
					// `insert` throws and the catch leaves the text unchanged.
					insert(list.getString(list.getSelectedIndex()), getCaretPosition());
				}
				catch (Exception exception)
				{
				}
			}
			MB.display.setCurrent(this);
			return;
		}
		if (command == deleteCommand)
		{
			if (list.size() > 0)
			{
				int selectedIndex = list.getSelectedIndex();
				if (selectedIndex >= 0)
				{
					// The entry is removed from storage by value, then from the list by index.
					MB.replaceItem(list.getString(selectedIndex), null);
					list.delete(selectedIndex);
				}
			}
			return;
		}
		if (command == backCommand)
		{
			MB.display.setCurrent(this);
			return;
		}
		if (command == copyAllCommand)
		{
			String string = getString();
			MB.addItem(string);
			// The newest entry goes to index 0, keeping the list in step with addItem, which skips
			// an empty text.
			if (string.length() > 0) list.insert(0, string, null);
			return;
		}
		if (command == editCommand)
		{
			if (list.size() > 0)
			{
				int selectedIndex = list.getSelectedIndex();
				if (selectedIndex >= 0)
				{
					String string = list.getString(selectedIndex);
					// Capacity is the current length plus 4096, so an edit can grow the text by up
					// to 4096 characters.
					TextBox editBox = new TextBox("Изменить", string, string.length() + 4096, TextField.ANY);
					editBox.addCommand(saveCommand);
					editBox.addCommand(cancelCommand);
					editBox.addCommand(addToBufferCommand);
					editBox.setCommandListener(this);
					MB.display.setCurrent(editBox);
				}
			}
			return;
		}
		if (command == saveCommand)
		{
			// `save` comes from the edit box. The list is not shown while editing, so its
			// selection is still the entry being edited.
			int index = list.getSelectedIndex();
			String item = ((TextBox) displayable).getString();
			String oldItem = list.getString(index);
			// Unchanged text skips rewriting the store.
			if (!oldItem.equals(item))
			{
				MB.replaceItem(oldItem, item);
				list.set(index, item, null);
			}
			MB.display.setCurrent(list);
			return;
		}
		if (command == addToBufferCommand)
		{
			// The edited text is added as a new entry, and the original entry stays.
			String item = ((TextBox) displayable).getString();
			MB.addItem(item);
			if (item.length() > 0) list.insert(0, item, null);
			MB.display.setCurrent(list);
			return;
		}
		if (command == cancelCommand)
		{
			MB.display.setCurrent(list);
			return;
		}
		// Anything not handled above goes to the outer listener, if one was set.
		if (commandListener != null)
		{
			commandListener.commandAction(command, displayable);
		}
	}

	/**
	 * Rebuilds all static state the way the static initializers do: fresh list and command
	 * objects, and the list reloaded from the store.
	 */
	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("BY.microedition.lcdui.TB");
		list = new List("Мульти-Буфер", List.IMPLICIT);
		bufferCommand = new Command("Мульти-Буфер", Command.HELP, 1);
		backCommand = new Command("Назад", Command.BACK, 1);
		insertCommand = new Command("Вставить", Command.SCREEN, 1);
		editCommand = new Command("Изменить", Command.CANCEL, 1);
		saveCommand = new Command("Сохранить", Command.SCREEN, 1);
		cancelCommand = new Command("Отмена", Command.CANCEL, 1);
		addToBufferCommand = new Command("Добавить в буфер", Command.CANCEL, 1);
		copyAllCommand = new Command("Копировать всё", Command.CANCEL, 1);
		deleteCommand = new Command("Удалить", Command.CANCEL, 1);
		clearCommand = new Command("Очистить", Command.CANCEL, 1);
		MB.loadList(list);
		list.addCommand(insertCommand);
		list.setSelectCommand(insertCommand);
		list.addCommand(deleteCommand);
		list.addCommand(editCommand);
		list.addCommand(backCommand);
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
