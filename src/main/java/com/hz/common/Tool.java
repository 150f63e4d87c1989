/*
 * Static helpers with no shared state: unsigned byte reads, clamped addition, bit counting, binary
 * search on short arrays, packing two 16-bit values into one int, and small conveniences for
 * Vector, Hashtable and streams.
 */
package com.hz.common;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 通用小工具
 */
public class Tool
{
	/** 无符号字节 */
	public static short byte2short(byte b)
	{
		// Masking undoes sign extension: byte -1 becomes 255.
		return (short) (b & 0xFF);
	}

	/** a + b, 限定在 min..max */
	public static int sumValue(int a, int b, int min, int max)
	{
		// min is applied before max, so when min > max the result is max.
		int v = a + b;
		if (v < min)
			v = min;
		if (v > max)
			v = max;
		return v;
	}

	public static boolean isNullText(String text)
	{
		return text == null || text.length() == 0;
	}

	/** 掩码的位数, 15 -> 4 */
	public static int getBitNum(int mask)
	{
		int n = 0;
		// The unsigned shift lets negative masks finish: -1 counts as 32.
		for (; mask != 0; mask >>>= 1)
		{
			n += mask & 1;
		}
		return n;
	}

	public static void safeCloseInputStream(InputStream is)
	{
		if (is == null)
			return;
		try
		{
			is.close();
		}
		catch (Exception e)
		{
		}
	}

	/** 有序数组中查找, 找不到返回负数 */
	public static int binarySearch(short[] list, int key)
	{
		if (list == null)
			return -1;
		int low = 0;
		int high = list.length - 1;
		while (low <= high)
		{
			// The unsigned shift keeps the midpoint non-negative even if low + high overflows.
			int mid = (low + high) >>> 1;
			if (list[mid] < key)
				low = mid + 1;
			else if (list[mid] > key)
				high = mid - 1;
			else
				return mid;
		}
		// Encodes the insertion point: for {2, 5, 9} and key 6, low ends at 2, so the result is
		// -3.
		return -(low + 1);
	}

	/** 两个值合成一个int */
	public static int setKeyXY(int x, int y)
	{
		// x goes in the high 16 bits and y in the low 16; setKeyXY(3, -2) reads back as getXKey 3
		// and getYKey -2.
		return (x << 16) | (y & 0xFFFF);
	}

	public static int getXKey(int key)
	{
		return key >> 16;
	}

	public static int getYKey(int key)
	{
		// The cast to short sign-extends the low half, which is how negative y values survive.
		return (short) key;
	}

	public static String[] getStringArrayByVector(Vector v)
	{
		String[] strs = new String[v.size()];
		// copyInto throws ArrayStoreException if any element is not a String.
		v.copyInto(strs);
		return strs;
	}

	/** Hashtable 中所有 byte[] 的总长度 */
	public static int countByteArrayHashSize(Hashtable hash)
	{
		int size = 0;
		Enumeration e = hash.elements();
		while (e.hasMoreElements())
		{
			Object o = e.nextElement();
			// Values that are not byte arrays are skipped, so they add nothing.
			if (o instanceof byte[])
				size += ((byte[]) o).length;
		}
		return size;
	}

	/** 菜单和事件一一对应 */
	public static void addChoiceMenu(Vector menu, String text, Vector events, int event)
	{
		menu.addElement(text);
		// Index i of menu and index i of events always stay paired, as long as both vectors are
		// only grown through this method.
		events.addElement(new Integer(event));
	}
}
