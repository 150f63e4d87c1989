/*
 * Plays the pet rename and seal flows as a player would. Each flow call runs on its own thread
 * because it blocks on windows and the server. The test thread meanwhile waits for each window by
 * title, fills it in, presses its commands and then joins the flow for its boolean result. The
 * safe lock is opened once for the class with password 1234, and each test starts from the home
 * screen. Tests that lower a money field put it back afterwards.
 */
package com.hz.ui;

import static org.junit.Assert.*;

import com.hz.Phone;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Renaming and sealing a pet, answering the windows as a player does, against the stand-in server. */
public class PetFlowTest {
	/**
	 * Shared by run and done, so only one flow can be under way at a time.
	 */
	static boolean result;
	static Thread flow;

	@BeforeClass
	public static void openTheSafeLock() throws Exception {
		Phone.game();
		run(() -> SafeLock.doSafeLockVerify());
		type("安全锁", "1234");
		assertTrue(done());
	}

	@Before
	public void home() throws Exception {
		Phone.home();
	}

	interface Flow {
		boolean call();
	}

	/** The flows wait on the player and the server, so they run off the event thread as the windows run them. */
	static void run(Flow f) {
		flow = new Thread(() -> result = f.call());
		flow.start();
	}

	static boolean done() throws InterruptedException {
		// Waits at most five seconds; join makes the flow's write to result visible here once the
		// thread has ended.
		flow.join(5000);
		return result;
	}

	static void type(String title, String text) throws Exception {
		((TextField) ((Form) Phone.waitFor(Form.class, title)).get(0)).setString(text);
		Phone.press("确定");
	}

	static void answer(String title, String button) throws Exception {
		Phone.waitFor(Form.class, title);
		Phone.press(button);
	}

	@Test
	public void renamingAsksPaysAndEndsOnThePetWindowWithTheNewName() throws Exception {
		List pets = petWindow("小黑", "改名");
		answer("宠物改名", "是");
		// The name box opens holding the pet's current name.
		TextField name = (TextField) ((Form) Phone.waitFor(Form.class, "输入新名字")).get(0);
		assertEquals("小黑", name.getString());
		type("输入新名字", "小黑二");
		// The list is updated after the flow returns, so the test polls for up to 200 × 25 ms = 5
		// s for the new name.
		for (int i = 0; i < 200 && !lists(pets, "小黑二"); i++)
			Thread.sleep(25);
		assertTrue(lists(pets, "小黑二"));
		// The flow ends on the same List object rather than opening a new window.
		assertSame(pets, Phone.waitFor(List.class, "宠物"));
		assertEquals("小黑二", GameWorld.myPlayer.bag.getItem(10).name);
		assertEquals(50, GameWorld.myPlayer.money2);
	}

	@Test
	public void renamingIsRefusedOnSaleOnNoWithoutMoneyAndForAnEmptyName() throws Exception {
		// 小灰 is on sale, so the flow refuses before asking anything.
		run(() -> MyPet.doPetChangeNameMsg(Phone.bagPet("小灰"), null));
		assertFalse(done());
		assertEquals("上架的宠物不能改名！", Phone.alertText());

		MyPet pet = Phone.bagPet("小花");
		run(() -> MyPet.doPetChangeNameMsg(pet, null));
		answer("宠物改名", "否");
		assertFalse(done());

		Player me = GameWorld.myPlayer;
		int leaf = me.money2;
		// money2 is lowered to 10 so the price cannot be paid, then restored for the later steps.
		me.money2 = 10;
		run(() -> MyPet.doPetChangeNameMsg(pet, null));
		answer("宠物改名", "是");
		assertFalse(done());
		assertEquals("金叶不足！", Phone.alertText());
		me.money2 = leaf;

		Phone.home();
		run(() -> MyPet.doPetChangeNameMsg(pet, null));
		answer("宠物改名", "是");
		// An empty name fails before anything is paid, so the name and money2 stay as they were.
		type("输入新名字", "");
		assertFalse(done());
		assertEquals("小花", pet.getName());
		assertEquals(leaf, me.money2);
	}

	static boolean lists(List list, String entry) {
		for (int i = 0; i < list.size(); i++)
			if (list.getString(i).equals(entry))
				return true;
		return false;
	}

	/** Opens the pet window from the game screen and chooses that command on that pet. */
	static List petWindow(String name, String command) throws Exception {
		Phone.press("宠物");
		List pets = (List) Phone.waitFor(List.class, "宠物");
		for (int i = 0; i < pets.size(); i++)
			if (pets.getString(i).equals(name))
				pets.setSelectedIndex(i, true);
		Phone.press(command);
		return pets;
	}

	static void choose(String scheme) throws Exception {
		// The seal form has an empty title, with its text as item 0 and the scheme ChoiceGroup as
		// item 1.
		Form form = (Form) Phone.waitFor(Form.class, "");
		ChoiceGroup choice = (ChoiceGroup) form.get(1);
		for (int i = 0; i < choice.size(); i++)
			if (choice.getString(i).equals(scheme))
				choice.setSelectedIndex(i, true);
		Phone.press("确定");
	}

	@Test
	public void sealingTakesThePriceRemovesThePetAndGivesTheBook() throws Exception {
		List pets = petWindow("小花", "封印");
		int listed = pets.size();
		String text = ((javax.microedition.lcdui.StringItem) ((Form) Phone.waitFor(Form.class, "")).get(0)).getText();
		// The text lists the skill books for the pet's grade, which GameServer.sealSchemes sends
		// first.
		assertTrue(text, text.contains("封印有几率获得与宠物品质相对应的技能书:\n高级攻击书\n高级防御书"));
		choose("完美封印");
		// GameServer.seal succeeds only when random.nextInt(100) is below the scheme's rate, so
		// this expected success needs the rate for 完美封印 to be at least 100 in the world data.
		answer("确认", "是");
		String got = Phone.alertText();
		assertTrue(got, got.startsWith("封印成功!\n封印获得高级"));
		Phone.press(Alert.DISMISS_COMMAND.getLabel());
		assertSame(pets, Phone.waitFor(List.class, "宠物"));
		assertEquals(listed - 1, pets.size());
		// The book goes to the first free slot from 10 in GameServer.seal; slot 10 holds 小黑, so it
		// lands in 11.
		assertEquals(5, GameWorld.myPlayer.bag.getItem(11).type);
		assertEquals(8, GameWorld.myPlayer.money1);
	}

	@Test
	public void theLeadingEntryClosesAndMissingMoneyStopsTheSeal() throws Exception {
		List pets = petWindow("小白", "封印");
		// 返回, the leading entry, closes the form without sealing and returns to the pet list.
		choose("返回");
		assertSame(pets, Phone.waitFor(List.class, "宠物"));

		Phone.home();
		Player me = GameWorld.myPlayer;
		int gold = me.money1;
		// With money1 at 1 the price cannot be paid, so bag slot 1 still holds an item afterwards.
		me.money1 = 1;
		petWindow("小白", "封印");
		choose("完美封印");
		answer("确认", "是");
		assertEquals("黄金不足！", Phone.alertText());
		assertNotNull(me.bag.getItem(1));
		me.money1 = gold;
	}
}
