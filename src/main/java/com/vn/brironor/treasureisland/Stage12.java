/*
 * Fills a StageScene's item and enemy vectors with one level's layout, all inside the constructor.
 * After setVector(mainSprite), each object gets mainSprite and a position built as width times a
 * column and height times a row, sometimes nudged by a pixel offset such as 16. Traps, fruit,
 * meat, three keys and a closing SpecialItem go into itemVector, and eight FlyEnemy objects go
 * into enemyVector.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage12 extends StageScene
{
	public Stage12(Chopper mainSprite) throws IOException
	{
		// Runs first, so every later read of width and height and every append to itemVector and
		// enemyVector happens after it; keep new placements below this call.
		setVector(mainSprite);
		
		itemVector.addElement(new TrapItem(mainSprite, width*30, height*9, 3));
		itemVector.addElement(new TrapItem(mainSprite, width*29, height*2, 2));
		itemVector.addElement(new TrapItem(mainSprite, width*31, height*2, 2));
		itemVector.addElement(new TrapItem(mainSprite, width*67, height*1, 3));
		// width*69-16 puts this trap 16 pixels left of column 69; with a width of 32 the x is
		// 69*32-16 = 2192.
		itemVector.addElement(new TrapItem(mainSprite, width*69-16, height*6, 2));
		itemVector.addElement(new TrapItem(mainSprite, width*89, height*5, 2));
		itemVector.addElement(new TrapItem(mainSprite, width*42, height*9, 2));
		itemVector.addElement(new TrapItem(mainSprite, width*46, height*9, 2));
		
		itemVector.addElement(new FruitItem(mainSprite, width*4, height*8, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*5, height*8, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*6, height*8, 0));
		
		itemVector.addElement(new FruitItem(mainSprite, width*14, height*4, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*15, height*4, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*16, height*4, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*17, height*4, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*29, height*6, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*30, height*6, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*31, height*6, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*27, height*8, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*28, height*8, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*29, height*8, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*32, height*8, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*33, height*8, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*34, height*8, 0));
		
		// Four fruit on row 0 across columns 28 to 32, with a KeyItem in the middle column 30; the
		// key is appended between them, so its index in itemVector falls among theirs.
		itemVector.addElement(new FruitItem(mainSprite, width*28, height*0, 2));
		itemVector.addElement(new FruitItem(mainSprite, width*29, height*0, 2));
		itemVector.addElement(new KeyItem(mainSprite, width*30, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*31, height*0, 2));
		itemVector.addElement(new FruitItem(mainSprite, width*32, height*0, 2));
		
		// Two columns of fruit on rows 5 to 7, each 16 pixels right of columns 42 and 46, the same
		// columns as the traps placed on row 9.
		itemVector.addElement(new FruitItem(mainSprite, width*42+16, height*5, 2));
		itemVector.addElement(new FruitItem(mainSprite, width*42+16, height*6, 2));
		itemVector.addElement(new FruitItem(mainSprite, width*42+16, height*7, 2));
		
		itemVector.addElement(new FruitItem(mainSprite, width*46+16, height*5, 2));
		itemVector.addElement(new FruitItem(mainSprite, width*46+16, height*6, 2));
		itemVector.addElement(new FruitItem(mainSprite, width*46+16, height*7, 2));
		
		itemVector.addElement(new FruitItem(mainSprite, width*43, height*4, 2));
		itemVector.addElement(new FruitItem(mainSprite, width*44, height*4, 2));
		itemVector.addElement(new FruitItem(mainSprite, width*45, height*4, 2));
				
		// Six meat items, each shifted 16 pixels left and 16 down, surround the KeyItem at column
		// 69, row 3 plus 16: columns 69 and 70 on row 2, and columns 68 and 71 on rows 3 and 4.
		itemVector.addElement(new MeatItem(mainSprite, width*69-16, height*2+16, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*70-16, height*2+16, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*68-16, height*3+16, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*71-16, height*3+16, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*68-16, height*4+16, 0));
		itemVector.addElement(new KeyItem(mainSprite, width*69, height*3+16, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*71-16, height*4+16, 0));
		
		itemVector.addElement(new KeyItem(mainSprite, width*89+16, height*3-8, 0));
		
				
		enemyVector.addElement(new FlyEnemy(mainSprite, width*37, height*4));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*48, height*1));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*55, height*4));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*59, height*0));
		
		enemyVector.addElement(new FlyEnemy(mainSprite, width*68, height*3));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*68, height*8));
				
		enemyVector.addElement(new FlyEnemy(mainSprite, width*78, height*3));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*93, height*6));
		
		// The y adds (int)(8.3f*CanvasManager.tl1) to row 5; the float product is truncated toward
		// zero, so a tl1 of 3 gives 24.9 and adds 24.
		itemVector.addElement(new SpecialItem(mainSprite, width*98, height*5+(int)(8.3f*CanvasManager.tl1), 5));
	}
}
