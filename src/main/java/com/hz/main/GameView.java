/*
 * Draws two badge sprites, each created on first use into a static field and reused afterwards;
 * drawBadge advances the sprite's animation with action() before drawing it at the given point.
 */
package com.hz.main;

import com.hz.sprite.GameSprite;

import javax.microedition.lcdui.Graphics;

/**
 * 画界面上的标志: VIP (精灵 1228) 和 SuperQQ (精灵 1227)
 */
public class GameView
{
	private static GameSprite vipSprite;
	private static GameSprite superQQSprite;

	public static void drawVipSprite(Graphics g, int x, int y)
	{
		if (vipSprite == null)
			vipSprite = GameSprite.createSprite(GameSprite.SPRITE_VIP);
		drawBadge(g, vipSprite, x, y);
	}

	public static void drawSuperQQSprite(Graphics g, int x, int y)
	{
		if (superQQSprite == null)
			superQQSprite = GameSprite.createSprite(GameSprite.SPRITE_SUPER_QQ);
		drawBadge(g, superQQSprite, x, y);
	}

	private static void drawBadge(Graphics g, GameSprite sprite, int x, int y)
	{
		// If createSprite gave null, the field stays null, so creation is retried on every later
		// call and nothing is drawn.
		if (sprite == null)
			return;
		sprite.action();
		sprite.draw(g, x, y);
	}
}
