/*
 * Sets up a ground enemy drawn from the Saurus2 sheet that patrols back and forth near its spawn
 * point. The constructor copies the map and design data from the Chopper and registers its sprites
 * with the Chopper's layer manager. foward and backward reverse direction at certain hitWall
 * results, or once the enemy strays more than 96 * tl pixels from its start. action runs the
 * inherited status, collision and movement steps in that order.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class NormalEnemy extends GroundEnemy {

	public NormalEnemy(Chopper mainSprite, int x, int y) throws IOException {
		kindOfEnemy = 1;
		this.gameDesign = mainSprite.gameDesign;
		this.tiledLayer = mainSprite.tiledLayer;
		this.mapMatrix = mainSprite.mapMatrix;
		this.mapWidth = mainSprite.mapWidth;
		this.mapHeight = mainSprite.mapHeight;
		this.skillVector = mainSprite.skillVector;
		state1 = gameDesign.SAURUS2seq001;
		state2 = gameDesign.SAURUS2seq002;
		state3 = gameDesign.SAURUS2seq003;
		state4 = gameDesign.SAURUS2seq004;
		// The sheet holds one row of 10 frames. The sprite is then placed with its bottom edge at
		// y.
		sprite = new MySprite(gameDesign.getSaurus2(), gameDesign.getSaurus2()
				.getWidth() / 10, gameDesign.getSaurus2().getHeight());

		// set speed of enemy
		speedMove = (int) (6 * CanvasManager.tl);
		// set max hit point
		// set max time reborn
		maxHitPoint = 1;
		maxTimeReborn = 70;

		// set position enemy
		sprite.setPosition(x, y - sprite.getHeight());
		hitPoint = maxHitPoint;
		sprite.setFrameSequence(state1);
		sprite.setTransform(2);
		mainSprite.layerManager.insert(sprite);

		direct = 3;
		foward = false;

		sprite.defineReferencePixel(sprite.getWidth() / 2,
				sprite.getHeight() / 2);
		// The spawn top-left corner is kept as the patrol anchor. Because the reference pixel is
		// the centre, getRefPixelX - dx - width/2 reduces to the x distance from spawn.
		dy = sprite.getY();
		dx = sprite.getX();

		// add sleep Sprite
		sleepSprite = new MySprite(gameDesign.getSleep(), 25, 15);
		// A 25x15 sleep indicator, centred on its reference pixel, is added to the layer but
		// hidden at first.
		sleepSprite.defineReferencePixel(sleepSprite.getWidth() / 2,
				sleepSprite.getHeight() / 2);
		mainSprite.layerManager.insert(sleepSprite);
		sleepSprite.setVisible(false);

	}

	@Override
	protected void foward() {
		// Probes just below the front foot, 7 px in from the right edge. A result of 0 turns the
		// enemy back before it walks off.
		int wall = hitWall(sprite.getX() + sprite.getWidth() - 7,
				(sprite.getY() + sprite.getHeight()));
		if (wall == 0) {
			foward = false;
		} else {

			// A second probe at mid-height stops the enemy at results 1, 3 or 4. For example, with
			// tl = 1, it also turns once it is more than 96 px right of spawn.
			wall = hitWall(sprite.getX() + sprite.getWidth() - 7,
					sprite.getRefPixelY());
			if (wall == 1 || wall == 3 || wall == 4) {
				foward = false;
			} else {
				if (sprite.getRefPixelX() - dx - sprite.getWidth() / 2
						> 96.0F * CanvasManager.tl) {
					foward = false;
				} else {
					foward(state1);
				}

			}
		}
	}

	@Override
	protected void backward() {
		// Probes one step ahead on the left at foot level, then at mid-height, mirroring foward.
		int wall = hitWall(sprite.getX() - speedMove, (sprite.getY()
				+ sprite.getHeight()));
		if (wall == 0) {
			foward = true;
		} else {
			wall = hitWall(sprite.getX(), sprite.getRefPixelY());
			if (wall == 1 || wall == 3 || wall == 4) {
				foward = true;
			} else {
				if (dx + sprite.getWidth() / 2 - sprite.getRefPixelX() > 96.0F * CanvasManager.tl) {
					foward = true;
				} else {

					backward(state1);

				}
			}
		}
	}

	private void collidesMS(Chopper mainSprite) {
		if (!attackStatus && status <= 0) {
			// The enemy attacks when the main sprite's reference pixel is within 107 px
			// horizontally and 110 px vertically, and that sprite's timeHurt is 0.
			if (Math.abs(sprite.getRefPixelX() - mainSprite.sprite.getRefPixelX()) <= 107
					&& Math.abs(sprite.getRefPixelY()
							- mainSprite.sprite.getRefPixelY()) <= 110) {
				if (mainSprite.timeHurt == 0) {
					sprite.setFrameSequence(state2);
					attackStatus = true;
				}
			}

		}
	}

	@Override
	public void action(Chopper mainSprite) {
		statusOfEnemy(mainSprite);
		collides(mainSprite);
		moving();

	}

}
