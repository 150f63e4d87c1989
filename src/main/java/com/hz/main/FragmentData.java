/*
 * Two static caches of downloaded data keyed by boxed ids: sprite data under Integer and fragment
 * data under Short. Each getter boxes its id the same way, so an entry is found only under the
 * matching key type, and a missing id gives null.
 */
package com.hz.main;

import java.util.Hashtable;

/**
 * 下载的精灵和碎片数据, 按编号保存
 */
public class FragmentData
{
	public static Hashtable sprTable = new Hashtable();// Integer -> FragmentData
	public static Hashtable frTable = new Hashtable();// Short -> FragmentData

	public byte[] data;
	public byte type;// 2: 一张图片
	public byte[] pngData;

	public static FragmentData getSprByID(int id)
	{
		return (FragmentData) sprTable.get(new Integer(id));
	}

	public static FragmentData getFrDataByID(short id)
	{
		return (FragmentData) frTable.get(new Short(id));
	}
}
