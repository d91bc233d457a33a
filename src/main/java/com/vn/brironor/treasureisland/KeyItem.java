/*
 * Creates a pickup sprite centred on (x, y) in the chopper's layer manager, then on each action
 * call checks whether the chopper has reached it. A pickup plays a sound, adds 1000 points with a
 * floating label and applies an effect chosen by kind. Over the following calls the item switches
 * to frame 0 and is flagged for removal.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

import com.brisaza.vn.game.util.SoundPlay;

import java.io.IOException;
import java.util.Random;

class KeyItem extends Item {
	Random random;

	public KeyItem(Chopper mainSprite, int x, int y, int kind)
			throws IOException {
		random = new Random();
		gameDesign = mainSprite.gameDesign;
		this.kind = kind;
		sprite = new MySprite(gameDesign.getKey2(),
				gameDesign.getKey2().getWidth(), gameDesign.getKey2()
						.getHeight());

		this.dx = x;
		this.dy = y;

		mainSprite.layerManager.insert(sprite);
		sprite.defineReferencePixel(sprite.getWidth() / 2,
				sprite.getHeight() / 2);
		sprite.setRefPixelPosition(dx, dy);
		if (kind < 0) {
			// A negative kind picks a random frame from 2 to 7, because nextInt(6) gives 0 to 5.
			this.kind = random.nextInt(6) + 2;
		} else {
			this.kind = kind;
		}
		sprite.setFrame(this.kind);
	}

	@Override
	public void action(Canvas c, Chopper mainSprite) {
		// The cheap distance check gates the pixel-level collidesWith test below, and it also
		// gates the removal steps, so those only advance while the chopper stays near.
		if (Math.abs(sprite.getRefPixelX() - mainSprite.sprite.getRefPixelX()) < mainSprite.getWidth
				&& Math.abs(sprite.getRefPixelY()
						- mainSprite.sprite.getRefPixelY()) < mainSprite.getHeight) {
			// After pickup, timeAction 1 becomes 2 on the next call, the call after that shows
			// frame 0, and the next one sets isDestroy. A kind 0 item is already on frame 0, so it
			// is flagged on the very next call.
			if (timeAction > 0) {
				if (sprite.getFrame() == 0) {
					isDestroy = true;
				} else {
					if (timeAction == 1) {
						timeAction++;
					} else {
						sprite.setFrame(0);
					}
				}

			} else {
				if (sprite.collidesWith(mainSprite.sprite, true)) {
					if(CanvasManager.soundFx)
					SoundPlay.playSoundEx();
					int score=1000;
					mainSprite.effectVector.addElement(new ScoreDraw(dx, dy,
							String.valueOf(score), 1));
					mainSprite.score += score;
					if (kind == 0) {
						mainSprite.key++;
					} else if(kind ==8){
						mainSprite.setStatus(1, mainSprite.getStatus(1) + 1);
						mainSprite.effectVector.addElement(new ScoreDraw(dx, dy-16,
								"UP", 3));
					}
					else if(kind ==9 && mainSprite.timeFly==0){
						mainSprite.setFly();
					}
					else {
					
						// Status 3 counts up, and at 100 it resets to 0 and adds one to status 1.
						mainSprite.setStatus(3, mainSprite.getStatus(3) + 1);

						if (mainSprite.getStatus(3) >= 100) {
							mainSprite.setStatus(1, mainSprite.getStatus(1) + 1);
							mainSprite.setStatus(3, 0);
						}
						
					}
					timeAction = 1;
				}

			}
		}
	}

}
