/*
 * Builds one level's layout. The constructor first copies the player sprite's shared lists and map
 * cell size through setVector. It then appends fruit, meat, key, special and trap items to the
 * item list, and flying and running enemies to the enemy list. Every position is a column or row
 * index multiplied by the cell width or height, so the layout scales with the cell size. The lists
 * are the same objects the player sprite holds, so the placed objects land in the player's own
 * lists, and nothing here removes what was already there.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage8 extends StageScene
{

	/**
	 * IOException is not handled here but passed to the caller; it can only come from the item and
	 * enemy constructors called below.
	 */
	public Stage8(Chopper mainSprite) throws IOException
	{
		// Must run first: until it does, itemVector and enemyVector are null and width and height
		// are 0, so addElement would fail and every coordinate would collapse to 0.
		setVector(mainSprite);
		// Four fruits fill columns 13 to 16 on row 2; with a cell width of 32, for example, column
		// 13 gives x = 13*32 = 416. The trailing 0 is the same for every fruit and meat item.
		itemVector.addElement(new FruitItem(mainSprite, width*13, height*2, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*14, height*2, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*15, height*2, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*16, height*2, 0));
		// Row 0 is the top row used here, so this run at columns 16 to 20 sits two rows above the
		// previous one and shares column 16 with it.
		itemVector.addElement(new FruitItem(mainSprite, width*16, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*17, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*18, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*19, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*20, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*24, height*2, 0));		
		itemVector.addElement(new FruitItem(mainSprite, width*25, height*2, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*26, height*2, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*27, height*2, 0));
		

		// Meat on every second column from 30 to 40 on row 1, matched by fruit at the same columns
		// on row 3 below.
		itemVector.addElement(new MeatItem(mainSprite, width*30, height*1, 0));		
		itemVector.addElement(new MeatItem(mainSprite, width*32, height*1, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*34, height*1, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*36, height*1, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*38, height*1, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*40, height*1, 0));
		
		itemVector.addElement(new FruitItem(mainSprite, width*30, height*3, 0));		
		itemVector.addElement(new FruitItem(mainSprite, width*32, height*3, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*34, height*3, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*36, height*3, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*38, height*3, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*40, height*3, 0));
		
		// Five meats side by side, columns 43 to 47, on row 5.
		itemVector.addElement(new MeatItem(mainSprite, width*43, height*5, 0));		
		itemVector.addElement(new MeatItem(mainSprite, width*44, height*5, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*45, height*5, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*46, height*5, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*47, height*5, 0));
		
		// A two-row block at columns 58 to 60: fruit fills five cells and a key takes the sixth at
		// column 60, row 1. The trap at column 58, row 3 lies two rows under it.
		itemVector.addElement(new FruitItem(mainSprite, width*58, height*0, 0));		
		itemVector.addElement(new FruitItem(mainSprite, width*59, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*60, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*58, height*1, 0));		
		itemVector.addElement(new FruitItem(mainSprite, width*59, height*1, 0));
		itemVector.addElement(new KeyItem(mainSprite, width*60, height*1, 0));
				
		// Seven meats in a row, columns 72 to 78, on row 1.
		itemVector.addElement(new MeatItem(mainSprite, width*72, height*1, 0));		
		itemVector.addElement(new MeatItem(mainSprite, width*73, height*1, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*74, height*1, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*75, height*1, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*76, height*1, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*77, height*1, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*78, height*1, 0));
		
		itemVector.addElement(new FruitItem(mainSprite, width*88, height*3, 0));		
		itemVector.addElement(new FruitItem(mainSprite, width*89, height*3, 0));	
		itemVector.addElement(new FruitItem(mainSprite, width*90, height*3, 0));		
		itemVector.addElement(new FruitItem(mainSprite, width*91, height*3, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*92, height*3, 0));		
		itemVector.addElement(new FruitItem(mainSprite, width*93, height*3, 0));
		
		// A 2 by 2 square at columns 83 to 84, rows 6 to 7, with the second key in its lower right
		// cell; a trap sits below at column 83, row 9.
		itemVector.addElement(new FruitItem(mainSprite, width*83, height*6, 0));		
		itemVector.addElement(new FruitItem(mainSprite, width*84, height*6, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*83, height*7, 0));		
		itemVector.addElement(new KeyItem(mainSprite, width*84, height*7, 0));
		
		// These fruits on row 7 lie two rows below the traps placed at the same columns 105 and
		// 107 on row 5.
		itemVector.addElement(new FruitItem(mainSprite, width*105, height*7, 0));		
		itemVector.addElement(new FruitItem(mainSprite, width*107, height*7, 0));
		
		// Fruit on every second column leads up to the third key at column 108, row 3.
		itemVector.addElement(new FruitItem(mainSprite, width*104, height*3, 0));		
		itemVector.addElement(new FruitItem(mainSprite, width*106, height*3, 0));
		itemVector.addElement(new KeyItem(mainSprite, width*108, height*3, 0));
		
		// Meats come in pairs with a one-column gap (118-119, 121-122, 124-125), and the pattern
		// repeats on row 3 below.
		itemVector.addElement(new MeatItem(mainSprite, width*118, height*2, 0));		
		itemVector.addElement(new MeatItem(mainSprite, width*119, height*2, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*121, height*2, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*122, height*2, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*124, height*2, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*125, height*2, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*118, height*3, 0));		
		itemVector.addElement(new MeatItem(mainSprite, width*119, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*121, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*122, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*124, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*125, height*3, 0));
		
		
				
		// The only item whose y is not a whole number of rows: row 9 plus 8.3 times
		// CanvasManager.tl1, truncated toward zero by the int cast. If tl1 were 2, the offset
		// would be 16.6, cast to 16.
		itemVector.addElement(new SpecialItem(mainSprite, width*142, height*9+(int)(8.3f*CanvasManager.tl1), 5));
		
		// obstackle vector
		itemVector.addElement(new TrapItem(mainSprite, width*6, height*9, 2));
		// Each trap uses the same cell arithmetic; the last argument varies between 1, 2 and 3 and
		// is passed on unchanged.
		itemVector.addElement(new TrapItem(mainSprite, width*10, height*9, 2));
		itemVector.addElement(new TrapItem(mainSprite, width*58, height*3, 3));
		itemVector.addElement(new TrapItem(mainSprite, width*105, height*5, 1));
		itemVector.addElement(new TrapItem(mainSprite, width*107, height*5, 1));		
		itemVector.addElement(new TrapItem(mainSprite, width*92, height*9, 3));
		itemVector.addElement(new TrapItem(mainSprite, width*83, height*9, 2));
		
		// Enemies take only a position, with no trailing number; this flying enemy starts on the
		// same cell as the fruit at column 26, row 2.
		enemyVector.addElement(new FlyEnemy(mainSprite, width*26, height*2));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*121, height*4));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*69, height*3));	
		enemyVector.addElement(new RunEnemy(mainSprite, width*34, height*4));
		enemyVector.addElement(new RunEnemy(mainSprite, width*36, height*9));	
		enemyVector.addElement(new RunEnemy(mainSprite, width*63, height*9));		
		
	}

}
