/*
 * Builds and runs an on-screen control pad. init loads, scales and places seven buttons into the
 * shared static list arr, which every other static method walks. Buttons with ids 0 to 4 turn
 * touches into the up, down, left, right and fire press flags of either a Chopper or a
 * ChoppCanvas. Ids 5 and 6 switch which item flag of the Chopper is set. For ids 0 to 4 the sprite
 * shows frame 0 while held and frame 1 when released. init must run before touchEvent or drawAll,
 * and again after release, because they all index arr.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.Vector;

class TouchArrowKey {

	MySprite sprite;
	int id;
	/**
	 * Set when a pointer lands inside this button; the move handling reads it to tell a fresh
	 * press from one already held.
	 */
	boolean istouch;
	// Define
	static Vector<TouchArrowKey> arr;
	/**
	 * Scale for the arrow and power bitmaps: 1, or 0.6 when the screen is at most 480 pixels wide.
	 */
	static float tl;
	static TouchArrowKey upBtn, downBtn, leftBtn, rightBtn, centerBtn,key7Btn,key0Btn,key9Btn,fireBtn,keyTorch,keyQuat;
	static int w, h;

	static void init(int sw, int sh) {
		arr = new Vector<TouchArrowKey>();
		MySprite sp;
		w = sw;
		h = sh;
		tl = 1;
		// Example: on a 480-wide screen tl is 0.6, so a 100 by 80 bitmap is scaled to 60 by 48.
		if (w <= 480)
			tl = 0.6f;

		Bitmap bm = BitmapFactory.decodeResource(CanvasManager.mAct
				.getResources(), R.drawable.btn_up);

		bm = Bitmap.createScaledBitmap(bm, (int) (bm.getWidth() * tl),
				(int) (bm.getHeight() * tl), false);

		// Half the scaled bitmap width is passed as the frame width, matching the two images that
		// setFrame(0) and setFrame(1) switch between.
		sp = new MySprite(bm, bm.getWidth() / 2, bm.getHeight());
		// The up button is placed one full bitmap width in from the right edge and half its height
		// above the bottom.
		upBtn = new TouchArrowKey(0, w - bm.getWidth(), h - bm.getHeight() / 2,
				sp);
		addButton(upBtn);

		bm = BitmapFactory.decodeResource(CanvasManager.mAct
				.getResources(), R.drawable.btn_down);

		bm = Bitmap.createScaledBitmap(bm, (int) (bm.getWidth() * tl),
				(int) (bm.getHeight() * tl), false);
		sp = new MySprite(bm, bm.getWidth() / 2, bm.getHeight());
		downBtn = new TouchArrowKey(1, bm.getWidth() / 2, h - bm.getHeight() / 2,
				sp);
		addButton(downBtn);

		bm = BitmapFactory.decodeResource(CanvasManager.mAct
				.getResources(), R.drawable.btn_left);
		bm = Bitmap.createScaledBitmap(bm, (int) (bm.getWidth() * tl),
				(int) (bm.getHeight() * tl), false);
		sp = new MySprite(bm, bm.getWidth() / 2, bm.getHeight());
		// Left sits at x 0 and right at x equal to the bitmap width, both a full height above the
		// bottom, so they sit side by side in the lower left.
		leftBtn = new TouchArrowKey(2, 0, h - bm.getHeight(), sp);
		addButton(leftBtn);

		bm = BitmapFactory.decodeResource(CanvasManager.mAct
				.getResources(), R.drawable.btn_right);
		bm = Bitmap.createScaledBitmap(bm, (int) (bm.getWidth() * tl),
				(int) (bm.getHeight() * tl), false);
		sp = new MySprite(bm, bm.getWidth() / 2, bm.getHeight());
		rightBtn = new TouchArrowKey(3, bm.getWidth(), h - bm.getHeight(), sp);
		
		addButton(rightBtn);
		bm = BitmapFactory.decodeResource(CanvasManager.mAct
				.getResources(), R.drawable.btn_power);

		bm = Bitmap.createScaledBitmap(bm, (int) (bm.getWidth() * tl),
				(int) (bm.getHeight() * tl), false);
		sp = new MySprite(bm, bm.getWidth() / 2, bm.getHeight());
		centerBtn = new TouchArrowKey(4, w - bm.getWidth() / 2, h
				- bm.getHeight(), sp);
		addButton(centerBtn);
		
        bm = BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),
        		R.drawable.item_caytangtruong);
        
		// The item buttons are scaled by CanvasManager.tl1 instead of tl and stack near the top
		// right. For example, a 40-pixel-high item puts key7 at y 40 and key0 at y 2*(40+5)+20 =
		// 110.
		bm = Bitmap.createScaledBitmap(bm, (int)(bm.getWidth() * CanvasManager.tl1),
				(int)(bm.getHeight() * CanvasManager.tl1), false);

		sp = new MySprite(bm, bm.getWidth() / 2, bm.getHeight());
		key7Btn = new TouchArrowKey(5,w - bm.getWidth(), bm.getHeight() , sp);
		addButton(key7Btn);
		
        bm = BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),
        		R.drawable.item_gangtay);
        
		bm = Bitmap.createScaledBitmap(bm, (int)(bm.getWidth() * CanvasManager.tl1),
				(int)(bm.getHeight() * CanvasManager.tl1), false);

		sp = new MySprite(bm, bm.getWidth() / 2, bm.getHeight());
		key0Btn = new TouchArrowKey(6,w - bm.getWidth(), 2*(bm.getHeight() +5)+20 , sp);
		addButton(key0Btn);

	}

	static void addButton(TouchArrowKey btn) {
		arr.addElement(btn);
	}

	/**
	 * Multi-touch handling. Down presses whatever lies under the new pointer, up releases only arrow
	 * and fire buttons, and move holds each arrow and fire button that some pointer is on.
	 */
	static void touchEvent(MotionEvent event, Chopper mainSprite) {
		if(mainSprite!=null){
			int action = event.getAction();
			// The masked value gives the action kind. For pointer down and up events, the index of
			// the pointer involved is held in the bits that are shifted out below.
			int actionCode = action & MotionEvent.ACTION_MASK; 
			int numP = event.getPointerCount();
			int x, y; 
			switch (actionCode) { 
		      case MotionEvent.ACTION_DOWN: 
		      case MotionEvent.ACTION_POINTER_DOWN:
		    	  
					numP = event.getPointerCount();
					for (int i = 0; i < numP; i++) {
						// Only the finger that went down presses, so a key held by another finger
						// is not pressed again.
						if (i != (action & MotionEvent.ACTION_POINTER_ID_MASK)>>MotionEvent.ACTION_POINTER_ID_SHIFT)
							continue;
						x = (int) event.getX(i);
						y = (int) event.getY(i);

						for (int k = 0; k < arr.size(); k++) {
							arr.elementAt(k).touch(x, y, mainSprite, true);
						}
					}
			      
			      break; 
		      case MotionEvent.ACTION_UP:
		    	  	
		      case MotionEvent.ACTION_POINTER_UP:
		    	   	numP = event.getPointerCount();
				
				// For ACTION_UP the index bits are zero, so pointer 0, the only one left, is the
				// one released.
				int pointerid = (action & MotionEvent.ACTION_POINTER_ID_MASK)>>MotionEvent.ACTION_POINTER_ID_SHIFT;
				

				for (int i = 0; i < numP; i++) {
					
					x = (int) event.getX(i);
					y = (int) event.getY(i);
					if(i == pointerid)
					{
						for (int k = 0; k < arr.size(); k++) {
							// Item buttons (ids 5 and 6) are skipped here, so lifting a finger
							// never changes which item is chosen.
							if(arr.elementAt(k).id<5)
								arr.elementAt(k).touch(x, y, mainSprite, false);
							
						}
					}
					
				}
				// When the last finger lifts, only one pointer is reported, and all five movement
				// and fire flags are cleared whether or not that finger was on a button.
				if (numP < 2) {
					mainSprite.upPress = false;
					mainSprite.downPress = false;
					mainSprite.leftPress = false;
					mainSprite.rightPress = false;
					mainSprite.firePress = false;

				}
			      break; 
		      case MotionEvent.ACTION_MOVE:
				
				numP = event.getPointerCount();
			
				for (int i = 0; i < numP; i++) {
					
					x = (int) event.getX(i);
					y = (int) event.getY(i);
						for (int k = 0; k < arr.size(); k++) {
							TouchArrowKey t=arr.elementAt(k);
							if(t.id<5){
								
								if (x > t.sprite.getX()
										&& x < t.sprite.getX() + t.sprite.getWidth()
										&& y > t.sprite.getY()
										&& y < t.sprite.getY()
												+ t.sprite.getHeight()) {

									if (!t.istouch) {

										t.istouch = true;

										t.sprite.setFrame(0);

									}

								} else if (i == 0) {
									// The first finger's pass releases; later fingers only
									// press, so a key stays held while any finger is on it.
									t.istouch = false;

									t.sprite.setFrame(1);

								}
							}
							// The Chopper flag is rewritten on every pointer pass, so the last
							// pass decides. Example: finger 0 is off the up button and finger 1 is
							// on it; pass 0 sets upPress false, then pass 1 sets istouch and
							// upPress true. Ids 5 and 6 match no case.
							switch (t.id) {

							case 0:
								
								mainSprite.upPress = t.istouch;
								
								break;
							case 1:
								
								mainSprite.downPress = t.istouch;
									
								break;
							case 2:
								
								mainSprite.leftPress = t.istouch;
								
								break;
							case 3:
								
								mainSprite.rightPress = t.istouch;
								
								break;
							case 4:
								
								mainSprite.firePress = t.istouch;
								
								break;
							}
							
						}
					
				}
			      break; 
		   } 
		}
	}
	
	/**
	 * Single-pointer path for a ChoppCanvas: every button gets the raw event and does its own hit
	 * test.
	 */
	static void touchEvent(MotionEvent event, ChoppCanvas dorecanvas) {
		if(dorecanvas!=null){
			for (int i = 0; i < arr.size(); i++) {
				arr.elementAt(i).touch(event, dorecanvas);
			}
		}
	}

	/**
	 * Stage 7 paints only the power button (id 4); every other stage paints all buttons in list
	 * order.
	 */
	static void drawAll(Canvas c, int stage) {
		if (stage != 7) {
			for (int i = 0; i < arr.size(); i++) {
				arr.elementAt(i).draw(c);
			}
		} else {
			for (int i = 0; i < arr.size(); i++) {
				if(arr.elementAt(i).id==4)arr.elementAt(i).draw(c);
			}
		}

	}

	static void release() {
		// Afterwards arr is null, so init must be called again before any touch or draw call.
		arr.removeAllElements();
		arr = null;
	}

	// Implement
	TouchArrowKey(int id, int px, int py, MySprite sprite) {
		this.id = id;
		this.sprite = sprite;
		// Item buttons start on frame 0; arrow and power buttons start on frame 1, the released
		// look that the touch handlers restore.
		if (id > 4)
			sprite.setFrame(0);
		else
			sprite.setFrame(1);
		sprite.setPosition(px, py);

	}
	/**
	 * A down event presses only the button it lands in and sets the matching ChoppCanvas flag for
	 * ids 0 to 4. An up event reaching any button clears all the flags, including softRightPress,
	 * and shows frame 1, so one lift releases everything.
	 */
	void touch(MotionEvent event, ChoppCanvas dorecanvas) {
		int ex = (int) event.getX();
		int ey = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			if (ex > sprite.getX()
					&& ex < sprite.getX() + sprite.getWidth()
					&& ey > sprite.getY()
					&& ey < sprite.getY() + sprite.getHeight()) {

				istouch = true;

				sprite.setFrame(0);
				if(id==0)dorecanvas.upPress=true;
				else if(id==1)dorecanvas.downPress=true;
				else if(id==2)dorecanvas.leftPress=true;
				else if(id==3)dorecanvas.rightPress=true;
				else if(id==4)dorecanvas.firePress=true;

			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			istouch = false;
			dorecanvas.firePress = false;
			dorecanvas.upPress=false;
			dorecanvas.downPress=false;
			dorecanvas.leftPress=false;
			dorecanvas.rightPress=false;
			dorecanvas.softRightPress=false;

			sprite.setFrame(1);

		}

	}

	void touch(int x, int y, Chopper mainSprite, boolean flag) {
	
		// The hit test uses strict bounds, so a touch exactly on the sprite's edge misses. For ids
		// 0 to 4, flag true shows frame 0, false shows frame 1, and flag is copied into the
		// matching Chopper flag.
		if (x > sprite.getX()
				&& x < sprite.getX() + sprite.getWidth()
				&& y > sprite.getY()
				&& y < sprite.getY() + sprite.getHeight()) {

			istouch = true;

			switch (id) {

			case 0:

				if (flag)
					sprite.setFrame(0);
				else
					sprite.setFrame(1);
				mainSprite.upPress = flag;

				break;
			case 1:
				
				if (flag)
					sprite.setFrame(0);
				else
					sprite.setFrame(1);
				mainSprite.downPress = flag;
					
				break;
			case 2:
				
				if (flag)
					sprite.setFrame(0);
				else
					sprite.setFrame(1);
				mainSprite.leftPress = flag;
				
				break;
			case 3:
				
				if (flag)
					sprite.setFrame(0);
				else
					sprite.setFrame(1);
				mainSprite.rightPress = flag;
				
				break;
			case 4:
				
				if (flag)
					sprite.setFrame(0);
				else
					sprite.setFrame(1);
				mainSprite.firePress = flag;
				
				break;
				
			// If keyTangTruong is already set, pressing switches to keyThuoc. Otherwise
			// keyTangTruong takes flag and the key0 button goes back to frame 0. Either way at
			// most one of the three item flags ends up true.
			case 5:
				// key
				if (mainSprite.keyTangTruong) {
					mainSprite.keyThuoc = true;
					mainSprite.keyGangTay = false;
					mainSprite.keyTangTruong = false;

					sprite.setFrame(0);
				} else {
					mainSprite.keyTangTruong = flag;
					mainSprite.keyThuoc = false;
					mainSprite.keyGangTay = false;

					sprite.setFrame(1);
					key0Btn.sprite.setFrame(0);
				}

				break;
			case 6:
				// key
				
				if (mainSprite.keyGangTay) {
					mainSprite.keyThuoc = true;
					mainSprite.keyGangTay = false;
					mainSprite.keyTangTruong = false;

					sprite.setFrame(0);
				} else {
					mainSprite.keyGangTay = flag;
					mainSprite.keyTangTruong = false;
					mainSprite.keyThuoc = false;

					sprite.setFrame(1);
					key7Btn.sprite.setFrame(0);
				}
				break;
			}
		}
	}

	void draw(Canvas c) {

		// On screens narrower than 480 pixels the arrow and power buttons use paint1; item buttons
		// always use paint.
		if (CanvasManager.mW < 480 && id <= 4)
			sprite.paint1(c);
		else
			sprite.paint(c);

	}
}
