/*
 * Sends each request over its own socket and reads one framed answer, keeping an accepted answer
 * in a static field that getReceiveMsg returns. Callers read it right after waitForRequest, before
 * the next request replaces it. Builder methods make pet request messages, while parse methods
 * read skills, items and the enter-game snapshot into GameWorld in a fixed field order matching
 * the server's.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * 与服务器通信: 每个请求一次连接, 发送后等待回答.
 * 服务器地址取自设置 hz.server (系统属性或 JAD/MANIFEST 属性), 例如 localhost:7788.
 */
public class MsgHandler
{
	public static final String SERVER_SETTING = "hz.server";
	public static final int MSG_ENTER_GAME = 1001;
	public static final int MSG_SAFE_LOCK_OPEN = 1101;
	public static final int MSG_PET_SEE = 15510;
	public static final int MSG_PET_INFO = 15511;
	public static final int MSG_PET_CHANGE_NAME = 15512;

	private static Message receiveMsg;

	private static String getServerAddress()
	{
		// The system property wins over the application descriptor property.
		String address = System.getProperty(SERVER_SETTING);
		if (address == null && GameMIDlet.instance != null)
			address = GameMIDlet.instance.getAppProperty(SERVER_SETTING);
		return address;
	}

	/**
	 * 发送请求并等待回答. 回答: int 类型, byte 状态 (负数为拒绝, 数据是原因), int 长度, 数据.
	 * 服务器拒绝或连接失败时提示并返回 false.
	 */
	public static boolean waitForRequest(Message msg)
	{
		// Cleared first so a failed or rejected request leaves no stale answer for getReceiveMsg.
		receiveMsg = null;
		StreamConnection conn = null;
		DataInputStream dis = null;
		DataOutputStream dos = null;
		try
		{
			conn = (StreamConnection) Connector.open("socket://" + getServerAddress());
			dos = conn.openDataOutputStream();
			byte[] data = msg.toBytes();
			// Request frame: int type, int body length, then the body bytes.
			dos.writeInt(msg.getType());
			dos.writeInt(data.length);
			dos.write(data);
			dos.flush();
			dis = conn.openDataInputStream();
			int type = dis.readInt();
			byte status = dis.readByte();
			// readFully blocks until the whole announced body has arrived.
			byte[] body = new byte[dis.readInt()];
			dis.readFully(body);
			Message answer = new Message(type, body);
			// On rejection the body is read as a reason string and shown; receiveMsg stays null.
			if (status < 0)
			{
				UIHandler.alertMessage(answer.getString());
				return false;
			}
			receiveMsg = answer;
			return true;
		}
		catch (Exception e)
		{
			// Any exception while connecting, writing or reading ends here with a generic alert.
			UIHandler.alertMessage("网络连接失败");
			return false;
		}
		finally
		{
			// Close errors are swallowed so they cannot change the returned result.
			try
			{
				if (dos != null)
					dos.close();
				if (dis != null)
					dis.close();
				if (conn != null)
					conn.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	public static Message getReceiveMsg()
	{
		return receiveMsg;
	}

	/** 查看背包中的宠物 */
	public static Message createPetSeeMsg(int slotPos)
	{
		Message msg = new Message(MSG_PET_SEE);
		msg.putShort(slotPos);
		return msg;
	}

	/** 宠物信息: type 1 背包位置, type 2 宠物编号. 不能生成时返回 null */
	public static Message createPetInfoMsg(int type, Object[] obj)
	{
		// Only an Integer first element is accepted; an empty array gives null before indexing.
		if (obj.length == 0 || !(obj[0] instanceof Integer))
			return null;
		int value = ((Integer) obj[0]).intValue();
		Message msg = new Message(MSG_PET_INFO);
		// The sub-type byte precedes the value: type 1 sends a short slot, type 2 an int pet
		// number, any other type returns null.
		msg.putByte(type);
		switch (type)
		{
			case 1:
				msg.putShort(value);
				return msg;
			case 2:
				msg.putInt(value);
				return msg;
		}
		return null;
	}

	public static Message createPetChangeName(int slotPos, String name)
	{
		Message msg = new Message(MSG_PET_CHANGE_NAME);
		msg.putShort(slotPos);
		msg.putString(name);
		return msg;
	}

	/** 技能列表; isMyPlayer 时同时成为自己的技能 */
	public static Vector processDataPlayerSkillMsg(Message msg, boolean isMyPlayer)
	{
		Vector list = new Vector();
		// The count is a single byte.
		int size = msg.getByte();
		for (int i = 0; i < size; i++)
		{
			list.addElement(Skill.fromBytes(msg));
		}
		if (isMyPlayer && GameWorld.myPlayer != null)
			GameWorld.myPlayer.skillList = list;
		return list;
	}

	/** 把道具加入自己的背包, 返回道具名字. showType 1: 每行一个, 2: 一行用逗号分开 */
	public static String processAddItemMsg(Message msg, int showType)
	{
		StringBuffer sb = new StringBuffer();
		int size = msg.getByte();
		for (int i = 0; i < size; i++)
		{
			Item item = Item.fromBytes(msg);
			// Needs GameWorld.myPlayer and its bag to exist; doEnterGame sets both before calling
			// this.
			GameWorld.myPlayer.bag.addItem(item);
			if (i > 0)
				sb.append(showType == 1 ? "\n" : "，");
			sb.append(item.getNameInfo());
		}
		return sb.toString();
	}

	/** 进入游戏: 读自己 (背包, 宠物), 其他玩家 (宠物) 和所在地图的图片与调色板 */
	public static boolean doEnterGame()
	{
		if (!waitForRequest(new Message(MSG_ENTER_GAME)))
			return false;
		Message msg = getReceiveMsg();
		Player player = new Player();
		// Read order: model, three money ints, VIP byte and end time, lock flag, skills, optional
		// formation skill, bag size and items, pet, other players, map images.
		readModel(msg, player);
		player.money1 = msg.getInt();
		player.money2 = msg.getInt();
		player.money3 = msg.getInt();
		player.vipLevel = msg.getByte();
		player.vipEndTime = msg.getLong();
		SafeLock.isLockOn = msg.getBoolean();
		// Set before the skill and item parsers run, since both write into GameWorld.myPlayer.
		GameWorld.myPlayer = player;
		processDataPlayerSkillMsg(msg, true);
		if (msg.getBoolean())
			player.formationSkill = Skill.fromBytes(msg);
		// The bag must exist before processAddItemMsg adds into it.
		player.bag = new PlayerBag(msg.getShort());
		processAddItemMsg(msg, 1);
		player.pet = MyPet.fromBytesMyPlayer(msg, player);
		// Old entries are dropped; a repeated id keeps the last player read.
		GameWorld.otherModels.clear();
		int size = msg.getByte();
		for (int i = 0; i < size; i++)
		{
			Player other = new Player();
			readModel(msg, other);
			other.pet = MyPet.fromBytesOtherPlayer(msg, other);
			GameWorld.otherModels.put(new Integer(other.id), other);
		}
		size = msg.getByte();
		// Parallel arrays: each image id is paired with the palette id at the same index.
		short[] imageIDs = new short[size];
		short[] plIDs = new short[size];
		for (int i = 0; i < size; i++)
		{
			imageIDs[i] = msg.getShort();
			plIDs[i] = msg.getShort();
		}
		GameWorld.gameMap = new GameMap(imageIDs, plIDs);
		return true;
	}

	/** 编号, 名字, 三个图标, 等级, 格子位置 */
	private static void readModel(Message msg, Model model)
	{
		model.id = msg.getInt();
		model.name = msg.getString();
		model.icon1 = msg.getInt();
		model.icon2 = msg.getInt();
		model.icon3 = msg.getInt();
		model.level = msg.getShort();
		// Arguments evaluate left to right, so the first short read is the first setPosition
		// argument.
		model.setPosition(msg.getShort(), msg.getShort());
	}
}
