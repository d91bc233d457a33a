/*
 * Background or decoration layer drawn every frame with its own scroll rule. Kind 0 draws a bitmap
 * and/or tiled layer, and kind 1 draws a tiled layer whose first cell is animated. subLayer picks
 * the offset: 0 uses differ, 1 the vertical viewport, 2 both viewport axes, 3 the horizontal one,
 * and a negative value makes a kind 0 image drift left on its own.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class SceneCreate {
	int differ, dx, dy;
	GameDesign gameDesign;
	Bitmap image;
	MyTiledLayer tiledLayer;
	int kindLayer, subLayer, maxFrame;
	boolean changeTile;
	int timeAction = 0;

	public SceneCreate(Chopper mainSprite, Bitmap image, MyTiledLayer tiledLayer, int dx, int dy,
			int kindLayer, int subLayer, int maxFrame) {
		this.kindLayer = kindLayer;
		this.subLayer = subLayer;
		this.maxFrame = maxFrame;
		gameDesign = mainSprite.gameDesign;
		differ = mainSprite.differ;
		// The dy argument is the layer's bottom edge and is turned into a top edge. If both an
		// image and a tiled layer are given, the tiled layer's height wins because it is applied
		// last.
		if (kindLayer == 0) {
			this.dx = dx;
			if (image != null) {
				this.dy = dy - image.getHeight();
			}
			if (tiledLayer != null) {
				this.dy = dy - tiledLayer.getHeight();
			}
		} else if (kindLayer == 1) {
			this.dx = dx;
			this.dy = dy - tiledLayer.getHeight();
		}
		if (image != null) {
			this.image = image;
		}
		if (tiledLayer != null) {
			this.tiledLayer = tiledLayer;
			tiledLayer.setPosition(this.dx, this.dy);
		}

	}

	public void drawScene(Canvas c, int x, int y) {
		if (image != null) {
			c.drawBitmap(image, x, y, null);
		}
		if (tiledLayer != null) {
			tiledLayer.setPosition(x, y);
			tiledLayer.paint(c);
		}
	}

	public void drawAnime(Canvas c, int x, int y, int maxFrame) {
		tiledLayer.setPosition(x, y);
		tiledLayer.paint(c);

		// cycle the first cell's tile back and forth between 1 and maxFrame
		int tile = tiledLayer.getCell(0, 0);
		timeAction++;
		// The tile steps only on every second call. With maxFrame 3, starting from tile 1, it runs
		// 1, 2, 3, 2, 1, 2, with one held step at each end where the direction flips.
		if (timeAction == 2) {
			timeAction = 0;
			if (changeTile) {
				if (tile < maxFrame) {
					tiledLayer.setCell(0, 0, tile + 1);
				} else {
					changeTile = false;
				}
			} else {
				if (tile > 1) {
					tiledLayer.setCell(0, 0, tile - 1);
				} else {
					changeTile = true;
				}
			}
		}
	}

	public void action(Canvas c, Chopper mainSprite) {
		switch (kindLayer) {
		case 0:
			if (subLayer == 0) {

				drawScene(c, dx, dy - differ);
			} else if (subLayer == 1) {

				drawScene(c, dx, dy - mainSprite.viewPortY);
			} else if (subLayer == 2) {

				drawScene(c, dx - mainSprite.viewPortX, dy
						- mainSprite.viewPortY);
			} else if (subLayer == 3) {
				drawScene(c, dx - mainSprite.viewPortX, dy);
			}
			// negative subLayer scrolls the image leftwards and wraps it to the right edge
			if (subLayer < 0) {
				// Moves 2 * |subLayer| px per frame. Once the image is more than two widths past
				// the left edge, it restarts at the Chopper's getWidth. This path needs a non-null
				// image.
				if (dx > image.getWidth() * (-2)) {
					dx += subLayer * 2;
				} else {
					dx = mainSprite.getWidth;
				}
				drawScene(c, dx, dy);
			}
			break;
		case 1:
			if (subLayer == 0) {

				drawAnime(c, dx, dy - differ, maxFrame);
			} else if (subLayer == 1) {

				drawAnime(c, dx, dy - mainSprite.viewPortY, maxFrame);
			} else if (subLayer == 2) {

				drawAnime(c, dx - mainSprite.viewPortX, dy - mainSprite.viewPortY, maxFrame);
			}
			break;
		}
	}

}
