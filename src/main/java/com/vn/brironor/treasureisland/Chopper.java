/*
 * Drives the player character in a tile-map game, once per tick. init copies the tiled layer's
 * cells into a byte matrix, loads the main and propeller sprites, and shares the canvas's vectors,
 * dialog and status array. After that, each mainAction call first advances and prunes the
 * projectiles in skillVector, then picks a mode by curStage: walk for ground stages, shootSaurus
 * for stage 7, and fly for stages 3, 12 and 13. Movement, landing and wall push-back all classify
 * tiles through hitWall, and every vertical move asks adjustViewportY to follow. paint draws the
 * layers, then the sprite, then the propeller, using the viewport these steps left behind.
 */
package com.vn.brironor.treasureisland;

import android.app.Activity;
import android.graphics.Canvas;

import com.brisaza.vn.game.util.SoundPlay;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

public class Chopper {
	public Activity activity;
	/**
	 * Set to curWeapon-1 when the chosen weapon's counter is zero, and to 2, 3 or 4 by setWarning.
	 */
	public int askBuy;
	MySprite sprite, propelSprite;
	/**
	 * stillJump is the number of rise ticks left; each tick lifts the sprite by about twice its
	 * value. stillFall counts fall ticks, and the fall speed is twice it, capped at 16 pixels.
	 */
	int stillJump,stillFall;
	boolean canMove,isFire;
	boolean onGround,isFalling;
	/**
	 * 0 during normal play. Any larger value hands each tick to dieState (or to the recovery
	 * branch of riding) until that code sets it back to 0.
	 */
	int dieState;
	boolean leftPress,upPress,rightPress,downPress,firePress;
	boolean softRightPress;
	/**
	 * Holds cells as [row][column], reversing getCell's (column,row) order. The byte cast turns
	 * tile values above 127 negative, and hitWall reports those as 4.
	 */
	byte[][] mapMatrix;
	MyTiledLayer tiledLayer;
	LayerManager layerManager;
	GameDesign gameDesign;
	CannonItem cannonItem;
	private int[] status;
	// Mang cac hinh xay dung bang Sequence
	public int[] DOREMONseqRUN= new int[]{0,1,2,3,4,5,6,7,8,9};
	public int[] DOREMONseqJUMP= new int[]{15};
	public int[] DOREMONseqDOWN= new int[]{17};
	public int[] DOREMONseqFIRE1= new int[]{10};
	public int[] DOREMONseqFIRE2= new int[]{10};
	public int[] DOREMONseqHURT= new int[]{12,11,12,11,12,11,12,11};
	public int[] DOREMONseqSTAND= new int[]{10,10,10,10,11,11,11,11};
	public int[] DOREMONseqFLY= new int[]{10};
	public int[] RIDEseq003= new int[]{0,0,0,1,1,1};
	public int[] RIDEseq004= new int[]{0};
	public int[] DOREMONseqSLEEP= new int[]{10,10,10,10,11,11,11,11};
	public int[] DOREMONseqBALANCE= new int[]{10,10,10,10,11,11,11,11};
	public int[] DOREMONseqSIT= new int[]{10,10,10,10,11,11,11,11};
	/**
	 * walk checks these flags in this order, and the first true one picks subWeapon.
	 */
	boolean keyTangTruong,keyQuat,keyDen,keyGangTay,keyThuoc=false;
	int timeStand,timeWait,timeFire,preTimeFire,timeHurt;
	int stopOnAir;
	int indexItem, key;
	/**
	 * mapWidth and mapHeight hold one cell's size in pixels, not the map's. getWidth and getHeight
	 * hold the screen size.
	 */
	int viewPortX,viewPortY,mapWidth,mapHeight,getWidth,getHeight;
	int curStage,nextStage, curWeapon, subWeapon, differ;
	private int speedMove;
	/**
	 * 1 means facing right and 3 facing left. setTransform(direct-1) gives 0 or 2, and Skill gets
	 * 2-direct, which is 1 or -1.
	 */
	byte direct;
	Vector<Object> effectVector, skillVector, enemyVector, itemVector, foregroundVector, backgroundVector;
	DialogForm dialogForm;
	/**
	 * A start time in milliseconds while a timed flight runs; 0 means no flight is active in walk
	 * mode.
	 */
	long timeFly, score; // thoi gian bay, diem so
	/**
	 * status[5] acts as a product of these codes. Weapon n is offered by nextWeapon and preWeapon
	 * when status[5] is divisible by weaponCode[n-2].
	 */
	private final int[] weaponCode = {2, 11, 19, 37};

	/**
	 * Clears only the main sprite; propelSprite keeps its reference.
	 */
	public void recycle() {
		if(sprite!=null) {
			sprite =null;
		}
	}
	/**
	 * Both sprites must exist before the stage checks below set their sequence and visibility. The
	 * moving sheet is cut into a 5-by-4 grid of frames.
	 */
	public void init(ChoppCanvas dorecanvas,GameDesign gameDesign,MyTiledLayer tiledlayer,int dx,int dy) {
		activity = dorecanvas.mSfc.ac;
		curWeapon = 1;
		subWeapon = 1;
		status = dorecanvas.getStatus();
		this.gameDesign=gameDesign;
		layerManager=dorecanvas.layerManager;
		dialogForm = dorecanvas.dialogForm;
		score = CanvasManager.score.score;
		try {
			propelSprite=new MySprite(gameDesign.getBalloon2(),gameDesign.getBalloon2().getWidth(),gameDesign.getBalloon2().getHeight());
		} catch (IOException e) {
			e.printStackTrace();
		}
		propelSprite.setVisible(false);
		softRightPress=true;
		try {
			sprite=new MySprite(gameDesign.getMoving(),gameDesign.getMoving().getWidth()/5,gameDesign.getMoving().getHeight()/4);
		} catch (IOException e) {
			e.printStackTrace();
		}
		curStage = dorecanvas.curStage;
		// Flying stages start in the fly pose with the propeller shown. Stage 7 keeps the sprite's
		// default sequence.
		if (curStage == 3 || curStage == 12 || curStage == 13)  {
			sprite.setFrameSequence(DOREMONseqFLY);
			propelSprite.setVisible(true);
		} else if (curStage == 7) {
			
		} else {
			sprite.setFrameSequence(DOREMONseqRUN);
		}
		this.tiledLayer=tiledlayer;		
		mapMatrix = new byte[tiledlayer.getRows()][tiledlayer.getColumns()];
		for (int i = 0; i < tiledlayer.getRows(); i++)
			for (int j = 0; j < tiledlayer.getColumns(); j++)
				mapMatrix[i][j] = (byte)tiledlayer.getCell(j,i);
		mapHeight=tiledLayer.getCellHeight();
		mapWidth=tiledLayer.getCellWidth();
		// The step is scaled by CanvasManager.tl3. If tl3 were 1.5, the walk speed would be 15
		// pixels per tick, or 16 on stages 4 and 8.
		speedMove=(int) (10*CanvasManager.tl3);
		if (curStage == 4 || curStage == 8) {
			speedMove=(int) (11*CanvasManager.tl3);
		}
		// The reference pixel is the sprite's centre, and both tile probes and projectile spawns
		// use it.
		sprite.defineReferencePixel(sprite.getWidth()/2,sprite.getHeight()/2);
		// dy marks the sprite's feet, so the top is placed one sprite height above it.
		sprite.setPosition(dx, dy-sprite.getHeight());
		direct=1;
		onGround=true;
		getWidth=CanvasManager.mW;
		getHeight=CanvasManager.mH;
		differ=dorecanvas.differ;
		// stillJump and stillFall are still 0 here, so this always sets the first viewport top,
		// clamped to the layer bottom.
		adjustViewportY(sprite.getRefPixelY());
		foregroundVector = dorecanvas.foregroundVector;
		backgroundVector = dorecanvas.backgroundVector;
		enemyVector = dorecanvas.enemyVector;
		itemVector = dorecanvas.itemVector;
		effectVector = dorecanvas.effectVector;
		skillVector=new Vector<Object>();
	}
	/**
	 * Used by shootSaurus after a loss. It shows a message, sets status[2] back to 6 and puts the
	 * sprite at (0,190).
	 */
	public void setPosition() {
		effectVector.addElement(new ScoreDraw(viewPortX, viewPortY + 160,"Lost life", 3));
		sprite.setFrameSequence(DOREMONseqFIRE1);
		status[2]=6;
		sprite.setPosition(0,190);
	}
	/**
	 * The camera moves 10 pixels per tick toward the facing side until the sprite is half a screen
	 * in. Example facing right: screen 480, sprite x 600, viewport 355; the target is 360, so 365
	 * is clamped back to 360. The camera is also clamped to the layer's right edge or to 0.
	 */
	private void viewCameraGround() {
		int sx=sprite.getX();
		if((direct==1)&&(viewPortX<=sx-getWidth/2)){
			viewPortX+=10;
			if (viewPortX>=sx-getWidth/2) viewPortX=sx-getWidth/2;
			if(viewPortX>tiledLayer.getWidth()+tiledLayer.getX()-getWidth) viewPortX=tiledLayer.getWidth()+tiledLayer.getX()-getWidth;
		}
		if((direct==3)&&(viewPortX>=sprite.getWidth()+sx-getWidth*2/4)){
			viewPortX-=10;
			if(viewPortX<=sprite.getWidth()+sx-getWidth*2/4) {
				viewPortX=sx-getWidth*2/4+sprite.getWidth();
			}
			if(viewPortX<0) viewPortX=0;
		}
		tiledLayer.setViewPort(viewPortX,viewPortY,viewPortX+CanvasManager.mW,viewPortY+CanvasManager.mH);
	}
	/**
	 * y is the requested viewport top. It is applied only if the sprite is not rising or is above
	 * the top quarter band, and is not falling or has its feet below the half band. Example:
	 * height 320, differ 0 gives bands at viewPortY+80 and +160. The top is clamped so the view
	 * never goes below the layer bottom.
	 */
	public void adjustViewportY(int y) {
		int sy=sprite.getY();
		int ymin=viewPortY+(getHeight-differ)/16*16/4;
		int ymax=viewPortY+(getHeight-differ)/16*16/2;
		if((stillJump<=0||sy<ymin)&&(stillFall<=0||sprite.getHeight()+sy>ymax)){
			if(y>tiledLayer.getHeight()-getHeight+differ) viewPortY=tiledLayer.getHeight()-getHeight+differ;//ve den mat dat
			else viewPortY=y;			
			tiledLayer.setViewPort(viewPortX, viewPortY, viewPortX+getWidth,viewPortY+getHeight);
		}
	}
	/**
	 * Classifies the tile at pixel (refx, y). Left of 0 or past the layer's right end gives 1, and
	 * above the map or below its bottom gives 0. Otherwise the low four bits of the tile value
	 * decide: 8–15 or a nonzero multiple of 16 give 1, 1–3 or 7 give 2, and 0 or 4–6 give 0, or 4
	 * for a value above 127, which the byte keeps negative.
	 */
	protected int hitWall(int refx,int y) {
		int hitWall=0;
			 if (refx<0) 							hitWall=1;
			 else if (refx>=tiledLayer.getWidth()+tiledLayer.getX())	hitWall=1;
			 else if(y>=0&&y<tiledLayer.getY()+tiledLayer.getHeight()){
			  int r=y/mapHeight;
			  int c=refx/mapWidth;
			  // A probe in the map area but past the matrix's last row is moved back up one row.
			  if (r>=mapMatrix.length) r--;
			  int value=mapMatrix[r][c];		  
			  if ((value&15)>=8 || ((value&15)==0 && value!=0) ) hitWall=1; // Tuong
			  else if (((value&15)==7 || (value&15)<=3) && value!=0) hitWall=2;
			  else if (value<0) hitWall=4;
			 }
		return hitWall;
	}
	/**
	 * Works like hitWall, except any y inside the last cell row or below reports 2, so the bottom
	 * row acts as floor. Here a low nibble of 8 does not count as a wall.
	 */
	protected int hitWall1(int refx,int y) {
		int hitWall=0;
			 if (refx<0) 							hitWall=1;
			 else if (refx>=tiledLayer.getWidth()+tiledLayer.getX())	hitWall=1;
			 else if(y>=0){
				 if(y>=tiledLayer.getY()+tiledLayer.getHeight()-mapHeight) hitWall=2;
				 else {
					  int r=y/mapHeight;
					  int c=refx/mapWidth;
					  if (r>=mapMatrix.length) r--;
					  int value=mapMatrix[r][c];		  
					  if ((value&15)>8 || ((value&15)==0 && value!=0) ) hitWall=1; // Tuong
					  else if (((value&15)==7 || (value&15)<=3) && value!=0) hitWall=2;
					  else if (value<0) hitWall=4;
				 }						
			 }
		return hitWall;
	}
	/**
	 * A tick that faces the wrong way only turns the sprite; movement starts on the next tick. The
	 * move is skipped within speedMove of the layer's right edge.
	 */
	private void jumpFoward() {
		if (direct!=1) {
			if(!isFalling) sprite.setFrameSequence(DOREMONseqJUMP);
			else sprite.setFrameSequence(DOREMONseqDOWN);
			sprite.setTransform(0);
			direct=1;
		} else {
			if(sprite.getX()<tiledLayer.getX()+tiledLayer.getWidth()-speedMove)	sprite.move(speedMove,0);
		}
	}
	private void jumpBackward() {
		if (direct!=3) {
			if(!isFalling) sprite.setFrameSequence(DOREMONseqJUMP);
			else sprite.setFrameSequence(DOREMONseqDOWN);
			sprite.setTransform(2);
			direct=3;
		} else {
			if(sprite.getX()>=0) sprite.move(-speedMove,0);
		}
	}
	/**
	 * Each fall tick also applies left or right air control. Speed grows 2, 4, … 16 over the first
	 * 8 ticks, which is 72 pixels in total, and then stays at 16.
	 */
	private void falling() {
		stillFall++;
		if(rightPress&&!onGround)	jumpFoward();
		else if(leftPress&&!onGround) jumpBackward();
		if(stillFall<=8){
			sprite.move(0,stillFall*2);
			adjustViewportY(viewPortY+stillFall*2);
		}
		else {
			sprite.move(0, 16);
			adjustViewportY(viewPortY+16);
		}	
	}
	/**
	 * Sets the rise budget. With tl3 at 1 and 11 ticks, jumping lifts 22+20+…+2 = 132 pixels. On
	 * stages 4 and 8, 13 ticks give a first step capped at 16 and then 24…2, which is 172 pixels.
	 */
	private void startJumping() {
		if(onGround){
			onGround=false;
			sprite.setFrameSequence(DOREMONseqJUMP);
			sprite.setTransform(direct-1);
		}
		if (curStage == 4 || curStage == 8) {
			stillJump =(int) (13*CanvasManager.tl3);
		} else {
			stillJump =(int) (11*CanvasManager.tl3);
		}		
	}
	/**
	 * Starts a new rise of the given height from any state, clearing fall progress.
	 */
	public void nextJumping(int hightJump) {
		sprite.setFrameSequence(DOREMONseqJUMP);
		sprite.setTransform(direct-1);
		stillJump=hightJump;
		stillFall=0;
		isFalling=false;
		onGround=false;
	}
	/**
	 * Only a negative tile (4) at the sprite's top centre cuts the rise short; walls of type 1 or
	 * 2 overhead do not. Each step calls adjustViewportY with the same distance as the sprite
	 * move.
	 */
	protected void jumping() {
		if (hitWall(sprite.getRefPixelX(),sprite.getY())==4){
			 isFalling=true;
			 stillJump=0;
		 }
		else {
			// The comparison uses the unrounded 13*tl3, so the 16-pixel cap applies only to a
			// budget that reaches it.
			if(stillJump>=13*CanvasManager.tl3){
				sprite.move(0,(int)(-16*CanvasManager.tl3));
				adjustViewportY(viewPortY-(int)(16*CanvasManager.tl3));
			} else {
				sprite.move(0,stillJump*-2);
				adjustViewportY(viewPortY-stillJump*2);
			}	
			stillJump--;
			if(rightPress && stillJump>0) jumpFoward();
			else if(leftPress && stillJump>0) jumpBackward();
			if (stillJump<=0){
				isFalling=true;
				stillJump=0;
			}
		}		
	}
	/**
	 * canMove makes the switch to the running pose and facing happen once. Later ticks only
	 * advance the frame until stand, moving or a hurt or fire timer sets canMove again.
	 */
	private void foward() {
		if(canMove){
			sprite.setFrameSequence(DOREMONseqRUN);
			sprite.setTransform(0);
			direct=1;
			canMove=false;
		}
		sprite.nextFrame();
		if(sprite.getX()<tiledLayer.getX()+tiledLayer.getWidth()-speedMove)	sprite.move(speedMove,0);
	}
	private void backward() {
		if(canMove){
			sprite.setFrameSequence(DOREMONseqRUN);
			sprite.setTransform(2);
			direct=3;
			canMove=false;
		}
		sprite.nextFrame();
		if(sprite.getX()>=0) sprite.move(-speedMove,0);
	}
	/**
	 * Does nothing while a shot is in progress. Left and right take priority over down, and up is
	 * checked separately. A jump starts only when stillFall is 0, with a dust effect at the feet;
	 * a failed effect load still lets the jump start.
	 */
	private void onGround(){
		if(!isFire){
			if(rightPress) foward(); 
			else if(leftPress) backward();
			else if(downPress) sprite.setFrameSequence(DOREMONseqSIT);
			if(upPress && stillFall==0) {
				try {
					 effectVector.addElement(new HitEffect(this,sprite.getRefPixelX(),sprite.getY()+sprite.getHeight(),1));
				} catch (IOException e) {}
				startJumping();
			}	
		}
	}
	/**
	 * dyDown is the feet's offset into their cell, found as a remainder by integer division.
	 * Example with 32-pixel cells: feet at 330 gives an offset of 10, so the sprite moves up to
	 * 320. Adding the layer height keeps the dividend positive.
	 */
	protected void stopFalling(){
		int dyDown=sprite.getY()+sprite.getHeight()+tiledLayer.getHeight()-(sprite.getY()+sprite.getHeight()+tiledLayer.getHeight())/mapHeight*mapHeight;
		sprite.move(0,-dyDown);
		if(!onGround&&!isFire){
			if(rightPress||leftPress){
				if(rightPress){ 
					direct=0;
					foward();
				}
			else if(leftPress){ 
					direct=0;
					backward();
				}
			}
			timeWait=0;
		}		
		stillFall=0;
		onGround=true;
		isFalling=false;
		stillJump=0;
	}
	/**
	 * Resets jump and fall state to standing, without snapping to a cell edge or changing the
	 * animation.
	 */
	public void stopOnAir() {
		stillFall=0;
		onGround=true;
		isFalling=false;
		stillJump=0;
	}
	/**
	 * Keeps falling unless the tile under the feet is solid (1, 2 or 4) and the feet are within
	 * the top 16 pixels of that cell. moving then runs the same test to land.
	 */
	private void gravity() {
		if(isFalling){
			int hitWall=hitWall(sprite.getRefPixelX(),sprite.getY()+sprite.getHeight());
			if(hitWall==1||hitWall==2||hitWall==4){	
				int dyDown=sprite.getY()+sprite.getHeight()-(sprite.getY()+sprite.getHeight())/mapHeight*mapHeight;
				if(dyDown>=0&&dyDown<=16){					
				} else falling();
			} else falling();
		}						
	}
	/**
	 * While timeFly is set, input goes to normalFly, and after 5 seconds the character drops into
	 * a fall. Otherwise the order is: a ground or jump step, a horizontal push-back, gravity,
	 * landing, then the check for missing ground.
	 */
	private void moving(){
		if (timeFly>0){
			if (System.currentTimeMillis()-timeFly>=5000){
				sprite.setFrameSequence(DOREMONseqRUN);
				timeFly=0;
				isFalling=true;
				onGround=false;
				stillJump=0;
				stillFall=0;
				propelSprite.setVisible(false);
			} else {
				normalFly();
			}
		} else {
			if(onGround){
				onGround();
			} else if(!isFalling)
				jumping();
			int hitWall;
			// Probes 6 pixels inside the leading edge at centre height, and moves the sprite back
			// 6 pixels at a time until the probe is clear.
			if(direct==1){
				hitWall=hitWall(sprite.getX()+sprite.getWidth()-6,sprite.getRefPixelY());
				while(hitWall==3||hitWall==1||hitWall==4){  
					 sprite.move(-6,0);
					 hitWall=hitWall(sprite.getX()+sprite.getWidth()-6,sprite.getRefPixelY());
				 }
			} else {
				hitWall=hitWall(sprite.getX()+6,sprite.getRefPixelY());
				while(hitWall==3||hitWall==1||hitWall==4){  
					 sprite.move(6,0);
					 hitWall=hitWall(sprite.getX()+6,sprite.getRefPixelY());
				 }
			}
				
			gravity();
			if(isFalling){
				hitWall=hitWall(sprite.getRefPixelX(),sprite.getY()+sprite.getHeight());
				if(hitWall==1||hitWall==2||hitWall==4){
					int dyDown=sprite.getY()+sprite.getHeight()-(sprite.getY()+sprite.getHeight())/mapHeight*mapHeight;
					if(dyDown>=0&&dyDown<=16){
						stopFalling();
						return;
					}
				}
			}
			// A positive stopOnAir or an active rise keeps the character from falling off an edge.
			// After two such ticks the falling pose is shown.
			if ((stopOnAir<=0&&stillJump==0) && (hitWall(sprite.getRefPixelX(),sprite.getY()+sprite.getHeight())==0) && !isFire){/*goi ham neu khong dung tren mat dat*/
				onGround=false;
				isFalling=true;
				timeWait++;
				canMove=true;
				if (timeWait>=2){
					timeWait=0;
					sprite.setFrameSequence(DOREMONseqDOWN);
				}
			}
		}		
	}
	private boolean isAction(){
		return (upPress||leftPress||rightPress);}
	/**
	 * Counts idle ticks on the ground and resets on air, movement or firing. The second idle tick
	 * picks balance when nothing lies under the leading foot, or stand otherwise. Since tick n
	 * handles value n-1, sleep begins on the 40th idle tick, and the count stops at 40.
	 */
	private void stand(){
		if(!onGround) timeStand=0;
		else if(isAction()) timeStand=0;
		else if(isFire) timeStand=0;
		else if(timeStand<1) timeStand++;
		else {
			if(timeStand==1){
				if(direct==1){
					if(hitWall(sprite.getX()+sprite.getWidth() -6,sprite.getY()+sprite.getHeight())==0) sprite.setFrameSequence(DOREMONseqBALANCE);
					else sprite.setFrameSequence(DOREMONseqSTAND);
				}
				if(direct==3){
					if(hitWall(sprite.getX(),sprite.getY()+sprite.getHeight())==0) sprite.setFrameSequence(DOREMONseqBALANCE);
					else sprite.setFrameSequence(DOREMONseqSTAND);
				}
			    canMove=true;
			}else{
			   if (timeStand==39) {
                 sprite.setFrameSequence(DOREMONseqSLEEP);
                 canMove=true;
               }				    
			}
			if(timeStand<40)timeStand++;
		  sprite.nextFrame();
		}
	}
    /**
     * The fall-death and health check runs before anything else, and running out of the status[1]
     * counter ends play with nextStage = 1. While timeHurt runs, ticks up to 9 only animate; tick
     * 10 ends any shot and tick 25 clears the timer.
     */
    public void walk() { 	    	
    	setNote();
        viewCameraGround();
        // Dropping below the layer's bottom edge counts the same as status[2] reaching 0.
        if(dieState==0&&(status[2]<=0||sprite.getY()>=tiledLayer.getHeight())){
        	timeHurt=1;
        	dieState=1;
        	sprite.setFrameSequence(DOREMONseqHURT);
        	status[1]--;
        	if(status[1]<=0){
        		nextStage=1;
        		return;
        	}
        }
        if(dieState>0) dieState();
        else {
        	if(timeHurt>0){
        		timeHurt++;
        		if(timeHurt<10){
        			sprite.nextFrame();
        			return;
        		} else if(timeHurt==10){
        			timeFire=0;
        			isFire=false;
        			canMove=true;
				} else if(timeHurt==25) {
					timeHurt=0;
					timeStand=0;
				}
        	}
        	stand();
        	//select weapon
        	if (keyTangTruong) {
        		subWeapon = 2;
        	} else if (keyQuat) {
        		subWeapon = 4;
        	} else if (keyDen) {
        		subWeapon = 5;
        	} else if (keyGangTay) {
        		subWeapon = 3;
        	} else if (keyThuoc) {
        		subWeapon = 1;
        	}

        	moving();
    		// A shot locks firing for 5 ticks before isFire clears.
    		if(isFire) {
    			timeFire++;
    			if (timeFire==5){
    				timeFire=0;
        			isFire=false;
        	  		canMove=true;
    			}
    		} else {
    			if(firePress) {
    				if (timeFly<=0) {}
    				curWeapon = subWeapon;
    				if(onGround){
    					if (curWeapon != 2) sprite.setFrameSequence(DOREMONseqFIRE1);
    				}
    				else {
    					if (curWeapon != 2) sprite.setFrameSequence(DOREMONseqFIRE2);
    				}
    				if (curWeapon>1) {
    					// use weapon (else use throwing stones)
    					if (status[curWeapon+4] > 0) {
        					System.out.println("status "+status[curWeapon+4]);
        					status[curWeapon+4]--;
    					if (curWeapon==2) {
							try {
			    				if(direct==1)  {
			    					skillVector.addElement(new Skill(this, sprite.getRefPixelX(), sprite.getY(), curWeapon, 2-direct));
			    				}
			    				else  {
			    					skillVector.addElement(new Skill(this, sprite.getRefPixelX(), sprite.getY(), curWeapon, 2-direct));
			    				}
							} catch (IOException e) {}
							
						} else {
	    					try {
	        					if(CanvasManager.soundFx) SoundPlay.playSoundT();
								skillVector.addElement(new Skill(this, sprite.getRefPixelX(), sprite.getY()+sprite.getHeight()/2, curWeapon, 2-direct));
							} catch (IOException e) {}
						}
    					} else {
    						//buy warning
    						askBuy = curWeapon-1;
    					}
    				} else {
    					// throwing stone
    					try {
    						if (CanvasManager.soundFx) SoundPlay.playSoundT1();
							skillVector.addElement(new Skill(this, sprite.getRefPixelX(), sprite.getY()+sprite.getHeight()/2, curWeapon, 2-direct));
						} catch (IOException e) {}
    				}    				
    				
	        	  	// Clearing firePress means a single press fires once.
	        	  	firePress=false;
	        	  	isFire=true;
    			}
    	    }
        }
    }
    /**
     * Pans 56 pixels per tick with left or right, clamped to the layer. The sprite itself does not
     * move.
     */
    private void viewCameraShoot() {
    	if(rightPress) {
    		viewPortX+=8*7;
    		if(viewPortX>tiledLayer.getWidth()+tiledLayer.getX()-getWidth) viewPortX=tiledLayer.getWidth()+tiledLayer.getX()-getWidth;
    	}
    	else if(leftPress) {
    		viewPortX-=8*7;
    		if(viewPortX<0) viewPortX=0;
    	}
		tiledLayer.setViewPort(viewPortX, viewPortY, viewPortX+getWidth,viewPortY+getHeight);
	}
    /**
     * Stage 7 mode. The cannon is created once at x 20, five-eighths down the layer. Losing
     * status[2] sinks the sprite and then costs one status[1]. An enemy of kind 0 to 2 appears
     * just past the right edge every 51 ticks.
     */
    private void shootSaurus() {
        viewCameraShoot();
        //control cannon item
        if (cannonItem == null) {
			try {
				cannonItem = new CannonItem(this, 20, tiledLayer.getHeight()*5/8);
                itemVector.addElement(cannonItem);
			} catch (IOException e) {}
        }
        if (status[2]<=0) {
        	// On this path timeHurt is raised here and again below, so it climbs by two per tick.
        	// The sprite moves by (timeHurt-10)*2, rising before 10 and sinking after.
        	if (timeHurt>=25) {
        		timeHurt=0;
        		status[1]--;
            	if(status[1]<=0){
            		nextStage=1;
            		return;
            	}
        		 setPosition();
        		 return;
        	} else {
        		sprite.nextFrame();
        		timeHurt++;
        		sprite.move(0, (timeHurt-10)*2);
        	}
        }
        if (timeHurt>0) {
        	timeHurt++;
    		if(timeHurt<10){
    			sprite.nextFrame();
    			return;
    		} else if(timeHurt==10){
    			sprite.setFrameSequence(DOREMONseqRUN);
			} else if(timeHurt==25) {
				timeHurt=0;
			}
        }
        timeStand++;
        if (timeStand>50) {
        	Random r = new Random();
			timeStand = 0;
			try {
                enemyVector.addElement(new BossEnemy1(this,tiledLayer.getWidth()+64,tiledLayer.getHeight()*5/8,r.nextInt(3)));
            } catch (IOException e) {}
        }
        //control shooting
        if(cannonItem.timeAction == 0 ){
		    if (firePress) {
		    	sprite.setFrameSequence(DOREMONseqSIT);
		    	if(timeFire<25) timeFire++;
		    	preTimeFire=timeFire;
		    } else {
		    	if(timeFire>0) {
		    		sprite.setFrameSequence(DOREMONseqRUN);
		    		cannonItem.speedWidth = timeFire;
		    		cannonItem.timeAction++;
		    		timeFire=0;
		    	}
		    }
    	}
    }
	/**
	 * Runs every projectile, then removes destroyed ones from the layer manager and the vector.
	 * The i-- rechecks the slot that the next element shifted into.
	 */
	public void mainAction() {
		if (skillVector!=null){
			for (int i=0;i<skillVector.size();i++){
				Skill skill= (Skill) skillVector.elementAt(i);
	        	skill.action(this);
	        	if (skill.isDestroy ==true){
	        		skill.sprite.setVisible(false);	        		
	        		layerManager.remove(skill.sprite);
                    skillVector.removeElementAt(i);
	        		i--;
	        	}
        	}
		}
		if ((curStage != 3)&&(curStage != 12)&&(curStage != 13)) {
			if (curStage == 7) {
				this.shootSaurus();
			} else {
				walk();
			}
		} else {
			fly();
		}
	}
	/**
	 * Draw order puts the sprite over the layers and the propeller over the sprite.
	 */
	public void paint(Canvas g) {
		layerManager.paint(g,viewPortX,viewPortY);
		sprite.paint(g,viewPortX,viewPortY);
		propelSprite.paint(g,viewPortX,viewPortY);
	}
	/**
	 * While timeHurt is 1 to 24, the first ticks bounce the sprite: on ground stages
	 * (timeHurt-10)*2 gives -16 … 0. Later even ticks add 1 to status[2], up to 6, with an effect
	 * whose x steps 0, 15, 30. At 25, setFly starts a free flight lasting 10 seconds on ground
	 * stages or 5 seconds on fly stages.
	 */
	private void dieState(){
		if(timeHurt>0){
    		if(timeHurt<25) {
    			sprite.nextFrame();
    			timeHurt++;
    			if (timeHurt<11) {
    				if ((curStage != 3)&&(curStage != 12)&&(curStage != 13)) {
    					// stillJump 1 makes adjustViewportY treat the bounce as a rise.
    					stillJump=1;
    					sprite.move(0,(timeHurt-10)*2);
        				adjustViewportY(viewPortY+(timeHurt-10)*2);
    				} else {
    					sprite.move(0,(timeHurt-6)*3);
    					adjustViewportY(sprite.getY()-64);
    				}
    				
    			} else if(timeHurt%2==0&&status[2]<6){
    				try {
						effectVector.addElement(new HitEffect(this,50+viewPortX+(status[2]/2%3)*15,getHeight-50+viewPortY,3));
						status[2]++;
					} catch (IOException e) {}
    			}
        	} else {
				effectVector.addElement(new ScoreDraw(sprite.getRefPixelX(), sprite.getY(), "Lost life", 3));
        		timeHurt=0;
        		setFly();
			} 
    	} else {
    		if ((curStage != 3)&&(curStage != 12)&&(curStage != 13)) {
    			if (System.currentTimeMillis()-timeFly>=10000) {
    				sprite.setFrameSequence(DOREMONseqRUN);
    				dieState=0;
    				timeFly=0;
    				propelSprite.setVisible(false);
    				sprite.setVisible(true);
    				stillFall=0;
    				stillJump=0;
    				onGround=true;
    				isFalling=true;
    			} else {
    				normalFly();
    			}    		
    		} else {
    			if (System.currentTimeMillis()-timeFly>=5000) {
    				dieState=0;
    				timeFly=0;
    				sprite.setVisible(true);
    			} else {
    				specialFly();
    			}
    		} 		
    	}
	}
	/**
	 * Free flight: 8-pixel horizontal steps and 4-pixel vertical steps, each blocked by solid
	 * tiles. The camera is asked for 64 pixels above the sprite's top. Push-back works like
	 * moving's, in 8-pixel steps.
	 */
	private void specialFly() {
		if(rightPress)	{
			if (direct!=1) {
			    direct=1;				
				sprite.setTransform(0);
			}
			if(sprite.getX()<tiledLayer.getX()+tiledLayer.getWidth()-8)	sprite.move(8,0);
		}
		if(leftPress) {
			if(direct!=3){
				sprite.setTransform(2);
				direct=3;
			}
			if(sprite.getX()>=8) sprite.move(-8,0);
		}
			
		if(upPress){
			if(sprite.getRefPixelY()>4){
				int hitWall=hitWall(sprite.getRefPixelX(),sprite.getRefPixelY());
				if(hitWall!=1&&hitWall!=4&&hitWall!=2) {
					sprite.move(0,-4);
					adjustViewportY(sprite.getY()-64);
				}
			}
		} else if(downPress&&sprite.getRefPixelY()<tiledLayer.getHeight()-4) {
			int hitWall=hitWall(sprite.getRefPixelX(),sprite.getY()+sprite.getHeight());
			if(hitWall!=1&&hitWall!=4&&hitWall!=2) {
				sprite.move(0,4);
				adjustViewportY(sprite.getY()-64);
			}
		}
		int hitWall;
		if(direct==1){
			hitWall=hitWall(sprite.getX()+sprite.getWidth()-8,sprite.getRefPixelY());
			while(hitWall==3||hitWall==1||hitWall==4){  
				 sprite.move(-8,0);
				 hitWall=hitWall(sprite.getX()+sprite.getWidth()-8,sprite.getRefPixelY());
			 }
		} else {
			hitWall=hitWall(sprite.getX()+8,sprite.getRefPixelY());
			while(hitWall==3||hitWall==1||hitWall==4){  
				 sprite.move(8,0);
				 hitWall=hitWall(sprite.getX()+8,sprite.getRefPixelY());
			 }
		}
		// Centres the propeller above the sprite with its bottom a quarter of the way down the
		// sprite. Example: sprite x 100 and width 40 with propeller width 20 gives x 110.
		propelSprite.setPosition(sprite.getX()+(sprite.getWidth()-propelSprite.getWidth())/2,sprite.getY()+sprite.getHeight()/4-propelSprite.getHeight());
	}
	/**
	 * Like walk for flying stages, but without the fall-off-the-map loss, and with specialFly
	 * taking input.
	 */
	private void fly() {
		viewCameraGround();
        if(dieState==0&&(status[2]<=0)){
        	timeHurt=1;
        	dieState=1;
        	sprite.setFrameSequence(DOREMONseqHURT);
        	status[1]--;
        	if(status[1]<=0){
        		nextStage=1;
        		return;
        	}
        }
        if(dieState>0) dieState();
        else {
        	if(timeHurt>0){
        		timeHurt++;
        		if(timeHurt<10){
        			sprite.nextFrame();
        			propelSprite.setPosition(sprite.getX()+(sprite.getWidth()-propelSprite.getWidth())/2,sprite.getY()+sprite.getHeight()/4-propelSprite.getHeight());
        			return;
        		} else if(timeHurt==10){
        			timeFire=0;
        			isFire=false;
        			sprite.setFrameSequence(DOREMONseqFLY);
				} else if(timeHurt==25) {
					timeHurt=0;
					timeStand=0;
				}
        	}
        	specialFly();
        	if(isFire) {
    			timeFire++;
    			if (timeFire==5){
    				timeFire=0;
        			isFire=false;
    			}
    		} 
        }
	}
	/**
	 * Resetting curTimeFly lets normalFly show a fresh countdown label for each second.
	 */
	public void setFly() {
		timeFly = System.currentTimeMillis();
		curTimeFly = 0;
		sprite.setFrameSequence(DOREMONseqFLY);
		propelSprite.setPosition(sprite.getX()+(sprite.getWidth()-propelSprite.getWidth())/2,sprite.getY()+sprite.getHeight()/4-propelSprite.getHeight());
		propelSprite.setVisible(true);
	}
	int curTimeFly;
	/**
	 * Shows one label per elapsed whole second: 5 minus the seconds in normal flight and 10 minus
	 * them in dieState. Example: 2300 ms gives 2 and shows 3. It moves 6 pixels per step, and
	 * setting stillJump or stillFall picks which band adjustViewportY checks.
	 */
	private void normalFly() {
		int txtTime = (int) (System.currentTimeMillis()-timeFly)/1000;
		if (curTimeFly<txtTime) {
			curTimeFly = txtTime;
			if (dieState == 0) effectVector.addElement(new ScoreDraw(sprite.getRefPixelX(), sprite.getY()-10,(5-txtTime)+"", 3));
			else effectVector.addElement(new ScoreDraw(sprite.getRefPixelX(), sprite.getY()-10,(10-txtTime)+"", 3));
		}
		int hitWall=hitWall(sprite.getRefPixelX(),sprite.getY());
		if(rightPress)	{
			if (direct!=1) {
			    direct=1;				
				sprite.setTransform(0);
			}
			if(sprite.getX()<tiledLayer.getX()+tiledLayer.getWidth()-speedMove)	sprite.move(6,0);
		}
		if(leftPress) {
			if(direct!=3){
				direct=3;
				sprite.setTransform(2);
			}
			if(sprite.getX()>=0) sprite.move(-6,0);
		}
		if(upPress) {
		    hitWall=hitWall(sprite.getRefPixelX(),sprite.getRefPixelY());
		    stillFall=0;stillJump=1;
		    if(hitWall!=1&&hitWall!=4&&hitWall!=2) {
				sprite.move(0,-6);
				adjustViewportY(viewPortY-6);
			}
		}
		if(downPress&&sprite.getRefPixelY()<tiledLayer.getHeight()-4)	{
		    stillFall=1;stillJump=0;
		    hitWall=hitWall(sprite.getRefPixelX(),sprite.getY()+sprite.getHeight());
			if(hitWall!=1&&hitWall!=4&&hitWall!=2) {
				sprite.move(0,6);	
				adjustViewportY(viewPortY+6);
			}
		}
		if(direct==1){
			hitWall=hitWall(sprite.getX()+sprite.getWidth()-6,sprite.getRefPixelY());
			while(hitWall==3||hitWall==1||hitWall==4){  
				 sprite.move(-6,0);
				 hitWall=hitWall(sprite.getX()+sprite.getWidth()-6,sprite.getRefPixelY());
			 }
		} else {
			hitWall=hitWall(sprite.getX()+6,sprite.getRefPixelY());
			while(hitWall==3||hitWall==1||hitWall==4){  
				 sprite.move(6,0);
				 hitWall=hitWall(sprite.getX()+6,sprite.getRefPixelY());
			 }
		}
		propelSprite.setPosition(sprite.getX()+(sprite.getWidth()-propelSprite.getWidth())/2,sprite.getY()+sprite.getHeight()/4-propelSprite.getHeight());
	}
	/**
	 * Steps forward through weapons 2 to 5, wrapping to 2, and stops at the first one whose code
	 * divides status[5], or back at the start. Example: status[5] 22 and subWeapon 2 gives 3,
	 * since 22 % 11 == 0.
	 */
	private void nextWeapon() {
		int temp = subWeapon;
		while (true) {
			if (temp>weaponCode.length+1) temp=0;
    		temp++;
			if (temp>weaponCode.length+1) temp=2;
			if (status[5] % weaponCode[temp-2] == 0 || temp == subWeapon) break;
    	}
    	subWeapon = temp;
	}
	/**
	 * Weapon 1 stays put. Otherwise it steps down, wrapping below 2 to 5. Example: status[5] 38
	 * from weapon 2 skips 5 (37) and stops at 4 (19).
	 */
	private void preWeapon() {
		int temp = subWeapon;
		while (true) {
			if (temp<2) break;
    		temp--;
			if (temp<2) temp=weaponCode.length+1;
			if (status[5] % weaponCode[temp-2] == 0 || temp == subWeapon) break;
    	}
    	subWeapon = temp;
	}
	public void setStatus(int index, int value) {
		status[index] = value;
	}
	public int getStatus(int index) {
		return status[index];
	}
	/**
	 * Riding mode. Losing status[2] moves the sprite by (timeHurt-14)*2 for 7 ticks, then costs
	 * one status[1]. Recovery refills status[2] to 6 one per tick after tick 10. Movement is 10
	 * pixels with push-back, and up launches a 10-tick jump.
	 */
	private void riding(){
        if(dieState>0) {
        	timeHurt++;
        	if(timeHurt>10){
        		if(status[2]<6){
    				try {
						effectVector.addElement(new HitEffect(this,50+viewPortX+(status[2]/2%3)*15,getHeight-50+viewPortY,3));
						status[2]++;
					} catch (IOException e) {}
        		} else {
        			dieState=0;
            		timeHurt=0;
            	    sprite.setVisible(true);
        		}
        	}
        } else {
        	if(status[2]<=0){
        		timeHurt++;
        		if(timeHurt<8) {
        			stillJump=1;
        			sprite.move(0,(timeHurt-14)*2);
    				adjustViewportY(viewPortY+(timeHurt-14)*2);
        		} else {
        			stillJump=0;
            		dieState=1;
                	status[1]--;
                	if(status[1]<=0){
                		nextStage=1;
                	}
        		}
        		return;
        	}
        	int hitWall;
        	if(timeHurt>0){
        		timeHurt++;
        		if(timeHurt==15) timeHurt=0;
        	}
        	if(rightPress) {
        		if(direct!=1){
				    direct=1;
					sprite.setTransform(0);
				}
        		sprite.move(10,0);
        		hitWall=hitWall(sprite.getX()+sprite.getWidth()-10,sprite.getRefPixelY());
        		while(hitWall==3||hitWall==1||hitWall==4){  
    				 sprite.move(-10,0);
    				 hitWall=hitWall(sprite.getX()+sprite.getWidth()-10,sprite.getRefPixelY());
    			 }
        	}
        	if(leftPress) {
        		if(direct!=3){
				    direct=3;
					sprite.setTransform(2);
				}
        		sprite.move(-10,0);
        		hitWall=hitWall(sprite.getX()+10,sprite.getRefPixelY());
        		while(hitWall==3||hitWall==1||hitWall==4){  
    				 sprite.move(10,0);
    				 hitWall=hitWall(sprite.getX()+10,sprite.getRefPixelY());
    			 }
        	}
    		if(onGround){
    			sprite.nextFrame();
    			if(upPress) {
    					sprite.setFrameSequence(RIDEseq004);
                 		// upPress is cleared so a held key does not start another jump on landing.
                 		upPress=false;
    					onGround=false;
    					stillJump=10;
            	}
       	  	} else {
       	  		rideJump();
       	  	}
			gravityTaurus();
			if(isFalling){
			    hitWall=hitWall(sprite.getRefPixelX(),sprite.getY()+sprite.getHeight());
				if(hitWall==1||hitWall==2||hitWall==4){	
					int dyDown=sprite.getY()+sprite.getHeight()-(sprite.getY()+sprite.getHeight())/mapHeight*mapHeight;
					if(dyDown>=0&&dyDown<=16){	
						sprite.setFrameSequence(RIDEseq003);
						stopFalling();
						return;
					}
				}
			}
			if (stillJump==0 	&& (hitWall(sprite.getRefPixelX(),sprite.getY()+sprite.getHeight())==0) ){/*goi ham neu khong dung tren mat dat*/
				onGround=false;
				isFalling=true;
				timeWait++;
				if (timeWait>=2){
					timeWait=0;
				}
			}
        }
    }
	
	/**
	 * Rise steps are capped at 16 pixels while stillJump is 8 or more, so a budget of 10 lifts
	 * 16+16+16+14+…+2 = 104 pixels.
	 */
	private void rideJump(){
		 if (hitWall(sprite.getRefPixelX(),sprite.getY())==4){
			 isFalling=true;
			 stillJump=0;
		 } else{
			 if(stillJump>=8) {	
				sprite.move(0,-16);			
			 } else sprite.move(0,stillJump*-2);
			 adjustViewportY(viewPortY-stillJump*2);
			 stillJump--;
			 if (stillJump<=0){
				isFalling=true;
				stillJump=0;
			 }
		 }		
	}
	/**
	 * The same acceleration curve as falling, without air control.
	 */
	private void rideFall() {
		stillFall++;
		if(stillFall<=8){
			sprite.move(0,stillFall*2);
			adjustViewportY(viewPortY+stillFall*2);
		}
		else {
			sprite.move(0, 16);
			adjustViewportY(viewPortY+16);
		}	
	}
	/**
	 * The landing rule from gravity, using rideFall.
	 */
	private void gravityTaurus() {
		if(isFalling){
			int hitWall=hitWall(sprite.getRefPixelX(),sprite.getY()+sprite.getHeight());
			if(hitWall==1||hitWall==2||hitWall==4){	
				int dyDown=sprite.getY()+sprite.getHeight()-(sprite.getY()+sprite.getHeight())/mapHeight*mapHeight;
				if(dyDown>=0&&dyDown<=16){					
				} else rideFall();
			} else rideFall();
		}						
	}
	private void rideTaurus() {
		viewCameraGround();
        riding();		
	}
	/**
	 * Types 1 to 3 set askBuy to 2 to 4 and open a help dialog. Any other type changes nothing.
	 */
	public void setWarning(int type) {
		if (type == 1) { 
			askBuy = 2;
			dialogForm.setStr("\\ 0000 HELP: Đôi khi những món đồ cần thiết lại nấp sau tảng đá.\\"
					+ " 0000 Chỉ những bảo bối mạnh mẽ như súng bé bự mới bắn vỡ đá được.\\"
					+ " 0000 Hãy chọn súng bé bự trong cửa hàng thế kỷ 25!", getWidth/2-64, (getHeight-differ)/2, 0xFF0000FF, 0xFF3C94FF, 3, true, 128, 60);
		} else if (type == 2) { 
			askBuy = 3;
			dialogForm.setStr("\\ 0000 HELP: Nhiều tảng đá ở vị trí khá hiểm hóc.\\"
					+ " 0000 Hãy dùng quạt ba tiêu để thổi bay chúng!\\"
					+ " 0000 Hãy chọn quạt ba tiêu trong cửa hàng thế kỷ 25!", getWidth/2-64, (getHeight-differ)/2, 0xFF0000FF, 0xFF3C94FF, 3, true, 128, 60);
		} else if (type == 3) { 
			askBuy = 4;
			dialogForm.setStr("\\ 0000 HELP: Sử dụng đèn pin đông lạnh để làm đông cứng đám mây, sử dúng chúng để làm bàn nhảy.\\"
					+ " 0000 Hãy chọn súng bé bự trong cửa hàng thế kỷ 25?", getWidth/2-64, (getHeight-differ)/2, 0xFF0000FF, 0xFF3C94FF, 3, true, 128, 60);
		}
	}
	/**
	 * status[4] records shown notes as factors: stage 1 multiplies it by 2 and stage 2 by 11, so
	 * each note appears once. A status[4] of 0 passes both divisibility tests, so no note is
	 * shown.
	 */
	private void setNote() {
    	if (curStage == 1 && status[4]%2 != 0) {
    		status[4] = status[4]*2;
    		try {
				dialogForm.setBitmap(gameDesign.getT1());
			} catch (IOException e) {
				e.printStackTrace();
			}
			dialogForm.setStr("\\ 0000 Press the red circle button to make monsters lethargy.", getWidth/2-64, (getHeight-differ)/2, 0xFF0000FF, 0xFF3C94FF, 3, true, 128, 60);
    	} 
    	if (curStage == 2 && status[4]%11 != 0) {
    		status[4] = status[4]*11;
    		try {
				dialogForm.setBitmap(gameDesign.getT4());
			} catch (IOException e) {
				e.printStackTrace();
			}
			dialogForm.setStr("\\ 0000 Sometimes items need to hide behind the rocks.\\"
					+" 0000 Click on gloves to strengthen the character and the red circle button to use.", getWidth/2-64, (getHeight-differ)/2, 0xFF0000FF, 0xFF3C94FF, 3, true, 128, 60);
    	}
    	
	}
}
