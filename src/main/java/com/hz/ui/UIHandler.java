/*
 * Builds MIDP screens for alerts, yes/no confirmations, text-and-menu windows and list pages, and
 * acts as their command listener. Windows that have a UIAction hand each command to it on a fresh
 * thread. A confirmation has no action and instead wakes the thread blocked in waitForTwiceSureUI.
 * Screen switches other than alerts go through show, which records the screen so windows can
 * return to their parent, to the main screen, or to the screen shown before a confirmation.
 */
package com.hz.ui;

import com.hz.actor.Model;
import com.hz.main.GameText;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

/**
 * 窗口: 提示, 是否确认, 带菜单的文字窗口, 列表页面窗口. 都用 MIDP 的屏幕.
 * 选择交给 UIAction, 在新线程中执行 (它会等待玩家和服务器).
 */
public class UIHandler implements CommandListener
{
	public static Display display;
	public static Displayable mainScreen;// 游戏画面, 关闭窗口后回到这里
	private static volatile Displayable shown;// 程序最后显示的屏幕: 切换还在排队时 display.getCurrent() 仍是旧的

	private Displayable screen;
	private UIHandler parent;
	private UIObject uiObject;
	private UIAction action;
	private byte eventType;
	private Vector events;
	private ChoiceGroup choice;
	private Command[] commands;
	private Command backCommand = new Command(GameText.getText(4), Command.BACK, 1);
	private int answer;// 是否确认的回答: 10 是, 20 否

	/** 显示 d, 返回程序之前显示的 (提示框除外) */
	public static Displayable show(Displayable d)
	{
		// Before anything has been shown, the previous screen counts as mainScreen.
		Displayable before = shown;
		if (before == null)
			before = mainScreen;
		shown = d;
		display.setCurrent(d);
		return before;
	}

	/** 去掉颜色标记 "/cRRGGBB" 和 "/p" */
	private static String plainText(String text)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			// /c counts as a marker only when its six colour digits fit. i += 7 plus the loop step
			// skips all eight characters, so "/c00FF00ok/p" becomes "ok".
			if (text.startsWith("/c", i) && i + 8 <= text.length())
				i += 7;
			else if (text.startsWith("/p", i))
				i += 1;
			else
				sb.append(text.charAt(i));
		}
		return sb.toString();
	}

	public static void alertMessage(String text)
	{
		Alert alert = new Alert("提示", plainText(text), null, AlertType.INFO);
		alert.setTimeout(Alert.FOREVER);
		display.setCurrent(alert);// 排在之前的屏幕切换之后, 关闭后回到那时的屏幕
	}

	/** 是否确认, 等到玩家回答 (不能在事件线程调用). buttons: 1 是, 2 否, 3 两个都有. 返回 10 是, 20 否 */
	public static int waitForTwiceSureUI(String title, String text, int buttons)
	{
		UIHandler ui = new UIHandler();
		Form form = new Form(title);
		form.append(new StringItem(null, plainText(text)));
		Vector list = new Vector();
		if ((buttons & 1) != 0)
			list.addElement(new Command("是", Command.OK, 1));
		if ((buttons & 2) != 0)
			list.addElement(new Command("否", Command.CANCEL, 1));
		ui.commands = new Command[list.size()];
		list.copyInto(ui.commands);
		ui.setScreen(form, false);
		Displayable before = show(form);
		synchronized (ui)
		{
			// answer stays 0 until commandAction sets 10 or 20 and notifies. An interrupt counts
			// as "no".
			while (ui.answer == 0)
			{
				try
				{
					ui.wait();
				}
				catch (InterruptedException e)
				{
					ui.answer = 20;
				}
			}
		}
		// Returns to the screen shown before the form, which is not necessarily the main screen.
		show(before);
		return ui.answer;
	}

	/** 文字和菜单的窗口, 选中的菜单对应 events 中的事件 */
	public static UIHandler createAreaMessageWin(String text, String[] menu, Vector events, UIAction action, byte eventType, UIHandler parent)
	{
		UIHandler ui = new UIHandler();
		ui.action = action;
		ui.eventType = eventType;
		ui.events = events;
		ui.parent = parent;
		Form form = new Form("");
		form.append(new StringItem(null, plainText(text)));
		// The selected menu index also picks the event, so events needs an element for each menu
		// entry.
		ui.choice = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE, menu, null);
		form.append(ui.choice);
		ui.commands = new Command[] { new Command("确定", Command.OK, 1) };
		ui.setScreen(form, false);
		show(form);
		return ui;
	}

	/** 列表页面窗口, 每个命令对应 UIAction 中的一个序号, 事件是选中的页面对象 */
	public static UIHandler createPageWin(String title, Vector pageObjs, String[] commandNames, UIAction action, byte eventType, UIHandler parent)
	{
		UIHandler ui = new UIHandler();
		ui.action = action;
		ui.eventType = eventType;
		ui.parent = parent;
		ui.uiObject = new UIObject(ui, pageObjs);
		ui.commands = new Command[commandNames.length];
		for (int i = 0; i < commandNames.length; i++)
		{
			ui.commands[i] = new Command(commandNames[i], Command.ITEM, i + 1);
		}
		// Only list pages get the back command.
		ui.setScreen(new List(title, List.IMPLICIT), true);
		ui.updatePage();
		show(ui.screen);
		return ui;
	}

	private void setScreen(Displayable d, boolean hasBack)
	{
		screen = d;
		for (int i = 0; i < commands.length; i++)
		{
			d.addCommand(commands[i]);
		}
		if (hasBack)
			d.addCommand(backCommand);
		d.setCommandListener(this);
	}

	/** 按页面重新列出 */
	void updatePage()
	{
		List list = (List) screen;
		list.deleteAll();
		Vector objs = uiObject.getPageObjs();
		for (int i = 0; i < objs.size(); i++)
		{
			Object o = objs.elementAt(i);
			// Models are listed by name; other objects by their string form.
			list.append(o instanceof Model ? ((Model) o).getName() : String.valueOf(o), null);
		}
	}

	public void commandAction(Command c, Displayable d)
	{
		// No action means this is a confirmation form: OK answers 10, and any other command
		// answers 20.
		if (action == null)
		{
			synchronized (this)
			{
				answer = c.getCommandType() == Command.OK ? 10 : 20;
				notifyAll();
			}
			return;
		}
		if (c == backCommand)
		{
			close();
			return;
		}
		final int index;
		final Object event;
		if (choice != null)
		{
			index = choice.getSelectedIndex();
			event = events.elementAt(index);
		}
		else
		{
			int cmd = 0;// 列表的选择命令是第一个命令
			for (int i = 0; i < commands.length; i++)
			{
				// A command not in the array, such as the implicit list's select command, keeps
				// index 0.
				if (commands[i] == c)
					cmd = i;
			}
			index = cmd;
			int selected = ((List) screen).getSelectedIndex();
			// No selection gives a null event.
			event = selected < 0 ? null : uiObject.getPageObjs().elementAt(selected);
		}
		// A new thread keeps the MIDP event thread free while the action waits for the player or
		// the server.
		new Thread()
		{
			public void run()
			{
				action.doUIAction(UIHandler.this, eventType, index, event);
			}
		}.start();
	}

	public void close()
	{
		// Back returns to the parent window's screen, or to the main screen if there is no parent.
		show(parent != null ? parent.screen : mainScreen);
	}

	public UIHandler getParent()
	{
		return parent;
	}

	public UIObject getUIObject()
	{
		return uiObject;
	}
}
