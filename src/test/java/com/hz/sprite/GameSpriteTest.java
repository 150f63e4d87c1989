/*
 * Builds sprites through GameSprite's factory methods and FragmentFile, from the placeholder packs
 * that loadAllIDList reads once and from sprite data that AniResourceSave writes to the phone. The
 * tests then check the fragment ids chosen, the frame and animation data, and pixels drawn onto
 * fresh images. The icon words MAN, WOMAN and CLOTHES choose a sprite and its fragments, and tests
 * OR further fields into them at shifts such as 6, 16 and 22. A sprite already held by the player,
 * an NPC or a battle is reused, so after each test GameWorld and GameCanvas.battle are emptied to
 * keep one test's sprites out of the next.
 */
package com.hz.sprite;

import static org.junit.Assert.*;

import com.hz.Phone;
import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.core.AniResourceSave;
import com.hz.main.Battle;
import com.hz.main.FragmentData;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameWorld;
import com.hz.main.ResourceHandler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Sprites through GameSprite and FragmentFile, on the shipped placeholder packs and data made here. */
public class GameSpriteTest {
	/**
	 * Icon words for a male and a female character and a clothes word, kept as they are and
	 * extended by OR in each test.
	 */
	static final int MAN = 8320, WOMAN = 10497, CLOTHES = 16448;

	@BeforeClass
	public static void phone() {
		Phone.device();
		ResourceHandler.loadAllIDList();
	}

	@After
	public void emptyWorld() {
		GameWorld.myPlayer = null;
		GameWorld.otherModels.clear();
		GameWorld.npcList = null;
		GameCanvas.battle = null;
	}

	/**
	 * Stores pack sprite copyOf's data under the file name looked up for id, so createSprite(id)
	 * finds it on the phone before trying the packs.
	 */
	static void saveSprite(int id, int copyOf) {
		AniResourceSave.doSaveAniResource("sprite_" + id + ".spr", ResourceHandler.getAniSprDataInPack(copyOf));
	}

	static int rgb(Image img, int x, int y) {
		int[] px = new int[1];
		img.getRGB(px, 0, 1, x, y, 1, 1);
		// Masks off the alpha byte so colours compare as 0xRRGGBB; a mutable image starts filled
		// with white, so untouched pixels read 0xFFFFFF.
		return px[0] & 0xFFFFFF;
	}

	static int[] fragmentIds(GameSprite s) {
		int[] ids = new int[s.fragmentFiles.length];
		for (int i = 0; i < ids.length; i++)
			ids[i] = s.fragmentFiles[i].getNameID();
		return ids;
	}

	@Test
	public void spritesLoadFromThePhoneThenThePacksThenThePetFallback() {
		// Sprite 520 exists only on the phone, as a copy of pack sprite 300's data, so its
		// fragment ids come from that data.
		saveSprite(520, 300);
		assertArrayEquals(new int[] { 5, 1005, 6005, 7005 }, fragmentIds(GameSprite.createSprite(520)));
		GameSprite man = GameSprite.createSprite(100);
		assertArrayEquals(new int[] { 1, 1001, 6001, 7001 }, fragmentIds(man));
		assertEquals(2, man.frames.length);
		assertEquals(0, man.getCurAniID());
		assertEquals(16, man.getWidth());
		assertEquals(45, man.getHeight());

		// 650 has no sprite data of its own, so the pet fallback keeps 650 as its name id but
		// draws the single fragment 12001.
		GameSprite pet = GameSprite.createSprite(650);
		assertEquals(650, pet.getnameID());
		assertArrayEquals(new int[] { 12001 }, fragmentIds(pet));
		// Ids 150 and 0 are found neither on the phone nor in the packs, nor by the fallback, so
		// both give null.
		assertNull(GameSprite.createSprite(150));
		assertNull(GameSprite.createSprite(0));
	}

	@Test
	public void aMountWithoutItsOwnDataFallsBackToTheRidersHouseSprite() throws Exception {
		byte[] house = ResourceHandler.getAniSprDataInPack(300);
		// one id (701), offsets 0 and the record's length, the record
		byte[] pack = new byte[10 + house.length];
		// Bytes 0–1 hold the id count 1, bytes 2–3 hold id 701 as 2 and 189 (2 × 256 + 189 = 701),
		// bytes 4–5 hold the offset count 2, bytes 6–9 hold offsets 0 and the length, and the
		// record starts at byte 10; only the length's low byte is set, so this holds for records
		// under 256 bytes.
		pack[1] = 1;
		pack[2] = (byte) (701 >> 8);
		pack[3] = (byte) 701;
		pack[5] = 2;
		pack[9] = (byte) house.length;
		System.arraycopy(house, 0, pack, 10, house.length);
		Phone.writeResource("ani/106.pd", pack);
		try {
			// The 5 at bit 22 asks for sprite 705, which has no data, so a male rider falls back
			// to 701, the one id in the pack written above; the sprite keeps 705 as its name id
			// and gets the four fragment files of the copied data.
			GameSprite mount = GameSprite.createSpriteByIcon(MAN, 0, CLOTHES | 5 << 22, false);
			assertEquals(705, mount.getnameID());
			assertEquals(4, mount.fragmentFiles.length);
			assertNull("sex 1 falls back to 901, not shipped", GameSprite.createSpriteByIcon(WOMAN, 0, CLOTHES | 5 << 22, false));
		} finally {
			// Removed in finally so that later tests see only the shipped packs, even if an
			// assertion fails.
			Phone.removeWritten();
		}
	}

	@Test
	public void workerSpritesTakeDownloadedDataAndOneImageMakesASimpleSprite() throws Exception {
		// With type 2 and PNG bytes, download entry 4000 makes createWorkerSprite return a simple
		// sprite over that 20-pixel-wide image.
		FragmentData png = new FragmentData();
		png.type = 2;
		png.data = ResourceHandler.getAniPngDataInPack(12001);
		FragmentData.sprTable.put(new Integer(4000), png);
		GameSprite simple = GameSprite.createWorkerSprite(4000, false);
		assertTrue(simple.isSimpleSprite());
		assertEquals(20, simple.simplePng.getWidth());

		// An entry left at its default type and holding pack sprite 500's data gives a full sprite
		// with that sprite's one fragment, 12001.
		FragmentData spr = new FragmentData();
		spr.data = ResourceHandler.getAniSprDataInPack(500);
		FragmentData.sprTable.put(new Integer(4001), spr);
		assertArrayEquals(new int[] { 12001 }, fragmentIds(GameSprite.createWorkerSprite(4001, false)));

		Image screen = Image.createImage(40, 40);
		GameSprite one = GameSprite.createSimplePngSprite(simple.simplePng);
		one.setSpritePosition(20, 30);
		one.draw(screen.getGraphics(), 0, 0);
		// Drawn at (20, 30), the image colours row 20 but leaves row 31 white, so the image lies
		// above the position's y rather than below it.
		assertEquals(0x78B450, rgb(screen, 20, 20));
		assertEquals(0xFFFFFF, rgb(screen, 20, 31));
	}

	@Test
	public void aColourVariantTakesItsBasePixelsWithItsOwnPalette() {
		// Fragment 14 is a colour variant of 13: it has the same pixel layout and sizes but its
		// own palette, so the same pixel reads a different colour.
		FragmentFile base = FragmentFile.createFragmentFile("/ani/", (short) 13, true, null, null);
		FragmentFile variant = FragmentFile.createFragmentFile("/ani/", (short) 14, true, null, null);
		assertEquals(0x282828, rgb(base.gameImage.getImage(), 0, 0));
		assertEquals(0x1EC83C, rgb(variant.gameImage.getImage(), 0, 0));
		assertEquals(16, variant.getWidthByIndex(0, 0));
		assertEquals(0xE67814, rgb(FragmentFile.createFragmentFile("/ani/", (short) 12002, true, null, null).gameImage.getImage(), 5, 5));
	}

	@Test
	public void iconWordsPickTheSpriteAndEachFragment() {
		// hair 2, sex 1, colour 3 -> 16
		assertEquals(16, GameSprite.createSpriteByIcon(1 | 2 << 7 | 3 << 11 | 1 << 13, 0, CLOTHES, false).fragmentFiles[0].getNameID());
		// These copies let the icon words below resolve: 40 at bit 6 gives 115, adding 40 at bit
		// 16 gives 165, and a woman's icon with 20 at bit 6 and 3 at bit 22 gives 2264.
		saveSprite(115, 100);
		saveSprite(165, 100);
		saveSprite(2264, 300);
		assertEquals(115, GameSprite.createSpriteByIcon(MAN, 40 << 6, CLOTHES, false).getnameID());
		assertEquals(165, GameSprite.createSpriteByIcon(MAN, 40 << 6 | 40 << 16, CLOTHES, false).getnameID());
		assertEquals(2264, GameSprite.createSpriteByIcon(WOMAN, 20 << 6, CLOTHES | 3 << 22, false).getnameID());
		// The random sprite is expected to be 2264, saved just above, and to start on animation 2.
		GameSprite random = GameSprite.createRandomSprite();
		assertEquals(2264, random.getnameID());
		assertEquals(2, random.getCurAniID());

		// Pet icon 3 gives sprite 502, and 1 with 1 at bit 6 gives fragment 12002; 64 is 1 at bit
		// 6 with a zero low field and gives null.
		assertEquals(502, GameSprite.createPetSpriteByIcon(3, false).getnameID());
		assertArrayEquals(new int[] { 12002 }, fragmentIds(GameSprite.createPetSpriteByIcon(1 | 1 << 6, false)));
		assertNull(GameSprite.createPetSpriteByIcon(64, false));
	}

	@Test
	public void theMiniSettingSwapsInTheSharedMiniSprites() {
		saveSprite(1, 100);
		saveSprite(3, 500);
		// 268435456 is bit 28, cleared in finally so a failed assertion does not leave the setting
		// on; while it is set, the same icons give the copies saved as 1 and 3 instead of 100.
		GameStore.setGameSetting(268435456, true);
		try {
			assertEquals(1, GameSprite.createSpriteByIcon(MAN, 0, CLOTHES, false).getnameID());
			assertEquals(3, GameSprite.createPetSpriteByIcon(1 | 1 << 6, false).getnameID());
		} finally {
			GameStore.setGameSetting(268435456, false);
		}
		assertEquals(100, GameSprite.createSpriteByIcon(MAN, 0, CLOTHES, false).getnameID());
	}

	@Test
	public void headsReuseTheOwnHeadAndTwoRidersShareOneMount() {
		// With Model.myHeadSprite set, a matching icon returns that very object, while
		// createOtherHeadSpriteByIcon builds a separate one.
		Model.myHeadSprite = GameSprite.createHeadSpriteByIcon(MAN);
		assertEquals(GameSprite.SPRITE_MAN_HEAD, Model.myHeadSprite.getnameID());
		assertSame(Model.myHeadSprite, GameSprite.createHeadSpriteByIcon(MAN));
		assertEquals(GameSprite.SPRITE_WOMAN_HEAD, GameSprite.createHeadSpriteByIcon(WOMAN).getnameID());
		assertNotSame(Model.myHeadSprite, GameSprite.createOtherHeadSpriteByIcon(MAN));
		// Reset so the saved head does not leak into later tests.
		Model.myHeadSprite = null;

		saveSprite(GameSprite.HOUSE_TWO_PEOPLE_SPRITE, 100);
		Player leader = new Player(), passenger = new Player();
		leader.icon1 = MAN;
		passenger.icon1 = WOMAN;
		// 524288 is bit 19; building the shared mount takes this flag off the leader and sets it
		// on the passenger.
		leader.setTabStatus(true, 524288);
		assertNotNull(GameSprite.createHouseTwoPeopleSprite(leader, passenger));
		assertFalse(leader.isTabStatus(524288));
		assertTrue(passenger.isTabStatus(524288));
	}

	@Test
	public void spritesHeldByTheWorldAreClonedNotLoaded() {
		Player me = new Player();
		GameSprite mine = GameSprite.createSprite(100);
		me.setPlayerSprite(mine);
		GameWorld.myPlayer = me;
		// With the player holding sprite 100, a second createSprite(100) is a new GameSprite
		// sharing the same frames array, and its fragment images are the ones getFragmentByName
		// returns.
		GameSprite copy = GameSprite.createSprite(100);
		assertNotSame(mine, copy);
		assertSame(mine.frames, copy.frames);
		assertSame(mine.fragmentFiles[1].gameImage, GameSprite.getFragmentByName((short) 1001, false).gameImage);

		// The same sharing is expected for a sprite held in GameWorld.npcList and for a battle
		// sprite, built with true, held by a player of GameCanvas.battle.
		NPC npc = new NPC();
		npc.setPlayerSprite(GameSprite.createSprite(300));
		GameWorld.npcList = new NPC[] { npc };
		assertSame(npc.getPlayerSprite().frames, GameSprite.createSprite(300).frames);

		Battle battle = new Battle();
		Player fighter = new Player();
		fighter.battleSprite = GameSprite.createSprite(500, true);
		battle.playerList = new Player[] { fighter };
		GameCanvas.battle = battle;
		assertSame(fighter.battleSprite.frames, GameSprite.createSprite(500, true).frames);
	}

	@Test
	public void animationsStepThroughTheirFramesForTheirLoopCount() {
		GameSprite man = GameSprite.createSprite(100);
		// Animation 0 is asked to loop twice; the pixel checks place frame 0's hair from row 16
		// and its body colour at row 55.
		man.setCurAnimation(0, 2);
		man.setSpritePosition(20, 60);
		Image before = Image.createImage(40, 70);
		man.draw(before.getGraphics(), 0, 0);
		assertEquals("frame 0: hair from y 16", 0xFFFFFF, rgb(before, 20, 15));
		assertEquals(0x5A3C1E, rgb(before, 20, 16));
		assertEquals(0x3C3C5A, rgb(before, 20, 55));
		// The counts here fit two frames of four steps each, eight steps a loop: frame 1 shows
		// after 4 steps, the loop count drops from 2 to 1 after 8, and 20 more use up the last
		// loop.
		for (int i = 0; i < 4; i++)
			man.action();
		Image after = Image.createImage(40, 70);
		man.draw(after.getGraphics(), 0, 0);
		assertEquals("frame 1 is one pixel higher", 0x5A3C1E, rgb(after, 20, 15));
		assertEquals(2, man.getCurAnimationLoopTime());
		for (int i = 0; i < 4; i++)
			man.action();
		assertEquals(1, man.getCurAnimationLoopTime());
		for (int i = 0; i < 20; i++)
			man.action();
		assertEquals(0, man.getCurAnimationLoopTime());
		// The sprite has no animation 7, so setCurAnimation returns false.
		assertFalse(man.setCurAnimation(7));
	}

	@Test
	public void aMirroredOddRegionShiftsLeftByOne() {
		// Plain at x 10, the 7-pixel-wide region covers columns 10 to 16, so column 9 stays white
		// and 16 is coloured; mirrored, the odd width moves it one left to 9 to 15, and the two
		// columns swap.
		FragmentFile f = FragmentFile.createFragmentFile("/ani/", (short) 12001, true, new byte[] { 1, 0, 0, 0, 7, 4 }, ResourceHandler.getAniPngDataInPack(12001));
		Image plain = Image.createImage(30, 10), mirrored = Image.createImage(30, 10);
		f.draw(plain.getGraphics(), 0, 10, 0, false, 0, Graphics.TOP | Graphics.LEFT);
		f.draw(mirrored.getGraphics(), 0, 10, 0, true, 0, Graphics.TOP | Graphics.LEFT);
		assertEquals(0xFFFFFF, rgb(plain, 9, 0));
		assertEquals(0x78B450, rgb(plain, 16, 0));
		assertEquals(0x78B450, rgb(mirrored, 9, 0));
		assertEquals(0xFFFFFF, rgb(mirrored, 16, 0));
		// a mirrored quarter turn lays the 7x4 region on its side
		assertEquals(4, f.getWidthByIndex(0, Sprite.TRANS_MIRROR_ROT90));
		assertEquals(7, f.getHeightByIndex(0, Sprite.TRANS_MIRROR_ROT270));
	}

	@Test
	public void theCloakIsDrawnWhereTheCharacterIsAndMirroredWithIt() {
		// one fragment file (face 1001); one frame: that fragment 10 right of and 20 above the feet; one animation
		AniResourceSave.doSaveAniResource("sprite_1101.spr", new byte[] { 1, 0, 3, (byte) 0xE9, 1, 1, 0, 0, 0, 0, 10, -1, -20, 0, 1, 0, 1, 0, 1 });
		// The clothes field 1 is expected to pick up the cloak saved as sprite 1101 just above.
		GameSprite man = GameSprite.createSpriteByIcon(MAN, 0, CLOTHES | 1, false);
		man.setSpritePosition(20, 60);
		Image screen = Image.createImage(60, 70);
		man.draw(screen.getGraphics(), 0, 0);
		// Feet at (20, 60) with the fragment 10 right and 20 up put its pixels from (30, 40), so
		// (31, 41) is coloured; mirrored, the offset flips to the left, colouring (9, 41) and
		// leaving (31, 41) white.
		assertEquals(0xF0C8AA, rgb(screen, 31, 41));
		man.setRotate(true);
		screen = Image.createImage(60, 70);
		man.draw(screen.getGraphics(), 0, 0);
		assertEquals(0xF0C8AA, rgb(screen, 9, 41));
		assertEquals(0xFFFFFF, rgb(screen, 31, 41));
	}

	@Test
	public void theVipBadgeIsDrawnBesideTheHead() {
		// With setVipDraw on, the badge, a copy of pack sprite 1213, is expected at (40, 30),
		// clear of the 16-pixel-wide body drawn at x 20.
		saveSprite(GameSprite.SPRITE_VIP, 1213);
		GameSprite man = GameSprite.createSprite(100);
		man.setVipDraw(true);
		man.setSpritePosition(20, 70);
		Image screen = Image.createImage(80, 80);
		man.draw(screen.getGraphics(), 0, 0);
		assertEquals(0xF0C8AA, rgb(screen, 40, 30));
	}
}
