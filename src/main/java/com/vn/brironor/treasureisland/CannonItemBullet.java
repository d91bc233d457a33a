/*
 * One cannon shell that flies on an arc, checks the cannon's enemy list for hits and stops on
 * ground contact. A hit awards 50 points with a floating score and a hit effect, and marks the
 * enemy hurt. Ground contact (hitWall result 2) costs 10 points when the score allows it. After
 * either event, later calls play the remaining frames, then set isDestroy and remove the sprite so
 * CannonItem can drop the bullet.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class CannonItemBullet {
	private final CannonItem cannonItem;
	MySprite bulletSprite;
	boolean isDestroy;
	int bulletAction;
	int bulletSpeedWidth;
	boolean bulletDestroy;

	public CannonItemBullet(CannonItem cannonItem, Chopper mainSprite,
                            int bulletSpeedWidth) throws IOException {
		this.cannonItem = cannonItem;
		this.bulletSpeedWidth = bulletSpeedWidth;
		bulletSprite = new MySprite(cannonItem.gameDesign.getBulletSpecial2(),
				cannonItem.gameDesign.getBulletSpecial2().getWidth() / 7,
				cannonItem.gameDesign.getBulletSpecial2().getHeight());
		bulletSprite.defineReferencePixel(bulletSprite.getWidth() / 2,
				bulletSprite.getHeight() / 2);
		// The bullet's centre starts at a fixed offset of (48, 10) from the cannon's top-left.
		bulletSprite.setRefPixelPosition(cannonItem.dx + 48,
				cannonItem.dy + 10);
		mainSprite.layerManager.insert(bulletSprite);
	}

	public void action(Chopper mainSprite) {
		// kiem tra va cham
		for (int i = 0; i < cannonItem.enemyVector.size(); i++) {
			Enemy enemy = (Enemy) cannonItem.enemyVector.elementAt(i);
			// Only enemies that are not already hurt count. The first match ends the scan, so a
			// call hurts at most one enemy.
			if (enemy.timeHurt == 0
					&& enemy.sprite.collidesWith(bulletSprite, true)) {
				int scoreReach = 50;
				// add score after kill enemy
				mainSprite.effectVector.addElement(new ScoreDraw(bulletSprite
						.mX + bulletSprite.getWidth(), bulletSprite.mY,
						String.valueOf(scoreReach),
						1));
				mainSprite.score = mainSprite.score + scoreReach;
				bulletDestroy = true;
				try {
					mainSprite.effectVector.addElement(new HitEffect(
							mainSprite, enemy.sprite.getRefPixelX(),
							enemy.sprite.getRefPixelY(),
							2));
				} catch (IOException e) {
				}
				// set time hurt for enemy
				enemy.timeHurt++;
				break;
			}
		}
		// handle bullet
		if (bulletDestroy) {
			if (bulletSprite.getFrame() == bulletSprite.getFrameSequenceLength() - 1) {
				isDestroy = true;
				// remove bullet
				cannonItem.layerManager.remove(bulletSprite);
				bulletSprite.setVisible(false);
			} else {
				bulletSprite.nextFrame();
			}
		} else {
			bulletAction++;
			// bulletAction is 1 on the first move, so the vertical step (bulletAction - 7) * 2
			// starts at -12 and rises by 2 per call. The shell climbs for six calls, levels off,
			// then falls ever faster.
			bulletSprite.move(bulletSpeedWidth, (bulletAction - 7) * 2);
			// check va cham giua bullet voi man hinh
			if (mainSprite.hitWall(
					bulletSprite.getRefPixelX(),
					bulletSprite.getY() + bulletSprite.getHeight()) == 2) {
				bulletDestroy = true;
				// The penalty is skipped when the score is below 10, so it cannot push the score
				// negative.
				if (mainSprite.score >= 10) {
					mainSprite.effectVector.addElement(new ScoreDraw(
							bulletSprite.mX, bulletSprite.mY,
							String.valueOf(-10),
							1));
					mainSprite.score = mainSprite.score - 10;
				}
			}
		}
	}
}
