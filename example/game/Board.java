/*
 * The example game's canvas: a square that the arrow keys move, and the last key pressed.
 */
package game;

import javax.microedition.lcdui.Graphics;

import app.microedition.lcdui.H;

public class Board extends H
{
	/**
	 * Raw code of the last press, drawn after "Клавиша:" in paint; KeyRepeated alone does not
	 * change it.
	 */
	public int lastKey;
	private int x = 20;
	private int y = 40;

	public void paint(Graphics g)
	{
		g.setColor(0x203060);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xFFD000);
		g.fillRect(x, y, 16, 16);
		g.setColor(0xFFFFFF);
		g.drawString("Клавиша: " + lastKey, 2, 2, Graphics.TOP | Graphics.LEFT);
	}

	protected void KeyPressed(int keyCode)
	{
		lastKey = keyCode;
		// A press also moves the square one step, as a repeat does: LEFT with x = 20 leaves x at
		// 16.
		KeyRepeated(keyCode);
	}

	protected void KeyRepeated(int keyCode)
	{
		int action = getGameAction(keyCode);
		x += action == LEFT ? -4 : action == RIGHT ? 4 : 0;
		// Game actions other than the four arrows add 0 to both coordinates, so only the repaint
		// happens.
		y += action == UP ? -4 : action == DOWN ? 4 : 0;
		repaint();
	}

	protected void KeyReleased(int keyCode)
	{
		repaint();
	}
}
