/*
 * Holds position, kind, sprite, index, timing and a destroy flag for an item. Its constructor and
 * its per-frame action do nothing here.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

class Item {
	 int dx;
	 int dy;	
	 int kind;
	 MySprite sprite;
	 boolean isDestroy;
	 
	 int indexItem;
	 long timeAction;
	 GameDesign gameDesign;
	
	 Item () {

	
	}

	public void action(Canvas c,Chopper mainsprite) {

		
	}
}
