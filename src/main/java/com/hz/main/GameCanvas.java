/*
 * Runs the game on its own thread. run loads id lists, enters the game through MsgHandler and
 * builds map sprites for every listed actor. It then advances each sprite's animation and requests
 * a repaint about ten times a second. The actor list is rebuilt on every pass from
 * GameWorld.myPlayer and GameWorld.otherModels, each followed by its pet, and paint draws that
 * same list once isEntered is true. Two commands open paged windows listing the local player's bag
 * pets or other actors' pets.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * 游戏画面和游戏线程: 读资源, 进入游戏, 创建精灵, 然后循环播放动画并重画
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener
{
	/**
	 * Static, so other classes read it without a canvas reference.
	 */
	public static Battle battle;// 进行中的战斗, 战斗外为 null
	/**
	 * Set only after every sprite and the head sprite exist, so paint draws nothing before that.
	 */
	public static boolean isEntered;// 已进入游戏

	private Command petCommand = new Command("宠物", Command.SCREEN, 1);
	private Command raidersPetCommand = new Command("他人宠物", Command.SCREEN, 2);
	/**
	 * volatile so that stop(), called from the MIDlet's lifecycle thread, is seen by the loop in
	 * run.
	 */
	private volatile boolean running = true;

	public GameCanvas()
	{
		addCommand(petCommand);
		addCommand(raidersPetCommand);
		setCommandListener(this);
	}

	public void run()
	{
		ResourceHandler.loadAllIDList();
		// If entering fails, the thread ends with isEntered still false, and paint keeps showing
		// only the background.
		if (!MsgHandler.doEnterGame())
			return;
		Vector models = getModels();
		for (int i = 0; i < models.size(); i++)
		{
			((Model) models.elementAt(i)).refreshWorldSprite();
		}
		// Created after entering because it needs the local player's icon1.
		Model.myHeadSprite = GameSprite.createHeadSpriteByIcon(GameWorld.myPlayer.getIcon1());
		isEntered = true;
		while (running)
		{
			// Rebuilt on each pass, so actors added to or removed from otherModels show up on the
			// next frame.
			models = getModels();
			for (int i = 0; i < models.size(); i++)
			{
				GameSprite sprite = ((Model) models.elementAt(i)).getPlayerSprite();
				if (sprite != null)
					sprite.action();
			}
			repaint();
			try
			{
				// A 100 ms pause gives roughly ten frames a second; an interrupt is ignored, and
				// the loop keeps going until stop.
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	public void stop()
	{
		running = false;
	}

	/** 自己, 其他玩家和他们的宠物 */
	private static Vector getModels()
	{
		// The local player comes first, so it is animated and drawn before, and under, the others.
		Vector models = new Vector();
		addModel(models, GameWorld.myPlayer);
		Enumeration e = GameWorld.otherModels.elements();
		while (e.hasMoreElements())
		{
			addModel(models, (Model) e.nextElement());
		}
		return models;
	}

	private static void addModel(Vector models, Model model)
	{
		// A missing owner, such as myPlayer before entry, is skipped without error.
		if (model == null)
			return;
		models.addElement(model);
		// A pet that is not a MyPet is always added; a MyPet is added only while isAlive is true.
		Model pet = model.getPet();
		// 宠物只在活着时显示
		if (pet != null && (!(pet instanceof MyPet) || ((MyPet) pet).isAlive()))
			models.addElement(pet);
	}

	protected void paint(Graphics g)
	{
		// The background is filled before the isEntered check, so the screen is cleared even
		// before entry.
		g.setColor(0x206020);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (!isEntered)
			return;
		Vector models = getModels();
		for (int i = 0; i < models.size(); i++)
		{
			GameSprite sprite = ((Model) models.elementAt(i)).getPlayerSprite();
			if (sprite != null)
				sprite.draw(g, 0, 0);
		}
		if (Model.myHeadSprite != null)
			Model.myHeadSprite.draw(g, 20, 24);
	}

	public void commandAction(Command c, Displayable d)
	{
		if (c == petCommand)
		{
			// The window offers 查看, 改名 and 封印, and its choices go to UIAction under EVENT_PET_WIN.
			Vector pets = MyPet.doGetBagPetItem(GameWorld.myPlayer);
			UIHandler.createPageWin("宠物", pets, new String[] { "查看", "改名", "封印" }, UIAction.getUIActionInstance(), UIAction.EVENT_PET_WIN, null);
		}
		else if (c == raidersPetCommand)
		{
			// Unlike addModel, this list does not check whether a pet is alive.
			Vector pets = new Vector();
			Enumeration e = GameWorld.otherModels.elements();
			while (e.hasMoreElements())
			{
				Model pet = ((Model) e.nextElement()).getPet();
				if (pet != null)
					pets.addElement(pet);
			}
			UIHandler.createPageWin("他人宠物", pets, new String[] { "查看" }, UIAction.getUIActionInstance(), UIAction.EVENT_RAIDERS_PET, null);
		}
	}
}
