// Stand-in game server for local runs and tests: not the real server; keeps one world in memory,
// built from world.properties beside it, and answers the client's requests from that state.
//
// Run: java stubs/GameServer.java PORT stubs/world.properties   (PORT 0 = any free port)
// It listens on the loopback address, prints "listening on PORT" and serves one request per connection:
//   request: int type, int length, body      reply: int type, byte status (0 / -1), int length, body
// A refusal (status -1) carries the reason as one UTF string. Everything is big-endian (Data streams).

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class GameServer {
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(Paths.get(args.length > 1 ? args[1] : "stubs/world.properties"), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		World world = new World(p);
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("listening on " + server.getLocalPort());
		System.out.flush();
		while (true) {
			Socket s = server.accept();
			new Thread(() -> serve(s, world)).start();
		}
	}

	/** One connection: read one request frame, answer it, close. */
	static void serve(Socket s, World world) {
		try (s) {
			s.setSoTimeout(30000);
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			int type = in.readInt();
			int length = in.readInt();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte status = 0;
			try {
				if (length < 0 || length > 65536)
					throw new Refused("请求格式错误");
				byte[] data = new byte[length];
				in.readFully(data);
				world.handle(type, new DataInputStream(new ByteArrayInputStream(data)), new DataOutputStream(body));
			} catch (Refused | EOFException e) {// EOF here: the request body was shorter than its type needs
				status = -1;
				body.reset();
				new DataOutputStream(body).writeUTF(e instanceof Refused ? e.getMessage() : "请求格式错误");
			}
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
			out.writeInt(type);
			out.writeByte(status);
			out.writeInt(body.size());
			body.writeTo(out);
			out.flush();
		} catch (IOException e) {
			// the client went away or sent half a frame: there is no one to answer
		}
	}
}

/** A request the world says no to; the message is the reason shown to the player. */
class Refused extends Exception {
	Refused(String reason) {
		super(reason);
	}
}

class Skill {
	final int id, level, kind;
	final int[][] powers;

	/** id/level/kind/powers, e.g. 101/1/1/92=5 */
	Skill(String text) {
		String[] a = text.trim().split("/", -1);
		id = World.num(a[0]);
		level = World.num(a[1]);
		kind = World.num(a[2]);
		powers = World.powers(a.length > 3 ? a[3] : "");
	}

	void write(DataOutputStream o) throws IOException {
		World.put(o, "sbb", id, level, kind);
		World.writePowers(o, powers);
	}
}

class Item {
	final int slot, type, reqLv, icon, grade, petId;// petId: the pet of a pet item (type 32), else -1
	final boolean shopLocked;
	final int[][] powers;
	String name;

	Item(int slot, String name, int type, int reqLv, int icon, int grade, boolean shopLocked, int[][] powers, int petId) {
		this.slot = slot;
		this.name = name;
		this.type = type;
		this.reqLv = reqLv;
		this.icon = icon;
		this.grade = grade;
		this.shopLocked = shopLocked;
		this.powers = powers;
		this.petId = petId;
	}

	void write(DataOutputStream o) throws IOException {
		o.writeShort(slot);
		o.writeUTF(name);
		World.put(o, "bsibb", type, reqLv, icon, grade, shopLocked ? 1 : 0);
		World.writePowers(o, powers);
	}
}

class Pet {
	final int id, level, icon1, grade, job, lifeDays, vipLevel, initiative;
	int bornStatus;
	final int[] vital, attr, attack, autoSkills;
	final List<Skill> skills;
	String name;

	/** From the pet.ID keys of world.properties. */
	Pet(World w, int id) {
		this.id = id;
		String[] a = w.list("pet." + id);
		name = a[0];
		level = World.num(a[1]);
		icon1 = World.num(a[2]);
		grade = World.num(a[3]);
		job = World.num(a[4]);
		lifeDays = World.num(a[5]);
		vipLevel = World.num(a[6]);
		for (String bits : a[7].split("\\|"))
			bornStatus |= World.num(bits);
		vital = w.nums("pet." + id + ".vital");
		attr = w.nums("pet." + id + ".attr");
		attack = w.nums("pet." + id + ".attack");
		a = w.get("pet." + id + ".skills").split(";", -1);
		autoSkills = a[0].isBlank() ? new int[0] : Arrays.stream(a[0].trim().split("\\s+")).mapToInt(World::num).toArray();
		initiative = World.num(a[1]);
		skills = World.skills(a[2]);
	}

	/** PETDETAIL */
	void write(DataOutputStream o) throws IOException {
		o.writeByte(id);
		o.writeUTF(name);
		World.put(o, "bi", level, icon1);
		World.put(o, "iiiii", vital);// hp, mp, exp, expMax, sp
		World.put(o, "sssssbbbb", attr);// str, con, agi, ilt, wis, grow, compre, cp, growLevel
		o.writeLong(lifeDays * 86400000L);// remaining life in ms
		World.put(o, "sbssb", attack);// hitrate, atkType, atkMin, atkMax, atkTime
		World.put(o, "bbb", job, grade, autoSkills.length);
		for (int s : autoSkills)
			o.writeShort(s);
		o.writeShort(initiative);
		World.writeSkills(o, skills);
		o.writeByte(vipLevel);
		o.writeInt(bornStatus);
	}
}

/** The whole state; every request is handled under its lock. */
class World {
	static final String[] CURRENCY = { "黄金", "金叶", "铜币" };// currencies 11, 12, 13

	final Random random = new Random();
	final Properties p;
	final int id, level, vipLevel, bagSize;
	final String name, password;
	final int[] icons, grid, money, renameCost, bookItem;
	final int[][] map;// image, palette
	final long vipEndTime;
	final List<Skill> skills;
	final Skill formation;
	boolean lockOn;
	final TreeMap<Integer, Item> bag = new TreeMap<>();
	final Map<Integer, Pet> pets = new HashMap<>();
	final TreeMap<Integer, String[]> others = new TreeMap<>();
	final TreeMap<Integer, String[]> schemes = new TreeMap<>();
	final TreeMap<Integer, String[]> books = new TreeMap<>();

	World(Properties p) {
		this.p = p;
		String[] a = list("player");
		id = num(a[0]);
		name = a[1];
		level = num(a[2]);
		icons = nums("player.icons");
		grid = nums("player.grid");
		map = Arrays.stream(list("map")).map(t -> t.split("/")).map(t -> new int[] { num(t[0]), num(t[1]) }).toArray(int[][]::new);
		money = nums("player.money");
		a = list("player.vip");
		vipLevel = num(a[0]);
		vipEndTime = Long.parseLong(a[1]);
		skills = skills(get("player.skills"));
		formation = get("player.formation").isBlank() ? null : new Skill(get("player.formation"));
		lockOn = num(get("safelock.on")) != 0;
		password = get("safelock.password").trim();
		bagSize = num(get("bag.size"));
		renameCost = nums("rename.cost");
		bookItem = nums("book.item");
		for (int pid : ids("pet"))
			pets.put(pid, new Pet(this, pid));
		for (int slot : ids("bag")) {
			a = list("bag." + slot);
			bag.put(slot, new Item(slot, a[0], num(a[1]), num(a[2]), num(a[3]), num(a[4]), num(a[5]) != 0, powers(a.length > 6 ? a[6] : ""), -1));
		}
		for (int slot : ids("bagpet")) {
			int[] v = nums("bagpet." + slot);
			Pet pet = pets.get(v[0]);
			bag.put(slot, new Item(slot, pet.name, 32, v[1], pet.icon1, pet.grade, v[2] != 0, new int[0][], pet.id));
		}
		for (int oid : ids("other"))
			others.put(oid, list("other." + oid));
		for (int t : ids("seal"))
			schemes.put(t, list("seal." + t));
		for (int g : ids("books"))
			books.put(g, list("books." + g));
	}

	synchronized void handle(int type, DataInputStream in, DataOutputStream out) throws IOException, Refused {
		switch (type) {
			case 1001 -> enterGame(out);
			case 15510 -> pets.get(petItem(in.readShort()).petId).write(out);
			case 15511 -> petInfo(in, out);
			case 15512 -> rename(in.readShort(), in.readUTF(), out);
			case 15514 -> inBody(out, o -> anyPet(in.readInt()).write(o));
			case 15516 -> inBody(out, o -> sealSchemes(in.readShort(), o));
			case 15517 -> inBody(out, o -> seal(in.readShort(), in.readInt(), o));
			case 1101 -> openLock(in.readUTF());
			default -> throw new Refused("未知请求");
		}
	}

	void enterGame(DataOutputStream o) throws IOException {
		o.writeInt(id);
		o.writeUTF(name);
		put(o, "iiisss", icons[0], icons[1], icons[2], level, grid[0], grid[1]);
		put(o, "iiib", money[0], money[1], money[2], vipLevel);
		o.writeLong(vipEndTime);
		o.writeByte(lockOn ? 1 : 0);
		writeSkills(o, skills);
		o.writeByte(formation == null ? 0 : 1);
		if (formation != null)
			formation.write(o);
		o.writeShort(bagSize);
		writeItems(o, bag.values());
		Item active = bag.get(1);
		if (active != null && active.type == 32)
			pets.get(active.petId).write(o);
		else
			o.writeByte(-1);
		o.writeByte(others.size());
		for (Map.Entry<Integer, String[]> e : others.entrySet()) {
			String[] a = e.getValue();// name, icon1, icon2, icon3, level, gx, gy, petId
			o.writeInt(e.getKey());
			o.writeUTF(a[0]);
			put(o, "iiisss", num(a[1]), num(a[2]), num(a[3]), num(a[4]), num(a[5]), num(a[6]));
			Pet pet = pets.get(num(a[7]));
			if (pet == null) {
				o.writeByte(-1);
			} else {
				o.writeByte(pet.id);
				o.writeUTF(pet.name);
				o.writeInt(pet.icon1);
			}
		}
		o.writeByte(map.length);
		for (int[] tile : map)
			put(o, "ss", tile);
	}

	void petInfo(DataInputStream in, DataOutputStream o) throws IOException, Refused {
		byte kind = in.readByte();
		if (kind == 1)
			pets.get(petItem(in.readShort()).petId).write(o);
		else if (kind == 2)
			anyPet(in.readInt()).write(o);
		else
			throw new Refused("未知的查询方式");
	}

	void rename(int slot, String newName, DataOutputStream o) throws IOException, Refused {
		if (newName.isBlank())
			throw new Refused("宠物名字不能为空");
		Item item = petItem(slot);
		if (item.shopLocked)
			throw new Refused("上架的宠物不能改名！");
		pay(renameCost[1], renameCost[0]);
		item.name = newName;
		pets.get(item.petId).name = newName;
		writeMoney(o);
	}

	void sealSchemes(int slot, DataOutputStream o) throws IOException, Refused {
		Item item = sealablePet(slot);
		String[] names = books(pets.get(item.petId).grade);
		o.writeByte(names.length);
		for (String n : names)
			o.writeUTF(n);
		o.writeByte(schemes.size());
		for (Map.Entry<Integer, String[]> e : schemes.entrySet()) {
			String[] a = e.getValue();// name, price, currency, ratePercent
			put(o, "iibi", e.getKey(), num(a[1]), num(a[2]), num(a[3]));
			o.writeUTF(a[0]);
		}
	}

	void seal(int slot, int schemeType, DataOutputStream o) throws IOException, Refused {
		String[] scheme = schemes.get(schemeType);
		if (scheme == null)
			throw new Refused("封印方案不存在");
		Pet pet = pets.get(sealablePet(slot).petId);
		int free = 10;// first free slot >= 10 once the pet item is gone
		while (free < bagSize && bag.containsKey(free) && free != slot)
			free++;
		if (free >= bagSize)
			throw new Refused("背包已满");
		pay(num(scheme[2]), num(scheme[1]));
		bag.remove(slot);
		pets.remove(pet.id);
		boolean success = random.nextInt(100) < num(scheme[3]);
		o.writeByte(success ? 0 : 2);
		o.writeByte(success ? 1 : 0);
		if (success) {
			String[] names = books(pet.grade);
			Item book = new Item(free, names[random.nextInt(names.length)], bookItem[0], bookItem[1], bookItem[2], pet.grade, false, new int[0][], -1);
			bag.put(free, book);
			writeItems(o, List.of(book));
		}
		writeMoney(o);
	}

	void openLock(String password) throws Refused {
		if (!password.equals(this.password))
			throw new Refused("密码错误");
		lockOn = false;
	}

	/** Replies that carry their refusal inside an accepted frame: byte 0 + body, or byte -1 + UTF reason. */
	void inBody(DataOutputStream out, Body body) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			body.write(new DataOutputStream(b));
			out.writeByte(0);
			b.writeTo(out);
		} catch (Refused r) {
			out.writeByte(-1);
			out.writeUTF(r.getMessage());
		}
	}

	interface Body {
		void write(DataOutputStream o) throws IOException, Refused;
	}

	Pet anyPet(int petId) throws Refused {
		Pet pet = pets.get(petId);
		if (pet == null)
			throw new Refused("宠物不存在");
		return pet;
	}

	Item petItem(int slot) throws Refused {
		Item item = bag.get(slot);
		if (item == null || item.type != 32)
			throw new Refused("该位置没有宠物");
		return item;
	}

	Item sealablePet(int slot) throws Refused {
		Item item = petItem(slot);
		if (item.shopLocked)
			throw new Refused("上架的宠物不能封印！");
		return item;
	}

	void pay(int currency, int price) throws Refused {
		if (currency < 11 || currency > 13)
			throw new Refused("未知的货币");
		if (money[currency - 11] < price)
			throw new Refused(CURRENCY[currency - 11] + "不足");
		money[currency - 11] -= price;
	}

	/** The skill book names of a pet grade: the highest listed grade not above it. */
	String[] books(int grade) {
		Map.Entry<Integer, String[]> e = books.floorEntry(grade);
		return e == null ? new String[0] : e.getValue();
	}

	void writeMoney(DataOutputStream o) throws IOException {
		put(o, "iii", money);
	}

	static void writeItems(DataOutputStream o, Collection<Item> items) throws IOException {
		o.writeByte(items.size());
		for (Item it : items)
			it.write(o);
	}

	static void writeSkills(DataOutputStream o, List<Skill> skills) throws IOException {
		o.writeByte(skills.size());
		for (Skill s : skills)
			s.write(o);
	}

	static void writePowers(DataOutputStream o, int[][] powers) throws IOException {
		o.writeByte(powers.length);
		for (int[] pw : powers)
			put(o, "bs", pw[0], pw[1]);
	}

	/** Writes the values with the widths b (byte), s (short), i (int), one letter per value. */
	static void put(DataOutputStream o, String widths, int... values) throws IOException {
		for (int i = 0; i < values.length; i++) {
			switch (widths.charAt(i)) {
				case 'b' -> o.writeByte(values[i]);
				case 's' -> o.writeShort(values[i]);
				default -> o.writeInt(values[i]);
			}
		}
	}

	// ---- reading world.properties ----

	String get(String key) {
		String v = p.getProperty(key);
		if (v == null)
			throw new IllegalArgumentException("world.properties: missing " + key);
		return v;
	}

	String[] list(String key) {
		return Arrays.stream(get(key).split(",", -1)).map(String::trim).toArray(String[]::new);
	}

	int[] nums(String key) {
		return Arrays.stream(list(key)).mapToInt(World::num).toArray();
	}

	static int num(String s) {
		return Integer.parseInt(s.trim());
	}

	/** The numbers N of the keys PREFIX.N, ascending. */
	List<Integer> ids(String prefix) {
		return p.stringPropertyNames().stream().filter(k -> k.matches(prefix + "\\.\\d+")).map(k -> num(k.substring(prefix.length() + 1))).sorted().toList();
	}

	/** Comma separated skills. */
	static List<Skill> skills(String text) {
		return Arrays.stream(text.split(",")).filter(sk -> !sk.isBlank()).map(Skill::new).toList();
	}

	/** "92=10 90=5" -> {{92, 10}, {90, 5}} */
	static int[][] powers(String text) {
		if (text.isBlank())
			return new int[0][];
		return Arrays.stream(text.trim().split("\\s+")).map(pw -> pw.split("=")).map(kv -> new int[] { num(kv[0]), num(kv[1]) }).toArray(int[][]::new);
	}
}
