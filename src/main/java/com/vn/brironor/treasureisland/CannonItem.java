/*
 * A stationary cannon that fires arcing bullets while its timeAction is 1. Each action call first
 * advances its live bullets and drops those flagged destroyed. It then steps the firing animation:
 * frame 0 spawns a bullet, and reaching the last frame advances once more and resets timeAction to
 * 0, so one trigger fires one shot. The bullets hit enemies through the player's shared
 * enemyVector, captured here.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

import java.io.IOException;
import java.util.Vector;

class CannonItem extends Item {

	Vector<Object> bulletVector = new Vector<Object>();
	LayerManager layerManager;
	Vector<Object> enemyVector;
	int speedWidth;

	public CannonItem(Chopper mainSprite, int objectX, int objectY)
			throws IOException {

		gameDesign = mainSprite.gameDesign;
		layerManager = mainSprite.layerManager;
		enemyVector = mainSprite.enemyVector;

		sprite = new MySprite(gameDesign.getSpecial2(),
				gameDesign.getSpecial2().getWidth(), gameDesign.getSpecial2()
						.getHeight());
		sprite.setFrameSequence(gameDesign.CANNONseq001);
		dx = objectX;
		dy = objectY - sprite.getHeight();
		mainSprite.layerManager.insert(sprite);

		// set position for sprite
		sprite.setPosition(dx, dy);
	}

	@Override
	public void action(Canvas c, Chopper mainSprite) {
		for (int i = 0; i < bulletVector.size(); i++) {
			CannonItemBullet bullet = (CannonItemBullet) bulletVector
					.elementAt(i);
			bullet.action(mainSprite);
			// if bullet has been destroyed
			if (bullet.isDestroy) {
				bulletVector.removeElementAt(i);
				// Removing an element shifts the later ones down, so i is stepped back to avoid
				// skipping the next bullet.
				i--;
			}
		}

		if (timeAction == 1) {
			if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
				sprite.nextFrame();
				timeAction = 0;
			} else {
				if (sprite.getFrame() == 0) {
					try {
						// The bullet's horizontal speed is speedWidth + 5; speedWidth defaults to
						// 0 unless set elsewhere.
						bulletVector.addElement(new CannonItemBullet(this,
								mainSprite, speedWidth + 5));
					} catch (IOException e) {
					}
				}
				sprite.nextFrame();
			}
		}
	}
}
