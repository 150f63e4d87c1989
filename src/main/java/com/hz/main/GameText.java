package com.hz.main;

import java.util.Hashtable;

/**
 * 按编号取的游戏文字
 */
public class GameText
{
	private static final Hashtable TEXTS = new Hashtable();

	static
	{
		TEXTS.put(new Integer(4), "返回");
		TEXTS.put(new Integer(15), "确认");
		TEXTS.put(new Integer(177), "%U级");
	}

	public static String getText(int id)
	{
		String text = (String) TEXTS.get(new Integer(id));
		return text == null ? "" : text;
	}
}
