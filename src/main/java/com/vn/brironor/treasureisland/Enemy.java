package com.vn.brironor.treasureisland;

import java.io.IOException;
import java.util.Vector;

/**
 * Base monster. Subclasses set the sprite, the four frame sequences, the map and the hit points.
 */
public class Enemy {

	MySprite sprite;//dai dien monster
	int[] state1, state2, state3, state4;//man hinh monster

	int dy, dx;
	int status;
	long timeReborn;
	int timeHurt, directHurt;
	boolean onGround = true, isFalling;//droping...

	MyTiledLayer tiledLayer;
	byte[][] mapMatrix;
	int mapWidth, mapHeight;

	GameDesign gameDesign;

	MySprite sleepSprite;//man hinh sau khi bi chet
	
	//chua may the hien skill 
	Vector<Object> skillVector;

	
	int hitPoint;

	int maxHitPoint;

	

	boolean attackStatus;//loai cong kich=slide, dung don.. /bullet
	int maxTimeReborn;
	boolean isDestroy;

	/**
	 * Status values match the skill kind that caused them: 1 asleep, 3/4/6 knocked away, 5
	 * stunned. 0 is normal.
	 */
	protected void statusOfEnemy(Chopper mainSprite) {
		if (status == 1) {
			sleepSprite.nextFrame();
			//sau giay doi thanh keke binh thuong
			if (System.currentTimeMillis() - timeReborn >= 5000) {
				sleepSprite.setVisible(false);
				timeReborn = 0;
				sprite.setFrameSequence(state1);
				status = 0;
			}
			if (mainSprite.sprite.collidesWith(sprite, true)) {
				if (mainSprite.isFalling) {
					//cap nhat khung
					if (Math.abs(mainSprite.sprite.getY() + mainSprite.sprite.getHeight() - sprite.getY()) <= 8 * 7) {
						sprite.nextFrame();
						mainSprite.nextJumping((int) (16 * CanvasManager.tl3));
					}
				}
			}
		} else if (status == 3 || status == 4 || status == 6) {
			if (timeReborn == 0) {
				timeHurt++;
				// Arc: the sideways step grows with timeHurt, and the vertical step is negative
				// for ticks 1-4 and positive after 5. Tick 10 scores 300, hides the sprite and
				// starts the respawn timer.
				sprite.move(2*directHurt * timeHurt, 4 * (timeHurt - 5));//len roi xuong
				if (timeHurt == 10) {
					int point = 300;
					mainSprite.effectVector.addElement(new ScoreDraw(dx, dy, String.valueOf(point), 1));
					mainSprite.score += point;
					timeReborn = System.currentTimeMillis();
					timeHurt = 0;
					sprite.setVisible(false);
				}
			} 
			//neu con ma chet ko xung
			else {
				// Reappears at its spawn point 8 s after being hidden.
				if (System.currentTimeMillis() - timeReborn >= 8000) {
					status = 0;
					timeReborn = 0;
					sprite.setVisible(true);
					sprite.setPosition(dx, dy);
					sprite.setFrameSequence(state1);
				}
			}
		} else if (status == 5) {
			sprite.nextFrame();
			//sau giay sau cai qua da quay len la ban tiep cho con chop
			if (System.currentTimeMillis() - timeReborn >= 4000) {
				status = 0;
				timeReborn = 0;
			}
		}
	}

	int speedMove;//toc do monster khi bi chop {ms~chopper spped}
	
	//tung cai khi keke bi choi
	protected void getBullet(Chopper mainSprite) {
		for (int j = 0; j < skillVector.size(); j++) {
			Skill skill = (Skill) skillVector.elementAt(j);
			// Kind 2 skills pass through. Kind 5 stuns and ends the scan. Kind 1 costs 1 hit
			// point, any other kind costs 2.
			if (skill.sprite.collidesWith(this.sprite, true)
					&& skill.kindOfSkill != 2) {
				try {
					mainSprite.effectVector.addElement(new HitEffect(mainSprite, this.sprite.getRefPixelX(), this.sprite.getRefPixelY(), 2));
				} catch (IOException e) {
				}
				if (skill.kindOfSkill == 5) {//qua
					skill.isDestroy = true;
					timeReborn = System.currentTimeMillis();
					status = skill.kindOfSkill;
					return;
				} else {
					if (skill.kindOfSkill == 1) {//chop--sliding
						hitPoint--;
					} else {
						hitPoint -= 2;
					}
					timeHurt++;
					if (hitPoint <= 0) {
						directHurt = skill.direct;//huong bi day
						timeHurt = 0;
						// Refilled here, so a respawned enemy starts at full health.
						hitPoint = maxHitPoint;
						status = skill.kindOfSkill;
						if (status == 1) {
							if (direct == 1) {
								sleepSprite.setPosition(sprite.getX() + sprite.getWidth() - 10, sprite.getY());
							} else {
								sleepSprite.setPosition(sprite.getX(), sprite.getY());
							}
							sleepSprite.setVisible(true);// lal ke` ngu'
							timeReborn = System.currentTimeMillis();//cho reborn
						}
					}
					if (skill.kindOfSkill == 1) {
						sprite.setFrameSequence(state4);
					} else {
						sprite.setFrameSequence(state3);
					}
					// A bullet is removed only once it shows the last frame of either bullet
					// sequence.
					if (skill.sprite.getFrame() == gameDesign.BULLETseq001[gameDesign.BULLETseq001.length - 1]|| skill.sprite.getFrame() == gameDesign.BULLETseq002[gameDesign.BULLETseq002.length - 1]) {
						skill.isDestroy = true;
					}
				}
			}
		}
	}

	protected void attackMs(Chopper mainSprite) {
		// Hits land only while the player is neither already hurt nor dying. Each hit costs one
		// from status slot 2.
		if (mainSprite.timeHurt == 0 && mainSprite.dieState == 0) {
			if (sprite.collidesWith(mainSprite.sprite, true)) {//monster chem trung mainsprite
				mainSprite.timeHurt++;
				mainSprite.sprite.setFrameSequence(mainSprite.DOREMONseqHURT);
				mainSprite.setStatus(2, mainSprite.getStatus(2) - 1);
			}
		}
	}

	protected void collides(Chopper mainSprite) {
		if (status == 4) {// attack con ma
			attackMs(mainSprite);
		} else {
			// While hurt or in any nonzero status, bullets are ignored.
			if (status <= 0 && timeHurt <= 0) {// bi bum ma chua chet
				getBullet(mainSprite);
				attackMs(mainSprite);
			}
		}
	}

	boolean foward;

	public void action(Chopper mainsprite) {

	}

	int direct;
	int kindOfEnemy;
	int stillFall;
	int stillJump;

}
