/*
 * Stores a note's text with Копировать всё, runs staticSuperCleaningRoutine then
 * staticClinitSuperClone, and checks that TB.list is a new list rebuilt with that one entry and
 * that Мульти-Буфер on a new TB shows it.
 */
package app.microedition.lcdui;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

import game.Game;

public class RestartTest
{
	@Test
	public void staticClinitSuperCloneRebuildsTheListFromTheStore() throws Exception
	{
		Game game = Phone.start();
		game.note.setString("сохранено");
		Phone.choose(game.note, "Копировать всё");
		List before = TB.list;
		TB.staticSuperCleaningRoutine();
		TB.staticClinitSuperClone();
		assertNotSame(before, TB.list);
		assertEquals(1, TB.list.size());
		assertEquals("сохранено", TB.list.getString(0));
		TB box = new TB("", "", 10, 0);
		Phone.choose(box, "Мульти-Буфер");
		Phone.shows(TB.list);
	}
}
