/*
 * Models one projectile fired by the boss. The constructor places the bullet beside the boss
 * sprite, vertically centred and facing by boss.direct, then registers it with the boss's layer
 * manager. Kind 1 flies horizontally and every other kind falls straight down. Each action call
 * moves the bullet and tests the player and walls. On a hit it sets skillAction, so later calls
 * only step the animation to its last frame and then hide the sprite.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class BossSkillBoss {

	MySprite skillSprite;
	/**
	 * These sequences index the 4-column, 2-row frame grid that the constructor cuts from the
	 * bullet image.
	 */
	int[] BulletBOSSseq001 = { 0, 1, 1, 2, 2 };
	int[] BulletBOSSseq002 = { 4, 4, 5, 5, 6, 6, 7, 7 };

	/**
	 * Zero while flying; set to 1 once the bullet has struck the player or a wall.
	 */
	long skillAction;
	int kind;
	int skillDirect;

	public BossSkillBoss(Boss boss, int kind) throws IOException {

		this.kind = kind;

		skillSprite = new MySprite(boss.gameDesign.getBulletBoss(), boss.gameDesign.getBulletBoss().getWidth()/4,
				boss.gameDesign.getBulletBoss().getHeight()/2);
		skillSprite.setFrameSequence(BulletBOSSseq001);
		if (kind == 1) {
			// For direct 1 the bullet starts at the boss's right edge and is mirrored with
			// transform 2. Otherwise it ends at the boss's reference x. In both cases y = bossY +
			// (bossHeight - bulletHeight) / 2 centres it vertically.
			if (boss.direct == 1) {
				skillSprite.setTransform(2);
				skillSprite.setPosition(boss.sprite.getX()
						+ boss.sprite.getWidth(), boss.sprite.getY()
						+ (boss.sprite.getHeight() - skillSprite.getHeight()) / 2);
			} else {
				skillSprite.setTransform(0);
				skillSprite.setPosition(boss.sprite.getRefPixelX()
						- skillSprite.getWidth(), boss.sprite.getY()
						+ (boss.sprite.getHeight() - skillSprite.getHeight()) / 2);
			}
			// With direct 1 this gives 1, so action moves the bullet +15 px per call. Other direct
			// values scale the step the same way; for example, 3 gives -1 and -15 px.
			skillDirect = 2 - boss.direct;
		} else {
			if (boss.direct == 1) {
				skillSprite.setFrameSequence(BulletBOSSseq001);
				skillSprite.setTransform(5);
				skillSprite.setPosition(boss.sprite.getX()
						+ boss.sprite.getWidth() - skillSprite.getWidth() / 2,

						boss.sprite.getY()
								+ (boss.sprite.getHeight() - skillSprite
								.getHeight()) / 2);
			} else {
				skillSprite.setFrameSequence(BulletBOSSseq001);
				skillSprite.setTransform(5);
				skillSprite.setPosition(boss.sprite.getX()
						- boss.sprite.getWidth() + skillSprite.getWidth() / 2,
						boss.sprite.getY()
								+ (boss.sprite.getHeight() - skillSprite
								.getHeight()) / 2);

			}
		}
		boss.layerManager.insert(skillSprite);
	}

	public void action(Chopper mainSprite) throws IOException {
		if (skillAction > 0) {
			// After a hit, the remaining frames play one per call. At the last frame the sprite is
			// only hidden; it stays in the layer manager.
			if (skillSprite.getFrame() == skillSprite.getFrameSequenceLength() - 1) {
				skillSprite.setVisible(false);
			} else {
				skillSprite.nextFrame();
			}
		} else {
			if (kind == 1) {
				skillSprite.move(skillDirect * 15, 0);
			} else {
				skillSprite.move(0, 20);
			}
			skillSprite.nextFrame();
			// kiem tra va cham
			if (!skillSprite.collidesWith(mainSprite.sprite, true)) {
				if (mainSprite
						.hitWall(skillSprite.getRefPixelX(),
								skillSprite.getY() + skillSprite.getHeight() / 2) != 0) {
					skillAction = 1;
					skillSprite.setFrameSequence(BulletBOSSseq001);
				}
			} else if (mainSprite.timeHurt == 0 && mainSprite.dieState == 0) {
				mainSprite.timeHurt++;
				mainSprite.sprite.setFrameSequence(mainSprite.DOREMONseqHURT);
				mainSprite.setStatus(2, mainSprite.getStatus(2) - 1);
				skillAction = 1;
				skillSprite.setFrameSequence(BulletBOSSseq001);
			}
		}
	}
}
