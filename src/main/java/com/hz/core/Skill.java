/*
 * A skill, or a set of equipment bonuses: parallel arrays of power types and values read from a
 * Message, summed per type by getPowerValue.
 */
package com.hz.core;

import com.hz.net.Message;

/**
 * 技能: 种类和它加成的数值 (powerType -> value)
 */
public class Skill
{
	public short id;
	public byte level;
	public byte kind;
	public byte[] powerTypes;
	public short[] powerValues;

	/** 编号, 等级, 种类, 加成数, 每个加成 (类型, 数值) */
	public static Skill fromBytes(Message msg)
	{
		Skill skill = new Skill();
		skill.id = msg.getShort();
		skill.level = msg.getByte();
		skill.kind = msg.getByte();
		// Reads the skill header, then the bonus list in the same layout Item uses for equipment.
		return readPowers(msg, skill);
	}

	/** 加成数, 每个加成 (类型, 数值); 装备的加成也是这样 */
	public static Skill readPowers(Message msg, Skill skill)
	{
		// The count is a signed byte, so at most 127 entries; a negative count makes the array
		// allocation throw.
		int n = msg.getByte();
		skill.powerTypes = new byte[n];
		skill.powerValues = new short[n];
		for (int i = 0; i < n; i++)
		{
			skill.powerTypes[i] = msg.getByte();
			skill.powerValues[i] = msg.getShort();
		}
		return skill;
	}

	public int getPowerValue(int powerType)
	{
		int v = 0;
		// Repeated types add up: types {3, 5, 3} with values {10, 2, 4} give 14 for type 3. The
		// arrays must already be set by readPowers.
		for (int i = 0; i < powerTypes.length; i++)
		{
			if (powerTypes[i] == powerType)
				v += powerValues[i];
		}
		return v;
	}
}
