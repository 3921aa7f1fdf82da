/*
 * Starts the example game through Phone and checks what startup leaves in the shared statics and
 * how keys reach the board. Phone.start launches the emulator only once per JVM, so these tests
 * share one running game.
 */
package app.microedition.lcdui;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

import BY.microedition.midlet.MenuScreen;
import game.Game;

public class GameTest
{
	@Test
	public void startSetsTheBaseClassesAndReadsTheJadSettings() throws Exception
	{
		Game game = Phone.start();
		assertSame(game, MB.m);
		assertNotNull(MB.display);
		// 35, 48, 500 and the path are the values the test expects from the game's jad at startup.
		assertEquals(35, Canvas.jiekey);
		assertEquals(48, Canvas.setkey);
		assertEquals(500, Canvas.wait);
		assertEquals("file:///c/ExampleScreenshot", ScreenshotThread.savePath);
	}

	@Test
	public void anOrdinaryKeyReachesTheGame() throws Exception
	{
		Game game = Phone.start();
		game.board.keyPressed(50);
		assertEquals(50, game.board.lastKey);
	}

	@Test
	public void aRepeatedStarShowsTheMenuAndContinueGoesBack() throws Exception
	{
		Game game = Phone.start();
		// The menu appears asynchronously, so the test waits for it rather than checking at once.
		game.board.keyRepeated(42);
		Phone.waitUntil(() -> Phone.current() instanceof MenuScreen);
		MenuScreen menu = (MenuScreen) Phone.current();
		assertEquals("Продолжить", menu.getString(menu.getSelectedIndex()));
		// Firing the select command with Продолжить selected must bring the board back.
		menu.commandAction(List.SELECT_COMMAND, menu);
		Phone.shows(game.board);
	}
}
