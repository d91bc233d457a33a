/*
 * Moves a ground-bound enemy over a tile map, one tick at a time. moving is the entry point: it
 * walks the enemy, applies gravity through hitWall's tile lookup, and snaps the sprite onto any
 * floor it reaches. Each step updates the sprite and the state inherited from Enemy, such as
 * direct, stillFall, stillJump, onGround and isFalling.
 */
package com.vn.brironor.treasureisland;

class GroundEnemy extends Enemy {
	int timeWait;
	
	/**
	 * Returns 1 past the left or right edge, or on a nonzero tile whose low four bits are 0 or
	 * 8–15. Returns 2 when those bits are 1–3 or 7, and 4 for a negative id whose bits are 4–6.
	 * Anything else gives 0, including tile 0 and points above or below the layer. For example, id
	 * 17 gives 2 and id 16 gives 1.
	 */
	protected int hitWall(int x, int y) {
		int result=0;
		if (x< 0) {
			result = 1;	
		}else if(x >=  (tiledLayer.getWidth() + tiledLayer.getX())) {
			result = 1;
		}else if(y < 0 || y >= tiledLayer.getY() + tiledLayer.getHeight()) {
			result = 0;
		}else{
			int indexY = y / mapHeight;
			int indexX =x / mapWidth;		
			int vTileId = mapMatrix[indexY][indexX];//left to up			
			if ((vTileId & 15) >= 8 || (vTileId & 15) == 0 && vTileId != 0) {
				result = 1;
			}else if (((vTileId & 15) == 7 || (vTileId & 15) <= 3) && vTileId != 0) {
				result = 2;
			}else if(vTileId < 0){
				result =4;
			}			
		}		

		return result;
	}
		
	
	/**
	 * The first call after facing the other way only swaps the frame sequence and clears the
	 * mirroring. Later calls advance one frame and step speedMove pixels right, as long as the
	 * sprite stays short of the layer's right edge.
	 */
	protected void foward(int[] frames) {

		if (direct != 1 ) {
			sprite.setFrameSequence(frames);
			sprite.setTransform(0);
			direct = 1;
		} else {
			sprite.nextFrame();
			if (sprite.getX() < tiledLayer.getX() + tiledLayer.getWidth()
					- speedMove) {
				sprite.move(speedMove, 0);
			}
		}

	}
	
	protected void backward(int[] frames) {

		if (direct != 3) {
			sprite.setFrameSequence(frames);
			// mirrored
			sprite.setTransform(2);
			direct = 3;
		} else {
			sprite.nextFrame();
			if (sprite.getX() >= 0) {
				sprite.move(-speedMove, 0);
			}
		}

	}

	protected void stopFalling() {
		// Because a - a/m*m equals a mod m, down is how far (foot + layer height) lies past a tile
		// boundary. With mapHeight 16, foot 37 and layer height 320, down is 5, so the sprite
		// moves up until its foot is at 32.
		int down=sprite.getY() + sprite.getHeight()+tiledLayer.getHeight()-(sprite.getY() + sprite.getHeight()+tiledLayer.getHeight())/mapHeight*mapHeight;
		sprite.move(0, -down);
		stillFall = 0;
		onGround = true;
		isFalling = false;
		stillJump = 0;
	}

	protected void falling() {

		// The fall speeds up by 2 pixels per tick (2, 4, … 16) and then holds at 16. That matches
		// the size of the 16-pixel landing window tested in gravity and moving.
		if (stillFall < 8) {
			stillFall++;
		}
		sprite.move(0, stillFall * 2);

	}

	protected void gravity() {

		if (stillJump == 0) {
			int wall = hitWall(sprite.getRefPixelX(), sprite.getY()
					+ sprite.getHeight());
			if (wall == 1 || wall == 2 || wall==4) {
				int down=sprite.getY() + sprite.getHeight()-(sprite.getY() + sprite.getHeight())/mapHeight*mapHeight;
				if(down>0&&down<=16) return;
			}
			falling();
		}
	}

	protected void foward() {

	}

	protected void backward() {

	}

	protected void moving() {

		// A positive status, an attack, hurt time or a positive timeWait freezes the enemy for
		// this tick, gravity included.
		if (status <= 0 && attackStatus== false && timeHurt<=0&&timeWait<=0) {
			if (foward) {
				foward();
			} else {
				backward();
			}
			gravity();
			if (stillJump == 0) {
				int wall = hitWall(sprite.getRefPixelX(), sprite.getY()
						+ sprite.getHeight());
				// The enemy lands only when its foot is on a blocking tile and no more than 16
				// pixels into that row. Otherwise it is marked airborne, so the following ticks
				// keep falling.
				if (wall == 1 || wall == 2 || wall==4) {
					int down=sprite.getY() + sprite.getHeight()-(sprite.getY() + sprite.getHeight())/mapHeight*mapHeight;
					if(down>=0&&down<=16) {
						stopFalling();
						return;
					}
				}
				onGround = false;isFalling = true;
			}
		}

	}
	
}
