/*
 * Plays one sprite animation. fromBytes or cloneAnimation fills the frame list, action advances
 * one tick per call, and draw renders the current frame from the owning sprite's frame table.
 * Drawing can be split into two passes around other layers: the behind pass first, then the rest.
 */
package com.hz.sprite;

import com.hz.common.Tool;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/**
 * 动画: 帧序列, 每帧停留若干次 action. loopTime -1 一直循环, n 还要播放 n 遍, 0 停在最后一帧.
 */
public class Animation {
	byte animationID;
	int loopTime = -1;
	byte[] frameIndexes;
	byte[] durations;
	private GameSprite sprite;
	private int curFrame;
	private int tick;
	private boolean behindDrawn;// 本次已画后面的碎片

	/**
	 * 动画ID(字节), 帧数(无符号字节), 每帧: 帧序号(字节), 停留次数(字节)
	 */
	public void fromBytes(DataInputStream dis, GameSprite sprite) throws Exception {
		this.sprite = sprite;
		animationID = dis.readByte();
		int num = Tool.byte2short(dis.readByte());
		frameIndexes = new byte[num];
		durations = new byte[num];
		for (int i = 0; i < num; i++) {
			frameIndexes[i] = dis.readByte();
			durations[i] = dis.readByte();
		}
	}

	/** 帧序列共用, 播放状态各自一份 */
	public static Animation cloneAnimation(Animation base, GameSprite sprite) {
		if (base == null)
			return null;
		// The clone starts at frame 0 with loopTime -1, not with the base's loop count.
		Animation clone = new Animation();
		clone.sprite = sprite;
		clone.animationID = base.animationID;
		clone.frameIndexes = base.frameIndexes;
		clone.durations = base.durations;
		return clone;
	}

	public void init() {
		curFrame = 0;
		tick = 0;
	}

	public void action() {
		// A frame shows for durations[curFrame] calls. With duration 3, the third call advances; a
		// duration of 0 or less advances on every call.
		if (frameIndexes.length == 0 || ++tick < durations[curFrame])
			return;
		tick = 0;
		if (curFrame + 1 < frameIndexes.length) {
			curFrame++;
		} else if (loopTime == -1) {
			curFrame = 0;
		} else if (loopTime > 1) {
			loopTime--;
			curFrame = 0;
		} else {
			loopTime = 0;
		}
	}

	private Frame getFrame(int i) {
		Frame[] frames = sprite.frames;
		int index = frameIndexes[i];
		// Frame numbers outside the sprite's frame table yield null, and both draw and the size
		// methods skip them.
		if (frames == null || index < 0 || index >= frames.length)
			return null;
		return frames[index];
	}

	/** behindLayer: 只画后面的碎片; 否则画其余的 (没有先画后面时画全部) */
	public void draw(Graphics g, int x, int y, boolean isRotate, boolean behindLayer) {
		if (frameIndexes.length == 0)
			return;
		Frame frame = getFrame(curFrame);
		if (frame == null)
			return;
		if (behindLayer) {
			frame.draw(g, sprite, x, y, isRotate, 0, frame.behindCount);
			behindDrawn = true;
		} else {
			// If the behind pass ran, only fragments from behindCount on are drawn, so none is
			// drawn twice. Clearing the flag makes the next single pass draw the whole frame.
			frame.draw(g, sprite, x, y, isRotate, behindDrawn ? frame.behindCount : 0, frame.xs.length);
			behindDrawn = false;
		}
	}

	public int getWidth() {
		return getMaxFrameSize(true);
	}

	public int getHeight() {
		return getMaxFrameSize(false);
	}

	/** 各帧中最大的宽或高 */
	private int getMaxFrameSize(boolean isWidth) {
		int size = 0;
		for (int i = 0; i < frameIndexes.length; i++) {
			Frame frame = getFrame(i);
			if (frame != null)
				size = Math.max(size, isWidth ? frame.getWidth() : frame.getHeight());
		}
		return size;
	}

	public int getAnimationID() {
		return animationID;
	}

	public void setLoopTime(int loopTime) {
		this.loopTime = loopTime;
	}

	public int getLoopTime() {
		return loopTime;
	}
}
