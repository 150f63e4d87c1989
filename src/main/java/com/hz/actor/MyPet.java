/*
 * Client-side pet model with three jobs: it decodes pet data from server messages in several wire
 * layouts, it computes the pet's combat attributes, and it runs the request/response dialogs for
 * viewing, renaming and sealing pets. Combat attributes combine the pet's own stats with its
 * skills, the owner's equipment and skills, and the owner's formation skill. Each network helper
 * sends a Message, blocks on MsgHandler.waitForRequest, then reads fields from
 * MsgHandler.getReceiveMsg in the exact order the server writes them. Pets come either from
 * decoded messages or from bag items of type 32 through itemChangePet. Tab status bit 32 marks a
 * pet whose details are already loaded, so later see/info calls skip the request.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PetSeal;
import com.hz.core.PlayerBag;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class MyPet extends Player
{
	public final static int MAX_GROW_POINT = 10;//宠物升成长最多增加10点成长

	public byte color;//宠物颜色
	public short pettype;//宠物的种类编号
	public int petneedid;//宠物进阶或者是升级到下一个等级的时候需要的宠物id
	public byte grade;//宠物品质，突破之后，品质会变化
	public Item petItem;//宠物道具
	public byte atkType;//攻击类型
	public byte grow;//宠物成长
	public byte compre;//宠物领悟
	public byte growLevel;//成长等级
	public byte petmaxage;//宠物最大寿命
	/**
	 * Absolute expiry time in milliseconds: decoding adds the server's remaining time to the
	 * current clock, and getPetAge and isAlive compare against the clock again.
	 */
	public long ageTime;//宠物寿命
	/**
	 * Bit mask of innate statuses, tested with bit values from Define.getBufferBitValue for buffer
	 * indices 1 to 30.
	 */
	public int bornStatus;//天生状态
	public byte petAtkTime;//宠物攻击时间
	public Player owner;//宠物主人

	public Vector sealMenuList;// 宠物封印菜单
	public String petraidersinfo;
	public String talentSkill1;//天赋技能1
	public String talentSkill2;//天赋技能2
	public byte skillLevel1;//技能1等级
	public byte skillLevel2;//技能2等级
	public short petHitrate;//hit 命中

	/**
	 * 获得宠物改名需要花费的款项
	 * 
	 * @return 有花费时返回 "宠物改名需要花费%U\n"，否则返回 ""
	 */
	public static String getPetChangeNameMoneyText()
	{
		// 改名钱数
		int money = PET_CHANGE_NAME_MONEY[1];
		// A cost of zero or less means renaming is free; the empty result makes doPetChangeNameMsg
		// skip both the confirmation and the money check.
		if (money <= 0)
			return "";
		else
		{
			// The currency text for type PET_CHANGE_NAME_MONEY[0] comes first, followed directly
			// by the amount (50 here); the result is then colored red and put into the template.
			String text = (Model.getMoneyText(PET_CHANGE_NAME_MONEY[0]) + money);
			text = PowerString.makeColorString(text, 0xff0000);
			text = Utilities.manageString("宠物改名需要花费%U", text);
			return text + "\n";
		}
	}

	// 宠物改名需要的金额
	public static int[] PET_CHANGE_NAME_MONEY = { 12 ,//货币类型
			 50 //数量
	};


	/**
	 * Type 4 marks the model as a pet, as in fromBytesOtherPlayer. The owner may be null (see
	 * doSeeRaidersPet); owner bonuses and the initial placement are then skipped.
	 */
	public MyPet(Player _owner)
	{
		setType((byte) 4);
		owner = _owner;
	}

	public byte getAttackAnimePos()
	{
		// Attack types 0 and 2 select animation position 1; every other type selects 0.
		if (atkType == 0 || atkType == 2)
			return 1;
		return 0;
	}

	/**
	 * Decodes the full detail layout into an existing pet. Returns -1 for a null pet, the negative
	 * leading byte when the server sends no pet, and 0 otherwise. Reads must stay in the server's
	 * order, or every later field shifts.
	 */
	public static int fromBytesDetail(Message receiveMsg, MyPet pet)
	{
		{
			if (pet == null)
				return -1;
			byte idx = receiveMsg.getByte();
			// A negative id byte is returned as the result and the pet is left untouched.
			if (idx < 0)
				return idx;
			pet.id = idx;
			pet.name = receiveMsg.getString();
			pet.level = receiveMsg.getByte();
			pet.icon1 = receiveMsg.getInt();
			pet.hp = receiveMsg.getInt();
			pet.mp = receiveMsg.getInt();
			pet.exp = receiveMsg.getInt();
			pet.expMax = receiveMsg.getInt();
			pet.sp = receiveMsg.getInt();
			pet.str = receiveMsg.getShort();
			pet.con = receiveMsg.getShort();
			pet.agi = receiveMsg.getShort();
			pet.ilt = receiveMsg.getShort();
			pet.wis = receiveMsg.getShort();
			pet.grow = receiveMsg.getByte();
			pet.compre = receiveMsg.getByte();
			pet.cp = receiveMsg.getByte();
			pet.growLevel = receiveMsg.getByte();
			// The server sends remaining lifetime in milliseconds; adding the current time turns
			// it into an absolute deadline.
			pet.ageTime = System.currentTimeMillis() + receiveMsg.getLong();
			pet.petHitrate = receiveMsg.getShort();
			pet.atkType = receiveMsg.getByte();
			pet.atkMin = receiveMsg.getShort();
			pet.atkMax = receiveMsg.getShort();
			pet.petAtkTime = receiveMsg.getByte();
			pet.job = receiveMsg.getByte();
			pet.grade = receiveMsg.getByte();
			// The skill count is one byte, followed by that many shorts.
			int size = receiveMsg.getByte();
			pet.autoSkillID = new short[size];
			for (int i = 0; i < size; i++)
			{
				pet.autoSkillID[i] = receiveMsg.getShort();
			}
			pet.autoSkillID_Initiative = receiveMsg.getShort();
			pet.skillList = MsgHandler.processDataPlayerSkillMsg(receiveMsg, false);

			pet.vipLevel =receiveMsg.getByte();// vip 等级

			// 天生状态
			pet.bornStatus = receiveMsg.getInt();
			// The pet starts at the owner's pixel position.
			if (pet.owner != null)
				pet.setPos(pet.owner.getPx(), pet.owner.getPy());//设置一开始宠物的出现位置

			return 0;
		}
	}
	/**
	 * Shorter info layout: an int id instead of a byte, plus pet type and talent skill names, with
	 * no hp, experience or skill list. It only fails when the pet is null.
	 */
	public static int fromBytesDetails(Message receiveMsg, MyPet pet){
		if(pet == null)
			return -1;
		pet.id = receiveMsg.getInt();//宠物id
		pet.pettype = receiveMsg.getShort();//宠物类型
		pet.name = receiveMsg.getString();//宠物名字
		pet.job = receiveMsg.getByte(); //宠物属性
		pet.grade = receiveMsg.getByte();//宠物品质
		pet.atkType = receiveMsg.getByte();//攻击类型
		pet.str = receiveMsg.getShort();
		pet.con = receiveMsg.getShort();
		pet.agi = receiveMsg.getShort();
		pet.ilt = receiveMsg.getShort();
		pet.wis = receiveMsg.getShort();
		pet.grow = receiveMsg.getByte();
		pet.compre = receiveMsg.getByte();
		pet.talentSkill1 = receiveMsg.getString();
		pet.talentSkill2 = receiveMsg.getString();
		pet.setIcon1(receiveMsg.getInt());
		// 天生状态
		pet.bornStatus = receiveMsg.getInt();
		return 0;
		
	}
	/**
	 * Wraps fromBytesDetails around a new pet owned by player.
	 */
	public static MyPet fromBytesInfo(Message mess, Player player){
		MyPet pet = new MyPet(player);
		int idx = fromBytesDetails(mess, pet);
		if(idx <0)
			return null;
		return pet;
	}
	/**
	 * Returns null when the server's leading byte is negative, that is, when no pet is present.
	 */
	public static MyPet fromBytesMyPlayer(Message receiveMsg, Player player)
	{
		MyPet pet = new MyPet(player);
		int idx = fromBytesDetail(receiveMsg, pet);
		if (idx < 0)
			return null;
		return pet;
	}

	/**
	 * Another player's pet carries only id, name and icon. It becomes a plain type-4 Model at the
	 * owner's grid position and is null when the leading byte is negative.
	 */
	public static Model fromBytesOtherPlayer(Message receiveMsg, Model owner)
	{
		byte idx = receiveMsg.getByte();
		if (idx < 0)
			return null;
		Model pet = new Model((byte) 4);
		pet.id = idx;
		pet.name = receiveMsg.getString();
		pet.icon1 = receiveMsg.getInt();
		pet.setPosition(owner.getGx(), owner.getGy());
		return pet;
	}

	/**
	 * Returns a fresh empty pet for player; no fields are carried over.
	 */
	public static MyPet clone(Player player)
	{
		MyPet pet = new MyPet(player);
		return pet;
	}

	public boolean isBornStatus(int bit)
	{
		return (bornStatus & bit) != 0;
	}
	
	/**
	 * Bit 1 is always passed on. For any other innate bit that Define classifies as pet-immune,
	 * the status is refused and false is returned.
	 */
	public boolean setBattleStatus(int bit)
	{
		if (bit != 1 && isBornStatus(bit))
		{
			int status = Define.getBufferType(bit, true);
			if (status == Define.BUFFER_TYPE_PET_IMMUNE)
				return false;
		}
		return super.setBattleStatus(bit);
	}

	public boolean isBattleStatus(int bit)
	{
		// Bit 1 and non-innate bits use the normal check. Innate bits of the always-on type, and
		// the bit of buffer 30, always read as active.
		if (bit == 1 || !isBornStatus(bit))
		{
			return super.isBattleStatus(bit);
		}
		int status = Define.getBufferType(bit, true);
		if (status == Define.BUFFER_TYPE_PET_ALWAYS){
			return true;
		}
		if (bit == Define.getBufferBitValue(30))
			return true;
		return super.isBattleStatus(bit);
	}

	public void addValue(int type, int value)
	{
		switch (type)
		{
			// Type 83 changes growLevel, with bounds 0 and 120 passed to Tool.sumValue.
			case 83:
				growLevel = (byte) (Tool.sumValue(growLevel, value, 0, 120));
				return;
		}
		super.addValue(type, value);
	}

	/**
	 * Pet-specific attribute types are computed here; every other type goes to Player.get, after
	 * the owner's formation skill is copied in.
	 */
	public int get(int type)
	{
		int v = 0;
		switch (type)
		{
			case 6:
				v = str;
				v = getBaseValue(v, 1, 2, (byte) 1, 0, Short.MAX_VALUE, 92);
				return v;
			case 7:
				v = con;
				v = getBaseValue(v, 3, 4, (byte) 1, 0, Short.MAX_VALUE, 93);
				return v;
			case 8:
				v = agi;
				v = getBaseValue(v, 5, 6, (byte) 1, 0, Short.MAX_VALUE, 94);
				return v;
			case 9:
				v = ilt;
				v = getBaseValue(v, 7, 8, (byte) 1, 0, Short.MAX_VALUE, 95);
				return v;
			case 10:
				v = wis;
				v = getBaseValue(v, 9, 10, (byte) 1, 0, Short.MAX_VALUE, 96);
				return v;
			case 29:
				// Example: con 10, str 8 and get(106) of 1 give 100 + 650/10 + 24 + 0 = 189. Each
				// point of get(106) above 1 adds 20.
				v = 100 + get(7) * 65 / 10 + get(6) * 3 + (get(106) - 1) * 20;
				v = getPowerValue(v, hpMax, 11, 12, (byte) 1, 1, 9999999, 90);
				return v;
			case 30:
				// Example: ilt 10, wis 5 and get(106) of 2 give 40 + 50 + 10 + 5 = 105.
				v = 40 + get(9) * 5 + get(10) * 2 + (get(106) - 1) * 5;
				v = getPowerValue(v, mpMax, 13, 14, (byte) 1, 1, 9999999, 91);
				return v;
			case 32:
				return atkType;
			case 43:
				v = petHitrate;
				v = getPowerValue(v, hitrate, 54, 24, (byte) 1, 0, Short.MAX_VALUE, 0);
				return v;
			case 44:
				v = petHitrate;
				v = getPowerValue(v, hitMagic, 56, 26, (byte) 1, 20, Short.MAX_VALUE, 0);
				return v;
			case 35:
			case 77:
				// The stored byte is offset by one, combined with atk_time within 1 to 99, then
				// raised by skill power entry 130.
				v = petAtkTime + 1;
				v = Tool.sumValue(v, this.atk_time, 1, 99);//武器速度
				v += getSkillPowerValue(1, 130);
				return v;
			case 73:
				v = atkMin;
				v = getPowerValue(v, 0, 0, 0, (byte) 1, 0, 1000000, 89);
				v = Tool.sumValue(v, 0, 0, 99999999);
				return v;
			case 74:
				v = atkMax;
				v = getPowerValue(v, 0, 0, 0, (byte) 1, 0, 1000000, 89);
				v = Tool.sumValue(v, 0, 0, 99999999);
				return v;
			case 75:
				return 0;
			case 76:
				return 0;
			case 78:
				return 0;
			case 81:
				return color;
			case 82:
				return grade;
			case 83:
				return growLevel;
		}
		// Player.get reads formationSkill, so the owner's formation is copied onto the pet first.
		if(owner != null){
			formationSkill = owner.formationSkill;
		}
		return super.get(type);
	}

	/**
	 * Adds a flat bonus from the pet skill at p1, then a percentage summed from the pet skill at
	 * p2, the owner's equipment and skills under rt, and the owner's formation at p2. The
	 * formation also adds its flat p1 value. Only a positive percentage applies, with truncation:
	 * 50 + 10 flat at 20% gives 60 + 1200/100 = 72.
	 */
	private int getBaseValue(int basevalue, int p1, int p2, byte r, int min, int max, int rt)
	{
		int v = basevalue;
		v += getSkillPowerValue(r, p1);
		int p = getSkillPowerValue(r, p2);
		if (owner != null)
		{
			p += owner.getBagEquipPowerValue(rt);
			p += owner.getSkillPowerValue(1, rt);//技能加成
		}
		if (owner != null && owner.formationSkill != null)
		{ //阵法技能
			v += owner.formationSkill.getPowerValue(p1);
			p += owner.formationSkill.getPowerValue(p2);
		}
		if (p > 0)
			v += v * p / 100;
		v = Tool.sumValue(v, 0, min, max);
		return v;
	}

	/**
	 * Same as getBaseValue, except owner equipment and skill percentages count only when rt > 0.
	 * bufferValue goes into the final Tool.sumValue call instead of 0.
	 */
	private int getPowerValue(int basevalue, int bufferValue, int p1, int p2, byte r, int min, int max, int rt)
	{
		int v = basevalue;
		v += getSkillPowerValue(r, p1);
		int p = getSkillPowerValue(r, p2);
		if (owner != null && rt > 0)
		{
			p += owner.getBagEquipPowerValue(rt);
			p += owner.getSkillPowerValue(1, rt);//技能加成
		}
		if (owner != null && owner.formationSkill != null)
		{ //阵法技能
			v += owner.formationSkill.getPowerValue(p1);
			p += owner.formationSkill.getPowerValue(p2);
		}
		if (p > 0)
			v += v * p / 100;
		v = Tool.sumValue(v, bufferValue, min, max);
		return v;
	}

	public void getBaseAttributeDesc(String key, int value, StringBuffer strb)
	{
		// Zero and negative stats are left out of the description.
		if (value > 0)
		{
			strb.append(key + value + "\n");
		}
	}

	// 宠物寿命,单位: 天,
	public int getPetAge()
	{
		// 86400000 ms is one day and the division truncates, so 1.9 days left shows as 1. A passed
		// deadline clamps to 0.
		int age = (int) ((ageTime - System.currentTimeMillis()) / 86400000L);
		if (age < 0)
		{
			age = 0;
		}
		return age;
	}

	public boolean isAlive()
	{
		//VIP宠物在主人VIP过期时不显示
		if ((vipLevel > 0) && (owner != null) && GameWorld.isVipOverDue(owner))
		{
			return false;
		}
		return ageTime > System.currentTimeMillis();
	}

	/**
	 * Returns true without a request for the player's active pet or a pet already marked with bit
	 * 32. Otherwise it fetches details by the item's slot, redraws the sprite and sets the mark.
	 * False means a null pet or item, a failed request or no reply.
	 */
	public static boolean doPetSeeMsg(MyPet pet)
	{
		boolean backflag = false;
		if (pet == null || pet.petItem == null)
			return backflag;
		if (pet != GameWorld.myPlayer.getPet() && !pet.isTabStatus(32))
		{
			Message sendMsg = MsgHandler.createPetSeeMsg(pet.petItem.slotPos);
			if (MsgHandler.waitForRequest(sendMsg))
			{
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if (receiveMsg == null)
					return backflag;
				MyPet.fromBytesDetail(receiveMsg, pet);
				pet.refreshWorldSprite();
				pet.setTabStatus(true, 32);

				backflag = true;
			}
		}
		else
			backflag = true;
		return backflag;
	}

	/**
	 * 获取宠物信息
	 */
	public static boolean doPetInfoMsg(MyPet pet, int type, Object[] obj)
	{
		boolean backflag = false;
		if (pet == null || obj == null)
			return backflag;
		// Like doPetSeeMsg, but the request comes from type and obj, and the active pet is not
		// exempt; a null request gives false.
		if (!pet.isTabStatus(32))
		{
			Message sendMsg = MsgHandler.createPetInfoMsg(type, obj);
			if (sendMsg == null)
				return backflag;
			if (MsgHandler.waitForRequest(sendMsg))
			{
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if (receiveMsg == null)
					return backflag;
				MyPet.fromBytesDetail(receiveMsg, pet);
				pet.refreshWorldSprite();
				pet.setTabStatus(true, 32);

				backflag = true;
			}
		}
		else
			backflag = true;
		return backflag;
	}

	/**
	 * Steps in order: safe-lock check, shop-lock check, cost confirmation, money check, name form,
	 * server request. Any step failing returns false before the name changes.
	 */
	public static boolean doPetChangeNameMsg(MyPet pet, UIHandler parent)
	{
		boolean rs = false;
		if (!SafeLock.doSafeLockVerify())
			return rs;
		if (pet == null || pet == null || pet.petItem == null)
			return rs;

		// 是否上架
		if (pet.petItem.isShopLocked())
		{
			UIHandler.alertMessage("上架的宠物不能改名！");
			return rs;
		}
		// 要求，金额
		String moneytext = MyPet.getPetChangeNameMoneyText();// 金额文字

		if (!Tool.isNullText(moneytext))
		{
			int value = UIHandler.waitForTwiceSureUI("宠物改名", moneytext + "是否继续？", 3);
			// 20 is the decline answer of the confirmation dialog.
			if (value == 20)
				return rs;

			// Turns the currency/amount pair into the three-slot amount array that
			// checkEnoughMoney takes.
			int[] money = GameWorld.getMoneyArrayValue(PET_CHANGE_NAME_MONEY);
			if (!Model.checkEnoughMoney(money[0], money[1], money[2]))
				return rs;
		}

		GameForm f = GameForm.createPetChangeNameForm(pet.getName());
		Message receiveMsg = GameForm.waitForGameForm(f);
		if (receiveMsg == null)
			return rs;
		String name = receiveMsg.getString();

		// An empty name ends the flow without a request.
		if (Tool.isNullText(name))
			return rs;
		Message msg = MsgHandler.createPetChangeName(pet.petItem.slotPos, name);
		if (MsgHandler.waitForRequest(msg))
		{
			msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return rs;
			// The reply carries the player's three money balances, in this order.
			Model.setPlayerMoney(msg.getInt(), msg.getInt(), msg.getInt(), null);
			pet.setName(name);
			// The bag item's name is updated too, so item lists show the new name.
			pet.petItem.name = name;
			rs = true;
		}
		return rs;
	}

	public static Vector doGetBagPetItem(Player player)
	{
		if (player == null)
			return null;
		PlayerBag bag = player.bag;
		if (bag == null)
			return null;
		Vector vector = new Vector();
		// bagEnd is inclusive. Results follow slot order, one pet per type-32 item.
		for (int i = 0; i <= bag.bagEnd; i++)
		{
			Item item = bag.getItem(i);
			if (item == null)
				continue;
			if (item.type == 32)
			{
				vector.addElement(MyPet.itemChangePet(item, player));
			}
		}
		return vector;
	}

	public static MyPet itemChangePet(Item item, Player player)
	{
		if (item == null)
			return null;
		MyPet pet = null;
		// For the local player, slot 1 maps to the live pet object from getPet, so item views
		// share its state; every other case builds a pet from the item.
		if (item.slotPos == 1)
		{
			if (player == GameWorld.myPlayer)
				pet = (MyPet) player.getPet();
			else
				pet = createItemPet(item, player);
		}
		else
		{
			pet = createItemPet(item, player);
		}
		pet.petItem = item;
		return pet;
	}

	/**
	 * Only name, level (from reqLv), icon and grade come from the item; the other stats stay
	 * default until a details request fills them.
	 */
	public static MyPet createItemPet(Item item, Player player)
	{
		MyPet pet = new MyPet(player);
		pet.setName(item.name);
		pet.setLevel(item.reqLv);
		pet.setIcon1(item.icon);
		pet.grade = item.grade;
		pet.setPlayerSprite(pet.createSprite(false));
		return pet;
	}

	/**
	 * Scans buffer indices 1 to 30 in order. isLine joins entries with ", " instead of newlines,
	 * and only then does type cap the count: with type 3 and five bits set, the result is three
	 * names followed by "...". needexplain appends each buffer's info and colors non-plain buffers
	 * green. A mask of zero or less gives "".
	 */
	public String getPetBornStatusInfo(boolean isLine, int type, boolean needexplain)
	{
		String strLine = "\n";
		if (isLine)
			strLine = ", ";
		StringBuffer sb = new StringBuffer();
		if (bornStatus > 0)
		{
			int j = 0;
			for (int i = 1; i <= 30; i++)
			{
				boolean flag = isBornStatus(Define.getBufferBitValue(i));
				if (flag)
				{
					if (isLine && type > 0)
					{
						if (j >= type)
						{
							sb.append("...");
							break;
						}
					}
					String strexplain = "";
					if (needexplain)
						strexplain = ": " + Define.getBufferInfoString(i);
					if (Define.getBufferType(i) == Define.BUFFER_TYPE_PLAIN)
					{
						if (j > 0)
							sb.append(strLine);
						sb.append(Define.getBufferString(i) + strexplain);
					}
					else
					{
						if (needexplain)
						{
							if (j > 0)
								sb.append(strLine);
							sb.append(PowerString.makeColorString(Define.getBufferString(i), 0x00ff00) + strexplain);
						}
						else
						{
							if (j > 0)
								sb.append(strLine);
							sb.append(Define.getBufferString(i) + strexplain);
						}
					}
					j++;
				}
			}
		}
		return sb.toString();
	}

	public String getDescribe()
	{
		StringBuffer sb = new StringBuffer();

		// Grade text and color both come from Define for the same grade.
		sb.append("品质:" + PowerString.makeColorString(Define.getGradeString(grade, true), Define.getGradeColor(grade)) + "\n");
		sb.append("攻击类型:" + Define.getAtkTypeString(atkType) + "\n");
		sb.append("名称:" + name + "\n");
		sb.append("类型:" + Define.getJobString(job) + "\n");
		getBaseAttributeDesc("力量:", str, sb);
		getBaseAttributeDesc("体质:", con, sb);
		getBaseAttributeDesc("敏捷:", agi, sb);
		getBaseAttributeDesc("智力:", ilt, sb);
		getBaseAttributeDesc("感知:", wis, sb);

		sb.append("宠物成长:" + GameWorld.dogetResetItemInfo(grow) + "\n");
		sb.append("宠物领悟:" + GameWorld.dogetResetItemInfo(compre) + "\n");
		sb.append("天赋技能:" + talentSkill1 + "," + talentSkill2 + "\n");
		// Innate statuses are limited to three here, with explanations.
		String strstatus = getPetBornStatusInfo(true, 3, true);
		if (!Tool.isNullText(strstatus))
			strstatus = "天生状态 : \n" + strstatus;
		sb.append(strstatus);
		return sb.toString();
	}

	public String getPetCompositeDesc()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("名称:" + name + "\n");
		sb.append("类型:" + Define.getJobString(job) + "\n");
		sb.append("天赋技能:" + talentSkill1 + "," + talentSkill2 + "\n");
		// Type 0 disables the cap, and explanations are left out.
		String strstatus = getPetBornStatusInfo(true, 0, false);
		if (!Tool.isNullText(strstatus))
			strstatus = "天生状态: " + strstatus;
		sb.append(strstatus);
		return sb.toString();
	}

	public boolean isHaveCanNotReliveBuffer()
	{
		// Innate buffer 30 also counts as a buffer that blocks revival.
		if (isBornStatus(Define.getBufferBitValue(30)))
			return true;
		return super.isHaveCanNotReliveBuffer();
	}

	/**
	 * 查看其他玩家的宠物
	 */
	public static MyPet doSeeRaidersPet(int petid)
	{
		// Request 15514 carries the pet id. The reply starts with a status byte; a negative status
		// is followed by an error text to show.
		Message msg = new Message(15514);
		msg.putInt(petid);
		if (!MsgHandler.waitForRequest(msg))
			return null;
		msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return null;
		byte rs = msg.getByte();
		if (rs < 0)
		{
			UIHandler.alertMessage(msg.getString());
			return null;
		}
		// The pet has no owner, so owner bonuses and placement are skipped. fromBytesDetail then
		// reads its own leading id byte after the status.
		MyPet pet = new MyPet(null);
		MyPet.fromBytesDetail(msg, pet);

		return pet;
	}

	/**
	 * 获取宠物封印详情，并弹出封印方案菜单
	 */
	public static boolean doGetPetSealDetails(MyPet pet, UIHandler parent)
	{
		boolean backflag = false;
		if (pet == null)
			return backflag;
		if (pet == null || pet.petItem == null)
			return backflag;
		// 是否上架
		if (pet.petItem.isShopLocked())
		{
			UIHandler.alertMessage("上架的宠物不能改名！");
			return backflag;
		}
		Message m = new Message(15516);
		m.putShort(pet.petItem.slotPos);
		if (!MsgHandler.waitForRequest(m))
			return backflag;
		m = MsgHandler.getReceiveMsg();
		if (m == null)
			return backflag;
		byte rs = m.getByte();
		if (rs < 0)
		{
			UIHandler.alertMessage(m.getString());
			return backflag;
		}
		byte ssize = m.getByte();
		String txt = "";
		for (int i = 0; i < ssize; i++)
		{
			String schemes = m.getString() + "\n";// 名字
			txt += PowerString.makeColorString(schemes, Define.getGradeColor(pet.petItem.grade));
		}
		txt = Utilities.manageString("%U\n封印有几率获得与宠物品质相对应的技能书:\n%U",
				new String[] { pet.petItem.getNameInfo() + "(" + Utilities.manageString(GameText.getText(177), pet.level + "") + ")", txt });

		Vector menuList = new Vector();
		Vector eventList = new Vector();

		// The first menu entry pairs with event -1. After it, each scheme name sits at the same
		// index as its PetSeal in eventList, which the window dispatches as EVENT_PET_SEAL.
		Tool.addChoiceMenu(menuList, GameText.getText(4), eventList, -1);
		byte ischeme = m.getByte();
		for (int i = 0; i < ischeme; i++)
		{
			PetSeal petSeal = new PetSeal();
			petSeal.type = m.getInt();// 编号
			petSeal.moneyvalue = m.getInt();// 消费金额
			petSeal.moneytype = m.getByte();// 消费类型
			petSeal.rate = m.getInt();
			petSeal.name = m.getString();
			petSeal.pet = pet;
			menuList.addElement(petSeal.name);
			eventList.addElement(petSeal);
		}
		UIHandler.createAreaMessageWin(txt, Tool.getStringArrayByVector(menuList), eventList, UIAction.getUIActionInstance(), UIAction.EVENT_PET_SEAL,
				parent);

		backflag = true;
		return backflag;
	}

	/**
	 * Seals the chosen pet. The reply carries a status byte, a result byte (2 means failure), an
	 * optional item block and then three money balances. The balances come last, so they must be
	 * read after processAddItemMsg consumes the item data.
	 */
	public static void doGetPetSealSelect(PetSeal petSeal, UIHandler parent, UIHandler creator)
	{
		if (petSeal == null || parent == null || creator == null)
			return;
		if (petSeal.pet == null || petSeal.pet.petItem == null)
			return;
		Player player = GameWorld.myPlayer;
		if (player == null || player.bag == null)
			return;

		if (!SafeLock.doSafeLockVerify())
			return;

		String strmoneytype = "";
		// Money types 11, 12 and 13 map to the first, second and third amount slots of
		// checkEnoughMoney. Any other type leaves the label empty and skips the check.
		switch (petSeal.moneytype)
		{
			case 11:
				strmoneytype = "黄金";
				break;
			case 12:
				strmoneytype = "金叶";
				break;
			case 13:
				strmoneytype = "铜币";
				break;
		}
		int answer = UIHandler.waitForTwiceSureUI(
				GameText.getText(15),
				Utilities.manageString("是否封印%U？\n需要消耗%U\n成功率%U%\n/cff0000(注：封印宠物不论成功或失败，宠物都会消失不可恢复)/p", new String[] {
						petSeal.pet.petItem.getNameInfo(), strmoneytype + petSeal.moneyvalue, petSeal.rate + "" }), 3);
		// 10 is the confirm answer; anything else cancels.
		if (answer != 10)
			return;
		// The scheme menu closes before the money check, so a shortfall also leaves it closed.
		parent.close();
		switch (petSeal.moneytype)
		{
			case 11:
				if (!Model.checkEnoughMoney(petSeal.moneyvalue, 0, 0))
					return;
				break;
			case 12:
				if (!Model.checkEnoughMoney(0, petSeal.moneyvalue, 0))
					return;
				break;
			case 13:
				if (!Model.checkEnoughMoney(0, 0, petSeal.moneyvalue))
					return;
				break;
		}
		Message m = new Message(15517);
		m.putShort(petSeal.pet.petItem.slotPos);
		m.putInt(petSeal.type);
		if (!MsgHandler.waitForRequest(m))
			return;
		m = MsgHandler.getReceiveMsg();
		if (m == null)
			return;
		byte rs = m.getByte();
		if (rs < 0)
		{
			UIHandler.alertMessage(m.getString());
			return;
		}

		rs = m.getByte();// 0,2
		boolean hasItem = m.getBoolean();
		String strinfo = "封印成功!";// 0,2
		if (rs == 2)
			strinfo = "封印失败!";
		// 移除已封印的宠物
		UIObject ui_object = creator.getUIObject();
		// The pet is consumed whether sealing succeeds or fails. It leaves the page and the bag,
		// but only when the creator has a UI object.
		if (ui_object != null)
		{
			ui_object.removePageObj(petSeal.pet);
			ui_object.doRequestPageUpdate();
			player.bag.removeItem(petSeal.pet.petItem.slotPos);
		}

		if (hasItem)
		{
			strinfo += "\n" + Utilities.manageString("封印获得%U", MsgHandler.processAddItemMsg(m, 2) + "\n");
		}

		player.money1 = m.getInt();
		player.money2 = m.getInt();
		player.money3 = m.getInt();
		UIHandler.alertMessage(strinfo);
	}
}
