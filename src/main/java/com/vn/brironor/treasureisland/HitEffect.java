/*
 * Plays a short hit effect at a point near the Chopper and removes it from the layer manager once
 * it is done. The constructor picks the art by kind and places the sprite's bottom centre on the
 * given point. action runs once per frame: a heart rises for five ticks, and the other kinds step
 * once through their frame sequence. Either way the effect then sets isDestroy.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

import java.io.IOException;

class HitEffect extends Effect {
	int dx;
	int dy;
	MySprite sprite;
	int direct;
	LayerManager layerManager;
	int timeAction;
	GameDesign gameDesign;
	int kind; // 1 run, 2 star, 3 heart
	public HitEffect(Chopper mainSprite,int x,int y, int kind) throws IOException {						
		gameDesign =mainSprite.gameDesign;
		layerManager = mainSprite.layerManager;			
		this.kind =kind;				
		direct =mainSprite.direct;
		
		if(kind ==1){
				sprite = new MySprite(gameDesign.getRun(), 10, 6);
			
		}else if(kind ==2){
			sprite = new MySprite(gameDesign.getStar(),50, 36);
		}else if(kind ==3){
			sprite = new MySprite(gameDesign.getHeart(), 11, 11);
			sprite.nextFrame();
		}
		
		dx =x;
		// Subtracting the height puts the sprite's bottom at y; the setPosition below then centres
		// it on x.
		dy =y -sprite.getHeight();		
		layerManager.insert(sprite);
		sprite.setTransform(direct-1);
		sprite.setPosition(dx - sprite.getWidth() / 2, dy);
		
	}
	
	
	@Override
	public  void action(Canvas c,Chopper mainSprite) {
		
		if(kind == 3){
				// The heart rises 2, 4, 6, 8 and then 10 pixels on successive ticks, 30 pixels in
				// all, and is removed on the fifth tick.
				timeAction++;
				sprite.move(0, timeAction*-2);
				if(timeAction==5){
					sprite.setVisible(false);
					layerManager.remove(sprite);
					isDestroy = true;
				}			
			
		}else{
			// Removal happens on the call after the last frame is reached, so that last frame
			// stays visible for one tick.
			if (sprite.getFrame() >= sprite.getFrameSequenceLength() - 1) {			
				sprite.setVisible(false);
				layerManager.remove(sprite);
				isDestroy = true;
			} else {
				sprite.nextFrame();
			}

		}
		
	}
}
