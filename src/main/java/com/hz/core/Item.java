/*
 * A bag item decoded from a server Message. getNameInfo hands the name and the grade's colour from
 * Define to PowerString.makeColorString.
 */
package com.hz.core;

import com.hz.net.Message;
import com.hz.string.PowerString;

/**
 * 背包中的道具
 */
public class Item
{
	public short slotPos;// 背包位置
	public String name;
	public byte type;// 32: 宠物
	public short reqLv;// 需要等级
	public int icon;
	public byte grade;// 品质
	public boolean shopLocked;// 已上架
	public Skill power;// 装备的加成

	/** 位置, 名字, 类型, 等级, 图标, 品质, 是否上架, 加成 */
	public static Item fromBytes(Message msg)
	{
		Item item = new Item();
		// Fields are read in a fixed order that must match the sender byte for byte; one field out
		// of place shifts every later read.
		item.slotPos = msg.getShort();
		item.name = msg.getString();
		item.type = msg.getByte();
		item.reqLv = msg.getShort();
		item.icon = msg.getInt();
		item.grade = msg.getByte();
		item.shopLocked = msg.getBoolean();
		// The bonus list reuses Skill.readPowers on a fresh Skill, so only its type and value
		// arrays are filled, and its id, level and kind stay 0.
		item.power = Skill.readPowers(msg, new Skill());
		return item;
	}

	public boolean isShopLocked()
	{
		return shopLocked;
	}

	/** 品质颜色的名字 */
	public String getNameInfo()
	{
		return PowerString.makeColorString(name, Define.getGradeColor(grade));
	}
}
