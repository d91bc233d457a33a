/*
 * Builds one of three boss-stage ground enemies and runs its per-frame behaviour. The constructor
 * uses subKind to pick a strip image, a frame sequence and a leftward speed. It places the sprite
 * so its bottom sits on objectY and inserts it into the player's shared layer manager. Each action
 * call walks the enemy left and hurts the player on contact. Once timeHurt is nonzero, it instead
 * plays a short knock-back arc and then sets isDestroy.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class BossEnemy1 extends Enemy {
	int subKindEnemy;

	public BossEnemy1(Chopper mainSprite, int objectX, int objectY,
					  int subKind) throws IOException {

		gameDesign = mainSprite.gameDesign;
		kindOfEnemy = -1;
		subKindEnemy = subKind;

		skillVector = mainSprite.skillVector;
		// Frame width is the strip width divided by its frame count: 8 for subKind 0, 10 for
		// subKind 1 and 4 for subKind 2.
		if (subKind == 0) {
			sprite = new MySprite(gameDesign.getSaurus1(),
					gameDesign.getSaurus1().getWidth() / 8, gameDesign
					.getSaurus1().getHeight());
			sprite.setFrameSequence(gameDesign.SAURUS1seq005);
			speedMove = -8;
			sprite.setTransform(2);
		} else if (subKind == 1) {
			sprite = new MySprite(gameDesign.getSaurus2(),
					gameDesign.getSaurus2().getWidth() / 10, gameDesign
					.getSaurus2().getHeight());
			sprite.setFrameSequence(gameDesign.SAURUS2seq001);
			speedMove = -6;
			sprite.setTransform(2);
		} else if (subKind == 2) {
			sprite = new MySprite(gameDesign.getSaurus3(),
					gameDesign.getSaurus3().getWidth() / 4, gameDesign
					.getSaurus3().getHeight());
			sprite.setFrameSequence(gameDesign.SAURUS3seq001);
			speedMove = -6;
			sprite.setTransform(2);
		}
		dx = objectX;
		// Subtracting the height makes objectY the enemy's bottom edge rather than its top.
		dy = objectY - sprite.getHeight();
		sprite.defineReferencePixel(sprite.getWidth() / 2,
				sprite.getHeight() / 2);
		mainSprite.layerManager.insert(sprite);

		// set position for enemy
		sprite.setPosition(dx, dy);
	}

	@Override
	protected void attackMs(Chopper mainSprite) {
		// The timeHurt == 0 check means a touch only costs the player one point of status 2 when
		// they are not already hurt. Incrementing timeHurt starts that hurt state, so overlaps in
		// the following frames cost nothing.
		if (sprite.collidesWith(mainSprite.sprite, true)
				&& mainSprite.timeHurt == 0) {
			mainSprite.timeHurt++;
			mainSprite.sprite.setFrameSequence(mainSprite.DOREMONseqHURT);
			// set status for mainSprite
			mainSprite.setStatus(2,
					mainSprite.getStatus(2) - 1);
		}
	}

	@Override
	public void action(Chopper mainSprite) {
		// timeHurt is raised from 0 by whatever hits this enemy, for example a cannon bullet. Each
		// call then increments it before moving, so moves run for timeHurt 2 through 10: x steps
		// of 4 to 20 and y steps (timeHurt - 5) * 4 from -12 to 20. The sprite rises and then
		// falls before being flagged at 10.
		if (timeHurt > 0) {
			if (subKindEnemy == 1) {
				// set status "hurt" for sprite
				sprite.setFrameSequence(gameDesign.SAURUS2seq003);
			} else {
				// set status "hurt" for sprite
				sprite.setFrameSequence(gameDesign.SAURUS1seq007);
			}
			// increase time hurt for new status
			timeHurt++;
			// movement for sprite when die
			sprite.move(timeHurt * 2, (timeHurt - 5) * 4);
			if (timeHurt == 10) {
				// destroy enemy
				timeHurt = 0;
				isDestroy = true;
			}
		} else {
			// The enemy is dropped once its right edge passes x = 0, meaning it is fully off the
			// left side.
			if (sprite.getX() + sprite.getWidth() < 0) {
				isDestroy = true;
			} else {
				// attack mainSprite
				attackMs(mainSprite);
				// movement for sprite
				sprite.move(speedMove, 0);
				sprite.nextFrame();
			}
		}
	}
}
