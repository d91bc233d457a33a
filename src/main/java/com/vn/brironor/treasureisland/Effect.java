/*
 * Base effect type whose action does nothing until a subclass overrides it.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

class Effect{
	boolean isDestroy ;
	
	protected void action(Canvas c, Chopper mainsprite){
		
	}
}
