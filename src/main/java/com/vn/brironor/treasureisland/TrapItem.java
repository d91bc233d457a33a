/*
 * Map hazards chosen by kind. Kinds 1 and 3 stand in place and animate; kind 2 does the same and
 * also shoots a flower upward. Kind 4 leaps up and down in place, and kinds 5 and 6 walk left
 * until they leave the screen. The constructor picks the image and frame sequence, adds the
 * sprites to the main sprite's layer manager and stores the top-left position; action then runs
 * every frame and dispatches on kind. timeAction is a millisecond timestamp for kinds 1 to 3 and a
 * call counter for kind 4 and the walkers.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

class TrapItem extends Item {
	int bulletAction;
	MySprite bulletFlower ;
	int maxSpeed;
	int stillJump;
	Vector<Object> skillVector;
	
    public TrapItem(Chopper mainSprite, int dx, int dy, int kind) throws IOException {
        gameDesign = mainSprite.gameDesign;
        this.kind = kind;
        skillVector =  mainSprite.skillVector;
        if(kind  == 1){
        	sprite = new MySprite(gameDesign.getTrap1(), gameDesign.getTrap1().getWidth()/2, gameDesign.getTrap1().getHeight());
        	sprite.setFrameSequence(gameDesign.TRAPseq001);
        }else if(kind==2){
        	sprite = new MySprite(gameDesign.getTrap2(), gameDesign.getTrap2().getWidth()/2, gameDesign.getTrap2().getHeight());
        	bulletFlower = new MySprite(gameDesign.getBulletTrap2(), gameDesign.getBulletTrap2().getWidth()/3, gameDesign.getBulletTrap2().getHeight());
        	bulletFlower.setPosition(bulletFlower.getWidth()/2 + dx, dy - sprite.getHeight() - 40);
        	bulletFlower.setFrameSequence(gameDesign.BulletFLOWERseq001 );
        	mainSprite.layerManager.insert(bulletFlower);
        	sprite.setFrameSequence(gameDesign.TRAPseq0010);
        }else if(kind == 3){
        	sprite = new MySprite(gameDesign.getTrap3(), gameDesign.getTrap3().getWidth()/2, gameDesign.getTrap3().getHeight());
        	sprite.setFrameSequence(gameDesign.TRAPseq001);
        }else if(kind == 4){
        	sprite = new MySprite(gameDesign.getTrap4(), gameDesign.getTrap4().getWidth()/3, gameDesign.getTrap4().getHeight());
        	sprite.setFrameSequence(gameDesign.TRAPseq002);
        	// maxSpeed falls in 10 to 19 and sets how high the leap in trap4Action goes.
        	maxSpeed = new Random().nextInt(10)+10;
        	stillJump = maxSpeed ;
        	sprite.defineReferencePixel(10, 22);
        }else if(kind == 5){
        	sprite = new MySprite(gameDesign.getSaurus1(), gameDesign.getSaurus1().getWidth()/8, gameDesign.getSaurus1().getHeight());
        	sprite.setFrameSequence(gameDesign.SAURUS1seq005);
        	// A negative speed moves the walkers left: kind 5 by 8 pixels per frame, kind 6 by 6.
        	maxSpeed = -8;
        	sprite.setTransform(2);
        }else if(kind == 6){
        	sprite = new MySprite(gameDesign.getSaurus2(), gameDesign.getSaurus2().getWidth()/10, gameDesign.getSaurus2().getHeight());
        	sprite.setFrameSequence(gameDesign.SAURUS2seq001);
        	maxSpeed = -6;
        	sprite.setTransform(2);
        }
        this.dx = dx;
        // The dy given is the ground line; the stored dy is the top, one sprite height above it.
        this.dy = dy-sprite.getHeight();
        mainSprite.layerManager.insert(sprite);
        sprite.setPosition(this.dx, this.dy);
    }

    private void attackMs(Chopper mainSprite) {
    	// Damage needs timeHurt to be 0 and dieState to be 0. Raising timeHurt keeps the following
    	// frames of the same overlap from taking another point of status 2 until timeHurt is 0
    	// again.
    	if(sprite.collidesWith(mainSprite.sprite, true) && mainSprite.timeHurt ==0 && mainSprite.dieState==0) {
			mainSprite.timeHurt++;
			mainSprite.sprite.setFrameSequence(mainSprite.DOREMONseqHURT);
			mainSprite.setStatus(2, mainSprite.getStatus(2)-1);
		}
    }
    private void trap1Action(Chopper mainSprite){
    	// While timeAction is 0 the trap animates and hurts. A colliding skill of kindOfSkill 5
    	// stores the current time; from the next call the trap stays frozen and harmless until
    	// 6000 ms have passed.
    	if(timeAction == 0){
    		for(int i=0; i<skillVector.size(); i++){
    			Skill skill =(Skill)skillVector.elementAt(i);
    			if(skill.kindOfSkill == 5 && skill.sprite.collidesWith(sprite, true) && mainSprite.dieState == 0){
    				timeAction = System.currentTimeMillis();
    				break;
    			}
    		}
    		sprite.nextFrame();
    		
    		attackMs(mainSprite);
    		
    	}else
    		{
    		if(System.currentTimeMillis()-timeAction>=6000)
    			timeAction = 0;
    	}
    }
    private void trap2Action(Chopper mainSprite){
    	// Ban hoa + vu sua
    	if(bulletFlower.isVisible()){
    		if(bulletFlower.collidesWith(mainSprite.sprite, true) && mainSprite.dieState==0 && mainSprite.timeHurt ==0){
    			mainSprite.timeHurt++;
    			mainSprite.sprite.setFrameSequence(mainSprite.DOREMONseqHURT);
    			mainSprite.setStatus(2, mainSprite.getStatus(2)-1);
    		}
    		// At the end of its sequence the flower is hidden and put back where the constructor
    		// first placed it. Otherwise it advances a frame and rises 10 pixels.
    		if(bulletFlower.getFrame() == bulletFlower.getFrameSequenceLength()-1){
    			bulletFlower.setVisible(false);
    			bulletFlower.setPosition(dx + bulletFlower.getWidth()/2, dy -40);
    			bulletFlower.nextFrame();
    		}else {
    			bulletFlower.nextFrame();
    			bulletFlower.move(0, -10);
    		}
    	}else {
    		// A new flower is shown only while the plant is not frozen and is on its last frame.
    		// bulletAction goes back to 0 at once, so every such frame fires.
    		if(timeAction ==0 && sprite.getFrame() == sprite.getFrameSequenceLength()-1){
    			bulletAction ++;
    			if(bulletAction ==1){
    				bulletAction = 0;
	    			bulletFlower.setVisible(true);
	    		}
    		}
    	}
    	// The plant then runs the kind 1 logic, so a freeze also stops new flowers.
    	trap1Action(mainSprite);
    }
    private void trap4Action(Chopper mainSprite){
    	// No theo kieu vong cung
    	if(timeAction >0){
    		timeAction ++;
    		if(timeAction >= 20){
    			timeAction = 0;
    		}
    	}else{
	    	stillJump --;
	    	sprite.nextFrame();
	    	if(stillJump ==0){
	    		sprite.setTransform(3);
	    	}
	    	sprite.move(0, stillJump*-2);
	    	if(stillJump == -maxSpeed){
	    		stillJump = maxSpeed;
	    		sprite.setTransform(0);
	    		sprite.setPosition(dx, dy);
	    		timeAction++;
	    		
	    	}
	    	attackMs(mainSprite);
    	}
    }
    private void trap5Action(Chopper mainSprite){
    	// Once timeAction is positive the walker is flung: call t moves it 2t right and 4(t-5)
    	// down. That is 4 right and 12 up at t 2, level at t 5, and then the walker is destroyed
    	// at t 10. Otherwise it walks until its right edge passes x 0.
    	if(timeAction >0){
    		timeAction ++;
    		sprite.move((int)(timeAction*2), (int)(timeAction-5)*4);
    		if(timeAction ==10){
    			timeAction = 0;
    			isDestroy = true;
    		}
    	}else if(sprite.getX()+sprite.getWidth()<0){
    		isDestroy = true;
    	}else{
    		attackMs(mainSprite);
    		sprite.move(maxSpeed, 0);
    		sprite.nextFrame();
    	}
    }
    @Override
    public void action(Canvas c, Chopper mainSprite) {
    	// Any kind other than 1 to 4 falls through to the walker logic.
    	if(kind == 1 || kind ==3)
    		trap1Action(mainSprite);
    	else if( kind == 2)
    		trap2Action(mainSprite);
    	else if(kind ==4)
    		trap4Action(mainSprite);
    	else
    		trap5Action(mainSprite);
    }

}
