/*
 * Lays out one level inside the constructor: after setVector(mainSprite), traps, rows of fruit and
 * meat, three keys and a closing SpecialItem go into itemVector, and four FlyEnemy objects go into
 * enemyVector. Each x is width times a column and each y is height times a row, with occasional
 * pixel offsets.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage13 extends StageScene
{
	public Stage13(Chopper mainSprite) throws IOException
	{
		// Must stay the first statement; every placement below reads width and height and appends
		// to the vectors only after it has run.
		setVector(mainSprite);
		
		itemVector.addElement(new TrapItem(mainSprite, width*13, height*4, 2));
		itemVector.addElement(new TrapItem(mainSprite, width*16, height*4, 2));
		// width*14+8 puts this trap 8 pixels right of column 14, between the traps at columns 13
		// and 16; with a width of 32 the x is 448+8 = 456.
		itemVector.addElement(new TrapItem(mainSprite, width*14+8, height*4, 3));
		itemVector.addElement(new TrapItem(mainSprite, width*20, height*5, 1));
		itemVector.addElement(new TrapItem(mainSprite, width*23, height*5, 1));
		itemVector.addElement(new TrapItem(mainSprite, width*30, height*8, 1));
		itemVector.addElement(new TrapItem(mainSprite, width*33, height*9, 2));
		
		itemVector.addElement(new FruitItem(mainSprite, width*19+16, height*1, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*20+16, height*1, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*21+16, height*1, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*22+16, height*1, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*23+16, height*1, 0));
		
		// The key is offset 16 pixels right and 8 down from column 33, row 7, two rows from the
		// trap at column 33, row 9.
		itemVector.addElement(new KeyItem(mainSprite, width*33+16, height*7+8, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*62, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*63, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*68, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*69, height*3, 0));
		
		itemVector.addElement(new FruitItem(mainSprite, width*62, height*7, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*63, height*7, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*68, height*7, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*69, height*7, 0));
		
		itemVector.addElement(new FruitItem(mainSprite, width*65, height*5, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*66, height*5, 0));
		
		// Six meat items span columns 63 to 68 on row 0, the top of the block of meat and fruit
		// built around columns 62 to 69.
		itemVector.addElement(new MeatItem(mainSprite, width*63, height*0, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*64, height*0, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*65, height*0, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*66, height*0, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*67, height*0, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*68, height*0, 0));
		
		itemVector.addElement(new FruitItem(mainSprite, width*83, height*7, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*84, height*7, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*85, height*7, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*86, height*7, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*87, height*7, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*91, height*7, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*92, height*7, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*93, height*7, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*94, height*7, 0));
		
		itemVector.addElement(new KeyItem(mainSprite, width*87, height*0, 0));
		
		// A second key at column 1, row 0, near the left edge; it is appended after the key at
		// column 87, so the order in itemVector does not follow x.
		itemVector.addElement(new KeyItem(mainSprite, width*1, height*0, 0));
		
		itemVector.addElement(new FruitItem(mainSprite, width*89, height*4, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*90, height*4, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*91, height*4, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*92, height*4, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*93, height*4, 0));
		
		// Enemies are appended out of column order (41, 28, 48, 44); their index in enemyVector
		// depends only on this order.
		enemyVector.addElement(new FlyEnemy(mainSprite, width*41, height*1));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*28, height*2));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*48, height*4));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*44, height*8));
		
		itemVector.addElement(new SpecialItem(mainSprite, width*98, height*6+(int)(8.3f*CanvasManager.tl1), 5));
	}
}
