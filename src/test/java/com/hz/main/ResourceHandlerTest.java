/*
 * Writes resource packs onto the class path through Phone.writeResource and checks how
 * ResourceHandler finds and reads them, and an @After step removes everything written. A name pack
 * (.pn) is a short count followed by that many shorts. An indexed data pack (.pd) holds a sorted
 * id list, an offset list with one more entry than there are ids, and then the records, with
 * offsets measured from the end of the offset table. The tests cover lookup by id, a negative
 * count, absent ids and packs, a record beyond the signed 16-bit range, file handles left after
 * misses, and the map image cache limit.
 */
package com.hz.main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import com.hz.Phone;

import org.junit.After;
import org.junit.Test;

/** The packs, written by the test in the layouts of ResourceHandler's comments, onto the class path. */
public class ResourceHandlerTest {
	private static void write(String name, byte[] data) throws Exception {
		Phone.writeResource(name, data);
	}

	@After
	public void removeWritten() {
		Phone.removeWritten();
	}

	/**
	 * Writes a big-endian short count and then each value as a short; a value over 32767 keeps
	 * only its low 16 bits.
	 */
	private static byte[] shorts(int... values) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		dos.writeShort(values.length);
		for (int v : values)
			dos.writeShort(v);
		return bos.toByteArray();
	}

	/** Sorted ID list, offset list (count + 1 entries, from the end of the table), records. */
	private void writeIndexedPack(String name, int[] ids, byte[][] records) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bos.write(shorts(ids));
		// offsets[0] stays 0 and each entry adds the previous record's length, so record i spans
		// offsets[i] to offsets[i+1]; records of 1, 300 and 2 bytes give 0, 1, 301, 303.
		int[] offsets = new int[ids.length + 1];
		for (int i = 0; i < ids.length; i++)
			offsets[i + 1] = offsets[i] + records[i].length;
		bos.write(shorts(offsets));
		for (byte[] r : records)
			bos.write(r);
		write(name, bos.toByteArray());
	}

	@Test
	public void loadAllIDListReadsThePacksAndFindsEntriesById() throws Exception {
		// A .pn pack holds only ids, so 7 is found and 8 is not.
		write("map/1.pn", shorts(3, 7, 9));
		write("ani/3.pn", shorts(10, 20));
		// The assertions below pair id 10 with the record 42 and id 20 with 1, 2, 3, taking the
		// ids by position from 3.pn.
		write("ani/3.pd", new byte[] { 0, 2, 0, 1, 42, 0, 3, 1, 2, 3 });
		// loadAllIDList reads the packs written above, so it has to run after the writes.
		ResourceHandler.loadAllIDList();

		assertTrue(ResourceHandler.isMapImageInPack((short) 7));
		assertFalse(ResourceHandler.isMapImageInPack((short) 8));
		assertArrayEquals(new byte[] { 1, 2, 3 }, ResourceHandler.getPackImageData(ResourceHandler.packFrData, ResourceHandler.packFrIDList, 20));
		assertArrayEquals(new byte[] { 42 }, ResourceHandler.getPackImageData(ResourceHandler.packFrData, ResourceHandler.packFrIDList, 10));
		// 15 falls between the listed ids 10 and 20 and matches neither, so the result is null.
		assertNull(ResourceHandler.getPackImageData(ResourceHandler.packFrData, ResourceHandler.packFrIDList, 15));
	}

	@Test
	public void aPackWithANegativeCountReadsAsNull() throws Exception {
		// 0xFFFF read as a signed short is −1, a negative count; a pack that was never written
		// also gives null.
		write("ani/3.pd", new byte[] { (byte) 0xFF, (byte) 0xFF });
		assertNull(ResourceHandler.loadPackageData("/ani/", 3));
		assertNull(ResourceHandler.loadPackageName("/nothing/", 1));
	}

	@Test
	public void recordsAreReadByIdFromEachKindOfPack() throws Exception {
		// The 300-byte record pushes the next offset to 301, past one byte, and its last byte, 9,
		// shows the whole record comes back.
		byte[] big = new byte[300];
		big[299] = 9;
		writeIndexedPack("ani/100.pd", new int[] { 100, 150, 199 }, new byte[][] { { 1 }, big, { 5, 6 } });
		writeIndexedPack("ani/200.pd", new int[] { 3 }, new byte[][] { { 7, 7, 7 } });
		writeIndexedPack("ui/2.pd", new int[] { 61 }, new byte[][] { { 8 } });
		writeIndexedPack("ani/10.pd", new int[] { 1 }, new byte[][] { { 11, 12 } });
		// Id 15005 is read from its own .png file rather than from a pack.
		write("ani/15005.png", new byte[] { 4, 5, 6 });

		assertArrayEquals(big, ResourceHandler.getAniSprDataInPack(150));
		assertArrayEquals(new byte[] { 5, 6 }, ResourceHandler.getAniSprDataInPack(199));
		assertArrayEquals(new byte[] { 7, 7, 7 }, ResourceHandler.getAniPlDataInPack(3));
		assertArrayEquals(new byte[] { 8 }, ResourceHandler.getUIDataInPack(61));
		assertArrayEquals(new byte[] { 11, 12 }, ResourceHandler.getAniPngDataInPack(1));
		assertArrayEquals(new byte[] { 4, 5, 6 }, ResourceHandler.getAniPngDataInPack(15005));

		assertNull("absent id", ResourceHandler.getAniSprDataInPack(120));
		// /proc/self/fd lists the process's open file descriptors on Linux, so twenty misses that
		// each left the pack open would raise the count by about twenty, and the bound of ten
		// leaves room for unrelated handles.
		int open = new java.io.File("/proc/self/fd").list().length;
		for (int i = 0; i < 20; i++)
			ResourceHandler.getAniSprDataInPack(120);
		assertTrue("the pack is closed", new java.io.File("/proc/self/fd").list().length < open + 10);
		assertNull("absent pack", ResourceHandler.getUIDataInPack(5));
		assertNull("no pack for the id", ResourceHandler.getAniSprDataInPack(5000));
		assertNull("absent png file", ResourceHandler.getAniPngDataInPack(15006));
	}

	@Test
	public void aRecordFarIntoItsPackIsReadFromItsOwnOffset() throws Exception {
		// The first record is 40,000 bytes, so the second record's offset is 40000, written as a
		// short whose signed value is 40000 − 65536 = −25536.
		byte[] far = new byte[40000];
		byte[] last = new byte[16];
		for (int i = 0; i < last.length; i++)
			last[i] = (byte) (i + 1);
		writeIndexedPack("ani/103.pd", new int[] { 400, 401 }, new byte[][] { far, last });
		assertArrayEquals(last, ResourceHandler.getAniSprDataInPack(401));
	}

	@Test
	public void checkMapCacheDropsEntriesDownToTheLimitAndLeavesASmallCache() {
		// Starts from allClear so the sizes below count only the entries put here.
		ResourceHandler.allClear();
		ResourceHandler.mapImage.put(new Integer(1), new byte[20000]);
		ResourceHandler.mapImage.put(new Integer(2), new byte[20000]);
		// Two 20,000-byte entries stay and a third is dropped once checkMapCache runs, so these
		// assertions expect MAX_MAP_CACHE to be at least 40,000 and under 60,000.
		ResourceHandler.checkMapCache();
		assertEquals(2, ResourceHandler.mapImage.size());

		ResourceHandler.mapImage.put(new Integer(3), new byte[20000]);
		ResourceHandler.checkMapCache();
		assertEquals(2, ResourceHandler.mapImage.size());
		assertTrue(com.hz.common.Tool.countByteArrayHashSize(ResourceHandler.mapImage) <= ResourceHandler.MAX_MAP_CACHE);
	}
}
