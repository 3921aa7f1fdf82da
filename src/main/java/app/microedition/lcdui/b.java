package app.microedition.lcdui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import multime.MultiME;

final class b extends Form implements CommandListener
{
	private TextField pathField;
	private TextField jieKeyField;
	private TextField setKeyField;
	private TextField compressField;
	private TextField delayField;
	private Canvas canvas;
	private static boolean fullScreen = true;

	static
	{
		MultiME.classLoaded("BY.microedition.lcdui.b");
	}

	b(Canvas canvas)
	{
		super("Настройки");
		super.append(pathField = new TextField("Сохранение снимков:", ScreenshotThread.savePath, 4096, TextField.ANY));
		super.append(jieKeyField = new TextField("Код клавиши скриншотера:", String.valueOf(Canvas.jiekey), 20, TextField.NUMERIC));
		super.append(setKeyField = new TextField("Код клавиши вызова меню:", String.valueOf(Canvas.setkey), 20, TextField.NUMERIC));
		super.append(delayField = new TextField("Задержка нажатия клавиш:", String.valueOf(Canvas.wait), 10, TextField.NUMERIC));
		super.append(compressField = new TextField("Степень сжатия:", String.valueOf(ScreenshotThread.compressionLevel), 1, TextField.NUMERIC));
		super.addCommand(new Command("Сохранить", Command.OK, 1));
		super.addCommand(new Command("Отмена", Command.CANCEL, 1));
		super.addCommand(new Command("Полноэкранный режим", Command.HELP, 1));
		super.setCommandListener(this);
		this.canvas = canvas;
		MIDhalk.d.setCurrent(this);
	}

	// Record layout: screenshot key, menu key, delay (4 bytes each), compression level, then the UTF-8 save path.
	public static void loadSettings()
	{
		try
		{
			RecordStore recordStore = MultiME.openRecordStore("agrj_jie", false, "BY.microedition.lcdui.b");
			byte[] readRecord = recordStore.getRecord(1);
			Canvas.jiekey = readInt(readRecord, 0);
			Canvas.setkey = readInt(readRecord, 4);
			Canvas.wait = readInt(readRecord, 8);
			// The compression level occupies one signed byte, and its form field allows a single
			// digit.
			ScreenshotThread.compressionLevel = readRecord[12];
			ScreenshotThread.savePath = new String(readRecord, 13, readRecord.length - 13, "utf-8");
			recordStore.closeRecordStore();
		}
		catch (Throwable noRecord)
		{
			// This runs when the store is missing or record 1 is too short. A failed property
			// parse stops here, and later settings keep their earlier values.
			try
			{
				ScreenshotThread.compressionLevel = 1;
				Canvas.jiekey = Integer.parseInt(MIDhalk.m.getAppProperty("jiejie"));
				Canvas.setkey = Integer.parseInt(MIDhalk.m.getAppProperty("jieset"));
				Canvas.wait = Integer.parseInt(MIDhalk.m.getAppProperty("jietime"));
				// MIDlet-1 is "name, icon, class". For "Game, /i.png, Main" the path becomes
				// jiedir + "GameScreenshot". Without a comma substring throws and savePath is
				// unchanged.
				String name = MIDhalk.m.getAppProperty("MIDlet-1");
				name = name.substring(0, name.indexOf(','));
				ScreenshotThread.savePath = MIDhalk.m.getAppProperty("jiedir") + name + "Screenshot";
			}
			catch (Throwable badProperty)
			{
			}
		}
		MultiME.out.println(Canvas.jiekey + "  " + Canvas.setkey + "  " + ScreenshotThread.savePath);
	}

	/**
	 * Big-endian: 0x01020304 is written as 01 02 03 04.
	 */
	private static void writeInt(int i, byte[] a, int start)
	{
		a[start++] = (byte) (i >> 24);
		a[start++] = (byte) (i >> 16);
		a[start++] = (byte) (i >> 8);
		a[start] = (byte) i;
	}

	/**
	 * The & 255 masks stop sign extension, so bytes FF FF FF FE read back as -2.
	 */
	private static int readInt(byte[] a, int start)
	{
		return (a[start++] & 255) << 24
			|  (a[start++] & 255) << 16
			| ((a[start++] & 255) << 8
			|  (a[start] & 255));
	}

	public final void commandAction(Command command, Displayable displayable)
	{
		if (MultiME.previewCommandAction(this, command, displayable)) return;
		switch (command.getCommandType())
		{
			// OK saves and HELP toggles full-screen mode. Cancel falls through to the closing code
			// below.
			case Command.OK:
				try
				{
					// A bad number throws into the catch before the store is opened. Values already
					// changed in memory stay changed, but nothing is stored.
					Canvas.jiekey = Integer.parseInt(jieKeyField.getString());
					Canvas.setkey = Integer.parseInt(setKeyField.getString());
					ScreenshotThread.savePath = pathField.getString();
					Canvas.wait = Integer.parseInt(delayField.getString());
					ScreenshotThread.compressionLevel = Integer.parseInt(compressField.getString());
					RecordStore recordStore = MultiME.openRecordStore("agrj_jie", true, "BY.microedition.lcdui.b");
					byte[] pathBytes = pathField.getString().getBytes("utf-8");
					// A 13-byte header precedes the path, matching the layout loadSettings reads.
					byte[] bytes = new byte[pathBytes.length + 13];
					System.arraycopy(pathBytes, 0, bytes, 13, pathBytes.length);
					writeInt(Canvas.jiekey, bytes, 0);
					writeInt(Canvas.setkey, bytes, 4);
					writeInt((int) Canvas.wait, bytes, 8);
					bytes[12] = (byte) ScreenshotThread.compressionLevel;
					if (recordStore.getNumRecords() > 0)
					{
						recordStore.setRecord(1, bytes, 0, bytes.length);
					}
					else recordStore.addRecord(bytes, 0, bytes.length);
					recordStore.closeRecordStore();
				}
				catch (Throwable throwable)
				{
					// The form stays open, so a failed save is not taken for a saved one.
					return;
				}
				break;
			case Command.HELP:
				canvas.setFullScreenMode(fullScreen = !fullScreen);
				break;
		}
		// Every command, Cancel included, drops the fields and returns to the canvas, unless saving failed.
		pathField = null;
		jieKeyField = null;
		setKeyField = null;
		compressField = null;
		MIDhalk.d.setCurrent(canvas);
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("BY.microedition.lcdui.b");
		fullScreen = true;
	}

	public static void staticSuperCleaningRoutine()
	{
		fullScreen = false;
	}
}
