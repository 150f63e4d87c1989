/*
 * Keeps one map actor's identity, icon numbers, level and pixel position, and moves its map sprite
 * to that position whenever the position or the sprite changes. Grid coordinates are derived from
 * pixels using 16-pixel cells. createSprite picks a GameSprite factory from the type byte, and
 * refreshWorldSprite uses it to replace the map sprite. Static helpers name the three currencies
 * by codes 11 to 13, check the local player's money (alerting through UIHandler when it is short),
 * and set a player's money.
 */
package com.hz.actor;

import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

/**
 * 地图上的角色: 1 玩家, 2 NPC, 4 宠物
 */
public class Model
{
	/**
	 * Used in both directions: setPosition puts an actor at a cell's centre and getGx/getGy divide
	 * back, so cell 3 gives pixel 3*16+8 = 56, and 56/16 returns 3.
	 */
	public static final int GRID_SIZE = 16;// 格子的像素
	/**
	 * Shared by every instance; GameCanvas.run builds it from the local player's icon1 after
	 * entering the game, and paint draws it at (20, 24).
	 */
	public static GameSprite myHeadSprite;// 自己的头像

	public int id;
	public String name;
	public int icon1;
	public int icon2;
	public int icon3;
	public int level;
	/**
	 * Chooses the factory in createSprite: 4 and 2 each have their own, and any other value uses
	 * the three-icon factory.
	 */
	protected byte type;
	private int px;
	private int py;
	/**
	 * Bit set read and written only through setTabStatus and isTabStatus; the caller decides which
	 * bits mean what.
	 */
	private int tabStatus;
	private GameSprite playerSprite;
	/**
	 * Companion actor; GameCanvas lists it right after its owner for animation and drawing.
	 */
	public Model pet;

	public Model(byte type)
	{
		this.type = type;
	}

	public void setType(byte type)
	{
		this.type = type;
	}

	public byte getType()
	{
		return type;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setIcon1(int icon1)
	{
		this.icon1 = icon1;
	}

	public int getIcon1()
	{
		return icon1;
	}

	public int getIcon2()
	{
		return icon2;
	}

	public int getIcon3()
	{
		return icon3;
	}

	/** icon1 的第 0 位是性别 */
	public int getSex()
	{
		// Only bit 0 counts, so icon1 = 5 gives 1 and icon1 = 4 gives 0.
		return icon1 & 1;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	/** 像素位置 */
	public void setPos(int px, int py)
	{
		this.px = px;
		this.py = py;
		// The position may be set before any sprite exists; setPlayerSprite copies the stored
		// position onto a sprite attached later.
		if (playerSprite != null)
			playerSprite.setSpritePosition(px, py);
	}

	public int getPx()
	{
		return px;
	}

	public int getPy()
	{
		return py;
	}

	/** 格子位置, 角色站在格子中间 */
	public void setPosition(int gx, int gy)
	{
		// Round-trips with getGx/getGy only for non-negative cells, because Java division
		// truncates toward zero: gx = -1 gives px = -8, and -8/16 returns 0.
		setPos(gx * GRID_SIZE + GRID_SIZE / 2, gy * GRID_SIZE + GRID_SIZE / 2);
	}

	public int getGx()
	{
		return px / GRID_SIZE;
	}

	public int getGy()
	{
		return py / GRID_SIZE;
	}

	public void setTabStatus(boolean flag, int bit)
	{
		// The bit is cleared first so that flag false removes it; for example tabStatus 6, bit 2,
		// flag false leaves 4, and flag true leaves 6.
		tabStatus &= ~bit;
		if (flag)
			tabStatus |= bit;
	}

	public boolean isTabStatus(int bit)
	{
		return (tabStatus & bit) != 0;
	}

	public GameSprite getPlayerSprite()
	{
		return playerSprite;
	}

	public void setPlayerSprite(GameSprite sprite)
	{
		playerSprite = sprite;
		// A new sprite is placed at the stored position at once, so it never shows at its own
		// default spot.
		if (sprite != null)
			sprite.setSpritePosition(px, py);
	}

	/** 按图标创建精灵 */
	public GameSprite createSprite(boolean isBattle)
	{
		// createSprite is called with false for the map sprite; the same icon fields feed all
		// three factories.
		switch (type)
		{
			case 4:
				return GameSprite.createPetSpriteByIcon(icon1, isBattle);
			case 2:
				return GameSprite.createSprite(icon1, isBattle);
			default:
				return GameSprite.createSpriteByIcon(icon1, icon2, icon3, isBattle);
		}
	}

	/** 图标改变后重新创建地图上的精灵 */
	public void refreshWorldSprite()
	{
		// Replaces the current sprite outright; the old sprite is no longer referenced here.
		setPlayerSprite(createSprite(false));
	}

	public Model getPet()
	{
		return pet;
	}

	/** 货币名字: 11 黄金, 12 金叶, 13 铜币 */
	public static String getMoneyText(int type)
	{
		switch (type)
		{
			case 11:
				return "黄金";
			case 12:
				return "金叶";
			case 13:
				return "铜币";
		}
		// Codes other than 11 to 13 give an empty name.
		return "";
	}

	/** 自己的钱是否足够, 不够时提示 */
	public static boolean checkEnoughMoney(int gold, int leaf, int copper)
	{
		// Static, so it always checks the local player, never the instance it might be called
		// through.
		Player p = GameWorld.myPlayer;
		int[] need = { gold, leaf, copper };
		int[] have = { p.money1, p.money2, p.money3 };
		// Checks gold, then gold leaf, then copper, and stops at the first shortage, so at most
		// one alert appears; 11 + i turns the index into the currency code. For example, needing
		// (0, 5, 0) while holding 3 gold leaf alerts 金叶不足！ and returns false.
		for (int i = 0; i < need.length; i++)
		{
			if (have[i] < need[i])
			{
				UIHandler.alertMessage(getMoneyText(11 + i) + "不足！");
				return false;
			}
		}
		return true;
	}

	/** 设置玩家的三种货币, player 为空时是自己 */
	public static void setPlayerMoney(int money1, int money2, int money3, Player player)
	{
		// With null, the values go to GameWorld.myPlayer.
		if (player == null)
			player = GameWorld.myPlayer;
		player.money1 = money1;
		player.money2 = money2;
		player.money3 = money3;
	}
}
