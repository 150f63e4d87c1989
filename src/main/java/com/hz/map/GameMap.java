/*
 * Lists the image-and-palette pairs a map needs, dropping repeats so each pair is requested once.
 */
package com.hz.map;

/**
 * 地图: 它用到的图块图片和调色板
 */
public class GameMap
{
	private short[] imageIDs;
	private short[] plIDs;// 与 imageIDs 对应, -1 表示原色

	public GameMap(short[] imageIDs, short[] plIDs)
	{
		this.imageIDs = imageIDs;
		this.plIDs = plIDs;
	}

	/** 需要的图片和调色板: 图片ID, 调色板ID, 图片ID, 调色板ID ... 重复的只列一次 */
	public short[] getReqImageAndPlList()
	{
		// The buffer is sized for the case of no repeats. plIDs must be at least as long as
		// imageIDs.
		short[] list = new short[imageIDs.length * 2];
		int n = 0;
		for (int i = 0; i < imageIDs.length; i++)
		{
			boolean found = false;
			// Pairs are compared whole. Images {3,3,5} with palettes {-1,-1,2} give {3,-1,5,2},
			// but image 3 under two palettes is listed twice.
			for (int j = 0; j < n && !found; j += 2)
			{
				found = list[j] == imageIDs[i] && list[j + 1] == plIDs[i];
			}
			if (!found)
			{
				list[n++] = imageIDs[i];
				list[n++] = plIDs[i];
			}
		}
		short[] result = new short[n];
		System.arraycopy(list, 0, result, 0, n);
		return result;
	}
}
