/*
 * A flying enemy that shares the main sprite's map, layer manager and skill list, and patrols back
 * and forth around its spawn point. Each action call runs, in order, the inherited status update,
 * the collision checks and then moving, which steps only while the enemy is neither knocked out
 * nor hurt. It turns when its reference x drifts more than 128 * tl from the stored spawn x, or
 * when hitWall reports 1 or 3.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class FlyEnemy extends GroundEnemy {
	
//keke bay
	public FlyEnemy(Chopper mainSprite, int dx, int dy) throws IOException {
		kindOfEnemy = 2;
		gameDesign = mainSprite.gameDesign;
		tiledLayer = mainSprite.tiledLayer;
		mapMatrix = mainSprite.mapMatrix;
		mapWidth = mainSprite.mapWidth;
		mapHeight = mainSprite.mapHeight;
		skillVector = mainSprite.skillVector;
		
		state1 = gameDesign.SAURUS3seq001;
		state2 = gameDesign.SAURUS3seq001;
		state3 = gameDesign.SAURUS3seq003;
		state4 = gameDesign.SAURUS3seq004;
		
		// The strip holds four frames side by side, so each frame is a quarter of the image width.
		sprite = new MySprite(gameDesign.getSaurus3(), gameDesign.getSaurus3().getWidth() / 4, gameDesign.getSaurus3().getHeight());
		speedMove = (int) (5 * CanvasManager.tl);
		// With one hit point, any hit from getBullet, which takes 1 or 2, brings it to 0 or below.
		maxHitPoint = 1;
		maxTimeReborn = 70;
		sprite.setPosition(dx, dy - sprite.getHeight());

		hitPoint = maxHitPoint;
		sprite.setFrameSequence(state1);
		sprite.setTransform(2);
		mainSprite.layerManager.insert(sprite);
		direct = 3;
		foward = false;
		sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
		// The spawn point is read back after positioning, since statusOfEnemy returns the sprite
		// to dx, dy after a defeat.
		this.dy = sprite.getY();
		this.dx = sprite.getX();
		sleepSprite=new MySprite(gameDesign.getSleep(), 25, 15);
		sleepSprite.defineReferencePixel(sleepSprite.getWidth()/2, sleepSprite.getHeight()/2);
		mainSprite.layerManager.insert(sleepSprite);
		sleepSprite.setVisible(false);
	}

	protected void foward() {
		// Turns back after 128 * tl px right of spawn, as backward does on the left.
		if (sprite.getRefPixelX() - dx > 8 *16 * CanvasManager.tl) {
			foward = false;
		} else {
			int hitCheck = hitWall(sprite.getX() + sprite.getWidth(), sprite.getRefPixelY());
			if (hitCheck == 1 || hitCheck == 3) {
				foward = false;
			} else {
				foward(state1);
			}
		}
	}

	protected void backward() {
		if (dx - sprite.getRefPixelX() > 8 *16 * CanvasManager.tl) {
			foward = true;
		} else {
			int hitCheck = hitWall(sprite.getX(), sprite.getRefPixelY());
			if (hitCheck == 1 || hitCheck == 3) {
				foward = true;
			} else {
				backward(state1);
			}
		}
	}

	protected void moving() {
		if (status <= 0 && timeHurt <= 0) {
			if (foward) {
				foward();
			} else {
				backward();
			}
		}
	}

	public void action(Chopper mainSprite) {
		statusOfEnemy(mainSprite);
		collides(mainSprite);
		moving();
	}
}
