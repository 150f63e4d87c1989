/*
 * Extends Model with one player's combat figures, skill list, bag, three currencies and a
 * battle-state bit set, and totals stat bonuses from skills and worn equipment. get and addValue
 * share the same numeric stat codes. addValue clamps each change with Tool.sumValue and reads the
 * hp and mp ceilings through get. Battle states are bits from Define.getBufferBitValue, and
 * setBattleStatus only ever adds bits.
 */
package com.hz.actor;

import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.sprite.GameSprite;
import com.hz.common.Tool;

import java.util.Vector;

/**
 * 玩家: 属性, 技能, 背包, 货币, 战斗状态
 */
public class Player extends Model
{
	/**
	 * getBagEquipPowerValue scans slots 0 through EQUIP_END inclusive, which is ten slots.
	 */
	public static final int EQUIP_END = 9;// 背包 0..9 是身上的装备, 1 是出战的宠物

	public int hp;
	public int mp;
	public int exp;
	public int expMax;
	public int sp;
	public int str;
	public int con;
	public int agi;
	public int ilt;
	public int wis;
	public int cp;
	public int atkMin;
	public int atkMax;
	public int job;
	public short[] autoSkillID;
	public short autoSkillID_Initiative;
	/**
	 * Holds Skill objects; when it is null, getSkillPowerValue returns 0.
	 */
	public Vector skillList;// Skill
	public int vipLevel;
	public long vipEndTime;// VIP 到期时间
	public int hpMax;
	public int mpMax;
	public int hitrate;
	public int hitMagic;
	public int atk_time;
	public Skill formationSkill;// 阵法技能
	/**
	 * May be null, in which case getBagEquipPowerValue returns 0.
	 */
	public PlayerBag bag;
	public int money1;// 黄金
	public int money2;// 金叶
	public int money3;// 铜币
	public GameSprite battleSprite;
	/**
	 * Each state is a bit from Define.getBufferBitValue; state 30 is the one
	 * isHaveCanNotReliveBuffer tests.
	 */
	private int battleStatus;

	public Player()
	{
		super((byte) 1);
	}

	/** 1 生命, 2 法力, 3 技能点, 4 经验, 5 经验上限, 6-10 力体敏智感, 11 cp, 29/30 生命/法力上限, 106 等级 */
	public int get(int type)
	{
		// Any code not listed, such as 12 through 28, returns 0.
		switch (type)
		{
			case 1:
				return hp;
			case 2:
				return mp;
			case 3:
				return sp;
			case 4:
				return exp;
			case 5:
				return expMax;
			case 6:
				return str;
			case 7:
				return con;
			case 8:
				return agi;
			case 9:
				return ilt;
			case 10:
				return wis;
			case 11:
				return cp;
			case 29:
				return hpMax;
			case 30:
				return mpMax;
			case 106:
				return level;
		}
		return 0;
	}

	public void addValue(int type, int value)
	{
		switch (type)
		{
			case 1:
				// hp stays between 0 and hpMax: with hp 80 and hpMax 100, adding 50 gives 100, and
				// adding -200 gives 0.
				hp = Tool.sumValue(hp, value, 0, get(29));
				break;
			case 2:
				mp = Tool.sumValue(mp, value, 0, get(30));
				break;
			case 3:
				// Skill points and experience have a floor of 0, and their only ceiling is
				// Integer.MAX_VALUE.
				sp = Tool.sumValue(sp, value, 0, Integer.MAX_VALUE);
				break;
			case 4:
				exp = Tool.sumValue(exp, value, 0, Integer.MAX_VALUE);
				break;
			case 106:
				// The level floor is 1, so a large negative change leaves level 1. Codes not
				// handled here, such as 5 to 11, 29 and 30, are ignored.
				level = Tool.sumValue(level, value, 1, Integer.MAX_VALUE);
				break;
		}
	}

	public boolean setBattleStatus(int bit)
	{
		battleStatus |= bit;
		// Always returns true.
		return true;
	}

	public boolean isBattleStatus(int bit)
	{
		return (battleStatus & bit) != 0;
	}

	/** 第 30 个状态: 不能复活 */
	public boolean isHaveCanNotReliveBuffer()
	{
		// Tests bit 1 << 30, the last entry of the Define buffer table.
		return isBattleStatus(Define.getBufferBitValue(30));
	}

	/** 某种技能对 powerType 的加成之和 */
	public int getSkillPowerValue(int kind, int powerType)
	{
		int v = 0;
		// A null list means no skills, so the bonus is 0.
		if (skillList == null)
			return v;
		for (int i = 0; i < skillList.size(); i++)
		{
			Skill skill = (Skill) skillList.elementAt(i);
			// Only skills whose kind matches are added; each one sums every power entry of the
			// requested type.
			if (skill.kind == kind)
				v += skill.getPowerValue(powerType);
		}
		return v;
	}

	/** 身上装备对 powerType 的加成之和 */
	public int getBagEquipPowerValue(int powerType)
	{
		int v = 0;
		if (bag == null)
			return v;
		// bag.getItem returns null outside 0..bagEnd, so in a bag smaller than ten slots the
		// missing slots add nothing.
		for (int i = 0; i <= EQUIP_END; i++)
		{
			Item item = bag.getItem(i);
			if (item != null && item.power != null)
				v += item.power.getPowerValue(powerType);
		}
		return v;
	}
}
