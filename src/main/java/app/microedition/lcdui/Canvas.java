/*
 * Extends GameCanvas so that two configurable key codes, `jiekey` and `setkey`, take a screenshot.
 * Pressing one of them paints this canvas into a shared off-screen image and starts a
 * `ScreenshotThread` with that image. Releasing it interrupts the thread. All other keys go to the
 * `KeyPressed` and `KeyReleased` hooks that subclasses override.
 */
package app.microedition.lcdui;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import multime.MultiME;

public class Canvas extends GameCanvas
{
	/**
	 * Shared by every instance. The first constructor creates it and later canvases reuse it.
	 */
	protected static Image SaveImage = null;
	/**
	 * Both key codes and `wait` are filled by `b.loadSettings`, from the record store or from app
	 * properties.
	 */
	public static int jiekey = 0;
	public static int setkey = 0;
	public static long wait = 0;
	private ScreenshotThread screenshotThread;

	static
	{
		MultiME.classLoaded("BY.microedition.lcdui.Canvas");
	}

	protected Canvas()
	{
		super(false);
		initSaveImage();
	}

	protected Canvas(boolean suppressKeyEvents)
	{
		super(suppressKeyEvents);
		initSaveImage();
	}

	public void keyPressed(int keyCode)
	{
		if (keyCode == jiekey || keyCode == setkey)
		{
			// The canvas is painted into the image before the thread starts, so the thread gets
			// the frame as it was at the key press.
			paint(SaveImage.getGraphics());
			(screenshotThread = new ScreenshotThread(SaveImage, this, keyCode)).start();
		}
		else KeyPressed(keyCode);
	}

	protected void KeyPressed(int keyCode)
	{
	}

	protected void KeyReleased(int keyCode)
	{
	}

	protected void keyReleased(int keyCode)
	{
		// A capture key released with no running thread falls through to `KeyReleased`.
		if ((keyCode == jiekey || keyCode == setkey) && screenshotThread != null)
		{
			screenshotThread.interrupt();
			screenshotThread = null;
		}
		else KeyReleased(keyCode);
	}

	private void initSaveImage()
	{
		if (SaveImage == null)
		{
			// Settings are loaded before the image exists, so they load once per run of the
			// statics. Full-screen mode is switched on only to measure the full-screen size, then
			// switched off.
			b.loadSettings();
			super.setFullScreenMode(true);
			SaveImage = Image.createImage(super.getWidth(), super.getHeight());
			super.setFullScreenMode(false);
		}
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("BY.microedition.lcdui.Canvas");
	}

	public static void staticSuperCleaningRoutine()
	{
		SaveImage = null;
		jiekey = 0;
		setkey = 0;
		wait = 0L;
	}
}
