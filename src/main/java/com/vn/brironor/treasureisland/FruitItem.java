/*
 * A collectable fruit placed at a point and shown with the frame of its kind. Each action call
 * acts only while the main sprite's reference pixel is within its width and height of the fruit's.
 * On touch it adds 200 to the score and applies the kind's reward, then over the following
 * in-range calls it switches to frame 0 and is marked destroyed.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

import com.brisaza.vn.game.util.SoundPlay;

import java.io.IOException;
import java.util.Random;

class FruitItem extends Item {

	Random random = new Random();

	public FruitItem(Chopper mainSprite, int dx, int dy, int kind) throws IOException {
		gameDesign = mainSprite.gameDesign;
		this.kind = kind;
		sprite = new MySprite(gameDesign.getFruit(), gameDesign.getFruit().getWidth(), gameDesign.getFruit().getHeight());
		this.dx = dx;//toa do tao ura(o dau)
		this.dy = dy;
		mainSprite.layerManager.insert(sprite);//them vao man hinh
		sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
		sprite.setRefPixelPosition(this.dx, this.dy);
		// A negative kind picks 2 to 7 at random, so a random fruit never takes the key,
		// extra-life or fly branches.
		if (kind < 0) {
			this.kind = random.nextInt(6) + 2;
		} else {
			this.kind = kind;
		}
		sprite.setFrame(this.kind);
	}

	public void action(Canvas c, Chopper mainSprite) {
		if (Math.abs(sprite.getRefPixelX() - mainSprite.sprite.getRefPixelX()) < mainSprite.getWidth
			&& Math.abs(sprite.getRefPixelY() - mainSprite.sprite.getRefPixelY()) < mainSprite.getHeight) {
			// After pickup timeAction goes from 1 to 2, the next call shows frame 0, and the one
			// after that sets isDestroy.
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
					int point = 200;
					if(CanvasManager.soundFx)
						SoundPlay.playSoundF();
					mainSprite.effectVector.addElement(new ScoreDraw(dx, dy, String.valueOf(point), 1));
					mainSprite.score += point;

					if (this.kind == 1) {
						mainSprite.key++;
					} else if (kind == 8) {
						mainSprite.setStatus(1, mainSprite.getStatus(1) + 1);
						mainSprite.effectVector.addElement(new ScoreDraw(dx, dy - 16, "UP", 3));
					} else if (kind == 9 && mainSprite.timeFly == 0) {
						mainSprite.setFly();
					} else {
						mainSprite.setStatus(3, mainSprite.getStatus(3) + 1);//tang ki luc~
						
						//du ky luc~ 100 diem len 1 mang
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
