/*
 * Entry point. The first startApp creates the canvas, hands the Display and main screen to
 * UIHandler, shows the canvas and starts its game thread. Later startApp calls, such as after a
 * pause, do nothing, and destroyApp stops the game loop.
 */
package com.hz.main;

import com.hz.ui.UIHandler;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 客户端的 MIDlet: 显示游戏画面并启动游戏线程
 */
public class GameMIDlet extends MIDlet
{
	public static GameMIDlet instance;
	private GameCanvas canvas;

	protected void startApp()
	{
		// Guards against starting a second canvas and thread when the MIDlet resumes.
		if (canvas != null)
			return;
		instance = this;
		canvas = new GameCanvas();
		UIHandler.display = Display.getDisplay(this);
		UIHandler.mainScreen = canvas;
		UIHandler.display.setCurrent(canvas);
		new Thread(canvas).start();
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
		canvas.stop();
	}
}
