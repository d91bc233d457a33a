/*
 * Ground enemy that walks back and forth around its spawn point, turning at ledges, at walls or
 * once it strays more than 96 * tl px from where it was placed. Turning starts a pause: foward and
 * backward set timeWait to 1, and action plays state2 until the counter passes 15. After that it
 * runs the shared status, collision and movement steps.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class RunEnemy extends GroundEnemy {

	public RunEnemy(Chopper mainSprite, int dx, int dy) throws IOException {
		kindOfEnemy = 2;
		gameDesign = mainSprite.gameDesign;
		tiledLayer = mainSprite.tiledLayer;
		mapMatrix = mainSprite.mapMatrix;
		mapWidth = mainSprite.mapWidth;
		mapHeight = mainSprite.mapHeight;
		skillVector = mainSprite.skillVector;
		state1 = gameDesign.SAURUS1seq005;
		state2 = gameDesign.SAURUS1seq006;
		state3 = gameDesign.SAURUS1seq007;
		state4 = gameDesign.SAURUS1seq008;
		sprite = new MySprite(gameDesign.getSaurus1(),
				gameDesign.getSaurus1().getWidth() / 8,
				gameDesign.getSaurus1().getHeight());
		speedMove = (int) (8 * CanvasManager.tl);
		maxHitPoint = 1;
		maxTimeReborn = 70;
		sprite.setPosition(dx, dy - sprite.getHeight());
		hitPoint = maxHitPoint;
		sprite.setFrameSequence(state1);
		sprite.setTransform(2);
		mainSprite.layerManager.insert(sprite);
		direct = 3;
		foward = false;
		sprite.defineReferencePixel(sprite.getWidth() / 2,
				sprite.getHeight() / 2);
		// dx and dy keep the spawn position for the range checks in foward and backward.
		this.dy = sprite.getY();
		this.dx = sprite.getX();
		sleepSprite = new MySprite(gameDesign.getSleep(), 25, 15);
		sleepSprite.defineReferencePixel(sleepSprite.getWidth() / 2,
				sleepSprite.getHeight() / 2);
		mainSprite.layerManager.insert(sleepSprite);
		sleepSprite.setVisible(false);
	}

	protected void foward() {
		// hitWall is probed at the leading foot first; a 0 there, or a 1, 3 or 4 at mid-height,
		// reverses direction.
		int wall = hitWall(sprite.getX() + sprite.getWidth(), sprite.getY()
				+ sprite.getHeight());
		if (wall == 0) {
			if (timeWait == 0)
				timeWait++;
			foward = false;
		} else {
			wall = hitWall(sprite.getX() + sprite.getWidth(), sprite.getRefPixelY());
			if (wall == 1 || wall == 3 || wall == 4) {
				if (timeWait == 0)
					timeWait++;
				foward = false;
			} else {
				// Distance of the sprite centre from the spawn centre. With tl = 1, spawn x 100
				// and width 40, the spawn centre is 120, so a reference x of 220 gives 100 > 96
				// and turns the enemy.
				if (sprite.getRefPixelX() - dx - sprite.getWidth() / 2 > 96
						* CanvasManager.tl) {
					if (timeWait == 0)
						timeWait++;
					foward = false;
				} else {
					foward(state1);
				}
			}
		}
	}

	protected void backward() {
		int wall = hitWall(sprite.getX() - speedMove,
				sprite.getY() + sprite.getHeight());
		if (wall == 0) {
			if (timeWait == 0)
				timeWait++;
			foward = true;
		} else {
			wall = hitWall(sprite.getX(), sprite.getRefPixelY());
			if (wall == 1 || wall == 3 || wall == 4) {
				if (timeWait == 0)
					timeWait++;
				foward = true;
			} else {
				if (dx + sprite.getWidth() / 2 - sprite.getRefPixelX() > 96 * CanvasManager.tl) {
					if (timeWait == 0)
						timeWait++;
					foward = true;
				} else {
					backward(state1);
				}
			}
		}
	}

	public void action(Chopper mainSprite) {
		if (timeWait > 0) {
			if (timeWait == 1) {
				sprite.setFrameSequence(state2);
			}
			// Counts from 1 to 16 over successive frames, so each pause lasts 15 frames before
			// timeWait is cleared.
			timeWait++;
			sprite.nextFrame();
			if (timeWait > 15) {
				timeWait = 0;
			}
		}
		statusOfEnemy(mainSprite);
		collides(mainSprite);
		moving();
	}
}
