/*
 * Checks the client's request calls against a running server and the game state they fill in.
 * Phone.game() runs once for the class and Phone.home() before each test, so state loaded on
 * entering the game carries over between tests. The tests cover the values filled in on entering
 * the game, pet details fetched once and then kept, and looking up another player's pet by id.
 * They also cover a refusal and an unreachable server, which both give false with an alert, and
 * the safe lock password check. That check blocks until its form is answered, so it runs on its
 * own thread.
 */
package com.hz.main;

import static org.junit.Assert.*;

import com.hz.Phone;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Requests to the stand-in server, started on a free port, through the client's own calls. */
public class MsgHandlerTest {
	@BeforeClass
	public static void game() throws Exception {
		Phone.game();
	}

	@Before
	public void home() throws Exception {
		Phone.home();
	}

	@Test
	public void enteringTheGameFillsThePlayerItsBagSkillsAndMap() {
		Player me = GameWorld.myPlayer;
		assertArrayEquals(new int[] { 10, 100, 100000 }, new int[] { me.money1, me.money2, me.money3 });
		assertTrue(SafeLock.isLockOn);
		assertEquals(5, me.getSkillPowerValue(1, 92));
		assertEquals(10, me.getBagEquipPowerValue(92));
		assertEquals(3, me.formationSkill.getPowerValue(1));
		assertEquals("小黑", me.bag.getItem(10).name);
		assertEquals(4, MyPet.doGetBagPetItem(me).size());
		assertEquals(10, ((MyPet) me.getPet()).getSkillPowerValue(1, 2));
		assertArrayEquals(new short[] { 1, -1, 2, 5, 1, 4 }, ResourceHandler.getRequireMapImageAndPlList());
	}

	@Test
	public void aBagPetsDetailsAreLoadedOnceThenKept() {
		MyPet pet = Phone.bagPet("小黑");
		// A bag pet's hp starts at 0, so reading 400 after doPetSeeMsg shows the details were
		// fetched.
		assertEquals(0, pet.hp);
		assertTrue(MyPet.doPetSeeMsg(pet));
		assertEquals(400, pet.hp);
		// The expected age time is 30 days of milliseconds (30 × 86,400,000) after now, with a
		// 60,000 ms tolerance because the clock moves during the request.
		assertEquals(30 * 86400000L, pet.ageTime - System.currentTimeMillis(), 60000);
		assertTrue(pet.isTabStatus(32));
		pet.hp = 1;
		assertTrue(MyPet.doPetSeeMsg(pet));
		assertEquals("no second request", 1, pet.hp);
		assertTrue("the live pet needs no request", MyPet.doPetSeeMsg((MyPet) GameWorld.myPlayer.getPet()));

		// A pet built with null is filled only through doPetInfoMsg: query kind 2 with pet id 5
		// gives 阿福 with hp 560, while kind 3 or a null argument array gives false.
		MyPet other = new MyPet(null);
		assertTrue(MyPet.doPetInfoMsg(other, 2, new Object[] { new Integer(5) }));
		assertEquals("阿福", other.getName());
		assertEquals(560, other.hp);
		assertFalse(MyPet.doPetInfoMsg(new MyPet(null), 3, new Object[] { new Integer(5) }));
		assertFalse(MyPet.doPetInfoMsg(new MyPet(null), 2, null));
	}

	@Test
	public void anotherPlayersPetIsSeenByItsIdAndAnUnknownIdIsAlerted() throws Exception {
		// otherModels is keyed by player id as an Integer, and player 2 is expected to own a pet
		// whose id is then looked up.
		Model owner = (Model) GameWorld.otherModels.get(new Integer(2));
		MyPet pet = MyPet.doSeeRaidersPet(owner.getPet().id);
		assertEquals("阿福", pet.getName());
		assertEquals(25, pet.level);
		assertTrue(pet.getDescribe().contains("名称:阿福\n"));
		// 99 matches no pet, so the call gives null and the refusal text shows as an alert, the
		// same text GameServer.anyPet refuses with.
		assertNull(MyPet.doSeeRaidersPet(99));
		assertEquals("宠物不存在", Phone.alertText());
	}

	@Test
	public void aRefusedRequestOrALostServerAnswersFalseWithAnAlert() throws Exception {
		// The expected alert is the text GameServer.petItem refuses with when a slot holds no pet
		// item, and a refused request leaves no reply to read.
		assertFalse(MsgHandler.waitForRequest(MsgHandler.createPetSeeMsg(5)));
		assertNull(MsgHandler.getReceiveMsg());
		assertEquals("该位置没有宠物", Phone.alertText());
		Phone.home();

		String server = System.getProperty(MsgHandler.SERVER_SETTING);
		// Port 0 binds any free port, and closing it at once leaves a port with nothing listening,
		// so the client's connection attempt fails.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		System.setProperty(MsgHandler.SERVER_SETTING, "localhost:" + closed.getLocalPort());
		closed.close();
		try {
			assertFalse(MsgHandler.waitForRequest(MsgHandler.createPetSeeMsg(10)));
			assertEquals("网络连接失败", Phone.alertText());
		} finally {
			// Puts the saved address back so later tests reach the server again.
			System.setProperty(MsgHandler.SERVER_SETTING, server);
		}
	}

	/** Runs the safe lock check off the event thread, typing the password into its form. */
	static boolean verifyWith(String password) throws Exception {
		// A one-element array lets the lambda store its result, since a lambda can only capture
		// effectively final locals.
		final boolean[] result = new boolean[1];
		Thread t = new Thread(() -> result[0] = SafeLock.doSafeLockVerify());
		t.start();
		Form form = (Form) Phone.waitFor(Form.class);
		((TextField) form.get(0)).setString(password);
		Phone.press("确定");
		// Waits at most five seconds; join also makes the thread's write to result[0] visible here
		// once the thread has ended.
		t.join(5000);
		return result[0];
	}

	@Test
	public void theSafeLockOpensOnlyWithTheRightPassword() throws Exception {
		assertFalse(verifyWith("0000"));
		assertEquals("密码错误", Phone.alertText());
		assertTrue(verifyWith("1234"));
		// Called directly, with no thread left to answer a form, so it is expected to return true
		// without showing one once the lock is open.
		assertTrue("opened for this run", SafeLock.doSafeLockVerify());
	}
}
