package com.vn.brironor.treasureisland;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.Vector;

/**
 * Enemy of the last stage. It paces the ground, turning at walls and map edges, and every
 * ATTACK_DELAY frames turns to the player and fires a BossSkillBoss, horizontal and dropping
 * shots in turn. Player shots hurt it by Enemy's rules; once its hit points run out it falls
 * away and the stage is won (mainSprite.nextStage 2).
 */
class Boss extends Enemy {

	static final int ATTACK_DELAY = 30;
	static final int HURT_TIME = 6;

	LayerManager layerManager;
	Vector<BossSkillBoss> skillBossVector = new Vector<BossSkillBoss>();
	int timeAttack;
	int kindAttack = 2;

	/**
	 * y is the ground line; the sprite's bottom edge sits on it.
	 */
	public Boss(Chopper mainSprite, int x, int y) throws IOException {
		gameDesign = mainSprite.gameDesign;
		layerManager = mainSprite.layerManager;
		tiledLayer = mainSprite.tiledLayer;
		mapMatrix = mainSprite.mapMatrix;
		mapWidth = mainSprite.mapWidth;
		mapHeight = mainSprite.mapHeight;
		skillVector = mainSprite.skillVector;

		// The sheet is cut in 67 x 60 cells, as DialogForm cuts the boss portrait.
		sprite = new MySprite(BitmapFactory.decodeResource(CanvasManager.mAct.getResources(),
				R.drawable.boss), 67, 60);
		// Walking plays every cell of the sheet; the last cell is the hurt look.
		int frames = sprite.getFrameSequenceLength();
		state1 = new int[frames];
		for (int i = 0; i < frames; i++) {
			state1[i] = i;
		}
		state2 = state1;
		state3 = new int[] { frames - 1 };
		state4 = state3;
		sprite.setFrameSequence(state1);

		speedMove = 4;
		maxHitPoint = 10;
		hitPoint = maxHitPoint;

		dx = x;
		dy = y - sprite.getHeight();
		sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
		sprite.setPosition(dx, dy);
		direct = 3;
		sprite.setTransform(2);
		layerManager.insert(sprite);

		// Enemy's rules show this when a kind 1 shot lands the last hit.
		sleepSprite = new MySprite(gameDesign.getSleep(), 25, 15);
		sleepSprite.defineReferencePixel(sleepSprite.getWidth() / 2, sleepSprite.getHeight() / 2);
		layerManager.insert(sleepSprite);
		sleepSprite.setVisible(false);
	}

	private void skillAction(Chopper mainSprite) {
		for (int i = 0; i < skillBossVector.size(); i++) {
			BossSkillBoss skill = skillBossVector.elementAt(i);
			try {
				skill.action(mainSprite);
			} catch (IOException e) {
			}
			// A shot is dropped once it has played out or has fallen below the map.
			if (!skill.skillSprite.isVisible()
					|| skill.skillSprite.getY() > tiledLayer.getY() + tiledLayer.getHeight()) {
				layerManager.remove(skill.skillSprite);
				skillBossVector.removeElementAt(i);
				i--;
			}
		}
	}

	private void turn(int newDirect) {
		direct = newDirect;
		sprite.setTransform(direct == 1 ? 0 : 2);
	}

	private void walk(Chopper mainSprite) {
		int step = direct == 1 ? speedMove : -speedMove;
		int front = direct == 1 ? sprite.getX() + sprite.getWidth() + step : sprite.getX() + step;
		int wall = mainSprite.hitWall(front, sprite.getRefPixelY());
		if (wall == 1 || wall == 4) {
			turn(4 - direct);
		} else {
			sprite.move(step, 0);
		}
		sprite.nextFrame();
	}

	private void attack(Chopper mainSprite) {
		timeAttack++;
		if (timeAttack >= ATTACK_DELAY) {
			timeAttack = 0;
			turn(mainSprite.sprite.getRefPixelX() > sprite.getRefPixelX() ? 1 : 3);
			kindAttack = 3 - kindAttack;
			try {
				skillBossVector.addElement(new BossSkillBoss(this, kindAttack));
			} catch (IOException e) {
			}
		}
	}

	@Override
	public void action(Chopper mainSprite) {
		skillAction(mainSprite);
		if (status == 5) {
			// stunned by a kind 5 shot until Enemy's timer ends it
			statusOfEnemy(mainSprite);
			return;
		}
		if (status > 0) {
			// beaten: the same fall as BossEnemy1, then the stage is won
			timeHurt++;
			sprite.move(2 * directHurt * timeHurt, 4 * (timeHurt - 5));
			if (timeHurt >= 10) {
				sleepSprite.setVisible(false);
				isDestroy = true;
				mainSprite.nextStage = 2;
			}
			return;
		}
		collides(mainSprite);
		if (status == 5) {
			return;
		}
		if (status > 0) {
			sprite.setFrameSequence(state3);
			return;
		}
		if (timeHurt > 0) {
			timeHurt++;
			if (timeHurt > HURT_TIME) {
				timeHurt = 0;
				sprite.setFrameSequence(state1);
			}
			return;
		}
		walk(mainSprite);
		attack(mainSprite);
	}
}
