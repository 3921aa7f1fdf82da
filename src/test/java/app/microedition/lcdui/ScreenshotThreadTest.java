/*
 * Drives the board with raw key codes and checks the emulator's file system and record store.
 * Holding 35 saves a PNG; holding 48 brings up a Form whose Сохранить, Отмена and Полноэкранный
 * режим commands are exercised. The tests rely on 35 and 48 being the configured keys and on the
 * emulator's c root lying under the user's home folder.
 */
package app.microedition.lcdui;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import game.Game;

public class ScreenshotThreadTest
{
	private static final File folder = new File(System.getProperty("user.home"), ".microemulator/filesystem/c");

	@Test
	public void holdingTheScreenshotKeySavesAPngAndAnEarlyReleaseNothing() throws Exception
	{
		Game game = Phone.start();
		File shot = new File(folder, "ExampleScreenshot1.png");
		shot.delete();
		game.board.keyPressed(35);
		game.board.keyReleased(35);
		// Releasing before the 500 ms hold interrupts the sleeping thread, so after 800 ms no file
		// may exist.
		Thread.sleep(800);
		assertFalse(shot.exists());

		game.board.keyPressed(35);
		// length is 0 while the file is missing; the extra 200 ms lets writing finish before the
		// read.
		Phone.waitUntil(() -> shot.length() > 0);
		Thread.sleep(200);
		game.board.keyReleased(35);
		BufferedImage image = ImageIO.read(shot);
		assertEquals(Canvas.SaveImage.getWidth(), image.getWidth());
		assertEquals(Canvas.SaveImage.getHeight(), image.getHeight());
		// (25, 45) lies inside the 16-pixel square drawn at (20, 40), so it must be yellow; the
		// mask drops alpha.
		assertEquals(0xFFD000, image.getRGB(25, 45) & 0xFFFFFF);
	}

	private static Form holdMenuKey(Game game) throws Exception
	{
		game.board.keyPressed(48);
		Phone.waitUntil(() -> Phone.current() instanceof b);
		game.board.keyReleased(48);
		return (Form) Phone.current();
	}

	@Test
	public void theSettingsFormSavesWhatLoadSettingsReadsBack() throws Exception
	{
		Game game = Phone.start();
		Form form = holdMenuKey(game);
		((TextField) form.get(0)).setString("file:///c/shot");
		((TextField) form.get(1)).setString("49");
		((TextField) form.get(3)).setString("300");
		((TextField) form.get(4)).setString("9");
		Phone.choose(form, "Сохранить");
		Phone.shows(game.board);
		ScreenshotThread.savePath = null;
		// With every setting zeroed, the asserts show loadSettings read them back; setkey returns
		// as 48 because field 2 was left unchanged.
		Canvas.jiekey = Canvas.setkey = ScreenshotThread.compressionLevel = 0;
		Canvas.wait = 0;
		b.loadSettings();
		assertEquals("file:///c/shot", ScreenshotThread.savePath);
		assertEquals(49, Canvas.jiekey);
		assertEquals(48, Canvas.setkey);
		assertEquals(300, Canvas.wait);
		assertEquals(9, ScreenshotThread.compressionLevel);
		// Removing the store keeps the values saved here from persisting beyond this test.
		RecordStore.deleteRecordStore("agrj_jie");
		b.loadSettings();
	}

	@Test
	public void cancelAndAnEmptyKeyStoreNothingAndFullScreenToggles() throws Exception
	{
		Game game = Phone.start();
		Phone.choose(holdMenuKey(game), "Отмена");
		Phone.shows(game.board);
		Form form = holdMenuKey(game);
		((TextField) form.get(1)).setString("");
		Phone.choose(form, "Сохранить");
		Thread.sleep(300);
		assertSame(form, Phone.current());
		Phone.choose(form, "Отмена");
		Phone.shows(game.board);
		assertEquals(0, RecordStore.openRecordStore("agrj_jie", true).getNumRecords());

		Phone.choose(holdMenuKey(game), "Полноэкранный режим");
		Phone.shows(game.board);
		int height = game.board.getHeight();
		Phone.choose(holdMenuKey(game), "Полноэкранный режим");
		Phone.shows(game.board);
		// Two toggles in a row must give different canvas heights.
		assertNotEquals(height, game.board.getHeight());
	}
}
