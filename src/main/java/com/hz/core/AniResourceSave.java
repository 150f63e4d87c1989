/*
 * Stores animation resources in one RMS record store, where each record is a writeUTF name
 * followed by the raw bytes. Lookup scans the records in enumeration order and returns the first
 * one whose name matches. Saving always appends a new record, so saving a name twice leaves two
 * records, and lookup returns whichever one the enumeration yields first. Each call opens and
 * closes the store itself, and any exception becomes null or no action.
 */
package com.hz.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * 保存在手机(RMS)上的动画资源, 每条记录: UTF 名字 + 数据
 */
public class AniResourceSave
{
	public static final String STORE_NAME = "aniRes";

	/** 按名字取资源, 没有时返回 null */
	public static byte[] doGetAniResourceFromBytes(String name)
	{
		RecordStore rs = null;
		try
		{
			// Passing true creates the store, so the first lookup on a new device finds an empty
			// store rather than failing.
			rs = RecordStore.openRecordStore(STORE_NAME, true);
			RecordEnumeration e = rs.enumerateRecords(null, null, false);
			while (e.hasNextElement())
			{
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(e.nextRecord()));
				// readUTF consumes the length-prefixed name; everything after it is the resource.
				if (name.equals(dis.readUTF()))
				{
					// On a byte-array stream, available() is exactly the number of bytes left, so
					// data receives the whole rest of the record.
					byte[] data = new byte[dis.available()];
					dis.readFully(data);
					return data;
				}
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			// Runs on the early return too, so a found record never leaves the store open.
			closeStore(rs);
		}
		return null;
	}

	/** 保存下载的资源 */
	public static void doSaveAniResource(String name, byte[] data)
	{
		RecordStore rs = null;
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			// writeUTF stores a 2-byte length, so a name longer than 65535 encoded bytes throws,
			// and the save silently does nothing.
			dos.writeUTF(name);
			dos.write(data);
			byte[] record = bos.toByteArray();
			rs = RecordStore.openRecordStore(STORE_NAME, true);
			// Appends rather than replaces, even when the name already exists.
			rs.addRecord(record, 0, record.length);
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeStore(rs);
		}
	}

	/**
	 * Accepts null and swallows close errors; GameStore reuses it for its own store.
	 */
	public static void closeStore(RecordStore rs)
	{
		try
		{
			if (rs != null)
				rs.closeRecordStore();
		}
		catch (Exception e)
		{
		}
	}
}
