package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

import com.brisaza.vn.game.util.SoundPlay;

import java.io.IOException;

/**
 * Pickup worth 100 points that also adds to the counter in status[3]. kind is the frame shown.
 */
class MeatItem extends Item {

	public MeatItem(Chopper mainSprite, int dx, int dy, int kind) throws IOException {
		gameDesign = mainSprite.gameDesign;
		this.kind = kind;
		sprite = new MySprite(gameDesign.getMeat(), gameDesign.getMeat().getWidth(), gameDesign.getMeat().getHeight());
		this.dx = dx;
		this.dy = dy;
		mainSprite.layerManager.insert(sprite);
		sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
		sprite.setRefPixelPosition(this.dx, this.dy);
		sprite.setFrame(this.kind);
	}

	public void action(Canvas c, Chopper mainSprite) {
		if (Math.abs(sprite.getRefPixelX() - mainSprite.sprite.getRefPixelX()) < mainSprite.getWidth
			&& Math.abs(sprite.getRefPixelY() - mainSprite.sprite.getRefPixelY()) < mainSprite.getHeight) {
			// As in FruitItem: once taken, frame 0 is shown and the item is removed after it.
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
					int point = 100;
					if (CanvasManager.soundFx)
						SoundPlay.playSoundM();
					mainSprite.effectVector.addElement(new ScoreDraw(dx, dy, String.valueOf(point), 1));
					mainSprite.score += point;
					// Reaching 100 on the counter swaps it for a life.
					mainSprite.setStatus(3, mainSprite.getStatus(3) + 1);
					if (mainSprite.getStatus(3) >= 100) {
						mainSprite.setStatus(1, mainSprite.getStatus(1) + 1);
						mainSprite.setStatus(3, 0);
					}
					timeAction = 1;
				}
			}
		}
	}
}
