/*
 * Runs after a key goes down: it sleeps Canvas.wait milliseconds and, if not interrupted, either
 * saves the image as a numbered PNG when the key was Canvas.jiekey or creates a new b from the
 * canvas. An interrupt during the sleep ends the thread with nothing done. The PNG is built in
 * memory: rows are read one at a time and deflated, then wrapped in IHDR, IDAT and IEND chunks,
 * each with its CRC. The static savePath and compressionLevel are read at save time.
 */
package app.microedition.lcdui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public class ScreenshotThread extends Thread
{
	public static String savePath;
	public static int compressionLevel;
	private Image image;
	private Canvas canvas;
	private int keyCode;

	static
	{
		MultiME.classLoaded("BY.microedition.lcdui.ScreenshotThread");
	}

	public ScreenshotThread(Image image, Canvas canvas, int keyCode)
	{
		this.image = image;
		this.canvas = canvas;
		this.keyCode = keyCode;
	}

	public void run()
	{
		// Canvas.keyReleased interrupts the wait when the key comes up before the hold delay.
		try
		{
			sleep(Canvas.wait);
		}
		catch (InterruptedException interruptedException)
		{
			return;
		}
		if (keyCode == Canvas.jiekey)
		{
			save();
		}
		else new b(canvas);
	}

	/**
	 * Writes the image to savePath + the first number with no file yet + ".png".
	 */
	private void save()
	{
		try
		{
			FileConnection file;
			// Probes 1, 2, 3 and so on, closing each connection whose file exists; the first
			// missing number stays open and is created, so with 1 and 2 present the image goes to
			// 3.
			for (int number = 1; (file = (FileConnection) Connector.open(savePath + number + ".png")).exists(); number++)
			{
				file.close();
			}
			file.create();
			OutputStream out = file.openOutputStream();
			out.write(encodePng());
			out.close();
			file.close();
		}
		catch (Exception exception)
		{
			// Any failure in opening, creating or encoding is printed and the screenshot is
			// dropped.
			MultiME.out.println(exception);
		}
	}

	/**
	 * An 8-bit RGB PNG: every row starts with filter 0 and the rows are deflated at compressionLevel.
	 */
	private byte[] encodePng() throws IOException
	{
		int width = image.getWidth();
		int height = image.getHeight();
		int[] row = new int[width];
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		Deflater deflater = new Deflater(compressionLevel);
		DeflaterOutputStream deflated = new DeflaterOutputStream(pixels, deflater);
		for (int y = 0; y < height; y++)
		{
			// Only one row of pixels is held as ints at a time.
			image.getRGB(row, 0, width, 0, y, width, 1);
			// Filter 0 stores the row unchanged, so a 100-pixel row becomes 301 bytes before
			// deflation.
			deflated.write(0);
			for (int x = 0; x < width; x++)
			{
				// write keeps the low 8 bits, so the shifts pick red, green and blue, and alpha is
				// dropped.
				deflated.write(row[x] >> 16);
				deflated.write(row[x] >> 8);
				deflated.write(row[x]);
			}
		}
		// Closing finishes the zlib stream; the supplied Deflater is not ended by the stream,
		// hence end.
		deflated.close();
		deflater.end();
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream headerData = new DataOutputStream(header);
		headerData.writeInt(width);
		headerData.writeInt(height);
		// Bit depth 8, colour type 2 (RGB), then compression, filter and interlace methods 0.
		headerData.write(new byte[] {8, 2, 0, 0, 0});
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream pngData = new DataOutputStream(png);
		pngData.write(new byte[] {(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
		writeChunk(pngData, "IHDR", header.toByteArray());
		writeChunk(pngData, "IDAT", pixels.toByteArray());
		writeChunk(pngData, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void writeChunk(DataOutputStream out, String type, byte[] data) throws IOException
	{
		CRC32 crc = new CRC32();
		// The CRC covers the type and the data but not the length, as PNG requires.
		crc.update(type.getBytes());
		crc.update(data);
		out.writeInt(data.length);
		out.writeBytes(type);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
