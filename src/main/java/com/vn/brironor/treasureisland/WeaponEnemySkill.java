/*
 * One bullet of a WeaponEnemy, moved 3 pixels per call away from its owner: right for kind 1, left
 * otherwise. It hides itself and calls setTimeAttack(0) when the owner's status turns positive or
 * 2000 ms after firing; the owner then removes the hidden sprite.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class WeaponEnemySkill {
	MySprite skillSprite;
	long fireTime;
	private final WeaponEnemy weaponEnemy;

	public WeaponEnemySkill(WeaponEnemy weaponEnemy) throws IOException {
		this.weaponEnemy = weaponEnemy;
		this.skillSprite = new MySprite(weaponEnemy.gameDesign.getBulletBlack(),
				weaponEnemy.gameDesign.getBulletBlack().getWidth(), weaponEnemy.gameDesign.getBulletBlack().getHeight());
		weaponEnemy.layerManager.insert(skillSprite);
		// By default it starts 40 pixels left of the owner's left edge; kind 1 starts at the
		// owner's right edge instead.
		skillSprite.setPosition(weaponEnemy.dx - 40, weaponEnemy.dy + 11);
		fireTime = System.currentTimeMillis();
		if(weaponEnemy.kind==1){
			skillSprite.setTransform(2);
			skillSprite.setPosition(weaponEnemy.dx+weaponEnemy.sprite.getWidth(), weaponEnemy.dy+11);
		}

	}

	public void action(Chopper mainSprite) throws IOException {
		if (weaponEnemy.status > 0){
			skillSprite.setVisible(false);
			weaponEnemy.setTimeAttack(0);
		}
		else {
			skillSprite.nextFrame();
			if (weaponEnemy.kind ==1)
				skillSprite.move(3, 0);
			else skillSprite.move(-3, 0);
			if(System.currentTimeMillis()-fireTime>=2000){
				
				skillSprite.setVisible(false);
				weaponEnemy.setTimeAttack(0);
			}else if (skillSprite.collidesWith(mainSprite.sprite,  true) && mainSprite.timeHurt == 0 && mainSprite.dieState == 0) {
				mainSprite.timeHurt++;
				mainSprite.sprite.setFrameSequence(mainSprite.DOREMONseqHURT);
				mainSprite.setStatus(2, mainSprite.getStatus(2) - 1);

			}
		}
	}
}
