/*
 * Base for the stage classes: setVector copies references to the player sprite's shared lists,
 * plus its map cell size and screen size, so stage constructors can append to those lists and
 * scale positions.
 */
package com.vn.brironor.treasureisland;

import java.util.Vector;

class StageScene 
{
	Vector<Object> enemyVector, backgroundVector, foregroundVector, itemVector;	
	GameDesign gameDesign;
	int  getWidth, getHeight,width, height;

	protected void setVector(Chopper mainSprite)
	{
		foregroundVector = mainSprite.foregroundVector;
		gameDesign = mainSprite.gameDesign;
		itemVector = mainSprite.itemVector;
		enemyVector = mainSprite.enemyVector;
		backgroundVector = mainSprite.backgroundVector;		
		
		width = mainSprite.mapWidth;
		height = mainSprite.mapHeight;
		
		getWidth = mainSprite.getWidth;
		getHeight = mainSprite.getHeight;
	}
	
}
