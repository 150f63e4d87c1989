/*
 * Holds one frame's fragments and its bounding box. fromBytes reads the fragments and grows the
 * box from each fragment's size in the sprite's fragment files. draw paints a range of fragments,
 * which lets Animation split a frame into a behind pass and a front pass.
 */
package com.hz.sprite;

import com.hz.common.Tool;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/**
 * 一帧: 若干碎片, 每个碎片 (碎片文件, 碎片编号, x, y, 变换).
 * 前 behindCount 个碎片画在披风和内层的后面. x, y 相对精灵的脚下.
 */
public class Frame {
	byte[] fileIndexes;
	byte[] fragmentIds;
	short[] xs;
	short[] ys;
	byte[] transforms;
	int behindCount;
	int left, top, right, bottom;

	/**
	 * 碎片数(无符号字节), 后面碎片数(字节), 每个碎片: 文件ID(字节), 碎片ID(字节), x(short), y(short), 变换(字节)
	 */
	public void fromBytes(DataInputStream dis, byte[] fragmentFileIds, GameSprite sprite) throws Exception {
		int num = Tool.byte2short(dis.readByte());
		behindCount = dis.readByte();
		fileIndexes = new byte[num];
		fragmentIds = new byte[num];
		xs = new short[num];
		ys = new short[num];
		transforms = new byte[num];
		for (int i = 0; i < num; i++) {
			fileIndexes[i] = GameSprite.getFragmentFileIndex(fragmentFileIds, dis.readByte());
			fragmentIds[i] = dis.readByte();
			xs[i] = dis.readShort();
			ys[i] = dis.readShort();
			transforms[i] = dis.readByte();
			// 边界
			FragmentFile file = getFile(sprite, i);
			if (file == null)
				continue;
			int index = sprite.getFragmentIndexById(fileIndexes[i], fragmentIds[i]);
			int w = file.getWidthByIndex(index, transforms[i]);
			int h = file.getHeightByIndex(index, transforms[i]);
			// The box starts at 0,0, so it always contains the foot point. One fragment at x 10
			// with width 20 gives left 0, right 30 and width 30.
			left = Math.min(left, xs[i]);
			top = Math.min(top, ys[i]);
			right = Math.max(right, xs[i] + w);
			bottom = Math.max(bottom, ys[i] + h);
		}
	}

	private FragmentFile getFile(GameSprite sprite, int i) {
		FragmentFile[] files = sprite.fragmentFiles;
		if (files == null || fileIndexes[i] < 0 || fileIndexes[i] >= files.length)
			return null;
		return files[fileIndexes[i]];
	}

	public int getWidth() {
		return right - left;
	}

	public int getHeight() {
		return bottom - top;
	}

	/** 画第 from 到 to-1 个碎片, 镜像时 x 反向 */
	void draw(Graphics g, GameSprite sprite, int x, int y, boolean isRotate, int from, int to) {
		// The i < xs.length test keeps a too-large to within the fragment arrays.
		for (int i = from; i < to && i < xs.length; i++) {
			FragmentFile file = getFile(sprite, i);
			if (file == null)
				continue;
			int index = sprite.getFragmentIndexById(fileIndexes[i], fragmentIds[i]);
			int drawX = x + xs[i];
			// Mirroring reflects the fragment around x. At x 100, a fragment at offset 10 with
			// width 20 spans 110-130, and when mirrored spans 70-90.
			if (isRotate) {
				drawX = x - xs[i] - file.getWidthByIndex(index, transforms[i]);
			}
			file.draw(g, index, drawX, y + ys[i], isRotate, transforms[i], Graphics.TOP | Graphics.LEFT);
		}
	}
}
