package com.hz.actor;

/**
 * NPC, icon1 是它的精灵编号
 */
public class NPC extends Model
{
	public NPC()
	{
		super((byte) 2);
	}
}
