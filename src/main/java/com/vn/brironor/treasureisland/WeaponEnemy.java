/*
 * A stationary shooter enemy that fires one WeaponEnemySkill at a time when the main sprite is in
 * range. action runs each frame: it advances and prunes shots, then runs the shared enemy status
 * and collision steps, then decides whether to fire. timeAttack gates firing: it becomes 1 when a
 * shot is made and returns to 0 when the shot calls setTimeAttack.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;
import java.util.Vector;

class WeaponEnemy extends Enemy {

    int timeDelaySkill;
    Vector<Object> skillEnemyVector = new Vector<Object>();
    LayerManager layerManager;
    int kind;
    private int timeAttack;
    public WeaponEnemy(Chopper mainSprite, int dx, int dy, int kind) throws IOException {
        gameDesign = mainSprite.gameDesign;
        layerManager = mainSprite.layerManager;
        tiledLayer = mainSprite.tiledLayer;
        mapMatrix = mainSprite.mapMatrix;
        mapWidth = mainSprite.mapWidth;
        mapHeight = mainSprite.mapHeight;
        skillVector = mainSprite.skillVector;
        this.kind = kind;
        state1 = gameDesign.BLACKseq001;
        state2 = state1;
        state3 = state1;
        state4 = state1;
        sprite = new MySprite(gameDesign.getBlack(), gameDesign.getBlack().getWidth()/2, gameDesign.getBlack().getHeight());
        maxHitPoint = 1;
        maxTimeReborn = 70;
        hitPoint = maxHitPoint;

        layerManager.insert(sprite);
        this.dy = dy - sprite.getHeight();
        this.dx = dx;
        // Kind 1 is mirrored and moved left by its width, so the dx given becomes its right edge;
        // its shots fly right.
        if(kind==1) {
        	sprite.setTransform(2);
        	this.dx = this.dx - sprite.getWidth();
        }
        sprite.setPosition(this.dx, this.dy);
        sleepSprite = new MySprite(gameDesign.getSleep(),25,15);
        sleepSprite.defineReferencePixel(sleepSprite.getWidth()/2, sleepSprite.getHeight()/2);
        layerManager.insert(sleepSprite);
        sleepSprite.setVisible(false);
    }

    @Override
    public void action(Chopper mainSprite){
        for(int i=0; i<skillEnemyVector.size(); i++){
        	WeaponEnemySkill skill = (WeaponEnemySkill)skillEnemyVector.elementAt(i);
        	try {
				skill.action(mainSprite);
			} catch (IOException e) {
			}
            // Hidden shots are removed from the layer and the list. i is stepped back so the
            // element shifted into slot i is not skipped.
            if(!skill.skillSprite.isVisible()){
            	layerManager.remove(skill.skillSprite);
            	skillEnemyVector.removeElementAt(i);
            	i--;
            }
        }
        statusOfEnemy(mainSprite);
        collides(mainSprite);
        // While stunned or with a shot in flight, it shows frame 0 and does not fire.
        if(timeAttack >0||status >0){
        	sprite.setFrame(0);
        }else{
        	// Range is the horizontal distance from this sprite's centre to the main sprite's
        	// reference pixel, and must be at most twice mapWidth.
        	int distance= Math.abs(sprite.getX()+sprite.getWidth()/2-mainSprite.sprite.getRefPixelX());
			if(distance <= mainSprite.mapWidth*2)
			{
			
				if(timeAttack==0){
					sprite.setFrame(1);
					
					++timeAttack ;
					try {
						skillEnemyVector.addElement(new WeaponEnemySkill(this));
					} catch (IOException e) {
					}
				}
			}
        }
    }

    // Lets a finished shot allow the next attack.
    void setTimeAttack(int timeAttack) {
        this.timeAttack = timeAttack;
    }
}
