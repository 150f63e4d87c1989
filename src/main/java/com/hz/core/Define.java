/*
 * Static lookup tables for display text. A thirty-entry buffer table gives each battle state its
 * kind, name and description, and arrays cover pet and item grade names, grade colours, attack
 * types and jobs. Buffer accessors take an index from 1 to 30, while the bit for index i is 1 <<
 * i, so index 1 is bit 2 and index 30 is bit 1 << 30. getBufferType, the grade, attack-type and
 * job lookups guard their range. getBufferString and getBufferInfoString need an index from 1 to
 * 30.
 */
package com.hz.core;

/**
 * 游戏中的定义: 状态(buffer), 品质, 攻击类型, 类型
 */
public class Define
{
	// 状态类型
	public static final int BUFFER_TYPE_BAD = 1;// 有害
	/**
	 * Kind codes stored in column 0 of the buffer table and returned by getBufferType.
	 */
	public static final int BUFFER_TYPE_GOOD = 2;// 有益
	public static final int BUFFER_TYPE_PET_ALWAYS = 25;// 宠物身上总是有效
	public static final int BUFFER_TYPE_PET_IMMUNE = 26;// 不能加在宠物身上
	public static final int BUFFER_TYPE_PLAIN = 30;// 普通, 不显示颜色

	/** 30 个状态: 类型, 名字, 说明. 第 i 个状态的位为 1 << i */
	private static final Object[][] BUFFERS = {
			{ new Integer(BUFFER_TYPE_BAD), "中毒", "每回合损失生命" },
			{ new Integer(BUFFER_TYPE_PET_IMMUNE), "混乱", "攻击目标随机" },
			{ new Integer(BUFFER_TYPE_PET_IMMUNE), "封印", "不能使用技能" },
			{ new Integer(BUFFER_TYPE_PET_IMMUNE), "石化", "不能行动" },
			{ new Integer(BUFFER_TYPE_PET_IMMUNE), "沉睡", "不能行动, 受到攻击后醒来" },
			{ new Integer(BUFFER_TYPE_BAD), "减速", "攻击速度降低" },
			{ new Integer(BUFFER_TYPE_BAD), "虚弱", "攻击力降低" },
			{ new Integer(BUFFER_TYPE_BAD), "破甲", "防御力降低" },
			{ new Integer(BUFFER_TYPE_GOOD), "加速", "攻击速度提高" },
			{ new Integer(BUFFER_TYPE_GOOD), "狂暴", "攻击力提高" },
			{ new Integer(BUFFER_TYPE_GOOD), "坚韧", "防御力提高" },
			{ new Integer(BUFFER_TYPE_GOOD), "再生", "每回合恢复生命" },
			{ new Integer(BUFFER_TYPE_GOOD), "冥想", "每回合恢复法力" },
			{ new Integer(BUFFER_TYPE_GOOD), "护盾", "吸收伤害" },
			{ new Integer(BUFFER_TYPE_GOOD), "隐身", "不会被选为目标" },
			{ new Integer(BUFFER_TYPE_PET_ALWAYS), "反击", "受到物理攻击时反击" },
			{ new Integer(BUFFER_TYPE_PET_ALWAYS), "吸血", "攻击时恢复生命" },
			{ new Integer(BUFFER_TYPE_PET_ALWAYS), "必杀", "有几率造成双倍伤害" },
			{ new Integer(BUFFER_TYPE_PET_ALWAYS), "闪避", "有几率躲开攻击" },
			{ new Integer(BUFFER_TYPE_PET_ALWAYS), "连击", "有几率再攻击一次" },
			{ new Integer(BUFFER_TYPE_PET_ALWAYS), "神佑", "死亡时有几率复活" },
			{ new Integer(BUFFER_TYPE_PET_ALWAYS), "魔心", "法术伤害提高" },
			{ new Integer(BUFFER_TYPE_PET_ALWAYS), "铁壁", "物理伤害降低" },
			{ new Integer(BUFFER_TYPE_PET_ALWAYS), "灵动", "法术伤害降低" },
			{ new Integer(BUFFER_TYPE_PET_IMMUNE), "恐惧", "不能攻击" },
			{ new Integer(BUFFER_TYPE_PET_IMMUNE), "冰冻", "不能行动, 防御力提高" },
			{ new Integer(BUFFER_TYPE_BAD), "灼烧", "每回合损失法力" },
			{ new Integer(BUFFER_TYPE_BAD), "诅咒", "受到治疗减少" },
			{ new Integer(BUFFER_TYPE_BAD), "致盲", "命中率降低" },
			{ new Integer(BUFFER_TYPE_PLAIN), "不能复活", "死亡后不能被复活" } };

	/** 状态序号 1..30 对应的位 */
	public static int getBufferBitValue(int index)
	{
		// Bit 0 is never produced by indexes 1 to 30. Java masks the shift to five bits, so index
		// 31 gives the sign bit and index 32 wraps to 1.
		return 1 << index;
	}

	public static int getBufferType(int index)
	{
		// Out-of-range indexes give -1.
		if (index < 1 || index > BUFFERS.length)
			return -1;
		return ((Integer) BUFFERS[index - 1][0]).intValue();
	}

	/** isBit 为 true 时 bit 是状态的位, 否则是序号 */
	public static int getBufferType(int bit, boolean isBit)
	{
		if (!isBit)
			return getBufferType(bit);
		// Matches only a single table bit: bit 4 is index 2 (混乱) and gives 26, while bit 1 or a
		// combination such as 6 gives -1.
		for (int i = 1; i <= BUFFERS.length; i++)
		{
			if (getBufferBitValue(i) == bit)
				return getBufferType(i);
		}
		return -1;
	}

	public static String getBufferString(int index)
	{
		// Index 0 or 31 throws ArrayIndexOutOfBoundsException, as does the same call in
		// getBufferInfoString.
		return (String) BUFFERS[index - 1][1];
	}

	public static String getBufferInfoString(int index)
	{
		return (String) BUFFERS[index - 1][2];
	}

	/**
	 * These three arrays run in parallel, with six entries each, so valid grades are 0 to 5.
	 */
	private static final String[] PET_GRADE = { "普通", "优秀", "精良", "卓越", "完美", "神话" };
	private static final String[] ITEM_GRADE = { "白色", "绿色", "蓝色", "紫色", "橙色", "红色" };
	private static final int[] GRADE_COLOR = { 0xFFFFFF, 0x00FF00, 0x0080FF, 0xC000FF, 0xFF8000, 0xFF0000 };

	/** isPet: 宠物的品质名字, 否则是道具的 */
	public static String getGradeString(int grade, boolean isPet)
	{
		if (grade < 0 || grade >= PET_GRADE.length)
			return "";
		return isPet ? PET_GRADE[grade] : ITEM_GRADE[grade];
	}

	public static int getGradeColor(int grade)
	{
		// An out-of-range grade falls back to grade 0's colour instead of failing.
		if (grade < 0 || grade >= GRADE_COLOR.length)
			return GRADE_COLOR[0];
		return GRADE_COLOR[grade];
	}

	private static final String[] ATK_TYPE = { "近身物理", "远程物理", "近身法术", "远程法术" };

	public static String getAtkTypeString(int atkType)
	{
		// Valid attack types are 0 to 3; the job lookup below works the same way with 0 to 5.
		// Other values give "".
		if (atkType < 0 || atkType >= ATK_TYPE.length)
			return "";
		return ATK_TYPE[atkType];
	}

	private static final String[] JOB = { "无", "力量型", "敏捷型", "智力型", "体质型", "均衡型" };

	public static String getJobString(int job)
	{
		if (job < 0 || job >= JOB.length)
			return "";
		return JOB[job];
	}
}
