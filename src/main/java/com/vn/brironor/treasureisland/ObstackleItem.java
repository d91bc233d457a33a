/*
 * Breakable obstacle placed on the map by kind: the constructor picks an image and registers the
 * sprite with the layer manager, and for kinds 1, 2, 3 and 7 it also marks a map cell -1. Each
 * frame, action waits for a trigger: a stomp from above on kind 0, or a hit by a skill of kind 3,
 * 4 or 6. Once timeAction is positive, action plays the remaining frames, flags the item destroyed
 * and appends a drop to the Chopper's item vector. The skill vector is the Chopper's own Vector
 * reference, so newly fired skills are seen here.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;
import android.util.Log;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

class ObstackleItem extends Item {
	private Vector<Object> skillVector;
	Random ran = new Random();

	public ObstackleItem(Chopper mainSprite, int dx, int dy, int kind)
			throws IOException {
		this.kind = kind;
		skillVector = mainSprite.skillVector;
		if (kind == 0) {
			sprite = new MySprite(mainSprite.gameDesign.getObstackle(),
					mainSprite.gameDesign.getObstackle().getWidth() / 8,
					mainSprite.gameDesign.getObstackle().getHeight() / 2);
			sprite.setFrameSequence(mainSprite.gameDesign.ROCKseq002);
		} else if (kind == 1 || kind == 2 || kind == 3 || kind == 7) {
			sprite = new MySprite(mainSprite.gameDesign.getObstackle2(),
					mainSprite.gameDesign.getObstackle2().getWidth() / 8,
					mainSprite.gameDesign.getObstackle2().getHeight() / 2);
			sprite.setFrameSequence(mainSprite.gameDesign.ROCKseq002);
			// The constructor's dx, dy are a bottom-right point, and this index is the tile up and
			// left of it. With tl = 1 and dx = dy = 168, (168 - 56) / 56 = 2, so mapMatrix[2][2]
			// becomes -1.
			mainSprite.mapMatrix[(dy - (int) (56 * CanvasManager.tl))
					/ (int) (56 * CanvasManager.tl)][(dx - (int) (56 * CanvasManager.tl))
					/ (int) (56 * CanvasManager.tl)] = -1;
		} else if (kind == 4 || kind == 5 || kind == 6 || kind == 8) {
			sprite = new MySprite(mainSprite.gameDesign.getObstackle(),
					mainSprite.gameDesign.getObstackle2().getWidth() / 8,
					mainSprite.gameDesign.getObstackle2().getHeight() / 2);
			sprite.setFrameSequence(mainSprite.gameDesign.ROCKseq002);
		}
		mainSprite.layerManager.insert(sprite);
		// Stored dx, dy become the sprite's top-left corner, and later map cells and drop
		// positions are measured from there.
		this.dx = dx - sprite.getWidth();
		this.dy = dy - sprite.getHeight();
		sprite.setPosition(this.dx, this.dy);
	}

	public void action(Canvas c, Chopper mainSprite) {
		if (timeAction <= 0) {
			if (kind == 0 && mainSprite.isFalling
					&& mainSprite.dieState == 0
					&& sprite.collidesWith(mainSprite.sprite, true)) {
				// Distance from the Chopper's feet to the obstacle's top; only a landing within 24
				// px either way counts as a stomp.
				int dif = mainSprite.sprite.getY()
						+ mainSprite.sprite.getHeight() - dy;
				if (dif >= -24 && dif <= 24) {
					// Two stomps break a kind 0 rock. The first moves timeAction to -1 and shows
					// the cracked sequence. The second sets it to 1, which hands control to the
					// destruction branch on the next frame. Both stomps bounce the Chopper.
					if (timeAction == 0) {
						timeAction = -1;
						sprite.setFrameSequence(mainSprite.gameDesign.ROCKseq003);
						mainSprite.nextJumping((int) (16 * CanvasManager.tl3));
						sprite.nextFrame();
					} else {
						timeAction = 1;
						try {
							sprite.setImage(
									mainSprite.gameDesign.getObstackle(),
									mainSprite.gameDesign.getObstackle()
											.getWidth() / 8,
									mainSprite.gameDesign.getObstackle()
											.getHeight() / 2);
							sprite.setFrameSequence(mainSprite.gameDesign.ROCKseq004);
						} catch (IOException e) {

						}
						sprite.nextFrame();
						mainSprite
								.nextJumping((int) (16 * CanvasManager.tl3));
					}

				}

			} else {
				sprite.nextFrame();
			}
			for (int i = 0; i < skillVector.size(); i++) {
				Skill skill = (Skill) skillVector.elementAt(i);
				if ((skill.kindOfSkill == 3 || skill.kindOfSkill == 4 || skill.kindOfSkill == 6)
						&& skill.sprite.collidesWith(sprite, false)) {
					// timeAction becomes 1 for any kind hit here; only kinds 0, 1, 2, 3 and 7 also
					// switch image, reset the map cell to 0 and stop scanning.
					timeAction = 1;
					if (kind == 0 || kind == 1 || kind == 2 || kind == 3
							|| kind == 7) {
						try {
							sprite.setImage(
									mainSprite.gameDesign.getObstackle(),
									mainSprite.gameDesign.getObstackle()
											.getWidth() / 8,
									mainSprite.gameDesign.getObstackle()
											.getHeight() / 2);
							sprite.setFrameSequence(mainSprite.gameDesign.ROCKseq004);
						} catch (IOException e) {

						}
						Log.e("x=", "" + (dx / mainSprite.mapWidth) + "y=" + (dy / mainSprite.mapHeight));
						mainSprite.mapMatrix[(dy / mainSprite.mapHeight)+1][(dx / mainSprite.mapWidth)+1] = 0;
						sprite.nextFrame();
						break;
					}
				}
			}
		} else {
			// Frames advance until the last one of the current sequence, then the drop is chosen
			// by kind: 1 or 4 gives a key, 3 or 6 a special item, 7 or 8 a trap of kind 1 or 2,
			// and any other kind meat or fruit with even odds.
			if (sprite.getFrame() >= (sprite.getFrameSequenceLength() - 1)) {
				isDestroy = true;
				if (kind == 1 || kind == 4) {
					try {
						mainSprite.itemVector
								.addElement(new KeyItem(mainSprite, dx
										+ sprite.getWidth() / 2, dy, 0));
					} catch (IOException e) {

					}
				} else if (kind == 3 || kind == 6) {
					try {
						mainSprite.itemVector.addElement(new SpecialItem(
								mainSprite, dx, dy + sprite.getHeight(), -4));
					} catch (IOException e) {

					}
				} else if (kind == 7 || kind == 8) {
					try {

						mainSprite.itemVector.addElement(new TrapItem(
								mainSprite, dx, dy + sprite.getHeight(),
								new Random().nextInt(2) + 1));
					} catch (IOException e) {

					}
				} else {
					try {
						if(ran.nextInt(2) == 1){
							mainSprite.itemVector.addElement(new MeatItem(
									mainSprite, dx + sprite.getWidth() / 2,
									dy, 0));
						} else {
							mainSprite.itemVector.addElement(new FruitItem(
									mainSprite, dx + sprite.getWidth() / 2,
									dy, 0));
						}
						

					} catch (IOException e) {

					}
				}

			} else {
				sprite.nextFrame();
			}
		}
	}
}
