/*
 * Shows a character dialog over the game screen one piece of text at a time. setStr stores the
 * text and resets the reading state. The first action call after it splits the text into pieces at
 * backslashes, and each later call reads the current piece's header to pick a character frame and
 * an optional scene picture, then places the character and draws the board. nextText, when canSkip
 * allows, first marks the piece as fully shown, then moves to the next piece or ends the dialog by
 * clearing isDialog.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

class DialogForm {
	int getWidth, getHeight;
	GameDesign gameDesign;
	Bitmap image;// load 1 lan de su dung nhieu lan
	Bitmap bmTB;// bang thoai
	Bitmap bmNext;
	MySprite sprite, spriteNext, spriteSkip, spriteBroad;
	Bitmap scene, bm;
	int imageId, spritePosi, spriteId;
	int sceneId;
	
	int w,h;
	int x, y;

	public DialogForm(int mW, int mH) {
		getWidth = mW;
		getHeight = mH;
		this.gameDesign = new GameDesign(mW, mH);
		// If loading the board or next-button bitmap throws, the trace is printed, the bitmaps
		// stay null and w, h, x and y stay 0.
		try {
			this.bmTB = gameDesign.getBoard();
			this.bmNext = gameDesign.getNext();
			
			this.w = bmNext.getWidth(); this.h = bmNext.getHeight();
			
			// Places the next button at the board's right edge: with mW 480, a board 400 wide and
			// a button 40 wide, the margin is 40 and x is 480 - 40 - 40 = 400.
			this.x = CanvasManager.mW -  (CanvasManager.mW - bmTB.getWidth())/2 - bmNext.getWidth();
			this.y = (CanvasManager.mH - bmTB.getHeight())/2;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setSprite(Bitmap bitmap, int frameWidth, int frameHeight, int frame) {
		if (sprite == null) {
			sprite = new MySprite(bitmap, frameWidth, frameHeight);
		} else {
			sprite.setImage(bitmap, frameWidth, frameHeight);
		}
		sprite.setFrame(frame);
	}
	public void setBitmap(Bitmap bm){
		this.bm = bm;
	}
	
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	
	public int getW(){
		return w;
	}
	public int getH(){
		return h;
	}

	boolean canSkip;

	/**
	 * Only a change of id touches the sprite; each id range picks a frame size and the frame is id
	 * minus the range base, so id 22 gives 37x48 frames showing frame 2.
	 */
	private void setImage(int id, int posi) throws IOException {
		// đê nhan vat xuat hien trai hay phai
		spritePosi = posi;
		if (imageId != id) {// khi khac id truoc
			imageId = id;
			if (id >= 10 && id <= 15) {
				setSprite(image, 39, 41, id - 10);
			} else if (id >= 20 && id <= 23) {
				setSprite(image, 37, 48, id - 20);
			} else if (id >= 30 && id <= 34) {
				setSprite(image, 44, 54, id - 30);
			} else if (id >= 40 && id <= 43) {
				setSprite(image, 41, 49, id - 40);
			}  else if (id >= 50 && id <= 53) {
				setSprite(image, 56, 54, id - 50);
			} else if (id == 60) {// boss
				image = BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),
						R.drawable.boss);
				setSprite(image, 67, 60, id - 60);
			} else if (id == 70 || id == 71) {
				setSprite(image, 33, 52, id - 70);
			} else {
				sprite = null;
			}
		}
	}

	private String nameScene(int sceneId) {
		StringBuilder build = new StringBuilder();
		build.append("/scene").append(sceneId);
		return build.toString();
	}

	/**
	 * Id 0 clears any scene and lets the dialog be skipped at once; a new non-zero id loads that
	 * scene bitmap and blocks skipping, while a repeated id keeps the current bitmap.
	 */
	private void setScene(int id) throws IOException {
		if (id == 0) {
			if (scene != null) {
				scene = null;
				sceneId = 0;
			}
			canSkip = true;
		} else {
			if (this.sceneId != id) {// khi khac id truoc
				canSkip = false;// phai cho thuc hien xong
				widthImage = 0;
				sceneId = id;
				String st = nameScene(id);
				Uri uri = Uri.parse("android.resource://doremon.game.packet/drawable/" + st);
				InputStream is = CanvasManager.mAct.getContentResolver().openInputStream(uri);
				scene = BitmapFactory.decodeStream(is);
				is.close();
				scene = Designer.resizeImage(scene, (float) getWidth / CanvasManager.mW);			}
		}
	}
	/**
	 * Draws a color1 rectangle, then a color2 rectangle inset 2 px at the top and left and 4 px at
	 * the right and bottom.
	 */
	public void setDialog(Canvas c, int x, int y, int WIDTH, int HEIGHT) {
		Paint paint = new Paint();

		paint.setColor(color1);
		c.drawRect(x, y, x + WIDTH, y + HEIGHT, paint);
				
		paint.setColor(color2);
		c.drawRect(x + 2, y + 2, x + WIDTH - 4,  y + HEIGHT - 4, paint);
	}

	private boolean isForm;
	int colorText;
	int width, height;

	/**
	 * Clearing divided makes the next action re-split str, and resetting curStrId, fullText and
	 * canSkip restarts reading at the first piece.
	 */
	public void setStr(String str, int x, int y, int color1, int color2,
			int colorText, boolean isForm, int WIDTH, int HEIGHT) {
		this.str = str;
		this.dx = x;this.dy=y;
		isDialog = true;
		this.color1 = color1;this.color2 = color2;
		curId = 0;
		this.isForm = isForm;
		fullText = false;
		divided = false;
		canSkip = false;
		widthImage = 0;
		curStrId = 0;
		this.colorText = colorText;
		width = WIDTH; height = HEIGHT;
	}
	String str;
	String[] subStr;
	boolean divided;
	int widthImage;

	/**
	 * Each backslash after index 0 starts a new piece and stays at its start, so "A\B\C" becomes
	 * "A", "\B" and "\C"; action reads that leading backslash as a header mark.
	 */
	public void subString(int width, int height) {
		int n = 1;
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '\\' && i != 0) {
				n++;
			}
		}
		subStr = new String[n];
		if (n != 1) {
			int beginId = 0;
			String[] substr = new String[n];// luu tm
			int curId = 0;
			for (int i = 0; i < str.length(); i++) {
				if (str.charAt(i) == '\\' && i != 0) {
					substr[curId] = str.substring(beginId, i);
					beginId = i;
					curId++;
				}
			}
			substr[n - 1] = str.substring(beginId, str.length());
			System.arraycopy(substr, 0, subStr, 0, n);
		} else {
			subStr[0] = str;
		}
	}
	
	int color1, color2;
	boolean isDialog;
	int dx, dy;
	int curId;
	int beginId;
	
	/**
	 * With isForm set, draws the board, the picture given to setBitmap and the next button, so
	 * setBitmap must have been called first.
	 */
	public void drawSubString(Canvas c, int index, int dx, int dy, int width, int height) {
		Paint paint = new Paint();
		paint.setARGB(0xff, 0xff, 0x00, 0x00);
		byte[] b = new byte[subStr[index].length()];
		Designer.toBytesIndex(str, b);
			if (isForm) {
			int heightDialog = Designer.getStringWidth(b, 0, b.length) * 15 / width + 15;
			int h = Math.min(height, heightDialog);
				c.drawBitmap(bmTB, (CanvasManager.mW - bmTB.getWidth())/2, (CanvasManager.mH - bmTB.getHeight())/2, null);
				c.drawBitmap(bm, (CanvasManager.mW - bm.getWidth())/2, (CanvasManager.mH - bm.getHeight())/2, null);
				c.drawBitmap(bmNext, x, y, null);
			}
	}

	boolean fullText;
	int curStrId;

	/**
	 * Does nothing while canSkip is false; otherwise the first call shows the full piece and the
	 * second moves on, clearing isDialog after the last piece.
	 */
	public void nextText() {
		if (canSkip) {
			if (!fullText) {
				fullText = true;
			} else {
				if (curStrId < subStr.length - 1) {
					curStrId++;
					curId = 0;
					fullText = false;
				} else {
					isDialog = false;
				}
			}
		}
	}

	boolean warning;

	public void action(Canvas c) {
		if (isDialog) {
			if (!divided) {
				divided = true;
				subString(width, height);
			} else {
				String st = subStr[curStrId];
				int sceneId;
				// A header piece holds the image id in characters 2-3, the position digit in
				// character 4 and the scene id in characters 5-6, so the text body starts after
				// it.
				if (st.charAt(0) == '\\') {
					int imageId = Integer.parseInt(st.substring(2, 4));
					int posi = Integer.parseInt(st.substring(4, 5));
					sceneId = Integer
							.parseInt(st.substring(5, 7).trim());
					try {
						setImage(imageId, posi);
						setScene(sceneId);
					} catch (IOException e) {
					}
					if (posi < 10) {
						beginId = 7;
					} else {
						beginId = 8;
					}
				} else {
					beginId = 0;
					// A piece without a header waits for no scene.
					canSkip = true;
				}
				if (scene != null) {
					// Centres the scene across getWidth and draws a box 5 px larger on every side
					// behind it: a 200 px scene on a 480 width starts at 140, its box at 135.
					int sx = (getWidth - scene.getWidth()) / 2;
					int sy = (dy - scene.getHeight() + 30) / 2;
					canSkip = true;
					int borderColor = Designer.makeColorAsInt(0, 255, 255, 255);
					int borderFill = Designer.makeColorAsInt(0, 17, 119, 221);
					Designer.gradientBox(c, borderColor, borderFill, sx - 5, sy - 5,
							scene.getWidth() + 10, scene.getHeight() + 10, 0, 0);
				}
				// Position 0 stands the character on the dialog's top edge at dx; any value other
				// than 0 or 1 leaves the sprite where it was.
				if (sprite != null) {
					if (spritePosi == 0) {
						sprite.setTransform(0);
						sprite.setPosition(dx, dy - sprite.getHeight());
					} else if (spritePosi == 1) {
						// mirrored when standing on the right
						sprite.setTransform(2);
						sprite.setPosition(dx + width - 20 - sprite.getWidth(), dy - sprite.getHeight());
					}
				} 
				drawSubString(c, curStrId, dx, dy, width, height);
			}
		}
	}

}
