/*
 * Pairs an Image with the name id and palette id it belongs to. The image starts null and is
 * filled in later through setImage; only the palette id can be read back.
 */
package com.hz.image;

import javax.microedition.lcdui.Image;

/**
 * 图片和它的编号, 调色板编号
 */
public class GameImage
{
	private short nameID;
	private int palID;
	private Image image;

	public GameImage(short nameID, int palID)
	{
		this.nameID = nameID;
		this.palID = palID;
	}

	public int getPalID()
	{
		return palID;
	}

	public Image getImage()
	{
		return image;
	}

	public void setImage(Image image)
	{
		this.image = image;
	}
}
