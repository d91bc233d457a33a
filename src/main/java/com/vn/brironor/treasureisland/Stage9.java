/*
 * Builds another level in the same way: setVector binds the shared item and enemy lists and the
 * cell size. Obstacles, collectibles, two keys, traps, a bridge and enemies are then appended in
 * that order, with a special item added last. Most positions are a cell index times the cell size,
 * but a few add raw pixel offsets or use negative rows.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage9 extends StageScene
{
	public Stage9(Chopper mainSprite) throws IOException
	{
		// This call must come before every addElement below, because it assigns the lists and the
		// width and height multipliers.
		setVector(mainSprite);
		
		// obstacke vector
		itemVector.addElement(new ObstackleItem(mainSprite, width*74, height*5, 2));
		itemVector.addElement(new ObstackleItem(mainSprite, width*78, height*2, 8));
		itemVector.addElement(new ObstackleItem(mainSprite, width*82, height*2, 4));
		itemVector.addElement(new ObstackleItem(mainSprite, width*86, height*2, 8));		
		
		// Negative rows place these fruits above row 0: height*(-2) is minus two cell heights, for
		// example -64 with a cell height of 32.
		itemVector.addElement(new FruitItem(mainSprite, width*2, height*(-2), 0));
		itemVector.addElement(new FruitItem(mainSprite, width*3, height*(-2), 0));
		itemVector.addElement(new FruitItem(mainSprite, width*4, height*(-2), 0));
		itemVector.addElement(new FruitItem(mainSprite, width*5, height*(-2), 0));
		
		itemVector.addElement(new FruitItem(mainSprite, width*2, height*(-1), 0));
		itemVector.addElement(new FruitItem(mainSprite, width*3, height*(-1), 0));
		itemVector.addElement(new MeatItem(mainSprite, width*4, height*(-1), 0));	
		itemVector.addElement(new MeatItem(mainSprite, width*5, height*(-1), 0));
		itemVector.addElement(new MeatItem(mainSprite, width*6, height*(-1), 0));
		// This item closes the block, so columns 2 to 6 on rows -2 and -1 are now all filled.
		itemVector.addElement(new MeatItem(mainSprite, width*6, height*(-2), 0));
				
		itemVector.addElement(new MeatItem(mainSprite, width*25, height*2, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*26, height*2, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*27, height*2, 0));
		
		itemVector.addElement(new FruitItem(mainSprite, width*34, height*1, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*35, height*1, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*36, height*1, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*37, height*1, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*40, height*3, 0));		
		itemVector.addElement(new MeatItem(mainSprite, width*41, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*42, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*43, height*3, 0));	
		itemVector.addElement(new MeatItem(mainSprite, width*44, height*3, 0));
		
		// The +16 is a fixed pixel offset that is not scaled by width. It shifts these three items
		// by half a cell only when width is 32.
		itemVector.addElement(new MeatItem(mainSprite, width*72+16, height*3, 0));		
		itemVector.addElement(new KeyItem(mainSprite, width*73+16, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*74+16, height*3, 0));
		
		// Fruit here and meat below form two 2 by 2 squares, at columns 62 to 63 and 66 to 67,
		// rows 4 to 5.
		itemVector.addElement(new FruitItem(mainSprite, width*62, height*4, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*63, height*4, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*62, height*5, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*63, height*5, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*66, height*4, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*67, height*4, 0));		
		itemVector.addElement(new MeatItem(mainSprite, width*66, height*5, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*67, height*5, 0));
		
		itemVector.addElement(new FruitItem(mainSprite, width*60, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*61, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*62, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*63, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*64, height*0, 0));
		
		itemVector.addElement(new KeyItem(mainSprite, width*66, height*1, 0));
		
		// obstackle vector
		itemVector.addElement(new TrapItem(mainSprite, width*52, height*5, 1));
		// width*55+3 moves this trap three pixels right of column 55, whatever the cell size.
		itemVector.addElement(new TrapItem(mainSprite, width*55+3, height*5, 1));
		itemVector.addElement(new TrapItem(mainSprite, width*28, height*5, 2));
		itemVector.addElement(new TrapItem(mainSprite, width*31, height*5, 2));		
		itemVector.addElement(new TrapItem(mainSprite, width*34, height*5, 2));
		itemVector.addElement(new TrapItem(mainSprite, width*37, height*2, 2));		
		itemVector.addElement(new TrapItem(mainSprite, width*40, height*2, 2));
				
		// BridgeItem takes two trailing arguments, 0 and 2, where the other items take one.
		itemVector.addElement(new BridgeItem(mainSprite, width*18, height*7, 0,2));
		
		// enemy vector
		enemyVector.addElement(new RunEnemy(mainSprite, width*86, height*7));
		enemyVector.addElement(new RunEnemy(mainSprite, width*10, height*2));
		enemyVector.addElement(new NormalEnemy(mainSprite, width*28, height*7));
		enemyVector.addElement(new NormalEnemy(mainSprite, width*43, height*4));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*54, height*4));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*20, height*3));
			
		// Added after the enemies, so it is the last entry appended to itemVector here. Its y is
		// row 2 plus 8.3*CanvasManager.tl1, truncated by the int cast; for example, 24.9 becomes
		// 24 when tl1 is 3.
		itemVector.addElement(new SpecialItem(mainSprite, width*88, height*2+(int)(8.3f*CanvasManager.tl1), 5));
	}

}
