/*
 * Holds world state in static fields shared across the program: own player, other players keyed by
 * Integer id, the map and NPCs, plus helpers for VIP expiry, money layout and pet rating text.
 */
package com.hz.main;

import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.map.GameMap;

import java.util.Hashtable;

/**
 * 游戏世界: 自己, 其他玩家, NPC, 地图
 */
public class GameWorld
{
	public static Player myPlayer;
	public static Hashtable otherModels = new Hashtable();// id -> Model
	public static GameMap gameMap;
	public static NPC[] npcList;

	public static NPC[] getNPCList()
	{
		return npcList;
	}

	/** 玩家的 VIP 是否已到期 */
	public static boolean isVipOverDue(Player player)
	{
		// vipEndTime is compared with milliseconds since the epoch; an end time equal to now still
		// counts as valid.
		return player.vipEndTime < System.currentTimeMillis();
	}

	/** {货币类型, 数量} -> {黄金, 金叶, 铜币} */
	public static int[] getMoneyArrayValue(int[] money)
	{
		int[] value = new int[3];
		// Currency types 11, 12 and 13 map to indexes 0, 1 and 2, so {12, 500} gives {0, 500, 0};
		// any other type gives all zeros.
		int index = money[0] - 11;
		if (index >= 0 && index < 3)
			value[index] = money[1];
		return value;
	}

	private static final int[] RESET_LEVEL = { 10, 20, 30, 40 };
	private static final String[] RESET_NAME = { "普通", "良好", "优秀", "卓越", "完美" };

	/** 宠物成长和领悟的文字: 等级名字(数值) */
	public static String dogetResetItemInfo(byte value)
	{
		int i = 0;
		// Counts the thresholds reached: 25 passes 10 and 20, so i is 2 and the text is 优秀(25); 40
		// or more gives 完美.
		while (i < RESET_LEVEL.length && value >= RESET_LEVEL[i])
		{
			i++;
		}
		return RESET_NAME[i] + "(" + value + ")";
	}
}
