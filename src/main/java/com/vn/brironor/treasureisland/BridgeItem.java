/*
 * Provides platforms the player can land on and ride. Kind 0 planks either bob vertically (subKind
 * 1) or slide horizontally, while kind 1 only holds the player while visible. Each action call
 * dispatches by kind, moves the plank, then calls stopMainSprite to snap a falling player onto its
 * top and carry them. The player's stopOnAir field holds the indexItem of the carrying plank, or
 * 0, which keeps a second plank from taking over.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

import java.io.IOException;

class BridgeItem extends Item {

	int moveX;
	int subKind;

	public BridgeItem(Chopper mainSprite, int offsetX, int offsetY, int kind,
					  int subKind) throws IOException {
		gameDesign = mainSprite.gameDesign;
		this.kind = kind;
		this.subKind = subKind;
		timeAction = -1;
		sprite = new MySprite(gameDesign.getBridge1());
		mainSprite.layerManager.insert(sprite);
		// Slide speed scales with CanvasManager.tl; on screens 480 px wide or narrower, -3 * 0.5
		// truncates to -1. subKind 3 starts rightward with timeAction 1, subKind 2 starts
		// leftward, and any other subKind keeps moveX at 0.
		if (this.kind == 0) {
			if (subKind == 2) {
				moveX = (int) (-3 * CanvasManager.tl);
			}
			if (subKind == 3) {
				moveX = (int) (3 * CanvasManager.tl);
				timeAction = 1;
			}
		}
		dx = offsetX;
		dy = offsetY + 8;

		// set position for sprite
		sprite.setPosition(dx, dy);
		// set indexItem
		mainSprite.indexItem++;
		// The player's counter is pre-incremented, so each plank built from the same player gets a
		// distinct number.
		indexItem = mainSprite.indexItem;
	}

	private void stopMainSprite(Chopper mainSprite) {
		if (mainSprite.stopOnAir <= 0 || mainSprite.stopOnAir == indexItem) {
			// x2m >= 0 and x1m <= 0 mean the player's reference x lies inside the plank's span.
			// y2m is the player's feet relative to the plank top, which is one plank height lower
			// for kind 1.
			int x2m = mainSprite.sprite.getRefPixelX() - sprite.getX();
			int x1m = mainSprite.sprite.getRefPixelX() - sprite.getX()
					- sprite.getWidth();
			int y2m = mainSprite.sprite.getY()
					+ mainSprite.sprite.getHeight()
					- sprite.getY() - kind * sprite.getHeight();

			if (x2m >= 0 && x1m <= 0 && y2m >= -8
					&& mainSprite.isFalling) {
				// Landing needs the feet at most 32 px below the top and no other plank holding
				// the player. For example, with the top at 200 and feet at 210, the first temDy is
				// -22, so the player is stopped and moved up 10.
				int temDy = mainSprite.sprite.getY()
						+ mainSprite.sprite.getHeight() - sprite.getY() - 32
						- kind * sprite.getHeight();
				if (temDy <= 0 && mainSprite.stopOnAir == 0) {
					mainSprite.stopOnAir();
					mainSprite.stopOnAir = indexItem;
					temDy = sprite.getY() + kind * sprite.getHeight()
							- mainSprite.sprite.getY()
							- mainSprite.sprite.getHeight();
					mainSprite.sprite.move(0, temDy);
				}
			}
			// While riding, each call re-snaps the feet to the top and adds moveX, so the player
			// travels with the plank. Leaving the span or rising more than 8 px above it releases
			// the player.
			if (mainSprite.stopOnAir != 0) {
				int temDy = sprite.getY() + kind * sprite.getHeight()
						- mainSprite.sprite.getY()
						- mainSprite.sprite.getHeight();
				mainSprite.sprite.move(moveX, temDy);
				// the main sprite has left the bridge
				if (x2m < 0 || x1m > 0 || y2m < -8) {
					mainSprite.stopOnAir = 0;
				}
			}
		}
	}

	private void woodAction(Chopper mainSprite) {
		// Bobs between about dy - 32 and dy + 32 at 4 px per call; timeAction -1 moves up and 1
		// moves down.
		if (timeAction == -1) {
			if (sprite.getY() >= dy - 32) {
				// movement for sprite
				sprite.move(0, -4);
			} else {
				timeAction = 1;
			}
		} else {
			if (sprite.getY() < dy + 32) {
				// movement for sprite
				sprite.move(0, 4);
			} else {
				timeAction = -1;
			}
		}
		stopMainSprite(mainSprite);
	}

	private void lightAction(Chopper mainSprite) {
		if (sprite.isVisible()) {
			stopMainSprite(mainSprite);
		}
	}

	private void flyWoodAction(Chopper mainSprite) {
		if (timeAction == -1) {
			// Slides between dx - 64*tl and dx + 64*tl, flipping moveX and timeAction at each end.
			if (sprite.getX() >= dx - 64 * CanvasManager.tl) {
				// movement for sprite
				sprite.move(moveX, 0);
			} else {
				// go to another direction
				moveX = -moveX;
				timeAction = 1;
			}
		} else {
			if (sprite.getX() < dx + 64 * CanvasManager.tl) {
				// movement for sprite
				sprite.move(moveX, 0);
			} else {
				// go to another direction
				moveX = -moveX;
				timeAction = -1;
			}
		}
		stopMainSprite(mainSprite);
	}

	@Override
	public void action(Canvas c, Chopper mainSprite) {
		if (kind == 0) {
			if (subKind == 1) {
				woodAction(mainSprite);
			} else {
				flyWoodAction(mainSprite);
			}
		} else if (kind == 1) {
			lightAction(mainSprite);
		}
	}
}
