/*
 * Builds, restyles and draws layered character sprites. A sprite is parsed from a byte record into
 * three parts: fragment files that hold the images, frames that point into those fragments, and
 * animations. Most sprites are made by createSprite, which first tries to clone a sprite with the
 * same name ID held by the player, other models, NPCs or battle players. If none is found it reads
 * a record from FragmentData, AniResourceSave or the resource pack, and falls back to shared pet
 * or mount records. The icon factories unpack appearance bit fields from up to three ints and pick
 * a sprite ID. doChangeSpriteIcon then swaps each fragment for the one that matches the wanted
 * style and colour, reusing already loaded fragments through getFragmentByName. Every frame,
 * action advances the current animation and draw paints it, with any cloak or inner sprite layered
 * in; all boolean state lives in one int of flag bits.
 */
package com.hz.sprite;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.main.FragmentData;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.ResourceHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameSprite {
   /**
    * Flag bits kept in spriteStatusFlag, each a distinct power of two so they never overlap; every
    * setter below clears its bit and then sets it again if asked. The values from 128 up are
    * declared short because they do not fit in a byte, whose largest value is 127.
    */
   private static final byte FLAG_HASH_DATA = 1;
   private static final byte FLAG_MOTION_TURN_OFF = 2;
   private static final byte FLAG_MOTION_ALIVE = 4;
   private static final byte FLAG_SPRITE_VISIBLE = 8;
   private static final byte FLAG_ROTATE = 16;
   private static final byte FLAG_LOAD_PNG = 32;
   private static final byte FLAG_FRONT = 64;
   private static final short FLAG_SIMPLE_SPRITE = 128;
   private static final short FLAG_HIGH_TRANSPORT = 256;
   private static final short FLAG_VIP = 512;
   private static final short FLAG_SUPERQQ = 1024;
   /**
    * Animation IDs compared with Animation.animationID by getAnimation. Several share a number,
    * for example ANIMATION_MOVE and ANIMATION_ARROW_DOWN are both 2, so a value only selects
    * something within the animation list of the sprite it is used on.
    */
   public static final byte ANIMATION_NONE = -99;
   public static final byte ANIMATION_STAND = 0;
   public static final byte ANIMATION_STAND_BACK = 1;
   public static final byte ANIMATION_MOVE = 2;
   public static final byte ANIMATION_MOVE_BACK = 3;
   public static final byte ANIMATION_ARROW_DOWN = 2;
   public static final byte ANIMATION_ARROW_UP = 4;
   public static final byte ANIMATION_ARROW_LEFT_DOWN = 0;
   public static final byte ANIMATION_ARROW_RIGHT_UP = 1;
   public static final byte ANIMATION_ARROW_LEFT = 3;
   public static final byte ANIMATION_MAP_POINTER_PRESS = 0;
   public static final byte ANIMATION_UI_POINTER_PRESS = 1;
   public static final byte ANIMATION_BATTLE_ATTACK_START = 5;
   public static final byte ANIMATION_BATTLE_ATTACK_MOVE = 6;
   public static final byte ANIMATION_BATTLE_ATTACK_ACTION = 7;
   public static final byte ANIMATION_BATTLE_ATTACK_FALLBACK = 8;
   public static final byte ANIMATION_BATTLE_ATTACK_USE = 9;
   public static final byte ANIMATION_BATTLE_ATTACK_THROW = 10;
   public static final byte ANIMATION_BATTLE_ATTACK_DEF = 11;
   public static final byte ANIMATION_BATTLE_ATTACK_HURT = 12;
   public static final byte ANIMATION_BATTLE_ATTACK_SKILL = 13;
   public static final byte ANIMATION_BATTLE_DEF_START = 14;
   public static final byte ANIMATION_BATTLE_ATTACK_GUN = 15;
   public static final byte ANIMATION_BATTLE_CURSOR = 0;
   public static final byte ANIMATION_BATTLE_DIE = 1;
   public static final byte ANIMATION_BATTLE_BONES = 2;
   public static final byte ANIMATION_BATTLE_CURSOR_CANNOT = 3;
   public static final byte ANIMATION_BATTLE_CURSOR_RANGE = 4;
   public static final byte ANIMATION_BATTLE_STAND = 4;
   /**
    * Sprite name IDs and bases. The *_START values are the bases for the default body sprites, for
    * example 100 for a man in the world and 400 for a woman in battle, and getSpriteNameIDByWeapon
    * adds a weapon offset to them. The *_MINI values are used when the mini-sprite game setting is
    * on.
    */
   public static final short SPR_INDEX_MAN_WORLD_START = 100;
   public static final short SPR_INDEX_MAN_WORLD_MINI = 1;
   public static final short SPR_INDEX_WOMAN_WORLD_MINI = 2;
   public static final short SPR_INDEX_PET_WORLD_MINI = 3;
   public static final short SPR_INDEX_MAN_BATTLE_MINI = 11;
   public static final short SPR_INDEX_WOMAN_BATTLE_MINI = 12;
   public static final short SPR_INDEX_PET_BATTLE_MINI = 13;
   public static final short SPR_INDEX_WOMAN_WORLD_START = 300;
   public static final short SPR_INDEX_MAN_BATTLE_START = 200;
   public static final short SPR_INDEX_WOMAN_BATTLE_START = 400;
   public static final short SPR_INDEX_PET_WORLD_START = 500;
   public static final short SPR_INDEX_PET_BATTLE_START = 600;
   public static final short SPR_INDEX_MAN_HOUSE_WORLD_START = 700;
   public static final short SPR_INDEX_WOMAN_HOUSE_WORLD_START = 900;
   /**
    * Bounds of the mount-with-weapon IDs built by getHorseSpriteNameIDByWeapon. createSprite uses
    * these bounds and the 30000 block to decide when a missing record may fall back to the plain
    * mount record.
    */
   public static final short SPR_INDEX_WEAPON_HOUSE_START = 2000;
   public static final short SPR_INDEX_WEAPON_HOUSE_END = 4000;
   /**
    * Added by getHorseSpriteNameIDByWeapon once its base reaches 4000, which moves the ID into the
    * block that starts at 30000. For transport style 21 the base is (21 - 1) * 100 + 2000 = 4000,
    * and 4000 + 26000 = 30000.
    */
   public static final short SPR_INDEX_WEAPON_HOUSE_ADD_DIS = 26000;
   public static final short SPR_INDEX_WEAPON_HOUSE_START_ADD = 30000;
   public static final short SPR_INDEX_CLOAK_START = 1100;
   public static final short SPR_INDEX_EFF_START = 1300;
   public static final short EFF_RANGE = 1;
   /**
    * Evaluates to 1303.
    */
   public static final short EFF_HIT = SPR_INDEX_EFF_START + 3;
   public static final int SPRITE_BATTLE_LOADING = 1232;
   public static final int ANI_BATTLE_CUR = 1207;
   public static final int SPRITE_CURSOR = 1209;
   public static final int SPRITE_HLIGHT = 1212;
   public static final int SPRITE_MAN_HEAD = 1213;
   public static final int SPRITE_WOMAN_HEAD = 1214;
   public static final int SPRITE_USE_ITEM_EFFECT = 1215;
   public static final int SPRITE_POINTER_EFFECT = 1216;
   public static final int SPRITE_LEVUP_UP = 1217;
   public static final int SPRITE_GUIDE_ARROW = 1221;
   /**
    * Fragment image categories, compared with fragment nameID / 1000 in doChangeSpriteIcon. For
    * example, fragment 6025 gives 6 and is treated as clothes, and 15003 gives 15 and is treated
    * as weapon flash.
    */
   public static final int PNG_HAIR = 0;
   public static final int PNG_FACE = 1;
   public static final int PNG_HAND = 2;
   public static final int PNG_FEET = 3;
   public static final int PNG_SHOULDER = 4;
   public static final int PNG_BACK = 5;
   public static final int PNG_CLOTHES = 6;
   public static final int PNG_TROUSERS = 7;
   public static final int PNG_WEAPON = 8;
   public static final int PNG_WEAPON_FLASH = 15;
   public static final int PNG_HELMET = 10;
   public static final int PNG_EQUIP_OTHER = 11;
   public static final int PNG_PET = 12;
   public static final int PNG_PET_OTHER = 13;
   public static final int PNG_TRANSPORT = 14;
   public static final int PNG_MINI = 16;
   public static final int SPRITE_VIP = 1228;
   public static final int SPRITE_MYPLAYER_POS = 1231;
   public static final int SPRITE_DEF_FIELD = 1225;
   public static final int SPRITE_SUPER_QQ = 1227;
   public static final int SPRITE_JUMP_MAP = 1338;
   public static final int SPRITE_HEIGHT = 60;
   public static final byte HOUSE_NUM_S40 = 6;
   public static final byte HOUSE_TWO_PEOPLE = 11;
   /**
    * Passed as the backStyle argument of doChangeSpriteIcon by createHouseTwoPeopleSprite. There
    * it switches fragment replacement into the two-rider mode, in which parts are filtered by sex.
    */
   public static final int HOUSE_TWO_PEOPLE_SPRITE = 790;
   /**
    * Optional extra layer that draw paints with this sprite's animation at the same position. It
    * is not advanced by action.
    */
   public GameSprite innerSprite;
   /**
    * Changed only through setCurAnimation(Animation), so width and height are updated and the
    * animation is reset whenever it changes.
    */
   private Animation curAnimation;
   /**
    * Image shown when the sprite has no current animation and the simple-sprite flag is set, drawn
    * by drawSimple.
    */
   public Image simplePng;
   /**
    * Offset from the screen origin that draw adds to screenX and screenY. For a simple sprite it
    * is the bottom-centre anchor of the image.
    */
   public short spriteX;
   public short spriteY;
   /**
    * Holds all the FLAG_* bits; updateBattleSpriteStatus copies the whole value from another
    * sprite.
    */
   private int spriteStatusFlag;
   /**
    * Cloak layer created in createSpriteByIcon when the back style is non-zero. action advances it
    * and draw paints it interleaved with the body.
    */
   GameSprite cloakSprite;
   /**
    * Width and height packed into one int with Tool.setKeyXY and read back with Tool.getXKey and
    * Tool.getYKey.
    */
   int widthAndHeight;
   /**
    * Identifies the sprite record. The lookup helpers compare it to find a sprite to clone, so -1
    * and the 0 given to simple PNG sprites never match a request, since createSprite rejects IDs
    * <= 0.
    */
   int nameID = -1;
   /**
    * Filled by fromBytes. cloneSprite copies fragmentFiles and animations entry by entry, while
    * frames is shared between the original and its clones.
    */
   FragmentFile[] fragmentFiles = null;
   Frame[] frames = null;
   Animation[] animations = null;
   /**
    * Last icon ints passed to createSpriteByIcon, replayed by createRandomSprite; they are shared
    * by all instances.
    */
   static int randIcon1;
   static int randIcon2;
   static int randIcon3;

   public Animation getCurAnimation() {
      return this.curAnimation;
   }

   public int getCurAniID() {
      Animation cur = this.getCurAnimation();
      // -1 means no animation is selected.
      return cur != null ? cur.getAnimationID() : -1;
   }

   public boolean setCurAnimation(Animation animation) {
      // A null animation, for example from an unknown ID, leaves the current animation as it is.
      // For a simple sprite it still sizes the sprite from simplePng and then reports false.
      if (animation == null) {
         if (this.simplePng != null) {
            this.initWidthAndHeight(this.simplePng.getWidth(), this.simplePng.getHeight());
         }

         return false;
      } else {
         // Compared by reference. Selecting the animation that is already current does not reset
         // its loop time or call init, so it keeps playing from where it is.
         if (this.getCurAnimation() != animation) {
            this.curAnimation = animation;
            this.initWidthAndHeight(this.curAnimation.getWidth(), this.curAnimation.getHeight());
            // The loop time is reset to -1 before init. Callers that want a different loop time
            // set it afterwards, as setCurAnimation(int, int) does.
            this.curAnimation.loopTime = -1;
            this.curAnimation.init();
         }

         return true;
      }
   }

   /**
    * Each dimension is taken from the animation only while it is still 0, so the first non-zero
    * width and height stick. For example, a sprite already sized 30x0 that switches to a 40x50
    * animation becomes 30x50.
    */
   private final void initWidthAndHeight(int aniWidth, int aniHeight) {
      int width = this.getWidth();
      if (width == 0) {
         width = aniWidth;
      }

      int height = this.getHeight();
      if (height == 0) {
         height = aniHeight;
         // The jump-map sprite gets height 40 instead of its animation height, but only while its
         // height is unset.
         if (this.nameID == SPRITE_JUMP_MAP) {
            height = 40;
         }
      }

      this.widthAndHeight = Tool.setKeyXY(width, height);
   }

   /**
    * Selects index 0. It is called after parsing and after cloning, so a new sprite starts on its
    * first stored animation.
    */
   public void setFirstAnimation() {
      if (this.animations != null && this.animations.length > 0) {
         this.setCurAnimation(this.animations[0]);
      }

   }

   public boolean setCurAnimation(int aniID) {
      // Returns false and keeps the current animation when no animation has this ID.
      return this.setCurAnimation(this.getAnimation(aniID));
   }

   /**
    * The loop time goes to whatever is current after the switch. If aniID is not found, the
    * animation that was already playing gets the new loop time.
    */
   public void setCurAnimation(int aniID, int looptime) {
      this.setCurAnimation(aniID);
      this.setCurAnimationLoopTime(looptime);
   }

   public void setCurAnimationLoopTime(int looptime) {
      Animation curAnimation = this.getCurAnimation();
      if (curAnimation != null) {
         curAnimation.setLoopTime(looptime);
      }

   }

   public int getCurAnimationLoopTime() {
      Animation curAnimation = this.getCurAnimation();
      return curAnimation != null ? curAnimation.getLoopTime() : -1;
   }

   /**
    * Linear search. Null entries are skipped and the first animation with a matching ID wins.
    */
   private final Animation getAnimation(int aniID) {
      if (this.animations != null) {
         for(int i = 0; i < this.animations.length; ++i) {
            Animation animation = this.animations[i];
            if (animation != null && animation.animationID == aniID) {
               return animation;
            }
         }

         return null;
      } else {
         return null;
      }
   }

   public int getWidth() {
      return Tool.getXKey(this.widthAndHeight);
   }

   public int getHeight() {
      return Tool.getYKey(this.widthAndHeight);
   }

   public int getnameID() {
      return this.nameID;
   }

   /**
    * Wraps a ready image as a sprite with no fragments, frames or animations, so draw falls
    * through to drawSimple. Its nameID of 0 keeps it out of the sprite lookups.
    */
   public static GameSprite createSimplePngSprite(Image img) {
      GameSprite sprite = new GameSprite(0);
      sprite.setSimpleSprite(true);
      sprite.simplePng = img;
      return sprite;
   }

   public static GameSprite createSprite(int nameID) {
      // Defaults to world mode, with images loaded and no FragmentData record.
      return createSprite(nameID, false);
   }

   public static GameSprite createBattleEffSprite(int nameID) {
      return createSprite(nameID, true);
   }

   public static GameSprite createSprite(int nameID, boolean isBattle) {
      // Loads fragment images and reads the record from pack data, not from FragmentData.
      return createSprite(nameID, true, false, isBattle);
   }

   public static GameSprite createWorkerSprite(int nameID, boolean isBattle) {
      // Same as createSprite(int, boolean), but the sprite record and its fragment data are taken
      // from FragmentData when present.
      return createSprite(nameID, true, true, isBattle);
   }

   private static final GameSprite createSprite(int nameID, boolean isLoadPngFromByte, boolean isHashData, boolean isBattle) {
      // A sex of -1 is neither man nor woman. If the mount fallback in the next method is reached,
      // the sex == 0 test fails and the woman mount record is used.
      return createSprite(nameID, isLoadPngFromByte, isHashData, isBattle, -1);
   }

   /**
    * Lookup order: clone a matching sprite already in use, then a FragmentData record when
    * isHashData is set, then the AniResourceSave bytes, then the pack, then a shared fallback
    * record. It returns null for nameID <= 0, when no data is found, or when any exception is
    * thrown while parsing.
    */
   private static final GameSprite createSprite(int nameID, boolean isLoadPngFromByte, boolean isHashData, boolean isBattle, int sex) {
      if (nameID <= 0) {
         return null;
      } else {
         try {
            // A reused sprite comes from cloneSprite(…, false). It has its own fragment and
            // animation copies but shares frames, and it has no cloak.
            GameSprite cloneSprite = getSpriteByName(nameID, isBattle);
            if (cloneSprite != null) {
               cloneSprite.setLoadPngFromByte(isLoadPngFromByte);
               cloneSprite.setHashData(isHashData);
               return cloneSprite;
            } else {
               GameSprite gameSprite = new GameSprite(nameID);
               gameSprite.setLoadPngFromByte(isLoadPngFromByte);
               gameSprite.setHashData(isHashData);
               DataInputStream dis = null;
               if (isHashData) {
                  FragmentData dataObject = FragmentData.getSprByID(nameID);
                  if (dataObject != null) {
                     byte[] data = dataObject.data;
                     // Type 2 records hold a single image. The sprite becomes a simple sprite with
                     // no parsed frames or animations and is returned at once.
                     if (dataObject.type == 2) {
                        gameSprite.setSimpleSprite(true);
                        gameSprite.simplePng = Utilities.loadColorImage(data, null);
                        return gameSprite;
                     }

                     dis = new DataInputStream(new ByteArrayInputStream(data));
                  }
               }

               if (dis == null) {
                  // Looks up by file name, for example nameID 123 gives "sprite_123.spr".
                  byte[] sprData = AniResourceSave.doGetAniResourceFromBytes("sprite_" + nameID + ".spr");
                  if (sprData == null) {
                     sprData = ResourceHandler.getAniSprDataInPack(nameID);
                  }

                  // Missing pet records, IDs 500–699, fall back to the shared record 600 in battle
                  // or 500 in the world. Missing mount records, IDs 700–999, 2000–3999 and
                  // 30000–39999, fall back to 701 for sex 0 and to 901 otherwise. For example, a
                  // missing 2513 with sex 0 loads 701.
                  if (sprData == null) {
                     if (nameID >= SPR_INDEX_PET_WORLD_START && nameID < SPR_INDEX_MAN_HOUSE_WORLD_START) {
                        if (isBattle) {
                           sprData = ResourceHandler.getAniSprDataInPack(SPR_INDEX_PET_BATTLE_START);
                        } else {
                           sprData = ResourceHandler.getAniSprDataInPack(SPR_INDEX_PET_WORLD_START);
                        }
                     }

                     if (nameID >= SPR_INDEX_MAN_HOUSE_WORLD_START && nameID <= 999 || nameID >= SPR_INDEX_WEAPON_HOUSE_START && nameID < SPR_INDEX_WEAPON_HOUSE_END || nameID >= SPR_INDEX_WEAPON_HOUSE_START_ADD && nameID <= SPR_INDEX_WEAPON_HOUSE_START_ADD + 9999) {
                        if (sex == 0) {
                           sprData = ResourceHandler.getAniSprDataInPack(SPR_INDEX_MAN_HOUSE_WORLD_START + 1);
                        } else {
                           sprData = ResourceHandler.getAniSprDataInPack(SPR_INDEX_WOMAN_HOUSE_WORLD_START + 1);
                        }
                     }
                  }

                  if (sprData != null) {
                     dis = new DataInputStream(new ByteArrayInputStream(sprData));
                  }
               }

               if (dis == null) {
                  return null;
               } else {
                  // A sprite that fails to parse part way is dropped by the catch below, so
                  // callers never get a half-read sprite.
                  gameSprite.fromBytes(dis, isBattle);
                  return gameSprite;
               }
            }
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Only icon1 is used, with icon2 and icon3 passed as 0. As a result, the clothes and trousers
    * styles become 1 in doChangeSpriteIcon and styles such as shoulder and helmet that come from
    * zero bits are cleared.
    */
   public static GameSprite createHeadSpriteByIcon(int icon1) {
      int sex = icon1 >> 0 & 1;
      int spriteID;
      if (sex == 0) {
         spriteID = SPRITE_MAN_HEAD;
      } else {
         spriteID = SPRITE_WOMAN_HEAD;
      }

      // Model.myHeadSprite is reused when its ID matches and is restyled in place. Anything else
      // holding that object sees the change too.
      GameSprite sprite = Model.myHeadSprite;
      if (sprite == null || sprite.nameID != spriteID) {
         sprite = createSprite(spriteID);
      }

      if (sprite != null) {
         sprite.doChangeSpriteIcon(icon1, 0, 0, sex, 0, 0, 0, 0, false, false);
      }

      return sprite;
   }

   /**
    * Unlike createHeadSpriteByIcon, this always goes through createSprite, so it never restyles
    * Model.myHeadSprite itself; createSprite may still return a clone of a matching sprite.
    */
   public static GameSprite createOtherHeadSpriteByIcon(int icon1) {
      int sex = icon1 >> 0 & 1;
      int spriteID;
      if (sex == 0) {
         spriteID = SPRITE_MAN_HEAD;
      } else {
         spriteID = SPRITE_WOMAN_HEAD;
      }

      GameSprite sprite = createSprite(spriteID);
      if (sprite != null) {
         sprite.doChangeSpriteIcon(icon1, 0, 0, sex, 0, 0, 0, 0, false, false);
      }

      return sprite;
   }

   public static GameSprite createPetSpriteByIcon(int icon1, boolean isBattle) {
      // Bits 0–5 give the pet style and bits 6–7 its colour. A style of 0 means no pet.
      int petStyle = icon1 >> 0 & 63;
      int petColor = icon1 >> 6 & 3;
      if (petStyle <= 0) {
         return null;
      } else {
         boolean isLoadPngFromByte = false;
         int spriteNameID;
         // With game setting 268435456 on, the pet uses mini record 3 or 13, its images are
         // loaded, and doChangeSpriteIcon is skipped. Otherwise the style picks the record, for
         // example style 5 in the world gives 5 + 500 - 1 = 504.
         if (GameStore.isGameSetting(268435456)) {
            if (isBattle) {
               spriteNameID = SPR_INDEX_PET_BATTLE_MINI;
            } else {
               spriteNameID = SPR_INDEX_PET_WORLD_MINI;
            }

            isLoadPngFromByte = true;
         } else if (isBattle) {
            spriteNameID = petStyle + SPR_INDEX_PET_BATTLE_START - 1;
         } else {
            spriteNameID = petStyle + SPR_INDEX_PET_WORLD_START - 1;
         }

         GameSprite sprite = createSprite(spriteNameID, isLoadPngFromByte, false, isBattle);
         if (sprite != null && !isLoadPngFromByte) {
            // The pet colour is passed as backStyle and the pet style as transportStyle, so PET
            // fragments pick the colour within their group of four. An rWeaponStyle of -99 keeps
            // the weapon and weapon-flash fragments on their own IDs.
            sprite.doChangeSpriteIcon(icon1, 0, 0, 0, 0, -99, petColor, petStyle, false, isBattle);
         }

         return sprite;
      }
   }

   public static GameSprite createRandomSprite() {
      // Until createSpriteByIcon has been called, the icons are all 0, which gives the default man
      // sprite with no weapons. Animation 2 is ANIMATION_MOVE.
      GameSprite s = createSpriteByIcon(randIcon1, randIcon2, randIcon3, false);
      if (s != null) {
         s.setCurAnimation(ANIMATION_MOVE);
      }

      return s;
   }

   /**
    * The mini body records 1, 2, 11 and 12 are restyled with no back or transport styles. Weapon
    * styles above 192 are reduced by 96, for example 200 becomes 104.
    */
   private static GameSprite createMiniSpriteByIcon(int icon1, int icon2, int icon3, boolean isBattle) {
      int sex = icon1 >> 0 & 1;
      int spriteNameID = getDefaultMiniSprNameID(sex, isBattle);
      GameSprite sprite = createSprite(spriteNameID, false, false, isBattle, sex);
      if (sprite != null) {
         int lWeaponStyle = icon2 >> 6 & 255;
         int rWeaponStyle = icon2 >> 16 & 255;
         if (lWeaponStyle > 192) {
            lWeaponStyle -= 96;
         }

         if (rWeaponStyle > 192) {
            rWeaponStyle -= 96;
         }

         sprite.doChangeSpriteIcon(icon1, icon2, icon3, sex, lWeaponStyle, rWeaponStyle, 0, 0, false, isBattle);
      }

      return sprite;
   }

   /**
    * Builds sprite 790 and restyles it twice: first for the leader, including the leader's
    * transport style from icon3 bits 22–25, then for the partner with transport style 0. Passing
    * 790 as backStyle puts doChangeSpriteIcon into two-rider mode. Both models then get tab status
    * 524288, cleared for the leader and set for the partner.
    */
   public static GameSprite createHouseTwoPeopleSprite(Model leaderModel, Model twoHouseModel) {
      GameSprite sprite;
      if (leaderModel != null && twoHouseModel != null) {
         int spriteNameID = HOUSE_TWO_PEOPLE_SPRITE;
         sprite = createSprite(spriteNameID, false, false, false);
         if (sprite != null) {
            int transportStyle = leaderModel.getIcon3() >> 22 & 15;
            sprite.doChangeSpriteIcon(leaderModel.getIcon1(), leaderModel.getIcon2(), leaderModel.getIcon3(), leaderModel.getSex(), 0, 0, spriteNameID, transportStyle, false, false);
            // With transportStyle 0, the partner's pass skips the transport fragments, so the
            // colour set by the leader's pass stays.
            sprite.doChangeSpriteIcon(twoHouseModel.getIcon1(), twoHouseModel.getIcon2(), twoHouseModel.getIcon3(), twoHouseModel.getSex(), 0, 0, spriteNameID, 0, false, false);
            leaderModel.setTabStatus(false, 524288);
            twoHouseModel.setTabStatus(true, 524288);
         }
      } else {
         sprite = null;
      }

      return sprite;
   }

   public static GameSprite createSpriteByIcon(int icon1, int icon2, int icon3, boolean isBattle) {
      // Stored for createRandomSprite before any branch, so the mini path also records them.
      randIcon1 = icon1;
      randIcon2 = icon2;
      randIcon3 = icon3;
      GameSprite sprite;
      if (GameStore.isGameSetting(268435456)) {
         sprite = createMiniSpriteByIcon(icon1, icon2, icon3, isBattle);
      } else {
         // Bit 0 of icon1 is the sex. Bits 6–13 and 16–23 of icon2 are the left and right weapon
         // styles, and bits 0–3 of icon3 are the back style. Bit 28 adds a higher bit to the back
         // style whose position comes from Tool.getBitNum(15).
         int sex = icon1 >> 0 & 1;
         int lWeaponStyle = icon2 >> 6 & 255;
         int rWeaponStyle = icon2 >> 16 & 255;
         int backStyle = icon3 >> 0 & 15;
         int backAdd = icon3 >> 28 & 1;
         if (backAdd > 0) {
            backStyle += backAdd << Tool.getBitNum(15);
         }

         // The transport style is in icon3 bits 22–25. Bit 29 adds the same high bit as the back
         // extension, and bit 31 adds the bit one place above it.
         int transportStyle = icon3 >> 22 & 15;
         int transAdd = icon3 >> 29 & 1;
         if (transAdd > 0) {
            transportStyle += transAdd << Tool.getBitNum(15);
         }

         transAdd = icon3 >> 31 & 1;
         if (transAdd > 0) {
            transportStyle += transAdd << Tool.getBitNum(15) + 1;
         }

         boolean isTwoHand;
         // Two-handed here means both hands hold a weapon. That choice selects the +50 (body) or
         // +20 (mount) sprite variants and splits the weapon fragments between the hands.
         if (lWeaponStyle > 0 && rWeaponStyle > 0) {
            isTwoHand = true;
         } else {
            isTwoHand = false;
         }

         int spriteNameID;
         // A mount is used only outside battle. Style 11 goes straight to 711 or 911, and other
         // styles get a mount-with-weapon ID. In battle, or without a mount, the default body ID
         // plus a weapon offset is used.
         if (transportStyle > 0 && !isBattle) {
            if (transportStyle == HOUSE_TWO_PEOPLE) {
               if (sex == 0) {
                  spriteNameID = transportStyle + SPR_INDEX_MAN_HOUSE_WORLD_START;
               } else {
                  spriteNameID = transportStyle + SPR_INDEX_WOMAN_HOUSE_WORLD_START;
               }
            } else {
               spriteNameID = getHorseSpriteNameIDByWeapon(sex, transportStyle, lWeaponStyle, rWeaponStyle, isTwoHand);
            }
         } else {
            spriteNameID = getSpriteNameIDByWeapon(getDefaultSprNameID(sex, isBattle), lWeaponStyle, rWeaponStyle, isTwoHand, isBattle);
         }

         sprite = createSprite(spriteNameID, false, false, isBattle, sex);
         if (sprite != null) {
            sprite.doChangeSpriteIcon(icon1, icon2, icon3, sex, lWeaponStyle, rWeaponStyle, backStyle, transportStyle, isTwoHand, isBattle);
            // The cloak is a separate sprite, ID backStyle + 1100, restyled with the same icons.
            // For example, back style 3 loads 1103.
            if (backStyle > 0) {
               sprite.cloakSprite = createSprite(backStyle + SPR_INDEX_CLOAK_START, isBattle);
               if (sprite.cloakSprite != null) {
                  sprite.cloakSprite.doChangeSpriteIcon(icon1, icon2, icon3, sex, lWeaponStyle, rWeaponStyle, backStyle, transportStyle, isTwoHand, isBattle);
               }
            }

            // Transport styles 2 and 4 set the high-transport flag outside battle; cloneSprite
            // carries it over to clones.
            if ((transportStyle == 2 || transportStyle == 4) && !isBattle) {
               sprite.setHighTransport(true);
            }
         }
      }

      return sprite;
   }

   /**
    * Works out each part's style and colour from the icon bits, applies fixed overrides, then
    * walks the fragment files. For each one, the category (nameID / 1000) decides a target
    * fragment ID: -1 clears the image, the same ID keeps the fragment and loads its image if
    * missing, and a different ID replaces it with a reused or newly loaded fragment.
    */
   private final void doChangeSpriteIcon(int icon1, int icon2, int icon3, int sex, int lWeaponStyle, int rWeaponStyle, int backStyle, int transportStyle, boolean isTwoHand, boolean isBattle) {
      int hairStyle = icon1 >> 7 & 15;
      int hairColor = icon1 >> 11 & 3;
      int faceStyle = icon1 >> 13 & 15;
      int handStyle = icon1 >> 17 & 3;
      int handColor = icon1 >> 19 & 3;
      int feetStyle = icon1 >> 21 & 3;
      int feetColor = icon1 >> 23 & 3;
      // Hand style 3 forces feet style 4, whatever the feet bits say.
      if (handStyle == 3) {
         feetStyle = 4;
      }

      int helmetStyle = icon1 >> 25 & 31;
      int helmetColor = icon1 >> 30 & 3;
      int shoulderStyle = icon2 >> 0 & 15;
      int shoulderColor = icon2 >> 4 & 3;
      // Bit 31 of icon2 extends the shoulder style in the same way the back and transport styles
      // are extended.
      int shoulderAdd = icon2 >> 31 & 1;
      if (shoulderAdd > 0) {
         shoulderStyle += shoulderAdd << Tool.getBitNum(15);
      }

      int lWeaponColor = icon2 >> 14 & 3;
      int rWeaponColor = icon2 >> 24 & 3;
      int weaponFlash = icon2 >> 28 & 7;
      int backColor = icon3 >> 4 & 3;
      int clothesStyle = icon3 >> 6 & 63;
      int clothesColor = icon3 >> 12 & 3;
      // A clothes or trousers style of 0 is raised to 1, so these fragments get replaced instead
      // of cleared.
      if (clothesStyle <= 0) {
         clothesStyle = 1;
      }

      int trousersStyle = icon3 >> 14 & 63;
      int trousersColor = icon3 >> 20 & 3;
      if (trousersStyle <= 0) {
         trousersStyle = 1;
      }

      // With icon3 bit 30 set, some clothes styles also set hand, feet, helmet, shoulder or face
      // styles. Helmet and shoulder colours follow the clothes colour. Sex 1 gets feet style 5 for
      // clothes 29–40, and clothes 41 and 42 set face style 16 or 20 plus the clothes colour.
      int isFash = icon3 >> 30 & 1;
      if (isFash > 0) {
         if (clothesStyle != 23 && clothesStyle != 24) {
            if (clothesStyle == 26) {
               handStyle = 5;
               feetStyle = 6;
            }
         } else {
            handStyle = 4;
            feetStyle = 5;
         }

         switch(clothesStyle) {
         case 29:
            helmetStyle = 43;
            helmetColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 30:
            helmetStyle = 32;
            helmetColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 31:
            helmetStyle = 33;
            helmetColor = clothesColor;
            shoulderStyle = 32;
            shoulderColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 32:
            helmetStyle = 34;
            helmetColor = clothesColor;
            shoulderStyle = 33;
            shoulderColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 33:
            helmetStyle = 35;
            helmetColor = clothesColor;
            shoulderStyle = 34;
            shoulderColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 34:
            helmetStyle = 36;
            helmetColor = clothesColor;
            shoulderStyle = 35;
            shoulderColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 35:
            helmetStyle = 37;
            helmetColor = clothesColor;
            shoulderStyle = 36;
            shoulderColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 36:
            helmetStyle = 38;
            helmetColor = clothesColor;
            shoulderStyle = 37;
            shoulderColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 37:
            helmetStyle = 39;
            helmetColor = clothesColor;
            shoulderStyle = 38;
            shoulderColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 38:
            helmetStyle = 40;
            helmetColor = clothesColor;
            shoulderStyle = 39;
            shoulderColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 39:
            helmetStyle = 41;
            helmetColor = clothesColor;
            shoulderStyle = 40;
            shoulderColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 40:
            helmetStyle = 42;
            helmetColor = clothesColor;
            shoulderStyle = 41;
            shoulderColor = clothesColor;
            if (sex == 1) {
               feetStyle = 5;
            }
            break;
         case 41:
            shoulderStyle = 42;
            faceStyle = 16 + clothesColor;
            handStyle = 6;
            feetStyle = 7;
            break;
         case 42:
            shoulderStyle = 43;
            faceStyle = 20 + clothesColor;
            handStyle = 6;
            feetStyle = 7;
            break;
         default:
            break;
         }
      }

      int transportColor = icon3 >> 26 & 3;
      // Nothing is restyled for a sprite without fragment files, such as a simple PNG sprite.
      if (this.fragmentFiles != null) {
         FragmentFile leftFragment = null;
         boolean isTwoPeopleHouse = false;
         // Comparing backStyle with 790 is how two-rider mode is chosen; callers outside
         // createHouseTwoPeopleSprite pass small style numbers.
         if (backStyle == HOUSE_TWO_PEOPLE_SPRITE) {
            isTwoPeopleHouse = true;
         }

         for(int i = 0; i < this.fragmentFiles.length; ++i) {
            FragmentFile fragmentFile = this.fragmentFiles[i];
            if (fragmentFile != null) {
               int nameID = fragmentFile.getNameID();
               int changeID = -1;
               // For example, fragment 7013 gives category 7, trousers.
               int rangeID = nameID / 1000;
               boolean isCheckRightHand = false;
               if (isTwoPeopleHouse) {
                  // fragments of the other rider's sex are left untouched
                  switch(rangeID) {
                  case PNG_HAIR:
                     if (hairStyle > 0) {
                        // Bit 2 of nameID - 1 is the fragment's sex, for example hair 5 gives 4 >>
                        // 2 = 1. The sex test sits inside the style check for this part, so a
                        // style of 0 clears the fragment whatever its sex.
                        if ((nameID - 1 >> 2 & 1) == sex) {
                           changeID = (hairStyle << 3) + 0 - 7 + (sex << 2) + hairColor;
                        } else {
                           continue;
                        }
                     }
                     break;
                  case PNG_FACE:
                     if (faceStyle > 0) {
                        if ((nameID - 1 >> 2 & 1) == sex) {
                           changeID = (faceStyle << 3) + 1000 - 7 + (sex << 2);
                        } else {
                           continue;
                        }
                     }
                     break;
                  case PNG_SHOULDER:
                     if ((nameID - 1 >> 2 & 1) == sex) {
                        if (shoulderStyle > 0) {
                           changeID = (shoulderStyle << 3) + 4000 - 7 + (sex << 2) + shoulderColor;
                        }
                     } else {
                        continue;
                     }
                     break;
                  case PNG_CLOTHES:
                     if (clothesStyle > 0) {
                        if ((nameID - 1 >> 2 & 1) == sex) {
                           changeID = (clothesStyle << 3) + 6000 - 7 + (sex << 2) + clothesColor;
                        } else {
                           continue;
                        }
                     }
                     break;
                  case PNG_TROUSERS:
                     if (trousersStyle > 0) {
                        if ((nameID - 1 >> 2 & 1) == sex) {
                           changeID = (trousersStyle << 3) + 7000 - 7 + (sex << 2) + trousersColor;
                        } else {
                           continue;
                        }
                     }
                     break;
                  case PNG_TRANSPORT:
                     if (transportStyle > 0) {
                        // Keeps the fragment's group of four and picks the transport colour within
                        // it. For example, 14006 gives 14006 - (14005 & 3) = 14005, plus the
                        // colour.
                        changeID = nameID - (nameID - 1 & 3) + transportColor;
                     } else {
                        continue;
                     }
                     break;
                  default:
                     // Hand, feet, back, weapon, helmet and the other categories keep their
                     // current fragment in two-rider mode, only loading its image if missing.
                     if (fragmentFile.isNullImage()) {
                        fragmentFile.loadImage("/ani/", (short)nameID);
                     }
                     continue;
                  }
               } else {
                  switch(rangeID) {
                  case PNG_HAIR:
                     if (hairStyle > 0) {
                        // Each style has eight IDs, four colours for each of two sexes. For
                        // example, hair style 2, sex 1, colour 3 gives 16 + 0 - 7 + 4 + 3 = 16,
                        // and style 1, sex 0, colour 0 gives 1.
                        changeID = (hairStyle << 3) + 0 - 7 + (sex << 2) + hairColor;
                     }
                     break;
                  case PNG_FACE:
                     // Faces have no colour field, so one of the four IDs per sex is used, for
                     // example style 1, sex 0 gives 1001.
                     if (faceStyle > 0) {
                        changeID = (faceStyle << 3) + 1000 - 7 + (sex << 2);
                     }
                     break;
                  case PNG_HAND:
                     if (handStyle > 0) {
                        changeID = (handStyle << 3) + 2000 - 7 + (sex << 2) + handColor;
                     }
                     break;
                  case PNG_FEET:
                     if (feetStyle > 0) {
                        changeID = (feetStyle << 3) + 3000 - 7 + (sex << 2) + feetColor;
                     }
                     break;
                  case PNG_SHOULDER:
                     if (shoulderStyle > 0) {
                        changeID = (shoulderStyle << 3) + 4000 - 7 + (sex << 2) + shoulderColor;
                     }
                     break;
                  case PNG_BACK:
                     if (backStyle > 0) {
                        // Back images have four colours and no sex split, for example style 2,
                        // colour 1 gives 8 + 5000 - 3 + 1 = 5006.
                        changeID = (backStyle << 2) + 5000 - 3 + backColor;
                     }
                     break;
                  case PNG_CLOTHES:
                     if (clothesStyle > 0) {
                        changeID = (clothesStyle << 3) + 6000 - 7 + (sex << 2) + clothesColor;
                     }
                     break;
                  case PNG_TROUSERS:
                     if (trousersStyle > 0) {
                        changeID = (trousersStyle << 3) + 7000 - 7 + (sex << 2) + trousersColor;
                     }
                     break;
                  case PNG_WEAPON:
                     // When both hands hold weapons, the first weapon fragment met takes the left
                     // weapon and every later one takes the right weapon. This relies on the
                     // record listing the left-hand fragment first.
                     if (isTwoHand) {
                        if (leftFragment == null) {
                           if (lWeaponStyle > 0) {
                              changeID = 8000 - 3 + (lWeaponStyle << 2) + lWeaponColor;
                           }

                           leftFragment = fragmentFile;
                        } else {
                           isCheckRightHand = true;
                           if (rWeaponStyle > 0) {
                              changeID = 8000 - 3 + (rWeaponStyle << 2) + rWeaponColor;
                           }
                        }
                     } else {
                        // With one hand, the right weapon, if present, wins over the left. A style
                        // of -99 keeps the fragment's own ID, as pets need.
                        if (lWeaponStyle > 0) {
                           changeID = 8000 - 3 + (lWeaponStyle << 2) + lWeaponColor;
                        }

                        if (rWeaponStyle > 0) {
                           changeID = 8000 - 3 + (rWeaponStyle << 2) + rWeaponColor;
                        } else if (rWeaponStyle == -99) {
                           changeID = nameID;
                        }
                     }
                     break;
                  case PNG_HELMET:
                     if (helmetStyle > 0) {
                        changeID = (helmetStyle << 2) + 10000 - 3 + helmetColor;
                     }
                     break;
                  case PNG_PET:
                     if (transportStyle > 0) {
                        // PET fragments pick a colour within their group of four from backStyle,
                        // the colour passed in by createPetSpriteByIcon.
                        changeID = nameID - (nameID - 1 & 3) + backStyle;
                     }
                     break;
                  case PNG_TRANSPORT:
                     if (transportStyle > 0) {
                        changeID = nameID - (nameID - 1 & 3) + transportColor;
                     }
                     break;
                  case PNG_WEAPON_FLASH:
                     if (weaponFlash > 0) {
                        changeID = nameID - (nameID - 1 & 3) + (weaponFlash - 1);
                     } else if (rWeaponStyle == -99) {
                        changeID = nameID;
                     }
                     break;
                  case PNG_MINI:
                     if (nameID >= 16100 && nameID < 16200) {
                        // Mini weapon overlays, IDs 16100–16199, use the weapon-type offset from
                        // 16100. With no weapon the result is 16100 itself, which is turned into
                        // -1 so the overlay is cleared.
                        changeID = getSpriteNameIDByWeapon(16100, lWeaponStyle, rWeaponStyle, false, true);
                        if (changeID == 16100) {
                           changeID = -1;
                        }
                     } else if (nameID >= 16007 && nameID < 16100) {
                        // For the mini body fragments the job in icon1 bits 3–6 picks the IDs: 4,
                        // 2 and 1 have their own sets and any other job uses 16007–16010. The
                        // listed nameIDs count as clothes pieces and the rest as the other piece.
                        int job = icon1 >> 3 & 15;
                        boolean isClothes = false;
                        if (nameID == 16007 || nameID == 16008 || nameID == 16011 || nameID == 16013 || nameID == 16015 || nameID == 16017 || nameID == 16019 || nameID == 16021) {
                           isClothes = true;
                        }

                        if (job == 4) {
                           if (isClothes) {
                              if (sex == 0) {
                                 changeID = 16015;
                              } else {
                                 changeID = 16017;
                              }
                           } else if (sex == 0) {
                              changeID = 16016;
                           } else {
                              changeID = 16018;
                           }
                        } else if (job == 2) {
                           if (isClothes) {
                              if (sex == 0) {
                                 changeID = 16019;
                              } else {
                                 changeID = 16021;
                              }
                           } else if (sex == 0) {
                              changeID = 16020;
                           } else {
                              changeID = 16022;
                           }
                        } else if (job == 1) {
                           if (isClothes) {
                              if (sex == 0) {
                                 changeID = 16011;
                              } else {
                                 changeID = 16013;
                              }
                           } else if (sex == 0) {
                              changeID = 16012;
                           } else {
                              changeID = 16014;
                           }
                        } else if (isClothes) {
                           if (sex == 0) {
                              changeID = 16007;
                           } else {
                              changeID = 16008;
                           }
                        } else if (sex == 0) {
                           changeID = 16009;
                        } else {
                           changeID = 16010;
                        }
                     } else {
                        if (fragmentFile.isNullImage()) {
                           fragmentFile.loadImage("/ani/", (short)nameID);
                        }
                        continue;
                     }
                     break;
                  default:
                     if (fragmentFile.isNullImage()) {
                        fragmentFile.loadImage("/ani/", (short)nameID);
                     }
                     continue;
                  }
               }

               // -1 means the part is absent: either its style is 0 or the category has no
               // replacement rule for this input.
               if (changeID == -1) {
                  fragmentFile.clearImage();
               } else {
                  if (changeID != nameID) {
                     // When the right hand wants the same ID as the fragment that held the
                     // left-hand slot when it was visited, that fragment is cloned rather than
                     // searched for or loaded again.
                     if (isCheckRightHand && leftFragment != null && leftFragment.getNameID() == changeID) {
                        this.fragmentFiles[i] = FragmentFile.cloneFragmentFile(leftFragment);
                        if (this.fragmentFiles[i].isNullImage()) {
                           this.fragmentFiles[i].loadImage("/ani/", (short)changeID);
                        }
                        continue;
                     }

                     // The result replaces the array entry. The old fragment is cleared instead
                     // when no fragment could be made for the new ID.
                     fragmentFile = this.updateFragmentByPngName("/ani/", (short)changeID, isBattle);
                     if (fragmentFile == null) {
                        this.fragmentFiles[i].clearImage();
                     } else {
                        this.fragmentFiles[i] = fragmentFile;
                     }
                  }

                  // fragmentFile is either the original, when the ID did not change, or the
                  // replacement, and its image is loaded here if it is still missing.
                  if (fragmentFile != null && fragmentFile.isNullImage()) {
                     fragmentFile.loadImage("/ani/", (short)changeID);
                  }
               }
            }
         }
      }

   }

   /**
    * Prefers a clone of a loaded fragment with this ID from another sprite. Otherwise it creates a
    * new fragment and loads its image.
    */
   private final FragmentFile updateFragmentByPngName(String spritePath, short changeID, boolean isBattle) {
      FragmentFile fragment = getFragmentByName(changeID, isBattle);
      if (fragment == null) {
         fragment = FragmentFile.createFragmentFile(spritePath, changeID, true, null, null);
      } else if (fragment.isNullImage()) {
         fragment.loadImage(spritePath, changeID);
      }

      return fragment;
   }

   private static final int getWeaponIcon(int weaponStyle, int weaponColor) {
      return 8000 - 3 + (weaponStyle << 2) + weaponColor;
   }

   /**
    * Returns 100, 200, 300 or 400 for man/woman in the world or in battle.
    */
   private static final int getDefaultSprNameID(int sex, boolean isBattle) {
      int spriteID;
      if (sex == 0) {
         spriteID = SPR_INDEX_MAN_WORLD_START;
         if (isBattle) {
            spriteID = SPR_INDEX_MAN_BATTLE_START;
         }
      } else {
         spriteID = SPR_INDEX_WOMAN_WORLD_START;
         if (isBattle) {
            spriteID = SPR_INDEX_WOMAN_BATTLE_START;
         }
      }

      return spriteID;
   }

   /**
    * Returns the mini record IDs 1, 11, 2 or 12 in the same order as getDefaultSprNameID.
    */
   private static final int getDefaultMiniSprNameID(int sex, boolean isBattle) {
      int spriteID;
      if (sex == 0) {
         spriteID = SPR_INDEX_MAN_WORLD_MINI;
         if (isBattle) {
            spriteID = SPR_INDEX_MAN_BATTLE_MINI;
         }
      } else {
         spriteID = SPR_INDEX_WOMAN_WORLD_MINI;
         if (isBattle) {
            spriteID = SPR_INDEX_WOMAN_BATTLE_MINI;
         }
      }

      return spriteID;
   }

   /**
    * Each block of 16 weapon styles is one weapon type, 13 + (id - 1) / 16. Type 24 becomes 0 and
    * 25 becomes 34, and a right-hand type overrides the left. For example, a man in the world with
    * right weapon 40 is type 15, giving 115, or 165 when two-handed.
    */
   private static final int getSpriteNameIDByWeapon(int spriteID, int leftWeaponID, int rightWeaponID, boolean isTwoHand, boolean isBattle) {
      int leftWeaponType = 0;
      if (leftWeaponID > 0) {
         leftWeaponType = 13 + (leftWeaponID - 1 >> 4);
         if (leftWeaponType == 24) {
            leftWeaponType = 0;
         } else if (leftWeaponType == 25) {
            leftWeaponType = 34;
         }
      }

      int rightWeaponType = 0;
      if (rightWeaponID > 0) {
         rightWeaponType = 13 + (rightWeaponID - 1 >> 4);
         if (rightWeaponType == 24) {
            rightWeaponType = 0;
         } else if (rightWeaponType == 25) {
            rightWeaponType = 34;
         }
      }

      int itemType = leftWeaponType;
      if (rightWeaponType != 0) {
         itemType = rightWeaponType;
      }

      switch(itemType) {
      case 0:
         break;
      case 13:
         if (isTwoHand) {
            // Types 13, 15 and 21 have two-handed variants 50 IDs above their one-handed sprites;
            // type 17 keeps the plain body sprite.
            spriteID += 63;
         } else {
            spriteID += 13;
         }
         break;
      case 15:
         if (isTwoHand) {
            spriteID += 65;
         } else {
            spriteID += 15;
         }
         break;
      case 17:
      case 24:
         break;
      case 21:
         if (isTwoHand) {
            spriteID += 71;
         } else {
            spriteID += 21;
         }
         break;
      default:
         spriteID += itemType;
      }

      return spriteID;
   }

   /**
    * Uses the same weapon-type rule as getSpriteNameIDByWeapon but with a base of 2000 + 100 per
    * transport step and +50 for sex 1. For example, sex 1, transport 3 and left weapon 20 (type
    * 14) give 2000 + 200 + 50 + 14 = 2264.
    */
   private static final int getHorseSpriteNameIDByWeapon(int sex, int transportStyle, int leftWeaponID, int rightWeaponID, boolean isTwoHand) {
      int leftWeaponType = 0;
      if (leftWeaponID > 0) {
         leftWeaponType = 13 + (leftWeaponID - 1 >> 4);
         if (leftWeaponType == 25) {
            leftWeaponType = 34;
         }
      }

      int rightWeaponType = 0;
      if (rightWeaponID > 0) {
         rightWeaponType = 13 + (rightWeaponID - 1 >> 4);
         if (rightWeaponType == 25) {
            rightWeaponType = 34;
         }
      }

      int itemType = leftWeaponType;
      if (rightWeaponType != 0) {
         itemType = rightWeaponType;
      }

      int spriteID = (transportStyle - 1) * 100 + 2000;
      if (spriteID >= 4000) {
         spriteID += SPR_INDEX_WEAPON_HOUSE_ADD_DIS;
      }

      if (sex == 1) {
         spriteID += 50;
      }

      switch(itemType) {
      // No weapon, or weapon type 17 or 24, uses the plain mount record 700 or 900 plus the
      // transport style instead of the weapon block.
      case 0:
         if (sex == 0) {
            spriteID = transportStyle + SPR_INDEX_MAN_HOUSE_WORLD_START;
         } else {
            spriteID = transportStyle + SPR_INDEX_WOMAN_HOUSE_WORLD_START;
         }
         break;
      case 13:
         if (isTwoHand) {
            // Two-handed mount variants sit 20 IDs above the one-handed ones, not 50 as for the
            // body sprites.
            spriteID += 33;
         } else {
            spriteID += 13;
         }
         break;
      case 15:
         if (isTwoHand) {
            spriteID += 35;
         } else {
            spriteID += 15;
         }
         break;
      case 17:
      case 24:
         if (sex == 0) {
            spriteID = transportStyle + SPR_INDEX_MAN_HOUSE_WORLD_START;
         } else {
            spriteID = transportStyle + SPR_INDEX_WOMAN_HOUSE_WORLD_START;
         }
         break;
      case 21:
         if (isTwoHand) {
            spriteID += 41;
         } else {
            spriteID += 21;
         }
         break;
      default:
         spriteID += itemType;
      }

      return spriteID;
   }

   /**
    * Checks the model's sprite, then its cloak, then its pet's sprite. A match is returned as a
    * clone without a cloak, so the caller never shares animation state with the owner.
    */
   private static final GameSprite getSpriteInModel(Model model, int nameID) {
      if (model != null) {
         GameSprite playerSprite = model.getPlayerSprite();
         if (playerSprite != null) {
            if (playerSprite.nameID == nameID) {
               return cloneSprite(playerSprite, false);
            }

            GameSprite cloak = playerSprite.cloakSprite;
            if (cloak != null && cloak.nameID == nameID) {
               return cloneSprite(cloak, false);
            }
         }

         Model pet = model.getPet();
         if (pet != null) {
            playerSprite = pet.getPlayerSprite();
            if (playerSprite != null && playerSprite.nameID == nameID) {
               return cloneSprite(playerSprite, false);
            }
         }
      }

      return null;
   }

   /**
    * Searches the same three sprites as getSpriteInModel. getFragmentFileByNameID only returns
    * fragments whose image is loaded, so a clone returned here already has its image.
    */
   private static final FragmentFile getFragmentInModel(Model model, short nameID) {
      if (model != null) {
         GameSprite playerSprite = model.getPlayerSprite();
         if (playerSprite != null) {
            FragmentFile fragment = playerSprite.getFragmentFileByNameID(nameID);
            if (fragment != null) {
               return FragmentFile.cloneFragmentFile(fragment);
            }

            GameSprite cloak = playerSprite.cloakSprite;
            if (cloak != null) {
               fragment = cloak.getFragmentFileByNameID(nameID);
               if (fragment != null) {
                  return FragmentFile.cloneFragmentFile(fragment);
               }
            }
         }

         Model pet = model.getPet();
         if (pet != null) {
            playerSprite = pet.getPlayerSprite();
            if (playerSprite != null) {
               FragmentFile fragment = playerSprite.getFragmentFileByNameID(nameID);
               if (fragment != null) {
                  return FragmentFile.cloneFragmentFile(fragment);
               }
            }
         }
      }

      return null;
   }

   /**
    * Returns null whenever GameWorld.otherModels is null, even if the local player has a match.
    */
   private static final GameSprite getSpriteInAllModelList(int nameID) {
      Hashtable allModel = GameWorld.otherModels;
      if (allModel == null) {
         return null;
      } else {
         GameSprite sprite = getSpriteInModel(GameWorld.myPlayer, nameID);

         Enumeration e;
         Model p;
         // The body takes the next model, the update step searches it, and the loop condition
         // stops at the first hit.
         for(e = allModel.elements(); sprite == null && e.hasMoreElements(); sprite = getSpriteInModel(p, nameID)) {
            p = (Model)e.nextElement();
         }

         if (sprite != null) {
            return sprite;
         } else {
            return null;
         }
      }
   }

   private static final FragmentFile getFragmentInAllModelList(short nameID) {
      Hashtable allModel = GameWorld.otherModels;
      if (allModel == null) {
         return null;
      } else {
         FragmentFile fragment = getFragmentInModel(GameWorld.myPlayer, nameID);

         Enumeration e;
         Model p;
         for(e = allModel.elements(); fragment == null && e.hasMoreElements(); fragment = getFragmentInModel(p, nameID)) {
            p = (Model)e.nextElement();
         }

         if (fragment != null) {
            return fragment;
         } else {
            return null;
         }
      }
   }

   /**
    * Only each NPC's own sprite is compared, not its cloak or pet, unlike getFragmentInNPCList.
    */
   private static final GameSprite getSpriteInNPCList(int nameID) {
      NPC[] npcList = GameWorld.getNPCList();
      if (npcList != null) {
         int length = npcList.length;

         for(int i = 0; i < length; ++i) {
            Model npc = npcList[i];
            if (npc != null) {
               GameSprite sprite = npc.getPlayerSprite();
               if (sprite != null && sprite.nameID == nameID) {
                  return cloneSprite(sprite, false);
               }
            }
         }

         return null;
      } else {
         return null;
      }
   }

   private static final FragmentFile getFragmentInNPCList(short nameID) {
      NPC[] npcList = GameWorld.getNPCList();
      if (npcList != null) {
         int length = npcList.length;

         for(int i = 0; i < length; ++i) {
            Model npc = npcList[i];
            if (npc != null) {
               FragmentFile fragment = getFragmentInModel(npc, nameID);
               if (fragment != null) {
                  return fragment;
               }
            }
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Compares the battle sprite of each player in the current battle and returns a clone of the
    * first match.
    */
   private static final GameSprite getSpriteInBattle(int nameID) {
      if (GameCanvas.battle != null) {
         Player[] playerList = GameCanvas.battle.playerList;
         if (playerList != null) {
            for(int i = 0; i < playerList.length; ++i) {
               Player p = playerList[i];
               if (p != null) {
                  GameSprite sprite = p.battleSprite;
                  if (sprite != null && sprite.nameID == nameID) {
                     return cloneSprite(sprite, false);
                  }
               }
            }
         }
      }

      return null;
   }

   private static final FragmentFile getFragmentInBattle(short nameID) {
      if (GameCanvas.battle != null) {
         Player[] playerList = GameCanvas.battle.playerList;
         if (playerList != null) {
            for(int i = 0; i < playerList.length; ++i) {
               Player p = playerList[i];
               if (p != null) {
                  GameSprite sprite = p.battleSprite;
                  if (sprite != null) {
                     FragmentFile fragment = sprite.getFragmentFileByNameID(nameID);
                     if (fragment != null) {
                        return FragmentFile.cloneFragmentFile(fragment);
                     }
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * In battle the battle players are searched before NPCs; in the world the player and other
    * models are searched before NPCs.
    */
   private static final GameSprite getSpriteByName(int nameID, boolean isBattle) {
      if (isBattle) {
         GameSprite sprite = getSpriteInBattle(nameID);
         if (sprite != null) {
            return sprite;
         }

         sprite = getSpriteInNPCList(nameID);
         if (sprite != null) {
            return sprite;
         }
      } else {
         GameSprite sprite = getSpriteInAllModelList(nameID);
         if (sprite != null) {
            return sprite;
         }

         sprite = getSpriteInNPCList(nameID);
         if (sprite != null) {
            return sprite;
         }
      }

      return null;
   }

   /**
    * In battle, battle sprites are searched first. The world models and NPCs are searched in both
    * modes, so a battle sprite can still reuse a fragment already loaded in the world.
    */
   public static FragmentFile getFragmentByName(short frNameID, boolean isBattle) {
      if (isBattle) {
         FragmentFile fragment = getFragmentInBattle(frNameID);
         if (fragment != null) {
            return fragment;
         }
      }

      FragmentFile fragment = getFragmentInAllModelList(frNameID);
      if (fragment == null) {
         fragment = getFragmentInNPCList(frNameID);
         if (fragment == null) {
            return null;
         }
      }

      return fragment;
   }

   /**
    * New sprites start visible and alive; every other flag is clear until the factory sets it.
    */
   private GameSprite(int nameID) {
      this.nameID = nameID;
      this.setSpriteVisible(true);
      this.setMotionAlive(true);
   }

   public static GameSprite cloneSprite(GameSprite baseSprite) {
      return cloneSprite(baseSprite, true);
   }

   /**
    * Frames and simplePng are shared, while fragment files and animations are copied, with the
    * animations bound to the new sprite. The copy restarts on its first animation, and position,
    * rotation, visibility and the other flags not copied here are reset. The cloak is copied one
    * level deep.
    */
   public static GameSprite cloneSprite(GameSprite baseSprite, boolean isCloneCloakSprite) {
      if (baseSprite == null) {
         return null;
      } else {
         GameSprite gameSprite = new GameSprite(baseSprite.nameID);
         gameSprite.simplePng = baseSprite.simplePng;
         gameSprite.setSimpleSprite(baseSprite.isSimpleSprite());
         gameSprite.setHighTransport(baseSprite.isHighTransport());
         gameSprite.setVipDraw(baseSprite.isVipDraw());
         gameSprite.setSuperQQDraw(baseSprite.isSuperQQDraw());
         gameSprite.frames = baseSprite.frames;
         int i;
         if (baseSprite.fragmentFiles != null) {
            int length = baseSprite.fragmentFiles.length;
            gameSprite.fragmentFiles = new FragmentFile[length];

            for(i = 0; i < length; ++i) {
               gameSprite.fragmentFiles[i] = FragmentFile.cloneFragmentFile(baseSprite.fragmentFiles[i]);
            }
         }

         if (baseSprite.animations != null) {
            int aniLength = baseSprite.animations.length;
            gameSprite.animations = new Animation[aniLength];

            for(i = 0; i < aniLength; ++i) {
               gameSprite.animations[i] = Animation.cloneAnimation(baseSprite.animations[i], gameSprite);
            }

            gameSprite.setFirstAnimation();
         }

         if (isCloneCloakSprite && baseSprite.cloakSprite != null) {
            gameSprite.cloakSprite = cloneSprite(baseSprite.cloakSprite, false);
         }

         return gameSprite;
      }
   }

   /**
    * Order matters: frames refer to fragments by the file IDs returned from the first step, and
    * animations refer to frames, so the three blocks must be read in this order.
    */
   private final void fromBytes(DataInputStream dis, boolean isBattle) throws Exception {
      byte[] fragmentIds = this.fromFragmentFileBytes(dis, isBattle, this.isLoadPngFromByte(), this.isHashData());
      this.fromFrameBytes(dis, fragmentIds);
      this.fromAnimationBytes(dis);
      this.setFirstAnimation();
   }

   /**
    * Each entry is a byte file ID and a short fragment name ID, and the returned IDs line up with
    * the fragmentFiles slots. A count of 0 leaves both null. A matching loaded fragment found by
    * getFragmentByName is used; otherwise a new one is created, and images are loaded only when
    * isLoadPng is set.
    */
   private final byte[] fromFragmentFileBytes(DataInputStream dis, boolean isBattle, boolean isLoadPng, boolean isHashData) throws Exception {
      byte[] fragmentIds = null;
      short num = Tool.byte2short(dis.readByte());
      if (num > 0) {
         this.fragmentFiles = new FragmentFile[num];
         fragmentIds = new byte[num];

         for(int i = 0; i < num; ++i) {
            byte fragmentFileID = dis.readByte();
            fragmentIds[i] = fragmentFileID;
            short fragmentNameID = dis.readShort();
            byte[] hashFrData = null;
            byte[] hashPngData = null;
            if (isHashData) {
               FragmentData fragmentData = FragmentData.getFrDataByID(fragmentNameID);
               if (fragmentData != null) {
                  hashFrData = fragmentData.data;
                  hashPngData = fragmentData.pngData;
               }
            }

            FragmentFile fragmentFile = getFragmentByName(fragmentNameID, isBattle);
            if (fragmentFile != null) {
               // A reused fragment whose image is missing is loaded, using the FragmentData image
               // when present, but only for sprites that load images.
               if (fragmentFile.isNullImage() && isLoadPng) {
                  fragmentFile.loadImage("/ani/", fragmentNameID, hashPngData);
               }

               this.fragmentFiles[i] = fragmentFile;
            } else {
               fragmentFile = FragmentFile.createFragmentFile("/ani/", fragmentNameID, isLoadPng, hashFrData, hashPngData);
               this.fragmentFiles[i] = fragmentFile;
            }
         }
      }

      return fragmentIds;
   }

   /**
    * Each frame reads its own bytes and uses fragmentIds together with this sprite to resolve
    * which fragment it draws from.
    */
   private final void fromFrameBytes(DataInputStream dis, byte[] fragmentIds) throws Exception {
      short num = Tool.byte2short(dis.readByte());
      if (num > 0) {
         this.frames = new Frame[num];

         for(int i = 0; i < num; ++i) {
            Frame frame = new Frame();
            frame.fromBytes(dis, fragmentIds, this);
            this.frames[i] = frame;
         }
      }

   }

   private final void fromAnimationBytes(DataInputStream dis) throws Exception {
      int num = Tool.byte2short(dis.readByte());
      if (num > 0) {
         this.animations = new Animation[num];

         for(int i = 0; i < num; ++i) {
            Animation animation = new Animation();
            animation.fromBytes(dis, this);
            this.animations[i] = animation;
         }
      }

   }

   /**
    * Fragments without a loaded image are skipped, so the sharing lookups never hand out a
    * fragment that still needs loading.
    */
   protected FragmentFile getFragmentFileByNameID(short nameID) {
      if (this.fragmentFiles != null) {
         int length = this.fragmentFiles.length;

         for(byte i = 0; i < length; ++i) {
            FragmentFile fragmentFile = this.fragmentFiles[i];
            if (fragmentFile != null && fragmentFile.gameImage != null && fragmentFile.getNameID() == nameID) {
               return fragmentFile;
            }
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Maps a file ID from the record to its slot in fragmentFiles, or -1 if it is absent.
    */
   protected static byte getFragmentFileIndex(byte[] fragmentIds, byte fileID) {
      if (fragmentIds != null) {
         int length = fragmentIds.length;

         for(byte i = 0; i < length; ++i) {
            byte id = fragmentIds[i];
            if (id == fileID) {
               return i;
            }
         }

         return -1;
      } else {
         return -1;
      }
   }

   /**
    * Returns -1 for an out-of-range slot or a null fragment; otherwise the fragment's own
    * getIndexById decides.
    */
   protected byte getFragmentIndexById(byte fragmentFileIndex, byte fragmentId) {
      byte index = -1;
      if (this.fragmentFiles != null && fragmentFileIndex >= 0 && fragmentFileIndex < this.fragmentFiles.length) {
         FragmentFile fragmentFile = this.fragmentFiles[fragmentFileIndex];
         if (fragmentFile != null) {
            index = fragmentFile.getIndexById(fragmentId);
         }
      }

      return index;
   }

   /**
    * Copies the whole flag word, including the simple, data-source and draw flags, together with
    * the position.
    */
   public void updateBattleSpriteStatus(GameSprite oldSprite) {
      if (oldSprite != null) {
         this.spriteStatusFlag = oldSprite.spriteStatusFlag;
         this.spriteX = oldSprite.spriteX;
         this.spriteY = oldSprite.spriteY;
      }

   }

   public void setSimpleSprite(boolean flag) {
      this.spriteStatusFlag &= ~FLAG_SIMPLE_SPRITE;
      if (flag) {
         this.spriteStatusFlag |= FLAG_SIMPLE_SPRITE;
      }

   }

   public boolean isSimpleSprite() {
      return (this.spriteStatusFlag & FLAG_SIMPLE_SPRITE) != 0;
   }

   public void setHashData(boolean flag) {
      this.spriteStatusFlag &= ~FLAG_HASH_DATA;
      if (flag) {
         this.spriteStatusFlag |= FLAG_HASH_DATA;
      }

   }

   public boolean isHashData() {
      return (this.spriteStatusFlag & FLAG_HASH_DATA) != 0;
   }

   public void setMotionTurnOff(boolean motionTurnOff) {
      this.spriteStatusFlag &= ~FLAG_MOTION_TURN_OFF;
      if (motionTurnOff) {
         this.spriteStatusFlag |= FLAG_MOTION_TURN_OFF;
      }

   }

   public boolean isMotionTurnOff() {
      return (this.spriteStatusFlag & FLAG_MOTION_TURN_OFF) != 0;
   }

   public void setMotionAlive(boolean motionAlive) {
      this.spriteStatusFlag &= ~FLAG_MOTION_ALIVE;
      if (motionAlive) {
         this.spriteStatusFlag |= FLAG_MOTION_ALIVE;
      }

   }

   public boolean isMotionAlive() {
      return (this.spriteStatusFlag & FLAG_MOTION_ALIVE) != 0;
   }

   public void setSpriteVisible(boolean visible) {
      this.spriteStatusFlag &= ~FLAG_SPRITE_VISIBLE;
      if (visible) {
         this.spriteStatusFlag |= FLAG_SPRITE_VISIBLE;
      }

   }

   public boolean isSpriteVisible() {
      return (this.spriteStatusFlag & FLAG_SPRITE_VISIBLE) != 0;
   }

   public void setVipDraw(boolean flag) {
      this.spriteStatusFlag &= ~FLAG_VIP;
      if (flag) {
         this.spriteStatusFlag |= FLAG_VIP;
      }

   }

   public boolean isVipDraw() {
      return (this.spriteStatusFlag & FLAG_VIP) != 0;
   }

   public void setSuperQQDraw(boolean flag) {
      this.spriteStatusFlag &= ~FLAG_SUPERQQ;
      if (flag) {
         this.spriteStatusFlag |= FLAG_SUPERQQ;
      }

   }

   public boolean isSuperQQDraw() {
      return (this.spriteStatusFlag & FLAG_SUPERQQ) != 0;
   }

   public void setRotate(boolean flag) {
      this.spriteStatusFlag &= ~FLAG_ROTATE;
      if (flag) {
         this.spriteStatusFlag |= FLAG_ROTATE;
      }

   }

   public boolean getRotate() {
      return (this.spriteStatusFlag & FLAG_ROTATE) != 0;
   }

   public void setFront(boolean front) {
      this.spriteStatusFlag &= ~FLAG_FRONT;
      if (front) {
         this.spriteStatusFlag |= FLAG_FRONT;
      }

   }

   public boolean isFront() {
      return (this.spriteStatusFlag & FLAG_FRONT) != 0;
   }

   public void setLoadPngFromByte(boolean flag) {
      this.spriteStatusFlag &= ~FLAG_LOAD_PNG;
      if (flag) {
         this.spriteStatusFlag |= FLAG_LOAD_PNG;
      }

   }

   public boolean isLoadPngFromByte() {
      return (this.spriteStatusFlag & FLAG_LOAD_PNG) != 0;
   }

   public void setHighTransport(boolean flag) {
      this.spriteStatusFlag &= ~FLAG_HIGH_TRANSPORT;
      if (flag) {
         this.spriteStatusFlag |= FLAG_HIGH_TRANSPORT;
      }

   }

   public boolean isHighTransport() {
      return (this.spriteStatusFlag & FLAG_HIGH_TRANSPORT) != 0;
   }

   /**
    * Values are cast to short, so anything past the short range wraps, for example 40000 becomes
    * -25536.
    */
   public void setSpritePosition(int gx, int gy) {
      this.spriteX = (short)gx;
      this.spriteY = (short)gy;
   }

   /**
    * Does nothing while motion is not alive. The cloak is advanced only when the body has an
    * animation, and innerSprite is not advanced here.
    */
   public void action() {
      if (this.isMotionAlive()) {
         Animation curAnimation = this.getCurAnimation();
         if (curAnimation != null) {
            curAnimation.action();
            if (this.cloakSprite != null) {
               this.cloakSprite.action();
            }
         }

      }
   }

   /**
    * Rotation is passed to Utilities.drawGameImage as 1 and no rotation as 0.
    */
   private final void drawSimple(Graphics g, int screenX, int screenY) {
      if (this.simplePng != null) {
         boolean isRotate = this.getRotate();
         int drawX = screenX + this.spriteX;
         int drawY = screenY + this.spriteY;
         // spriteX and spriteY mark the bottom centre.
         Utilities.drawGameImage(g, this.simplePng, drawX, drawY, Graphics.HCENTER | Graphics.BOTTOM, isRotate ? 1 : 0);
      }
   }

   /**
    * Draws nothing unless the sprite is both visible and alive. Without a current animation it
    * falls back to simplePng, but only when the simple-sprite flag is set.
    */
   public void draw(Graphics g, int screenX, int screenY) {
      if (this.isSpriteVisible() && this.isMotionAlive()) {
         Animation curAnimation = this.getCurAnimation();
         if (curAnimation == null) {
            if (this.isSimpleSprite()) {
               this.drawSimple(g, screenX, screenY);
            }
         } else {
            boolean isRotate = this.getRotate();
            int drawX = screenX + this.spriteX;
            int drawY = screenY + this.spriteY;
            Animation layerAni;
            if (this.cloakSprite != null) {
               layerAni = this.cloakSprite.getCurAnimation();
               if (layerAni != null) {
                  // The main animation is drawn with the last argument true before each cloak or
                  // inner layer, and then once more with false after them. Cloak and inner layers
                  // are drawn where the body is.
                  curAnimation.draw(g, drawX, drawY, isRotate, true);
                  layerAni.draw(g, drawX, drawY, isRotate, false);
               }
            }

            if (this.innerSprite != null) {
               layerAni = this.innerSprite.getCurAnimation();
               if (layerAni != null) {
                  curAnimation.draw(g, drawX, drawY, isRotate, true);
                  layerAni.draw(g, drawX, drawY, isRotate, false);
               }
            }

            curAnimation.draw(g, drawX, drawY, isRotate, false);
            // The VIP badge, or otherwise the Super QQ badge, sits 20 pixels to the side (left
            // when rotated) and height - 10 above the anchor. For example, anchor y 200 and height
            // 60 put it at y 150.
            if (this.isVipDraw()) {
               if (isRotate) {
                  drawX -= 20;
               } else {
                  drawX += 20;
               }

               drawY -= this.getHeight() - 10;
               GameView.drawVipSprite(g, drawX, drawY);
            } else if (this.isSuperQQDraw()) {
               if (isRotate) {
                  drawX -= 20;
               } else {
                  drawX += 20;
               }

               drawY -= this.getHeight() - 10;
               GameView.drawSuperQQSprite(g, drawX, drawY);
            }
         }
      }

   }
}
