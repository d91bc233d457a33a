/*
 * Floating text effect: each frame it draws the string in yellow relative to the viewport, 7 px
 * higher than the frame before, and it marks itself destroyed after 15 frames.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

class ScoreDraw extends Effect {
	String valueDraw;
	int dx, dy, color;
	int timeDraw;

	public ScoreDraw(int dx, int dy, String valueDraw, int color) {
		this.valueDraw = valueDraw;
		this.color = color;
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	public void action(Canvas c, Chopper mainSprite) {
		timeDraw++;
		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		paint.setTextSize(24 * CanvasManager.tl1);
		paint.setTypeface(CanvasManager.typeface);
		// Starts 17 px above dy on the first frame (10 plus 7) and ends 115 px above it.
		c.drawText(valueDraw + "", dx - mainSprite.viewPortX, dy - 10 - timeDraw * 7 - mainSprite.viewPortY, paint);
		if (timeDraw >= 15) {
			isDestroy = true;
		}
	}
}
