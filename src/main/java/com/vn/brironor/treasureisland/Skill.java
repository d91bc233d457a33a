/*
 * Projectile or thrown object fired by the Chopper. The constructor builds a sprite for the kind,
 * adds it to the layer manager and places it. action is then called once per frame and dispatches
 * on kindOfSkill to a movement routine, which sets isDestroy when the shot flies too far or, for
 * some kinds, reaches a wall or falls off the map. Kind 3 is moved by a UI-thread CountDownTimer
 * instead.
 */
package com.vn.brironor.treasureisland;

import android.os.CountDownTimer;

import java.io.IOException;

class Skill {
	MySprite sprite;
	int direct;
	GameDesign gameDesign;
	int kindOfSkill;
	boolean isDestroy;
	LayerManager layerManager;
	int skillDx, skillDy;
	int bombDestroy;
	int timeAction;
	private int bulletAction;

	CountDownTimer timer;
	Chopper mainSprite;

	public Skill(Chopper mainSprite, int skillDx, int skillDy, int kindOfSkill, int direct)
			throws IOException {
		this.gameDesign = mainSprite.gameDesign;
		this.mainSprite = mainSprite;
		this.layerManager = mainSprite.layerManager;
		this.kindOfSkill = kindOfSkill;
		this.direct = direct;
		this.skillDx = skillDx;
		this.skillDy = skillDy;
		initSkill();
		layerManager.insert(sprite);
		sprite.setPosition(this.skillDx, this.skillDy);
	}

	private void initSkill() throws IOException {
		if (kindOfSkill == 1) {
			sprite = new MySprite(gameDesign.getDao(),
					gameDesign.getDao().getWidth(),
					gameDesign.getDao().getHeight());
			sprite.setFrameSequence(gameDesign.BULLETseq001);
			// A leftward shot is shifted so it ends at the spawn point.
			if (direct == -1) {
				skillDx = skillDx - sprite.getWidth();
			}
		} else if (kindOfSkill == 2) {
			sprite = new MySprite(gameDesign.getTangTruong(), gameDesign.getTangTruong().getWidth(),
					gameDesign.getTangTruong().getHeight());
			sprite.setFrameSequence(gameDesign.Wseq001);
			if (direct == -1) {
				skillDx = skillDx - sprite.getWidth();
			}
		} else if (kindOfSkill == 3) {
			sprite = new MySprite(gameDesign.getSkill(),
					gameDesign.getSkill().getWidth() / 4,
					gameDesign.getSkill().getHeight());
			sprite.setFrameSequence(gameDesign.BULLETseq002);
			if (direct == -1) {
				// This kind is shifted by only half its width.
				skillDx = skillDx - sprite.getWidth()/2;
			}
			// the timer moves the sprite and restarts itself until the skill is destroyed
			mainSprite.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// CountDownTimer needs a thread with a Looper, hence runOnUiThread. It ticks
					// every 50 ms for one second, moving the sprite 25 px per tick, and onFinish
					// restarts it until isDestroy is set.
					timer = new CountDownTimer(1000, 50) {
						@Override
						public void onTick(long millisUntilFinished) {
							if (!isDestroy) {
								sprite.move(direct * 25, 0);
								sprite.nextFrame();
							}
						}

						@Override
						public void onFinish() {
							if (isDestroy) {
								timer.cancel();
							} else {
								timer.cancel();
								timer.start();
							}

						}
					}.start();

				}
			});
		} else if (kindOfSkill == 6) {
			sprite = new MySprite(gameDesign.getBulletSpecial2(),
					gameDesign.getBulletSpecial2().getWidth() / 3,
					gameDesign.getBulletSpecial2().getHeight());
		}
		// Facing: direct 1 gives transform 0, and direct -1 gives transform 2.
		sprite.setTransform(-direct + 1);
	}

	private void bullet1Action() {
		sprite.nextFrame();
		sprite.move(direct * 30, 0);
		// Range is measured from the spawn x, which is already shifted for leftward shots.
		if (Math.abs(sprite.getRefPixelX() - skillDx) > 200) {
			isDestroy = true;
		}
	}
	private void bullet2Action(Chopper mainSprite) {
		sprite.nextFrame();
		sprite.move(direct * 30, 0);
		if (Math.abs(sprite.getRefPixelX() - skillDx) > 200) {
			isDestroy = true;
		}
		int hitWall = mainSprite.hitWall(sprite.getRefPixelX(), sprite.getRefPixelY());
		if (hitWall == 1 || hitWall == 3) {
			isDestroy = true;
		}
	}

	private void bullet3Action() {
		if (Math.abs(sprite.getRefPixelX() - skillDx) > 200) {
			isDestroy = true;
		}
	}

	private void bullet4Action() {
		if (isDestroy) {
			if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
				isDestroy = true;
			}
		} else {
			bulletAction++;
			// The vertical step (bulletAction - 3) * 2 is -4, -2, 0 and then grows by 2 each
			// frame, so the shot rises briefly and then falls until hitWall1 returns 2 at its
			// lower-right corner.
			sprite.move(direct * 10, (bulletAction - 3) * 2);
			if (mainSprite.hitWall1(sprite.getX() + sprite.getWidth(),
					sprite.getY() + sprite.getHeight()) == 2) {
				isDestroy = true;
			}
		}
	}

	private void bullet5Action(Chopper mainSprite) {
		timeAction++;
		// Same arc with a longer rise. With tl = 1 the step is -20 on the first frame, 0 on the
		// eleventh and +20 on the twenty-first. The shot ends once its top passes the tiled
		// layer's height.
		sprite.move(direct * 13, (timeAction - (int) (11 * CanvasManager.tl)) * 2);
		if (sprite.getY() >= mainSprite.tiledLayer.getHeight()) {
			isDestroy = true;
		}
	}

	public void action(Chopper mainSprite) {
		if (kindOfSkill == 1) {
			bullet1Action();
		} else if (kindOfSkill == 2 || kindOfSkill == 5) {
			bullet4Action();
		} else if (kindOfSkill == 3) {
			bullet3Action();
		} else if (kindOfSkill == 4) {
			bullet3Action();
		} else if (kindOfSkill == 6) {
			bullet5Action(mainSprite);
		}
	}
}
