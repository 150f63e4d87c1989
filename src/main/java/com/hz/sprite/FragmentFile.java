/*
 * Holds one fragment table, a list of rectangles with byte ids cut from a single source image,
 * together with that image in a GameImage. createFragmentFile fetches the table bytes from the
 * AniResourceSave cache or ResourceHandler's packed data, optionally loads the image, and parses
 * the rectangles with fromBytes. draw then blits one rectangle through Utilities.drawGameRegion.
 * Ids that ResourceHandler marks for colour change come in groups of four that share the first
 * id's table and image and differ by their own palette. Clones share the parsed arrays and the
 * image with their base.
 */
package com.hz.sprite;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.image.GameImage;
import com.hz.main.ResourceHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FragmentFile {
	/**
	 * fragment id list.
	 */
	protected byte ids[];
	
	/**
	 * x coords list.
	 */
	protected short xCoords[];

	/**
	 * y coords list.
	 */
	protected short yCoords[];

	/**
	 * width list.
	 */
	protected short widthCoords[];

	/**
	 * height list.
	 */
	protected short heightCoords[];
	
	/**
	 * Replaced by each loadImage call; clearImage sets it null, after which draw does nothing
	 * until loadImage creates a fresh one.
	 */
	protected GameImage gameImage;
	private short fragmentNameID = -1;
	
	protected FragmentFile(short _nameID){
		this.fragmentNameID = _nameID;
		gameImage = new GameImage(_nameID, -1);
	}
	
	public int getNameID(){
		return this.fragmentNameID;
	}
	
	public int getPalID(){
		return this.gameImage == null ? -1 : this.gameImage.getPalID();
	}
	
	public void clearImage(){
		this.gameImage = null;
	}
	
	protected boolean isNullImage(){
		return this.gameImage == null || this.gameImage.getImage() == null;
	}
	
	protected final void loadImage(final String dir,short pngFrNameID){
		loadImage(dir,pngFrNameID,null);
	}
	
	/**
	 * Supplied imgData takes precedence and is decoded with no palette; otherwise the common
	 * directory reads its png by path, and other directories try the AniResourceSave cache before
	 * the packs.
	 */
	protected final void loadImage(final String dir,short pngFrNameID,byte[] imgData){
		Image img = null;
		if(imgData != null){
			img = Utilities.loadColorImage(imgData, null);
		}else{
			if(dir == "/common/"){
				img = Utilities.readPNGFile(dir + pngFrNameID + ".png");
			}else{
				// The low two bits of id - 1 give the variant within its group: id 7 gives 6 & 3 =
				// 2, so the palette comes from 7.pl and the pixels from 5.png, while id 5 gives 0
				// and loads without a palette.
				int color = (pngFrNameID - 1) & 3;
				// 需要切换颜色
				if (color > 0 && ResourceHandler.isNeedChangeColorId(pngFrNameID)) {
					// The palette is fetched before pngFrNameID is reduced, because it belongs to
					// the variant while the image belongs to the group's first id.
					byte[] palette = null;
					byte[] plByte = AniResourceSave.doGetAniResourceFromBytes(pngFrNameID + ".pl");
					if (plByte != null) {
						palette = plByte;
					} else {
						palette = ResourceHandler.getAniPlDataInPack(pngFrNameID);
					}
					//4个一组的动画 ,以第一套为主
					pngFrNameID -= color;
					byte[] pngByte = AniResourceSave.doGetAniResourceFromBytes(pngFrNameID + ".png");
					
					if (pngByte != null) {
						imgData = pngByte;
					} else {
						imgData = ResourceHandler.getAniPngDataInPack(pngFrNameID);
					}
					img = Utilities.loadColorImage(imgData, palette);
				}else{
					imgData = AniResourceSave.doGetAniResourceFromBytes(pngFrNameID + ".png");
					if (imgData == null) {
						imgData = ResourceHandler.getAniPngDataInPack(pngFrNameID);
					}
					img = Utilities.loadColorImage(imgData, null);
				}	
			}
		}
		// Recreated here because clearImage may have dropped it.
		if(this.gameImage == null){
			this.gameImage = new GameImage(fragmentNameID, -1);
		}
		gameImage.setImage(img);
	}

	/**
	 * Without fragmentData, colour variants are reduced to their group's first id and looked up in
	 * the cache, then in the packed data from ResourceHandler.loadAllIDList. If both fail, the
	 * cache is tried again under the unreduced id; with still no bytes the ByteArrayInputStream
	 * constructor throws, and this returns null, as for any load or parse failure.
	 */
	public static FragmentFile createFragmentFile(final String dir,short frNameID,boolean isLoadPng,byte[] fragmentData,byte[] pngData)
	{
		FragmentFile fragmentFile = null;
		DataInputStream dis = null;
		try {
			if(fragmentData == null){
				int id = frNameID;
				int color = (id - 1) & 3;
				// 需要切换颜色
				if (color > 0 && ResourceHandler.isNeedChangeColorId(frNameID)) {
					//4个一组的动画 ,以第一套为主
					id -= color;
				}
				fragmentData = AniResourceSave.doGetAniResourceFromBytes(id + ".fr");
				if (fragmentData == null) {
					fragmentData = ResourceHandler.getPackImageData(ResourceHandler.packFrData,ResourceHandler.packFrIDList,id);
				}
			}
			byte[] keepFragmentData = fragmentData;
			if(keepFragmentData == null){
				keepFragmentData = AniResourceSave.doGetAniResourceFromBytes(frNameID + ".fr");
			}
			dis = new DataInputStream(new ByteArrayInputStream(keepFragmentData));
			fragmentFile = new FragmentFile(frNameID);
			if(isLoadPng){
				// Passes the unreduced id because loadImage does its own variant reduction and
				// needs the variant to pick the palette.
				fragmentFile.loadImage(dir, frNameID,pngData);
			}
			// Always parsed with byte-sized coordinates.
			fragmentFile.fromBytes(dis,false);
		} catch (Exception e) {
			fragmentFile = null;
		}finally{
			Tool.safeCloseInputStream(dis);
		}
		return fragmentFile;
	}
	/**
	 *
	 * @param dis
	 * @param isUI UI动画：short 坐标 , 地图动作：byte 坐标
	 * @throws Exception
	 */
	protected final void fromBytes(DataInputStream dis,boolean isUI) throws Exception{
		// Layout is a count, then per fragment an id byte and x, y, width and height, as shorts
		// for UI data (9 bytes per entry) or as bytes otherwise (5 bytes); a count of zero or less
		// leaves every array null.
		int fragmentCount = Tool.byte2short(dis.readByte());
		if (fragmentCount > 0) {
			this.ids = new byte[fragmentCount];
			this.xCoords = new short[fragmentCount];
			this.yCoords = new short[fragmentCount];
			this.widthCoords = new short[fragmentCount];
			this.heightCoords = new short[fragmentCount];
		
			for (int i = 0; i < fragmentCount; i++) {
				this.ids[i] = dis.readByte();
				if(isUI){
					this.xCoords[i] = dis.readShort();
					this.yCoords[i] = dis.readShort();
					this.widthCoords[i] = dis.readShort();
					this.heightCoords[i] = dis.readShort();
				}else{
					this.xCoords[i] = Tool.byte2short(dis.readByte());
					this.yCoords[i] = Tool.byte2short(dis.readByte());
					this.widthCoords[i] = Tool.byte2short(dis.readByte());
					this.heightCoords[i] = Tool.byte2short(dis.readByte());
				}
			}
		}
	}
	
	/**
	 * 浅克隆 fragmentFile对象
	 * @param baseFragmentFile
	 * @return
	 */
	public static FragmentFile cloneFragmentFile(final FragmentFile baseFragmentFile){
		// The constructor's fresh GameImage is replaced by the base's, so clearImage on either
		// object affects only that one, while both keep sharing the coordinate arrays.
		FragmentFile clone = null;
		if(baseFragmentFile != null){
			clone = new FragmentFile(baseFragmentFile.fragmentNameID);
			clone.gameImage = baseFragmentFile.gameImage;
			clone.ids = baseFragmentFile.ids;
			clone.xCoords = baseFragmentFile.xCoords;
			clone.yCoords = baseFragmentFile.yCoords;
			clone.widthCoords = baseFragmentFile.widthCoords;
			clone.heightCoords = baseFragmentFile.heightCoords;
		}
		return clone;
	}
	/**
	 * With a single fragment, index 0 is returned whatever id is asked for; otherwise the first
	 * matching position, or -1 when absent or nothing was parsed.
	 */
	public byte getIndexById(final byte id) {
		int count;
		if (ids == null) {
			return -1;
		} else {
			count = ids.length;
			if (count == 1) {
				return 0;
			} else {
				for (int i = 0; i < count; i++) {
					if (ids[i] == id)
						return (byte) i;
				}
			}
		}
		return -1;
	}
	
	// transforms 4 to 7 turn by 90 or 270 degrees and swap width and height
	private final boolean isRotate(final int transform){
		return (transform >= 4 && transform <= 7);
	}

	/**
	 * Reads the height array for rotating transforms, so callers get the drawn width; an index
	 * outside the table, or no table, gives 0.
	 */
	public int getWidthByIndex(final int index, final int transform) {
		return widthCoords != null && (index >= 0) && 	(index < widthCoords.length) ? (isRotate(transform) ? heightCoords[index] : widthCoords[index]):0;
	}

	public int getHeightByIndex(final int index, final int transform) {
		// these ID ranges always report zero height
		if((fragmentNameID >= 8000 && fragmentNameID <= 10000) || (fragmentNameID >= 15000 && fragmentNameID < 16000)){
			return 0 ;
		}
		return heightCoords != null && (index >= 0) && (index < heightCoords.length)?(isRotate(transform) ? widthCoords[index] : heightCoords[index]):0;
	}

	/**
	 * With isRotate set, the transform goes through Utilities.getTransformAfterMirror and an
	 * odd-width region is drawn one pixel further left, e.g. width 15 shifts screenX by 1 and
	 * width 16 does not; a null gameImage or an index outside the table skips drawing.
	 */
	public void draw(Graphics g,int fragmentIndex, int screenX, int screenY,boolean isRotate , int transform, int anchor) {
		if (this.gameImage != null && xCoords != null && fragmentIndex >= 0 && fragmentIndex < xCoords.length) {
			int regionX = xCoords[fragmentIndex];
			int regionY = yCoords[fragmentIndex];
			int regionW = widthCoords[fragmentIndex];
			int regionH = heightCoords[fragmentIndex];
			if(isRotate){
				screenX -= regionW & 0x1;
				transform = Utilities.getTransformAfterMirror(transform);
			}

			Utilities.drawGameRegion(g, gameImage.getImage(),regionX,regionY,regionW,regionH,transform,screenX,screenY,anchor);
		}
	}
}
