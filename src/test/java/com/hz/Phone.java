package com.hz;

import com.hz.actor.MyPet;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.ui.UIHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Test helper: the emulated phone (one per test JVM), the stand-in server, and a player's hand on the screens. */
public class Phone {
	private static boolean started;

	/** The emulator's device without the game: images and RMS work, alerts go to the launcher's display. */
	public static synchronized void device() {
		if (started)
			return;
		started = true;
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system" });
		UIHandler.display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
	}

	/** Starts the stand-in server on a free port of this machine. */
	public static void server() throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GameServer.java", "0",
				"stubs/world.properties").redirectErrorStream(true).start();
		Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
		System.setProperty(MsgHandler.SERVER_SETTING, "localhost:" + line.substring("listening on ".length()));
	}

	/** The client started as a user starts it: the MIDlet in the emulator, against the stand-in server. */
	public static synchronized void game() throws Exception {
		if (started)
			return;
		started = true;
		server();
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "com.hz.main.GameMIDlet" });
		for (int i = 0; i < 200 && !GameCanvas.isEntered; i++)
			Thread.sleep(50);
	}

	public static Displayable current() {
		return UIHandler.display.getCurrent();
	}

	/** Waits until the screen shown is of that class and, unless null, that title (a window opened by another thread). */
	public static Displayable waitFor(Class screenClass, String title) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Displayable d = current();
			if (screenClass.isInstance(d) && (title == null || title.equals(d.getTitle())))
				return d;
			Thread.sleep(25);
		}
		throw new AssertionError("no " + screenClass.getSimpleName() + " " + title + " shown, but " + current());
	}

	public static Displayable waitFor(Class screenClass) throws InterruptedException {
		return waitFor(screenClass, null);
	}

	/** Back to the game screen, as after closing every window. */
	public static void home() throws InterruptedException {
		UIHandler.show(UIHandler.mainScreen);
		while (current() != UIHandler.mainScreen)
			Thread.sleep(10);
	}

	public static String alertText() throws InterruptedException {
		return ((Alert) waitFor(Alert.class)).getString();
	}

	/** The pet of that name in the own bag, as the pet window lists it. */
	public static MyPet bagPet(String name) {
		Vector pets = MyPet.doGetBagPetItem(GameWorld.myPlayer);
		for (int i = 0; i < pets.size(); i++)
			if (((MyPet) pets.elementAt(i)).getName().equals(name))
				return (MyPet) pets.elementAt(i);
		throw new AssertionError(name);
	}

	private static final List<File> written = new ArrayList<File>();

	/** Writes a resource onto the class path (ahead of the shipped ones), until removeWritten. */
	public static void writeResource(String name, byte[] data) throws Exception {
		File f = new File(Phone.class.getResource("/").toURI().getPath() + name);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		}
		written.add(f);
	}

	public static void removeWritten() {
		for (File f : written)
			f.delete();
		written.clear();
	}

	/** Presses the command with that label on the screen shown. */
	public static void press(String label) throws Exception {
		Displayable d = current();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		Vector v = (Vector) commands.invoke(d);
		for (int i = 0; i < v.size(); i++) {
			Command c = (Command) v.elementAt(i);
			if (c.getLabel().equals(label)) {
				((CommandListener) listener.invoke(d)).commandAction(c, d);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + d);
	}
}
