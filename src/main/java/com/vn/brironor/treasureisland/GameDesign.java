/*
 * Decodes drawable resources into Bitmaps on demand and caches each one in its own field, resizing
 * some on first load by factors read from CanvasManager. Every getter follows the same path: on
 * the first call it decodes through CanvasManager.mAct.getResources(), may scale the result,
 * stores it, and later calls return that stored object. recycle() recycles the cached bitmaps it
 * handles and nulls their fields, so the next getter call decodes them again. CanvasManager.mAct
 * and the CanvasManager scale fields must be set before the first getter runs. The class also
 * exposes public int arrays used as index lists, and builds a one-cell MyTiledLayer on top of the
 * fireflow bitmap.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class GameDesign {
	private Bitmap saurus1;
	private Bitmap saurus2;
	private Bitmap bridge1;
	private Bitmap rock;
	private Bitmap face;
	private Bitmap heart;
	private Bitmap weaIcon;
	private Bitmap format;
	private Bitmap number;
	private Bitmap flower;
	private Bitmap star;
	private Bitmap run;
	private Bitmap bulletFlower;
	private Bitmap sleep;
	private Bitmap flower1;
	private Bitmap flower2;
	private Bitmap cannon;
	private Bitmap black;
	private Bitmap gate;
	private Bitmap moving;
	private Bitmap bulletBoss;
	private Bitmap bulletBlack;
	private Bitmap plant;
	private Bitmap bulletCannon;
	private Bitmap balloon2;
	private Bitmap dao;
	private Bitmap saurus3;
	private Bitmap eatableF;
	private Bitmap eatableM;
	private Bitmap eatableK;
	private Bitmap balloon;
	private Bitmap tree1;
	private Bitmap tree2;
	private Bitmap tree3;
	private Bitmap tree4;
	private Bitmap tree5;
	private Bitmap obstackle;
	/**
	 * Static, so a single map bitmap is shared by every GameDesign instance; recycle() does not
	 * touch this field, so it stays loaded after recycle() runs.
	 */
	private static Bitmap s1Map;

	private Bitmap spring;
	private Bitmap board;
	private Bitmap t1;
	private Bitmap t2;
	private Bitmap t3;
	private Bitmap t4;
	private Bitmap next;
	private Bitmap skill;
	
	private Bitmap fireTrap;
	private Bitmap fireFlow;
	
	/**
	 * Cached layer that depends on fireFlow; recycle() clears it together with that bitmap so the
	 * layer is never left pointing at a recycled bitmap.
	 */
	private MyTiledLayer fireFLOW;
	/**
	 * Package-private copies of the constructor's w and h; the getters do not read them and size
	 * bitmaps from CanvasManager fields instead.
	 */
	int getWidth;
	int getHeight;


	/**
	 * Only stores the two sizes; no resource is decoded here, so creating the object is cheap and
	 * every bitmap load waits for its getter.
	 */
	public GameDesign(int w, int h){
		getWidth = w;
		getHeight = h;
	}
	/**
	 * The field name differs from the resource name: this getter caches obstackle2 in the rock
	 * field. When CanvasManager.mW is 480 or less, both sides are halved and truncated, e.g.
	 * 101x60 becomes 50x30. Passing false to createScaledBitmap turns off filtering when resizing.
	 */
	public Bitmap getObstackle2() throws IOException {
		if(rock==null){
			rock= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.obstackle2);
			// The mW check runs only inside the null branch, so a bitmap already cached keeps
			// whatever size it was given when first loaded.
			if(CanvasManager.mW<=480){
				rock = Bitmap.createScaledBitmap(rock, (int)(rock.getWidth() * 0.5f), (int)(rock.getHeight() * 0.5f), false);
			}
		}
		return rock;
	}
	public Bitmap getBoard() throws IOException {
		if(board==null){
			board= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.board1);
			if(CanvasManager.mW<=480){
				board = Bitmap.createScaledBitmap(board, (int)(board.getWidth() * 0.5f), (int)(board.getHeight() * 0.5f), false);
			}
		}
		return board;
	}
	public Bitmap getT1() throws IOException {
		if(t1==null){
			t1= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.t1);
			if(CanvasManager.mW<=480){
				t1 = Bitmap.createScaledBitmap(t1, (int)(t1.getWidth() * 0.5f), (int)(t1.getHeight() * 0.5f), false);
			}
		}
		return t1;
	}
	public Bitmap getT2() throws IOException {
		if(t2==null){
			t2= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.t2);
			if(CanvasManager.mW<=480){
				t2 = Bitmap.createScaledBitmap(t2, (int)(t2.getWidth() * 0.5f), (int)(t2.getHeight() * 0.5f), false);
			}
		}
		return t2;
	}
	public Bitmap getT3() throws IOException {
		if(t3==null){
			t3= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.t3);
			if(CanvasManager.mW<=480){
				t3 = Bitmap.createScaledBitmap(t3, (int)(t3.getWidth() * 0.5f), (int)(t3.getHeight() * 0.5f), false);
			}
		}
		return t3;
	}
	public Bitmap getT4() throws IOException {
		if(t4==null){
			t4= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.t4);
			if(CanvasManager.mW<=480){
				t4 = Bitmap.createScaledBitmap(t4, (int)(t4.getWidth() * 0.5f), (int)(t4.getHeight() * 0.5f), false);
			}
		}
		return t4;
	}
	public Bitmap getNext() throws IOException {
		if(next==null){
			next = BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.btn_quit);
			// This image is halved on every load and halved again when mW is 480 or less, e.g.
			// 200x100 becomes 100x50, then 50x25.
			next = Bitmap.createScaledBitmap(next, (int)(next.getWidth() * 0.5f), (int)(next.getHeight() * 0.5f), false);
			if(CanvasManager.mW<=480){
				next = Bitmap.createScaledBitmap(next, (int)(next.getWidth() * 0.5f), (int)(next.getHeight() * 0.5f), false);
			}
		}
		return next;
	}
	/**
	 * Static and scaled by CanvasManager.tl with no mW check; the field is static, so whatever tl
	 * holds on the first call fixes the size for every instance.
	 */
	public static Bitmap getS1Map() throws IOException {
		if(s1Map==null){
			s1Map = BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.s2map);
			s1Map = Bitmap.createScaledBitmap(s1Map,  (int)(s1Map.getWidth() * CanvasManager.tl),  (int)(s1Map.getHeight()*CanvasManager.tl),false);
		}
		return s1Map;
	}
	public Bitmap getKey2() throws IOException {
		if(eatableK==null){
			eatableK= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.item_key);
			// Scaled by CanvasManager.tl1 on both axes; the same single-factor rule is used by
			// most item, tree, saurus, trap and gate getters below.
			eatableK=Bitmap.createScaledBitmap(eatableK, (int)(eatableK.getWidth()*CanvasManager.tl1), (int)(eatableK.getHeight() * CanvasManager.tl1), false);
		}
		return eatableK;
	}
	public Bitmap getBalloon() throws IOException {
		if(balloon==null){
			balloon= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.item_balloon);
			// Uses the same resource as getBalloon2 but at 0.8 times the tl1 scale, so the two
			// getters cache two separate bitmaps of different sizes.
			balloon=Bitmap.createScaledBitmap(balloon, (int)(balloon.getWidth()*CanvasManager.tl1*0.8f), (int)(balloon.getHeight() * CanvasManager.tl1 *0.8f), false);
		}
		return balloon;
	}
	public Bitmap getBalloon2() throws IOException {
		if(balloon2==null){
			balloon2= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.item_balloon);
			balloon2=Bitmap.createScaledBitmap(balloon2, (int)(balloon2.getWidth() * CanvasManager.tl1), (int)(balloon2.getHeight() * CanvasManager.tl1), false);
		}
		return balloon2;
	}
	public Bitmap getTangTruong() throws IOException {
		if(tree1==null){
			tree1= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.img_caytangtruong);
			// Shrunk to 0.8 of the tl1 scale, like getBalloon, unlike the other tree getters,
			// which use tl1 alone.
			tree1=Bitmap.createScaledBitmap(tree1, (int)(tree1.getWidth()*CanvasManager.tl1*0.8f), (int)(tree1.getHeight()*CanvasManager.tl1 *0.8f), false);
		}
		return tree1;
	}
	public Bitmap getMeat() throws IOException {
		if(eatableM==null){
			eatableM= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.item_meat);
			eatableM=Bitmap.createScaledBitmap(eatableM, (int)(eatableM.getWidth()*CanvasManager.tl1), (int)(eatableM.getHeight() * CanvasManager.tl1), false);
		}
		return eatableM;
	}
	public Bitmap getFruit() throws IOException {
		if(eatableF==null){
			eatableF= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.item_fruit);
			eatableF=Bitmap.createScaledBitmap(eatableF, (int)(eatableF.getWidth()*CanvasManager.tl1), (int)(eatableF.getHeight() * CanvasManager.tl1), false);
		}
		return eatableF;
	}
	public Bitmap getObstackle() throws IOException {
		if(obstackle==null){
			obstackle= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.obstackle);

			if(CanvasManager.mW<=480){
				obstackle = Bitmap.createScaledBitmap(obstackle, (int)(obstackle.getWidth() * 0.5f), (int)(obstackle.getHeight() * 0.5f), false);
			}
		}
		return obstackle;
	}
	public Bitmap getTree2() throws IOException {
		if(tree2==null){
			tree2= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.tree2);
			tree2 = Bitmap.createScaledBitmap(tree2, (int)(tree2.getWidth() * CanvasManager.tl1), (int)(tree2.getHeight() * CanvasManager.tl1) , false);
		}
		return tree2;
	}
	public Bitmap getTree3() throws IOException {
		if(tree3==null){
			tree3= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.tree3);
			tree3 = Bitmap.createScaledBitmap(tree3, (int)(tree3.getWidth() * CanvasManager.tl1), (int)(tree3.getHeight() * CanvasManager.tl1) , false);
		}
		return tree3;
	}
	public Bitmap getTree4() throws IOException {
		if(tree4==null){
			tree4= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.tree4);
			tree4 = Bitmap.createScaledBitmap(tree4, (int)(tree4.getWidth() * CanvasManager.tl1), (int)(tree4.getHeight() * CanvasManager.tl1) , false);
		}
		return tree4;
	}
	public Bitmap getTree5() throws IOException {
		if(tree5==null){
			tree5= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.tree5);
			tree5 = Bitmap.createScaledBitmap(tree5, (int)(tree5.getWidth() * CanvasManager.tl1), (int)(tree5.getHeight() * CanvasManager.tl1) , false);
		}
		return tree5;
	}
	public Bitmap getSaurus1() throws IOException {
		if(saurus1==null){
			saurus1= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.saurus1);
			saurus1 = Bitmap.createScaledBitmap(saurus1, (int)(saurus1.getWidth() * CanvasManager.tl1), (int)(saurus1.getHeight() * CanvasManager.tl1) , false);
		}
		return saurus1;
	}
	/**
	 * Left at its decoded size. If decodeResource returns null, the field stays null, so this
	 * getter returns null and tries again on the next call.
	 */
	public Bitmap getSleep() throws IOException {
		if(sleep==null){
			sleep= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.sleep);
		}
		return sleep;
	}
	public Bitmap getSaurus2() throws IOException {
		if(saurus2==null){
			saurus2= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.saurus2);
			saurus2 = Bitmap.createScaledBitmap(saurus2, (int)(saurus2.getWidth() * CanvasManager.tl1), (int)(saurus2.getHeight() * CanvasManager.tl1) , false);
		}
		return saurus2;
	}
	public Bitmap getSaurus3() throws IOException {
		if(saurus3==null){
			saurus3= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.saurus3);
			saurus3 = Bitmap.createScaledBitmap(saurus3, (int)(saurus3.getWidth() * CanvasManager.tl1), (int)(saurus3.getHeight() * CanvasManager.tl1) , false);
		}
		return saurus3;
	}
	public Bitmap getBridge1() throws IOException {
		if(bridge1==null){
			bridge1= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.bridge1);
			bridge1 = Bitmap.createScaledBitmap(bridge1, (int)(bridge1.getWidth() * CanvasManager.tl1) , (int)(bridge1.getHeight() * CanvasManager.tl1) , false);
		}
		return bridge1;
	}

	/**
	 * Caches the item_heart resource in the face field, separately from getHeart, which decodes
	 * the heart resource into its own field.
	 */
	public Bitmap getFace() throws IOException {
		if(face==null){
			face= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.item_heart);
		}
		return face;
	}
	public Bitmap getWeaIcon() throws IOException {
		if(weaIcon==null){
			// Decodes the same btn_play resource as getFormat but keeps it unscaled in its own
			// field, so recycling one bitmap leaves the other untouched.
			weaIcon= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.btn_play);
		}
		return weaIcon;
	}
	public Bitmap getFormat() throws IOException {
		if(format==null){
			format= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.btn_play);
			int w = CanvasManager.mW;
			// The width is set to mW, and the height shrinks in proportion only when that narrows
			// the image. With a 400x100 source: if mW is 200, the height is min(100, 100*200/400)
			// = 50, giving 200x50. If mW is 800, the height is min(100, 200) = 100, giving an
			// 800x100 bitmap stretched sideways. The multiplication runs before the integer
			// division, so less precision is lost.
			int h = Math.min(format.getHeight(), format.getHeight() * CanvasManager.mW / format.getWidth());
			format=Bitmap.createScaledBitmap(format, w, h, false);
		}
		return format;
	}
	
	public Bitmap getNumber() throws IOException {
		if(number==null){
			// Picks one of two resources instead of scaling, so callers get number when mW is
			// above 480 and number1 otherwise. Whichever is decoded first stays cached until
			// recycle().
			if(CanvasManager.mW>480){
			number= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.number);
			}else{
				number= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.number1);
			}
		}
		return number;
	}
	/**
	 * Unlike the other getters, this one declares no IOException.
	 */
	public Bitmap getHeart() {
		if(heart==null){
			heart= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.heart);
		}
		return heart;
	}
	public Bitmap getTrap3() throws IOException {
		if(flower==null){
			flower= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.trap3);
			flower = Bitmap.createScaledBitmap(flower, (int)(flower.getWidth() * CanvasManager.tl1), (int)(flower.getHeight() * CanvasManager.tl1), false);
		}
		return flower;
	}
	public Bitmap getStar() throws IOException {
		if(star==null){
			star= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.star);
		}
		return star;
	}
	public Bitmap getRun() throws IOException {
		if(run==null){
			run= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.run);
		}
		return run;
	}

	public Bitmap getBulletTrap2() throws IOException {
		if(bulletFlower==null){
			bulletFlower= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.bullettrap2);
			bulletFlower=Bitmap.createScaledBitmap(bulletFlower, (int)(bulletFlower.getWidth()*CanvasManager.tl1), (int)(bulletFlower.getHeight() * CanvasManager.tl1), false);
		}
		return bulletFlower;
	}
	
	public Bitmap getTrap1() throws IOException {
		if(flower1==null){
			flower1= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.trap1);
			flower1=Bitmap.createScaledBitmap(flower1,(int)(flower1.getWidth() * CanvasManager.tl1),(int)( flower1.getHeight() * CanvasManager.tl1),false);
		}
		return flower1;
	}
	public Bitmap getTrap2() throws IOException {
		if(flower2==null){
			flower2= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.trap2);
			flower2=Bitmap.createScaledBitmap(flower2,(int)(flower2.getWidth() * CanvasManager.tl1),(int)( flower2.getHeight() * CanvasManager.tl1),false);
		}
		return flower2;
	}

	public Bitmap getSpecial2() throws IOException {
		if(cannon==null){
			cannon= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.special2);
		}
		return cannon;
	}

	public Bitmap getGate() throws IOException {
		if(gate==null){
			gate= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.gate);
			gate=Bitmap.createScaledBitmap(gate,(int)(gate.getWidth() * CanvasManager.tl1),(int)( gate.getHeight() * CanvasManager.tl1),false);
		}
		return gate;
	}
	public Bitmap getMoving() throws IOException {
		if(moving==null){
			moving= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.moving);
			// The only getter scaled by CanvasManager.tl2.
			moving=Bitmap.createScaledBitmap(moving,(int)(moving.getWidth() * CanvasManager.tl2),(int)(CanvasManager.tl2 * moving.getHeight()),false);
		}
		return moving;
	}
	public Bitmap getBulletSpecial2() throws IOException {
		if(bulletCannon==null){
			bulletCannon= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.bulletspecial2);
		}
		return bulletCannon;
	}
	public Bitmap getFireFlow() throws IOException {
		if(fireFlow==null){
			fireFlow= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.fireflow);
		}
		return fireFlow;
	}
	/**
	 * Built on top of the fireFlow bitmap, once until recycle(); the layer keeps using that bitmap
	 * rather than a copy made here.
	 */
	public MyTiledLayer getFireFLOW() throws IOException {
		if(fireFLOW==null){
			// Calling getFireFlow() here decodes the fireflow bitmap if it is not yet cached, so
			// the layer and getFireFlow() share that one cached bitmap.
			fireFLOW = new MyTiledLayer(1, 1, getFireFlow(), 64, 30);
			// One row with one column, holding the value 1.
			int[][] tiles = {
					{1},
			};
			for(int i=0;i<tiles.length;i++){
				for(int j=0;j<tiles[0].length;j++){
					// setCell takes the column index j first and the row index i second, the
					// reverse of the tiles[i][j] lookup.
					fireFLOW.setCell(j,i,tiles[i][j]);
				}
			}
		}
		return fireFLOW;
	}
	public Bitmap getTrap4() throws IOException {
		if(fireTrap==null){
			fireTrap= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.trap4);
		}
		return fireTrap;
	}
	public Bitmap getBlack() throws IOException {
		if(black==null){
			black= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.black);
		}
		return black;
	}
	public Bitmap getBulletBlack() throws IOException {
		if(bulletBlack==null){
			bulletBlack= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.bulletblack);
		}
		return bulletBlack;
	}
	public Bitmap getBulletBoss() throws IOException {
		if(bulletBoss==null){
			bulletBoss= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.bulletboss);
		}
		return bulletBoss;
	}
	public Bitmap getPlant() throws IOException {
		if(plant==null){
			plant= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.plant);
			if(CanvasManager.mW<=480){
				// Uses 0.62 rather than the 0.5 used by the other mW-gated getters, e.g. 100x100
				// becomes 62x62.
				plant = Bitmap.createScaledBitmap(plant, (int)(plant.getWidth() * 0.62f), (int)(plant.getHeight() * 0.62f), false);
			}
		}
		return plant;
	}
	public Bitmap getSpring() throws IOException {
		if(spring==null){
			spring= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.spring);
		}
		return spring;
	}
	public Bitmap getSkill() throws IOException {
		if(skill==null){
			skill= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.skill);
			skill =Bitmap.createScaledBitmap(skill, (int)(skill.getWidth() * CanvasManager.tl1), (int)(CanvasManager.tl1 *skill.getHeight()),false);
		}
		return skill;
	}
	public Bitmap getDao() throws IOException {
		if(dao==null){
			dao= BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),R.drawable.dao1);
			dao =Bitmap.createScaledBitmap(dao, (int)(dao.getWidth() * CanvasManager.tl1), (int)(CanvasManager.tl1 *dao.getHeight()),false);
		}
		return dao;
	}
	/**
	 * Plain public, mutable int arrays. Each GameDesign instance gets its own copies, but any code
	 * holding this object can change their contents in place.
	 */
	public int[] EATABLEseq001= {1};
	public int[] SAURUS1seq006= {4, 4, 6, 6};
	public int[] SAURUS1seq005= {0, 1, 2, 3, 4, 5, 6,7};
	public int[] SAURUS1seq008= {6};
	public int[] SAURUS1seq007= {5};
	public int[] bulletBEAMseq001={0, 1, 2, 3}; 
	public int[] SAURUS2seq001= {0, 1, 2, 3, 4, 5, 6,7,8,9};
	public int[] SAURUS2seq002= {5, 6, 6,7,7, 0};
	public int[] SAURUS2seq003= {8};
	public int[] SAURUS2seq004= {9};
	public int[] SAURUS3seq001={0, 1, 2, 3};
	public int[] SAURUS3seq004={2};
	public int[] SAURUS3seq003={0};
	public int[] LIGHTseq003={0, 0, 1, 1, 2, 2};
	public int[] TRAPseq001= {0, 0, 0, 0, 1, 1, 1, 1};
	public int[] TRAPseq0010= {1, 1, 1, 1, 1, 0, 0, 0, 0, 0};
	public int[] DIEseq001={0, 1, 2, 3, 4};
	public int[] SCOREseq001= {0, 0, 0, 0, 0};
	public int[] BulletFLOWERseq001={0, 0, 1, 1, 2};
	public int[] FLOWER1seq001={0, 0, 1, 1};
	public int[] FLOWER2seq001={0, 0, 1, 1};
	public int[] CANNONseq001= {0, 0};
	public int[] TRAPseq002= {0, 1, 2, 1};
	public int[] BLACKseq001= {0, 1};
	public int[] BulletBLACKseq001= {0, 1};
	public int[] BULLETseq001= {0};
	public int[] Wseq001= {0, 0, 0, 0, 0, 0, 1};
	public int[] BULLETseq002= {0, 1, 2, 3};
	public int[] BULLETseq003= {4};
	public int[] ROCKseq001= {0, 1, 2, 3, 4, 5};
	/**
	 * Lists each value from 0 to 7 three times in a row, 24 entries in all, so each value takes
	 * three consecutive positions.
	 */
	public int[] ROCKseq002= {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7};
	public int[] ROCKseq003= {8};
	public int[] ROCKseq004= {9, 10, 11};
	public int[] PLANTseq001= {0, 1, 2, 2, 2, 2};
	public int[] PLANTseq002= {1, 2, 2, 2, 2};
	public int[] SPRINGseq001= {2, 1, 1, 0, 0, 2};

	/**
	 * Recycles each cached bitmap that is not null and clears its field, so the matching getter
	 * decodes it again on its next call. Any Bitmap handed out earlier is recycled too, and
	 * Android rejects drawing a recycled bitmap, so callers must fetch fresh ones through the
	 * getters afterward. A second call in a row finds these fields null and does nothing.
	 */
	public void recycle() {

		if(plant!=null){
			plant.recycle();
			plant=null;
			// System.gc() runs after each release; the JVM is only asked to collect, not required
			// to.
			System.gc();
		}

		if(cannon!=null){
			cannon.recycle();
			cannon=null;
			System.gc();
		}
		if(bulletFlower!=null){
			bulletFlower.recycle();
			bulletFlower=null;
			System.gc();
		}
		if(fireTrap!=null){
			fireTrap.recycle();
			fireTrap=null;
			System.gc();
		}
		if(fireFlow!=null){
			fireFlow.recycle();
			fireFlow=null;
			// the layer drawn on it is built again with the next bitmap
			fireFLOW=null;
			System.gc();
		}

		if(bulletCannon!=null){
			bulletCannon.recycle();
			bulletCannon=null;
			System.gc();
		}
		if(run!=null){
			run.recycle();
			run=null;
			System.gc();
		}

		if(flower2!=null){
			flower2.recycle();
			flower2=null;
			System.gc();
		}

		if(flower1!=null){
			flower1.recycle();
			flower1=null;
			System.gc();
		}

		if(star!=null){
			star.recycle();
			star=null;
			System.gc();
		}

		if(flower!=null){
			flower.recycle();
			flower=null;
			System.gc();
		}
		if(number!=null){
			number.recycle();
			number=null;
			System.gc();
		}
		if(format!=null){
			format.recycle();
			format=null;
			System.gc();
		}
		if(weaIcon!=null){
			weaIcon.recycle();
			weaIcon=null;
			System.gc();
		}

		if(heart!=null){
			heart.recycle();
			heart=null;
			System.gc();
		}

		if(bridge1!=null){
			bridge1.recycle();
			bridge1=null;
			System.gc();
		}
		if(face!=null){
			face.recycle();
			face=null;
			System.gc();
		}
		if(saurus3!=null){
			saurus3.recycle();
			saurus3=null;
			System.gc();
		}
		if(saurus2!=null){
			saurus2.recycle();
			saurus2=null;
			System.gc();
		}

		if(sleep!=null){
			sleep.recycle();
			sleep=null;
			System.gc();
		}


		if(saurus1!=null){
			saurus1.recycle();
			saurus1=null;
			System.gc();
		}

		if(obstackle!=null){
			obstackle.recycle();
			obstackle=null;
			System.gc();
		}
		if(tree5!=null){
			tree5.recycle();
			tree5=null;
			System.gc();
		}
		if(tree4!=null){
			tree4.recycle();
			tree4=null;
			System.gc();
		}
		if(tree3!=null){
			tree3.recycle();
			tree3=null;
			System.gc();
		}
		if(tree2!=null){
			tree2.recycle();
			tree2=null;
			System.gc();
		}
		if(tree1!=null){
			tree1.recycle();
			tree1=null;
			System.gc();
		}

		if(eatableF!=null){
			eatableF.recycle();
			eatableF=null;
			System.gc();
		}
		if(balloon2!=null){
			balloon2.recycle();
			balloon2=null;
			System.gc();
		}
		if(balloon!=null){
			balloon.recycle();
			balloon=null;
			System.gc();
		}

		if(dao!=null){
			dao.recycle();
			dao=null;
			System.gc();
		}

		if(eatableK!=null){
			eatableK.recycle();
			eatableK=null;
			System.gc();
		}
		if(eatableM!=null){
			eatableM.recycle();
			eatableM=null;
			System.gc();
		}

		if(rock!=null){
			rock.recycle();
			rock=null;
			System.gc();
		}

		if(spring!=null){
			spring.recycle();
			spring=null;
			System.gc();
		}

		if(black!=null){
			black.recycle();
			black=null;
			System.gc();
		}


		if(bulletBlack!=null){
			bulletBlack.recycle();
			bulletBlack=null;
			System.gc();
		}

		if(bulletBoss!=null){
			bulletBoss.recycle();
			bulletBoss=null;
			System.gc();
		}

		
		// These fields are released after the others; the order between blocks does not matter,
		// because each block touches only its own field.
		if(board!=null){
			board.recycle();
			board=null;
			System.gc();
		}
		if(t1!=null){
			t1.recycle();
			t1=null;
			System.gc();
		}
		if(t2!=null){
			t2.recycle();
			t2=null;
			System.gc();
		}
		if(t3!=null){
			t3.recycle();
			t3=null;
			System.gc();
		}
		if(t4!=null){
			t4.recycle();
			t4=null;
			System.gc();
		}
		// The bitmap cached by getNext, already reduced to a half or a quarter, is released here
		// and will be decoded and scaled again on the next getNext call.
		if(next!=null){
			next.recycle();
			next=null;
			System.gc();
		}
		if(gate!=null){
			gate.recycle();
			gate=null;
			System.gc();
		}

		
		// Last block released; its getter will rescale by whatever CanvasManager.tl2 holds when it
		// next decodes.
		if(moving!=null){
			moving.recycle();
			moving=null;
			System.gc();
		}

	}

}
