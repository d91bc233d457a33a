/*
 * Builds a level with no fruit or meat: after setVector(mainSprite), three SpecialItem objects
 * with last argument 6, a bridge, an obstacle, a closing SpecialItem with argument 5 at column 99
 * and three keys go into itemVector, and five WeaponEnemy objects go into enemyVector.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage14 extends StageScene
{
	public Stage14(Chopper mainSprite) throws IOException
	{
		setVector(mainSprite);
		
		itemVector.addElement(new SpecialItem(mainSprite, width*10, height*7, 6));
		itemVector.addElement(new SpecialItem(mainSprite, width*38, height*9, 6));
		itemVector.addElement(new SpecialItem(mainSprite, width*67, height*5, 6));
						
		itemVector.addElement(new BridgeItem(mainSprite, width*83, height*5, 0, 1));
		
		itemVector.addElement(new ObstackleItem(mainSprite, width*64, height*8, 3));
		
		// Row 0 plus (int)(8.3f*CanvasManager.tl1), truncated toward zero before being added to
		// the y.
		itemVector.addElement(new SpecialItem(mainSprite, width*99, height*0+(int)(8.3f*CanvasManager.tl1), 5));
		
		itemVector.addElement(new KeyItem(mainSprite, width*26, height*5, 0));
		itemVector.addElement(new KeyItem(mainSprite, width*39, height*3, 0));
		itemVector.addElement(new KeyItem(mainSprite, width*63-16, height*3, 0));
		
		enemyVector.addElement(new WeaponEnemy(mainSprite, width*16, height*3, 0));
		enemyVector.addElement(new WeaponEnemy(mainSprite, width*23, height*6, 0));
		
		enemyVector.addElement(new WeaponEnemy(mainSprite, width*20, height*7, 1));
		
		enemyVector.addElement(new WeaponEnemy(mainSprite, width*41, height*7, 0));
		
		enemyVector.addElement(new WeaponEnemy(mainSprite, width*59, height*7, 1));
	}
}
