/*
 * Shows a one-field input Form and blocks the calling thread until the player presses OK or back.
 * commandAction runs on the UI event thread, records which command fired and notifies.
 * waitForGameForm waits on the same GameForm object, restores the previous screen, and wraps the
 * text in a Message only when OK was chosen. A GameForm is single-use, because answered is never
 * reset.
 */
package com.hz.main;

import com.hz.net.Message;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * 输入表单: 玩家确认后得到输入的文字, 离开时为 null
 */
public class GameForm implements CommandListener
{
	private Form form;
	private TextField field;
	private Command okCommand = new Command("确定", Command.OK, 1);
	/**
	 * The label is GameText id 4; since getText returns "" for unknown ids, the label is at worst
	 * empty.
	 */
	private Command backCommand = new Command(GameText.getText(4), Command.BACK, 1);
	/**
	 * This field and confirmed are written and read only while holding this object's monitor.
	 */
	private boolean answered;
	private boolean confirmed;

	private GameForm(String title, String label, String text, int maxSize, int constraints)
	{
		form = new Form(title);
		field = new TextField(label, text, maxSize, constraints);
		form.append(field);
		form.addCommand(okCommand);
		form.addCommand(backCommand);
		form.setCommandListener(this);
	}

	public static GameForm createPetChangeNameForm(String name)
	{
		return new GameForm("输入新名字", "新名字:", name, 12, TextField.ANY);
	}

	public static GameForm createSafeLockForm()
	{
		return new GameForm("安全锁", "请输入安全锁密码:", "", 12, TextField.PASSWORD);
	}

	public void commandAction(Command c, Displayable d)
	{
		synchronized (this)
		{
			// Any command other than OK counts as cancel.
			confirmed = c == okCommand;
			answered = true;
			// Wakes the thread blocked in waitForGameForm.
			notifyAll();
		}
	}

	/** 显示表单并等待 (不能在事件线程调用). 确认时返回含输入文字的消息 */
	public static Message waitForGameForm(GameForm f)
	{
		// Must run off the UI event thread; otherwise commandAction can never run, and the wait
		// never ends.
		Displayable before = UIHandler.show(f.form);
		synchronized (f)
		{
			// Looping on the flag handles both spurious wakeups and an answer that arrived before
			// wait was reached.
			while (!f.answered)
			{
				try
				{
					f.wait();
				}
				catch (InterruptedException e)
				{
					// On interrupt, returns null without restoring the previous screen.
					return null;
				}
			}
		}
		UIHandler.show(before);
		if (!f.confirmed)
			return null;
		// The text is written into one Message, then its bytes are wrapped in a second type-0
		// Message, which is what the caller receives.
		Message msg = new Message(0);
		msg.putString(f.field.getString());
		return new Message(0, msg.toBytes());
	}
}
