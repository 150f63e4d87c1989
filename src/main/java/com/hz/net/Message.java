/*
 * Builds outgoing messages in a growing byte buffer and parses received ones from a byte array,
 * both using Java's big-endian DataOutput/DataInput encoding. A message is either written or read:
 * the type-only constructor sets up only the writer, and the data constructor sets up only the
 * reader.
 */
package com.hz.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 网络消息: 类型 + 数据. 写入用 put, 读取用 get, 字符串为 UTF.
 * 在线上: int 类型, int 长度, 数据.
 */
public class Message
{
	private int type;
	private ByteArrayOutputStream bos;
	private DataOutputStream dos;
	private DataInputStream dis;

	public Message(int type)
	{
		this.type = type;
		bos = new ByteArrayOutputStream();
		dos = new DataOutputStream(bos);
	}

	/** 收到的消息 */
	public Message(int type, byte[] data)
	{
		this.type = type;
		dis = new DataInputStream(new ByteArrayInputStream(data));
	}

	public int getType()
	{
		return type;
	}

	public byte[] toBytes()
	{
		return bos.toByteArray();
	}

	/**
	 * Read failures, such as reading past the end, surface as an unchecked RuntimeException that
	 * carries only the exception's text.
	 */
	public byte getByte()
	{
		try
		{
			return dis.readByte();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
	}

	public short getShort()
	{
		try
		{
			return dis.readShort();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
	}

	public int getInt()
	{
		try
		{
			return dis.readInt();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
	}

	public long getLong()
	{
		try
		{
			return dis.readLong();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Any nonzero byte reads as true.
	 */
	public boolean getBoolean()
	{
		return getByte() != 0;
	}

	/**
	 * Reads a two-byte length followed by modified UTF-8, matching putString.
	 */
	public String getString()
	{
		try
		{
			return dis.readUTF();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Writes the low 8 bits of v; putShort likewise keeps the low 16 bits.
	 */
	public void putByte(int v)
	{
		try
		{
			dos.writeByte(v);
		}
		catch (IOException e)
		{
		}
	}

	public void putShort(int v)
	{
		try
		{
			dos.writeShort(v);
		}
		catch (IOException e)
		{
		}
	}

	public void putInt(int v)
	{
		try
		{
			dos.writeInt(v);
		}
		catch (IOException e)
		{
		}
	}

	public void putString(String v)
	{
		try
		{
			dos.writeUTF(v);
		}
		catch (IOException e)
		{
		}
	}
}
