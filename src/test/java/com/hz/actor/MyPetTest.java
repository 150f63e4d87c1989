/*
 * Exercises MyPet on an emulated device: parsing the server's pet layouts, stat formulas with
 * owner skills, equipment and formation, born statuses, lifetime and VIP, bag listing,
 * descriptions and money checks. Messages are built with Message's put methods and reread through
 * its receiving constructor. Tests that set GameWorld.myPlayer clear it again at the end.
 */
package com.hz.actor;

import static org.junit.Assert.*;

import com.hz.Phone;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.main.GameWorld;
import com.hz.main.ResourceHandler;
import com.hz.net.Message;

import java.util.Vector;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

/** The pet and its owner, through MyPet as the program calls it. */
public class MyPetTest {
	/**
	 * Milliseconds per day: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	static final long DAY = 86400000L;

	/**
	 * Phone.device starts the emulated device only once per JVM, before any alert or image use.
	 */
	@BeforeClass
	public static void phone() {
		Phone.device();
		ResourceHandler.loadAllIDList();
	}

	/**
	 * Arguments after kind are type-value pairs. skill(0, 90, 10, 92, -40) gives types {90, 92}
	 * and values {10, -40}; an odd trailing number is dropped.
	 */
	static Skill skill(int kind, int... typeValue) {
		Skill s = new Skill();
		s.kind = (byte) kind;
		s.powerTypes = new byte[typeValue.length / 2];
		s.powerValues = new short[typeValue.length / 2];
		for (int i = 0; i < s.powerTypes.length; i++) {
			s.powerTypes[i] = (byte) typeValue[2 * i];
			s.powerValues[i] = (short) typeValue[2 * i + 1];
		}
		return s;
	}

	/**
	 * Level 12 and grade 3 are what the bag test later expects of a pet built from a bag item.
	 */
	static Item item(int slot, int type, String name) {
		Item item = new Item();
		item.slotPos = (short) slot;
		item.type = (byte) type;
		item.name = name;
		item.reqLv = 12;
		item.icon = 2;
		item.grade = 3;
		return item;
	}

	/** A pet detail message as the server writes it, followed by the int 0x7E57. */
	static Message detail(int firstByte) {
		Message m = new Message(0);
		m.putByte(firstByte);
		m.putString("小白");
		m.putByte(22);
		for (int v : new int[] { 1, 520, 180, 1200, 5000, 12 })
			m.putInt(v);
		for (int v : new int[] { 30, 26, 22, 15, 12 })
			m.putShort(v);
		for (int v : new int[] { 48, 36, 5, 2 })
			m.putByte(v);
		// Message has no putLong, so the long is sent as the high int then the low int, which
		// getLong reads back big-endian. 30 days is 2,592,000,000 ms, above int range, so the high
		// int is 0 and the low int wraps to -1,702,967,296.
		m.putInt((int) (30 * DAY >>> 32));// the long: 30 days in ms
		m.putInt((int) (30 * DAY));
		m.putShort(90);
		m.putByte(1);
		m.putShort(22);
		m.putShort(35);
		m.putByte(2);
		m.putByte(4);
		m.putByte(3);
		m.putByte(2);
		m.putShort(301);
		m.putShort(302);
		m.putShort(401);
		m.putByte(1);// one skill: id, level, kind, one power
		m.putShort(301);
		m.putByte(1);
		m.putByte(1);
		m.putByte(1);
		m.putByte(2);
		m.putShort(25);
		m.putByte(1);// vip level
		m.putInt(Define.getBufferBitValue(16));
		m.putInt(0x7E57);
		return new Message(0, m.toBytes());
	}

	@Test
	public void theOwnPetIsReadFieldByFieldAndPlacedAtItsOwner() {
		Player owner = new Player();
		owner.setPosition(5, 5);
		Message m = detail(1);
		MyPet pet = MyPet.fromBytesMyPlayer(m, owner);
		// Reading the sentinel after parsing proves the parser consumed exactly the fields
		// written.
		assertEquals(0x7E57, m.getInt());
		assertEquals(1, pet.id);
		assertEquals("小白", pet.getName());
		assertEquals(22, pet.level);
		assertEquals(12, pet.sp);
		assertEquals(12, pet.wis);
		assertEquals(2, pet.growLevel);
		// The age is stored as an end time about 30 days from now. One minute of slack covers the
		// test's run time.
		assertEquals(30 * DAY, pet.ageTime - System.currentTimeMillis(), 60000);
		assertEquals(35, pet.atkMax);
		assertEquals(4, pet.job);
		assertArrayEquals(new short[] { 301, 302 }, pet.autoSkillID);
		assertEquals(401, pet.autoSkillID_Initiative);
		assertEquals(25, pet.getSkillPowerValue(1, 2));
		assertEquals(1, pet.vipLevel);
		assertTrue(pet.isBornStatus(Define.getBufferBitValue(16)));
		// A freshly read own pet stands at its owner's position.
		assertEquals(owner.getPx(), pet.getPx());

		MyPet untouched = new MyPet(owner);
		untouched.name = "旧";
		// A leading -1 stops the detail read: the pet keeps its old name, and fromBytesMyPlayer
		// gives no pet.
		assertEquals(-1, MyPet.fromBytesDetail(detail(-1), untouched));
		assertEquals("旧", untouched.getName());
		assertNull(MyPet.fromBytesMyPlayer(detail(-1), owner));
	}

	@Test
	public void theOtherLayoutsReadTheirOwnFields() {
		Message m = new Message(0);
		m.putInt(77);
		m.putShort(300);
		m.putString("阿福");
		m.putByte(5);
		m.putByte(2);
		m.putByte(1);
		for (int v : new int[] { 1, 2, 3, 4, 5 })
			m.putShort(v);
		m.putByte(50);
		m.putByte(40);
		m.putString("连击");
		m.putString("吸血");
		m.putInt(66);
		m.putInt(8);
		MyPet info = MyPet.fromBytesInfo(new Message(0, m.toBytes()), null);
		assertEquals(77, info.id);
		assertEquals(300, info.pettype);
		assertEquals(4, info.getType());
		assertEquals(5, info.wis);
		assertEquals("吸血", info.talentSkill2);
		assertEquals(66, info.getIcon1());
		assertEquals(8, info.bornStatus);

		Player owner = new Player();
		owner.setPosition(9, 5);
		m = new Message(0);
		m.putByte(5);
		m.putString("阿福");
		m.putInt(66);
		Model other = MyPet.fromBytesOtherPlayer(new Message(0, m.toBytes()), owner);
		assertEquals(4, other.getType());
		// The other player's pet is placed at its owner's grid cell, 9 and 5.
		assertEquals(9, other.getGx());
		assertEquals(5, other.getGy());
		m = new Message(0);
		m.putByte(-1);
		assertNull(MyPet.fromBytesOtherPlayer(new Message(0, m.toBytes()), owner));
	}

	@Test
	public void attributesFollowTheFormulasWithSkillsEquipmentAndFormation() {
		MyPet pet = new MyPet(null);
		pet.con = 10;
		pet.str = 20;
		pet.ilt = 10;
		pet.wis = 10;
		pet.level = 1;
		// These are level-1 base values with no owner; the expectations below build on 225.
		assertEquals(225, pet.get(29));
		assertEquals(110, pet.get(30));

		Player owner = new Player();
		owner.bag = new PlayerBag(20);
		Item charm = item(0, 1, "护身符");
		charm.power = skill(0, 90, 10, 92, -40);
		owner.bag.addItem(charm);
		// The slot-15 item's 50 plays no part in the expected 253, which is 230 × 110 / 100.
		Item unworn = item(15, 1, "包里的");
		unworn.power = skill(0, 90, 50);
		owner.bag.addItem(unworn);
		owner.formationSkill = skill(2, 11, 5);
		pet.owner = owner;
		assertEquals("(225 + 5) + 10%", 253, pet.get(29));
		assertEquals("a negative percent is ignored", 20, pet.get(6));

		pet.str = 80;
		pet.skillList = new Vector();
		pet.skillList.addElement(skill(1, 2, 65));
		owner.skillList = new Vector();
		owner.skillList.addElement(skill(1, 92, 40));
		// 65 - 40 + 40 = 65, and 80 × 65 / 100 = 52, giving 80 + 52 = 132.
		assertEquals("80 + 80 * (65 - 40 + 40) / 100", 132, pet.get(6));

		pet.level = 7;
		assertEquals(7, pet.get(106));
		// The pet's formationSkill is the owner's very object.
		assertSame(owner.formationSkill, pet.formationSkill);

		pet.addValue(83, 200);
		// Adding 200 stops at 120, and a large subtraction stops at 0, so get(83) stays within
		// 0..120.
		assertEquals(120, pet.get(83));
		pet.addValue(83, -500);
		assertEquals(0, pet.get(83));
		pet.addValue(1, 99999);
		// Healing beyond the maximum leaves hp equal to get(29).
		assertEquals(pet.get(29), pet.hp);
	}

	@Test
	public void bornStatusesOverrideTheBattleStatuses() {
		int always = Define.getBufferBitValue(16), immune = Define.getBufferBitValue(2), noRevive = Define.getBufferBitValue(30);
		assertEquals(25, Define.getBufferType(always, true));
		assertEquals(26, Define.getBufferType(immune, true));
		MyPet pet = new MyPet(null);
		assertFalse(pet.isHaveCanNotReliveBuffer());
		// bornStatus forces statuses 16 and 30 on, and keeps status 2 off even against
		// setBattleStatus. It leaves value 1 to the battle status.
		pet.bornStatus = always | immune | noRevive | 1;
		assertTrue(pet.isBattleStatus(always));
		assertTrue(pet.isBattleStatus(noRevive));
		assertTrue(pet.isHaveCanNotReliveBuffer());
		assertFalse(pet.setBattleStatus(immune));
		assertFalse(pet.isBattleStatus(immune));
		assertFalse("bit 1 is never overridden", pet.isBattleStatus(1));
		assertTrue(pet.setBattleStatus(1));
		assertTrue(pet.isBattleStatus(1));

		Player player = new Player();
		player.setBattleStatus(noRevive);
		assertTrue(player.isHaveCanNotReliveBuffer());
	}

	@Test
	public void aPetLivesUntilItsAgeTimeAndAVipPetWhileItsOwnersVipLasts() {
		Player owner = new Player();
		MyPet pet = new MyPet(owner);
		// 1.5 days left counts as 1 whole day.
		pet.ageTime = System.currentTimeMillis() + DAY * 3 / 2;
		assertEquals(1, pet.getPetAge());
		assertTrue(pet.isAlive());
		pet.vipLevel = 1;
		// A VIP pet also needs the owner's VIP end time to be in the future.
		owner.vipEndTime = System.currentTimeMillis() - 1000;
		assertFalse("the owner's VIP has run out", pet.isAlive());
		owner.vipEndTime = System.currentTimeMillis() + DAY;
		assertTrue(pet.isAlive());
		// Once ageTime is past, the pet dies even while the owner's VIP runs.
		pet.ageTime = System.currentTimeMillis() - DAY;
		assertEquals(0, pet.getPetAge());
		assertFalse(pet.isAlive());
	}

	@Test
	public void theBagListsOnePetPerPetItemAndSlotOneIsTheLivePet() {
		Player me = new Player();
		me.bag = new PlayerBag(20);
		// Only type-32 items become pets, in slot order. Slots 1, 10 and 19 give three pets; the
		// type-1 charm in slot 5 gives none.
		me.bag.addItem(item(1, 32, "小白"));
		me.bag.addItem(item(5, 1, "护身符"));
		me.bag.addItem(item(10, 32, "小黑"));
		me.bag.addItem(item(19, 32, "小花"));
		MyPet live = new MyPet(me);
		me.pet = live;
		GameWorld.myPlayer = me;
		Vector pets = MyPet.doGetBagPetItem(me);
		assertEquals(3, pets.size());
		assertSame(live, pets.elementAt(0));
		assertEquals(1, live.petItem.slotPos);
		MyPet last = (MyPet) pets.elementAt(2);
		assertEquals("小花", last.getName());
		assertEquals(12, last.level);
		assertEquals(3, last.grade);
		assertEquals(501, last.getPlayerSprite().getnameID());

		// The slot-1 entry is the live pet only for GameWorld.myPlayer; another player sharing the
		// bag gets a new object.
		Player other = new Player();
		other.bag = me.bag;
		assertNotSame(live, MyPet.doGetBagPetItem(other).elementAt(0));
		// Clears the global so later tests do not see this player.
		GameWorld.myPlayer = null;
	}

	@Test
	public void descriptionsCapTheStatusListAndColourOnlyWithExplanations() {
		MyPet pet = new MyPet(null);
		pet.bornStatus = Define.getBufferBitValue(16) | Define.getBufferBitValue(17) | Define.getBufferBitValue(18) | Define.getBufferBitValue(30);
		// With true, the list is comma-separated and capped at the count with "...". The newline
		// list shows all four despite the count of 3.
		assertEquals("反击, 吸血, 必杀...", pet.getPetBornStatusInfo(true, 3, false));
		assertEquals("反击\n吸血\n必杀\n不能复活", pet.getPetBornStatusInfo(false, 3, false));
		String explained = pet.getPetBornStatusInfo(false, 0, true);
		assertTrue(explained.startsWith("/c00FF00反击/p: 受到物理攻击时反击\n"));
		assertTrue("type 30 is never coloured", explained.endsWith("\n不能复活: 死亡后不能被复活"));
		// A bornStatus with only bit 31 set gives an empty description.
		pet.bornStatus = 1 << 31;
		assertEquals("", pet.getPetBornStatusInfo(true, 0, true));

		pet.bornStatus = Define.getBufferBitValue(16);
		pet.grade = 2;
		pet.job = 3;
		pet.grow = 35;
		pet.name = "小花";
		String d = pet.getDescribe();
		// Grade 2, job 3 and grow 35 appear as the quality, attack type and growth lines, with the
		// quality coloured.
		assertTrue(d, d.startsWith("品质:/c0080FF精良/p\n攻击类型:近身物理\n名称:小花\n类型:智力型\n"));
		assertTrue(d, d.contains("宠物成长:卓越(35)\n"));
		assertTrue(d, d.endsWith("天生状态 : \n/c00FF00反击/p: 受到物理攻击时反击"));
		assertTrue(pet.getPetCompositeDesc().endsWith("天生状态: 反击"));
	}

	@Test
	public void moneyIsCheckedAgainstTheOwnPlayerInEachCurrency() throws Exception {
		Player me = new Player();
		me.money2 = 49;
		GameWorld.myPlayer = me;
		// The rename price is 50 in the second of three currencies.
		int[] cost = com.hz.main.GameWorld.getMoneyArrayValue(MyPet.PET_CHANGE_NAME_MONEY);
		assertArrayEquals(new int[] { 0, 50, 0 }, cost);
		assertFalse(Model.checkEnoughMoney(cost[0], cost[1], cost[2]));
		// A failed check also shows an alert, which the test reads from the emulated display.
		assertEquals("金叶不足！", ((Alert) Phone.waitFor(Alert.class)).getString());
		// With a null fourth argument, setPlayerMoney updates GameWorld.myPlayer.
		Model.setPlayerMoney(1, 50, 3, null);
		assertTrue(Model.checkEnoughMoney(cost[0], cost[1], cost[2]));
		assertEquals(3, me.money3);
		assertEquals("宠物改名需要花费/cFF0000金叶50/p\n", MyPet.getPetChangeNameMoneyText());
		GameWorld.myPlayer = null;
	}
}
