/*
 * Players taking part in a battle; GameCanvas.battle points to the current one.
 */
package com.hz.main;

import com.hz.actor.Player;

/**
 * 进行中的战斗
 */
public class Battle
{
	public Player[] playerList;
}
