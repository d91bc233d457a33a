package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

import java.util.Vector;

/**
 * The sprites of one stage, drawn in the order they were inserted, so later ones sit on top.
 */
class LayerManager {

	private final Vector<MySprite> sprites = new Vector<MySprite>();

	public synchronized void insert(MySprite sprite) {
		sprites.addElement(sprite);
	}

	public synchronized void remove(MySprite sprite) {
		sprites.removeElement(sprite);
	}

	/**
	 * viewX and viewY are the top-left of the view in map pixels.
	 */
	public synchronized void paint(Canvas c, int viewX, int viewY) {
		for (int i = 0; i < sprites.size(); i++) {
			MySprite sprite = sprites.elementAt(i);
			if (sprite.isVisible()) {
				sprite.paint(c, viewX, viewY);
			}
		}
	}

	public synchronized void clean() {
		sprites.removeAllElements();
	}
}
