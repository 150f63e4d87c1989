/*
 * Static helpers for text templating, resource loading, image creation and drawing with the MIDP
 * APIs. loadColorImage can replace a PNG's PLTE chunk with another palette before
 * Image.createImage decodes it. It does this by rebuilding the byte array with a new length and
 * CRC through readInt, writeInt and crc. The drawing helpers do nothing when the image is null. A
 * lookup table maps a Sprite transform to the transform that results after a horizontal mirror.
 */
package com.hz.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 文字, 资源和绘图工具
 */
public class Utilities
{
	/** 依次用 values 替换 text 中的每个 "%U" */
	public static String manageString(String text, String[] values)
	{
		// Each value replaces the next %U from left to right. Extra values are dropped once no %U
		// remains, and %U slots left over stay literal. Values are not rescanned, so a value
		// containing %U is kept as is. For example, ("%U级", {"10"}) gives "10级".
		StringBuffer sb = new StringBuffer();
		int from = 0;
		for (int i = 0; i < values.length; i++)
		{
			int pos = text.indexOf("%U", from);
			if (pos < 0)
				break;
			sb.append(text.substring(from, pos)).append(values[i]);
			// Skips the two characters of %U so the next search starts after the slot.
			from = pos + 2;
		}
		sb.append(text.substring(from));
		return sb.toString();
	}

	public static String manageString(String text, String value)
	{
		// Single-value form; the value goes into the first %U only.
		return manageString(text, new String[] { value });
	}

	public static InputStream getResourceAsStream(String name)
	{
		// Resolves through Class.getResourceAsStream: a name starting with / is taken from the JAR
		// root, and any other name is taken relative to this class's package.
		return Utilities.class.getResourceAsStream(name);
	}

	/** 读取整个资源文件, 没有时返回 null */
	public static byte[] getFileByte(String name)
	{
		InputStream is = getResourceAsStream(name);
		if (is == null)
			return null;
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((n = is.read(buf)) > 0)
			{
				bos.write(buf, 0, n);
			}
			return bos.toByteArray();
		}
		catch (Exception e)
		{
			// Any read failure yields null; the finally block still closes the stream.
			return null;
		}
		finally
		{
			Tool.safeCloseInputStream(is);
		}
	}

	public static Image readPNGFile(String name)
	{
		try
		{
			// Any load or decode failure gives null instead of an exception.
			return Image.createImage(name);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * 创建图片. palette 不为空时, 用 .pl 调色板 (RGB 三字节一色) 替换 PNG 的 PLTE 块.
	 */
	public static Image loadColorImage(byte[] png, byte[] palette)
	{
		if (png == null)
			return null;
		try
		{
			// Without a palette, the PNG is decoded as stored.
			if (palette != null)
				png = replacePalette(png, palette);
			return Image.createImage(png, 0, png.length);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static byte[] replacePalette(byte[] png, byte[] palette)
	{
		// Skips the 8-byte PNG signature. Each chunk is a 4-byte length, a 4-byte type, the data
		// and a 4-byte CRC, which is why the scan steps by len + 12.
		int pos = 8;// PNG 文件头
		// Stops when no full chunk header remains; a PNG without PLTE is returned unchanged.
		while (pos + 8 <= png.length)
		{
			int len = readInt(png, pos);
			if (png[pos + 4] == 'P' && png[pos + 5] == 'L' && png[pos + 6] == 'T' && png[pos + 7] == 'E')
			{
				// The new size is the old size minus the old palette data plus the new palette
				// data.
				byte[] out = new byte[png.length - len + palette.length];
				System.arraycopy(png, 0, out, 0, pos);
				writeInt(out, pos, palette.length);
				// Copies the four type bytes, which stay PLTE.
				System.arraycopy(png, pos + 4, out, pos + 4, 4);
				System.arraycopy(palette, 0, out, pos + 8, palette.length);
				// PNG's CRC covers the type and the data, which is palette.length + 4 bytes
				// starting at the type field.
				writeInt(out, pos + 8 + palette.length, crc(out, pos + 4, palette.length + 4));
				// Copies every chunk after the old CRC. With PLTE at 33, an old length of 48 and a
				// new palette of 30 bytes, the source tail starts at 93 and lands at 75.
				System.arraycopy(png, pos + 12 + len, out, pos + 12 + palette.length, png.length - pos - 12 - len);
				return out;
			}
			// Moves past this chunk's header, data and CRC to the next chunk.
			pos += len + 12;
		}
		return png;
	}

	private static int readInt(byte[] b, int pos)
	{
		// Big-endian, as PNG lengths are stored.
		return ((b[pos] & 0xFF) << 24) | ((b[pos + 1] & 0xFF) << 16) | ((b[pos + 2] & 0xFF) << 8) | (b[pos + 3] & 0xFF);
	}

	private static void writeInt(byte[] b, int pos, int v)
	{
		b[pos] = (byte) (v >> 24);
		b[pos + 1] = (byte) (v >> 16);
		b[pos + 2] = (byte) (v >> 8);
		b[pos + 3] = (byte) v;
	}

	/** PNG 块的 CRC32 */
	private static int crc(byte[] b, int off, int len)
	{
		// The standard reflected CRC-32 that PNG uses: polynomial 0xEDB88320, a start of all ones
		// and a final inversion.
		int c = 0xFFFFFFFF;
		for (int i = off; i < off + len; i++)
		{
			c ^= b[i] & 0xFF;
			for (int k = 0; k < 8; k++)
			{
				c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
			}
		}
		return ~c;
	}

	/** 水平镜像之后的变换, 按 Sprite.TRANS_* 的值 0..7 */
	private static final int[] TRANS_AFTER_MIRROR = { Sprite.TRANS_MIRROR, Sprite.TRANS_ROT180, Sprite.TRANS_NONE, Sprite.TRANS_MIRROR_ROT180,
			Sprite.TRANS_ROT90, Sprite.TRANS_MIRROR_ROT270, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_ROT270 };

	/**
	 * transform must be a Sprite.TRANS_* value from 0 to 7; anything else throws
	 * ArrayIndexOutOfBoundsException. TRANS_NONE maps to TRANS_MIRROR and TRANS_MIRROR back to
	 * TRANS_NONE, so mirroring twice cancels out.
	 */
	public static int getTransformAfterMirror(int transform)
	{
		return TRANS_AFTER_MIRROR[transform];
	}

	public static void drawGameRegion(Graphics g, Image img, int x, int y, int w, int h, int transform, int screenX, int screenY, int anchor)
	{
		// A null image is skipped silently, as in drawGameImage.
		if (img == null)
			return;
		g.drawRegion(img, x, y, w, h, transform, screenX, screenY, anchor);
	}

	/** mirror 1: 水平镜像 */
	public static void drawGameImage(Graphics g, Image img, int x, int y, int anchor, int mirror)
	{
		if (img == null)
			return;
		// Only the value 1 mirrors, and it draws the whole image; any other value draws normally.
		if (mirror == 1)
			g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR, x, y, anchor);
		else
			g.drawImage(img, x, y, anchor);
	}
}
