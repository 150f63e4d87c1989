/*
 * Starts the whole game in the emulator and checks the world it enters: the own player, its pet,
 * the head sprite, and two other players with their pets. It then paints one frame and samples a
 * pixel.
 */
package com.hz.main;

import static org.junit.Assert.*;

import com.hz.Phone;
import com.hz.actor.Model;
import com.hz.actor.MyPet;

import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The client started in the emulator as a user starts it, against the stand-in server. */
public class GameMIDletTest {
	@Test
	public void theStartLoadsTheOwnPlayerItsPetAndTheOtherPlayersWithTheirSprites() throws Exception {
		// Phone.game polls up to 200 × 50 ms, or 10 seconds, for entry; the next line fails if the
		// wait timed out.
		Phone.game();
		assertTrue(GameCanvas.isEntered);
		assertEquals("小明", GameWorld.myPlayer.getName());
		assertEquals(100, GameWorld.myPlayer.getPlayerSprite().getnameID());
		MyPet pet = (MyPet) GameWorld.myPlayer.getPet();
		assertEquals("小白", pet.getName());
		assertTrue(pet.isAlive());
		assertEquals(500, pet.getPlayerSprite().getnameID());
		assertEquals(GameWorld.myPlayer.getPx(), pet.getPx());
		assertEquals(1213, Model.myHeadSprite.getnameID());

		// Each other player's pet shares its owner's grid column.
		assertEquals(2, GameWorld.otherModels.size());
		for (Enumeration e = GameWorld.otherModels.elements(); e.hasMoreElements();) {
			Model other = (Model) e.nextElement();
			assertNotNull(other.getName(), other.getPlayerSprite());
			assertNotNull(other.getName(), other.getPet().getPlayerSprite());
			assertEquals(other.getGx(), other.getPet().getGx());
		}

		Image screen = Image.createImage(240, 320);
		((GameCanvas) Phone.current()).paint(screen.getGraphics());
		int[] px = new int[1];
		// Samples the pixel 20 above the player's position on a 240 × 320 offscreen paint; the
		// mask on the next line drops alpha.
		screen.getRGB(px, 0, 1, GameWorld.myPlayer.getPx(), GameWorld.myPlayer.getPy() - 20, 1, 1);
		assertEquals("the own player's clothes", 0x285AB4, px[0] & 0xFFFFFF);
	}
}
