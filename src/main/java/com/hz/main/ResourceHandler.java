/*
 * Locates and reads packed game resources from the classpath. ".pn" files hold id lists, and ".pd"
 * files hold either length-prefixed blobs or an id table, an offset table and the concatenated
 * blobs. loadAllIDList fills the static map and fragment tables, and later lookups binary-search
 * an id list and use the hit position to index the parallel data. Range tables turn an animation
 * or UI id into a pack number, and getAniData then reads only that entry's bytes. checkMapCache
 * trims the shared mapImage table once its counted size reaches the limit.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.map.GameMap;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class ResourceHandler
{
	private static final int ANI_PNG_PAK = 0x0013;
	/**
	 * Byte threshold that checkMapCache compares against and trims mapImage down to.
	 */
	public static final int MAX_MAP_CACHE = 50000 ;//50kb
	public static final int PACKAGE_DATA_MAP = 1;
	public static final int PACKAGE_DATA_PL  = 2;
	public static final int PACKAGE_DATA_FR  = 3;

	/**
	 * Parallel arrays: the id at index i in packImgIDList names the blob at packImgData[i].
	 */
	public static short[] packImgIDList;
	public static byte[][] packImgData;

	/**
	 * The same pairing for fragment data, filled by loadAllIDList and read by
	 * FragmentFile.createFragmentFile through getPackImageData.
	 */
	public static short[] packFrIDList;
	public static byte[][] packFrData;
	public static Hashtable mapImage;
	
	static{
		mapImage  = new Hashtable();
	}

	public static void clearPageData(){
		packImgData = null;
	}
	/**
	 * Must run before packed fragment lookups, because until then packFrData is null and
	 * getPackImageData returns null; packImgData is not loaded here.
	 */
	public static void loadAllIDList(){
		packImgIDList = loadPackageName("/map/", PACKAGE_DATA_MAP);
		packFrIDList = loadPackageName("/ani/", PACKAGE_DATA_FR);
		packFrData = loadPackageData("/ani/", PACKAGE_DATA_FR);
	}

	/**
	 * Reads dir + pakId + ".pd" as a short count followed by size-prefixed blobs; any failure,
	 * including a missing resource, yields null instead of an exception.
	 */
	public static byte[][] loadPackageData(String dir,int pakId)
	{
		DataInputStream dis  = null;
		byte[][] data = null;
		try {
			String file = dir + pakId + ".pd";
			dis = new DataInputStream(Utilities.getResourceAsStream(file));
			data = fromBytesPackData(dis);
		} catch (Exception e) {
			data = null;
		}finally{
			Tool.safeCloseInputStream(dis);
		}
		return data;
	}

	/**
	 * Reads dir + pakId + ".pn" as a short count followed by that many short ids, returning null
	 * on any failure.
	 */
	public static short[] loadPackageName(String dir,int pakId)
	{

		DataInputStream dis = null;
		short[] data = null;
		try {
			String file = dir + pakId + ".pn";
			dis = new DataInputStream(Utilities.getResourceAsStream(file));
			data = fromBytesPackName(dis);
		} catch (Exception e) {
			data = null;
		}finally{
			Tool.safeCloseInputStream(dis);
		}
		return data;
	}

	private static final byte[][] fromBytesPackData(DataInputStream dis)throws IOException
	{
		int i = 0 ;
		// Counts and sizes are signed shorts, so a value above 32767 reads negative and the
		// allocation throws, which the callers turn into null.
		int length = dis.readShort();
		byte[][] data = new byte[length][] ;
		for(i = 0 ;i<length;i++){

			int size = dis.readShort();
			data[i] = new byte[size];
			dis.readFully(data[i]);
		}
		return data ;
	}
	private static final short[] fromBytesPackName(DataInputStream dis)throws IOException
	{
		int i = 0 ;
		int length = dis.readShort();
		short[] data = new short[length];
		for(i = 0 ;i<length;i++){
			data[i] = dis.readShort();
		}
		return data ;

	}

	/**
	 * Offset tables use the same layout as id lists, a short count and then shorts.
	 */
	private static final short[] fromBytesOffsetName(DataInputStream dis)throws IOException
	{
		return fromBytesPackName(dis);
	}
	
	
	public static void allClear(){
		mapImage.clear();
	}
	
	
	/**缓存小于50Kb退出*/
	public static void checkMapCache(){
		int hashMapImgSize = Tool.countByteArrayHashSize(mapImage) ;
		if(hashMapImgSize < MAX_MAP_CACHE){
			return ;
		}
		// Entries are dropped in the Hashtable's enumeration order, not by age or use, and each
		// removed length is subtracted until the total is at or below the limit; a total of 62000
		// with entries of 8000 and 5000 stops at 49000 after both.
		Enumeration e =	mapImage.keys();
		while(e.hasMoreElements()){
			Integer t = (Integer) e.nextElement();
			byte[] data = (byte[]) mapImage.get(t);
			if(data == null)continue;
			hashMapImgSize = hashMapImgSize - data.length  ;
			mapImage.remove(t);
			if(hashMapImgSize <= MAX_MAP_CACHE){
				return ;
			}
		}
	}
	

	/**
	 * Returns null when no map is loaded; otherwise delegates to the current GameWorld map.
	 */
	public static short[] getRequireMapImageAndPlList(){
		GameMap mapObject = GameWorld.gameMap ;
		if(mapObject==null) return null;
		return mapObject.getReqImageAndPlList();
	}

	public static boolean isMapImageInPack(short id){
		int pos = Tool.binarySearch(packImgIDList, id);
		return pos >= 0 ;
	}

	/**
	 * A position of zero or more from Tool.binarySearch indexes data directly, so the id list must
	 * be ordered like data; an unknown id, or null or empty data, gives null.
	 */
	public static byte[] getPackImageData(byte[][] data,short[] packimgIDList,int id){
		if(data==null|| data.length<=0) return null;
		byte[] imgData = null ;
		int pos = Tool.binarySearch(packimgIDList, id);
		if(pos >=0){
			imgData = data[pos];
		}
		return imgData ;
	}
	
	/**
	 * Ids in these ranges come in colour groups of four, so FragmentFile maps a variant to its
	 * group's first id and applies the variant's own palette.
	 */
	public static boolean isNeedChangeColorId(int aniId)
	{
		return aniId < 11000
				|| ( aniId >= 12000 && aniId < 13000)
				|| aniId >= 14000 && aniId < 15000;
	}
	
	public static byte[] getUIDataInPack(int uiId){
		int pakId = getUIPakIDByIndex(uiId);
		if(pakId<0) return null ;
		return getAniData(uiId, pakId, "/ui/");
	}

	public static byte[] getAniPlDataInPack(int aniId){
		int pakId = getAniPlPakIDByIndex(aniId);
		if(pakId<0) return null ;
		return getAniData(aniId, pakId, "/ani/");
	}

	public static byte[] getAniPngDataInPack(int aniId){
		int pakId = getAniPngPakIDByIndex(aniId);
		// Ids from 15000 to 15999 map to ANI_PNG_PAK and are read as loose "/ani/<id>.png" files
		// instead of from a pack.
		if(pakId == ANI_PNG_PAK){
			return Utilities.getFileByte("/ani/"+aniId+".png");
		}
		if(pakId<0) return null ;
		return getAniData(aniId, pakId, "/ani/");
	}

	public static byte[] getAniSprDataInPack(int aniId){
		int pakId = getAniSprPakIDByIndex(aniId);
		if(pakId<0) return null ;
		return getAniData(aniId, pakId, "/ani/");
	}

	/**
	 * Offsets are unsigned shorts counted from the end of the offset table, and entry pos spans
	 * offset[pos] to offset[pos+1]; with offsets {0, 120, 300} and position 1 it skips 120 bytes
	 * and reads 180. An unknown id gives null, and so does a missing file, short read or missing
	 * closing offset, through the catch.
	 */
	public static byte[] getAniData(int aniId,int pakId,String dir){
		DataInputStream dis= null ;
		byte[] bs;
		try {
			dis = new DataInputStream(Utilities.getResourceAsStream(dir + pakId + ".pd"));
			short[] idList = fromBytesPackName(dis);
			int pos = Tool.binarySearch(idList, aniId);
			if(pos<0) return null ;
			short[] offset = fromBytesOffsetName(dis);
			if(offset==null) return null;
			int skipLength = offset[pos]&0xFFFF;
			int endOffset = offset[pos+1]&0xFFFF;
			int length = endOffset - skipLength ;
			bs = new byte[length];
			// Reading the gap into a throwaway buffer consumes all of it, and a gap past the end
			// of the file throws.
			dis.readFully(new byte[skipLength]);
			dis.readFully(bs);
		} catch (Exception e) {
			bs = null ;
		}finally{
			Tool.safeCloseInputStream(dis);
		}
		return bs ;
	}

	/**
	 * Fixed id bands per UI pack, e.g. uiId 95 falls in 80–109 and reads "/ui/3.pd"; 300 and above
	 * give -1, so getUIDataInPack returns null.
	 */
	private static final int getUIPakIDByIndex(int uiId){
		int pakId = -1 ;
		if(uiId < 60){
			pakId = 1 ;
		}
		else if(uiId < 80){
			pakId = 2 ;
		}
		else if(uiId < 110){
			pakId = 3 ;
		}
		else if(uiId < 160){
			pakId = 4 ;
		}
		else if(uiId < 300){
			pakId = 5 ;
		}
		return pakId ;
	}

	/**
	 * Palette pack by id band, e.g. 7000 maps to 201; ids of 20000 and above give -1.
	 */
	private static final int getAniPlPakIDByIndex(int aniId){
		int pakId = -1 ;
		if(aniId < 6000){
			pakId = 200 ;
		}
		else if(aniId < 8000){
			pakId = 201 ;
		}
		else if(aniId < 8385){
			pakId = 202 ;
		}
		else if(aniId < 10000){
			pakId = 203 ;
		}
		else if(aniId < 20000){
			pakId = 204 ;
		}
		return pakId ;
	}

	/**
	 * Image pack by id band, e.g. 8100 lies in 8065–8128 and maps to 31; 12000–13999 splits at
	 * 12117 between 17 and 22, and ids of 20000 and above give -1.
	 */
	private static final int getAniPngPakIDByIndex(int aniId){
		int pakId = -1 ;
		if(aniId < 2000){
			pakId = 10 ;
		}else if(aniId < 4000){
			pakId = 11 ;
		}else if(aniId < 5000){
			pakId = 12 ;
		}else if(aniId < 6000){
			pakId = 13 ;
		}else if(aniId < 7000){
			pakId = 14 ;
		}else if(aniId < 8000){
			pakId = 15 ;
		}
		else if(aniId < 8065){
			pakId = 30 ;
		}else if(aniId < 8129){
			pakId = 31 ;
		}else if(aniId < 8193){
			pakId = 32 ;
		}else if(aniId < 8257){
			pakId = 33 ;
		}else if(aniId < 8321){
			pakId = 34 ;
		}else if(aniId < 8385){
			pakId = 35 ;
		}else if(aniId < 8449){
			pakId = 36 ;
		}else if(aniId < 8513){
			pakId = 37 ;
		}else if(aniId < 8577){
			pakId = 38 ;
		}else if(aniId < 8641){
			pakId = 39 ;
		}else if(aniId < 8705){
			pakId = 40 ;
		}else if(aniId < 8833){
			pakId = 41 ;
		}else if(aniId < 12000){
			pakId = 16 ;
		}else if(aniId < 14000){
			if(aniId >= 12117){
				pakId = 22 ;
			}else {
				pakId = 17 ;
			}
		}else if(aniId < 14061){
			pakId = 18 ;
		}
		else if(aniId < 14125){
			pakId = 49 ;
		}
		else if(aniId < 15000){
			pakId = 48 ;
		}else if(aniId < 16000){
			pakId = ANI_PNG_PAK ;
		}else if(aniId < 17000){
			pakId = 20 ;
		}else if(aniId < 18082){
			pakId = 21 ;
		}
		else if(aniId < 19000){
			pakId = 23 ;
		}
		else if(aniId < 20000){
			pakId = 24 ;
		}else {
			pakId = -1 ;
		}
		return pakId ;
	}
	
	/**
	 * Sprite pack by id band; 1400–1999, 4000–29999 and 34999 upward give -1. In 2000–3999 each
	 * hundred gets a pack, e.g. 2350 gives 120 + 350 / 100 = 123, except 2963–2999, which move
	 * from 129 to 130; 30000–34998 works the same from 150, with 30463–30499 moved from 154 to
	 * 180.
	 */
	private static final int getAniSprPakIDByIndex(int aniId){
		int pakId = -1 ;
		if(aniId < 100){
			pakId = 50 ;
		}
		else if(aniId < 200){
			pakId = 100 ;
		}
		else if(aniId < 300){
			pakId = 101 ;
		}
		else if(aniId < 400){
			pakId = 102 ;
		}
		else if(aniId < 500){
			pakId = 103 ;
		}
		else if(aniId < 600){
			pakId = 104 ;
		}
		else if(aniId < 621){
			pakId = 105 ;
		}
		else if(aniId < 700){
			pakId = 98 ;
		}
		else if(aniId < 800){
			pakId = 106;
		}
		else if(aniId < 1100){
			pakId = 109 ;
		}
		else if(aniId < 1300){
			pakId = 107;
		}
		else if(aniId < 1400){
			pakId = 108;
		}
		else if(aniId < 4000 && aniId >= 2000){
			pakId = 120 + (aniId - 2000) / 100 ;
			if(pakId == 129 && aniId >= 2963 && aniId < 3000){
				pakId = 130 ;
			}
		}
		else if(aniId < 34999 && aniId >= 30000){
			pakId = 150 + (aniId - 30000) / 100;
			if(pakId == 154 && aniId >= 30463 && aniId < 30500){
				pakId = 180 ;
			}
		}
		else {
			pakId = -1 ;
		}
		return pakId ;
	}

}
