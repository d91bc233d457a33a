/*
 * Each frame it acts only while the player's reference pixel is within one player width and height
 * of its own; the first pixel-level touch plays the sound and sets timeAction to 1.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

import com.brisaza.vn.game.util.SoundPlay;

import java.io.IOException;

/**
 * Pickup that starts the timed flight, as FruitItem's kind 9 does, unless the player already
 * flies. kind is the frame shown.
 */
class BalloonItem extends Item {

	public BalloonItem(Chopper mainSprite, int dx, int dy, int kind) throws IOException {
		gameDesign = mainSprite.gameDesign;
		this.kind = kind;
		sprite = new MySprite(gameDesign.getBalloon(), gameDesign.getBalloon().getWidth(), gameDesign.getBalloon().getHeight());
		this.dx = dx;
		this.dy = dy;
		mainSprite.layerManager.insert(sprite);
		// Centring the reference pixel makes (dx, dy) the point the proximity check measures from.
		sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
		sprite.setRefPixelPosition(this.dx, this.dy);
		sprite.setFrame(this.kind);
	}

	public void action(Canvas c, Chopper mainSprite) {
		if (Math.abs(sprite.getRefPixelX() - mainSprite.sprite.getRefPixelX()) < mainSprite.getWidth
			&& Math.abs(sprite.getRefPixelY() - mainSprite.sprite.getRefPixelY()) < mainSprite.getHeight) {
			// After the touch, one frame steps timeAction to 2, the next shows frame 0, the next
			// removes it; a kind 0 balloon goes at once. Moving away pauses this.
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
					if (CanvasManager.soundFx)
						SoundPlay.playSoundF();
					if (mainSprite.timeFly == 0) {
						mainSprite.setFly();
					}
					timeAction = 1;
				}
			}
		}
	}
}
