/*
 * Walks the note through Копировать всё, Мульти-Буфер, Вставить, Изменить, Сохранить, Добавить в
 * буфер, Удалить and Назад, checking after each change both TB.list and what MB.loadList reads
 * back from storage.
 */
package app.microedition.lcdui;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import game.Game;

public class TBTest
{
	private static void assertStored(String... items)
	{
		// A fresh list filled by MB.loadList shows what was persisted, apart from the list held in
		// memory.
		List stored = new List("", List.IMPLICIT);
		MB.loadList(stored);
		assertEquals(items.length, stored.size());
		for (int i = 0; i < items.length; i++)
		{
			assertEquals(items[i], stored.getString(i));
			assertEquals(items[i], TB.list.getString(i));
		}
	}

	private static TextBox edit(int index) throws Exception
	{
		TB.list.setSelectedIndex(index, true);
		Phone.choose(TB.list, "Изменить");
		// The editor is a plain TextBox; excluding TB keeps the wait from stopping on the note
		// itself.
		Phone.waitUntil(() -> Phone.current() instanceof TextBox && !(Phone.current() instanceof TB));
		return (TextBox) Phone.current();
	}

	@Test
	public void theMultiClipboardCopiesInsertsEditsAndDeletes() throws Exception
	{
		Game game = Phone.start();
		Phone.choose(game.board, "Заметка");
		TB note = game.note;
		Phone.shows(note);
		note.setString("один");
		Phone.choose(note, "Копировать всё");
		note.setString("два");
		Phone.choose(note, "Копировать всё");
		// The newest copy comes first: "два" before "один".
		assertStored("два", "один");

		note.setString("ab");
		int caret = note.getCaretPosition();
		Phone.choose(note, "Мульти-Буфер");
		Phone.shows(TB.list);
		TB.list.setSelectedIndex(1, true);
		Phone.choose(TB.list, "Вставить");
		Phone.shows(note);
		// The entry goes in at the caret, read before leaving, so the check holds wherever
		// setString left the caret.
		assertEquals("ab".substring(0, caret) + "один" + "ab".substring(caret), note.getString());

		TextBox box = edit(0);
		box.setString("три");
		Phone.choose(box, "Сохранить");
		Phone.shows(TB.list);
		// Сохранить replaces the edited entry in place.
		assertStored("три", "один");
		box = edit(1);
		box.setString("четыре");
		Phone.choose(box, "Добавить в буфер");
		// Добавить в буфер puts the edited text first and leaves the entry it came from unchanged.
		assertStored("четыре", "три", "один");
		TB.list.setSelectedIndex(1, true);
		Phone.choose(TB.list, "Удалить");
		assertStored("четыре", "один");

		Phone.choose(TB.list, "Назад");
		Phone.shows(note);
		Phone.choose(note, "Готово");
		Phone.shows(game.board);
	}
}
