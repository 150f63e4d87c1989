/*
 * A fixed-size slot array of items, with bagEnd marking the last valid slot.
 */
package com.hz.core;

/**
 * 玩家背包, 以位置存放道具
 */
public class PlayerBag
{
	public int bagEnd;// 最后一个位置(包含)
	private Item[] items;

	public PlayerBag(int size)
	{
		items = new Item[size];
		// A size of 10 gives slots 0 to 9 and bagEnd 9.
		bagEnd = size - 1;
	}

	public Item getItem(int slotPos)
	{
		// Out-of-range slots give null rather than throwing, which lets callers scan past the end.
		if (slotPos < 0 || slotPos > bagEnd)
			return null;
		return items[slotPos];
	}

	public void addItem(Item item)
	{
		// Replaces whatever is in the item's own slot; slotPos must lie within 0..bagEnd, or the
		// array store throws.
		items[item.slotPos] = item;
	}

	public void removeItem(int slotPos)
	{
		if (slotPos >= 0 && slotPos <= bagEnd)
			items[slotPos] = null;
	}
}
