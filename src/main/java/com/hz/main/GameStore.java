/*
 * Keeps a 32-bit settings word, big-endian, in record 1 of an RMS store. Every query reopens the
 * store and rereads the word. A missing store or record reads as 0, so every bit starts off.
 * setGameSetting reads the word, changes one bit and writes it back, adding the record when the
 * store is empty.
 */
package com.hz.main;

import com.hz.core.AniResourceSave;

import javax.microedition.rms.RecordStore;

/**
 * 玩家保存在手机(RMS)上的游戏设置, 一个 int 的各个位
 */
public class GameStore
{
	public static final String STORE_NAME = "setting";

	private static int loadSetting()
	{
		int gameSetting = 0;
		RecordStore rs = null;
		try
		{
			// Passing false means a missing store throws; the exception is caught, and the
			// settings read as 0.
			rs = RecordStore.openRecordStore(STORE_NAME, false);
			byte[] b = rs.getRecord(1);
			// Bytes 00 00 01 02 give 258; a record shorter than 4 bytes throws and also reads as
			// 0.
			gameSetting = ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
		}
		catch (Exception e)
		{
		}
		finally
		{
			AniResourceSave.closeStore(rs);
		}
		return gameSetting;
	}

	public static boolean isGameSetting(int bit)
	{
		return (loadSetting() & bit) != 0;
	}

	/** 修改并保存设置 */
	public static void setGameSetting(int bit, boolean flag)
	{
		// With settings 0x5 and bit 0x4, flag false gives 0x1 and flag true gives 0x5.
		int v = loadSetting() & ~bit;
		if (flag)
			v |= bit;
		byte[] b = { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(STORE_NAME, true);
			// The first save adds the record; RMS numbers the first record in a store 1, which
			// matches getRecord(1) and setRecord(1).
			if (rs.getNumRecords() == 0)
				rs.addRecord(b, 0, 4);
			else
				rs.setRecord(1, b, 0, 4);
		}
		catch (Exception e)
		{
		}
		finally
		{
			AniResourceSave.closeStore(rs);
		}
	}
}
