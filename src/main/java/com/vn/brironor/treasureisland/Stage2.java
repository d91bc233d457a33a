/*
 * Creates one level's scenery, items and enemies in its constructor. After setVector(mainSprite),
 * ten tree scenes go into backgroundVector; obstacles, meat, fruit, a balloon, two keys, traps, a
 * bridge and SpecialItem objects go into itemVector; and three NormalEnemy plus three FlyEnemy
 * objects go into enemyVector. Positions are column times width and row times height, and the
 * SpecialItem with argument 5 is appended last, at column 98.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage2 extends StageScene
{
	public Stage2(Chopper mainSprite) throws IOException
	{
		// Runs before the first read of width, height or gameDesign below, so it must stay ahead
		// of every placement.
		setVector(mainSprite);
		// Each tree passes a gameDesign image as the second argument and null as the third, the
		// reverse of the fire strip in Stage15; the trees are listed in row order, not column
		// order.
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree5(), null, width*47, height*2, 0, 2, 0));			
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree2(), null, width*71, height*6, 0, 2, 0));			
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree5(), null, width*84, height*6, 0, 2, 0));	
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree5(), null, width*97, height*6, 0, 2, 0));	
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree5(), null, width*0, height*7, 0, 2, 0));	
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree2(), null, width*2, height*7, 0, 2, 0));	
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree2(), null, width*23, height*7, 0, 2, 0));	
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree2(), null, width*29, height*7, 0, 2, 0));	
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree5(), null, width*63, height*7, 0, 2, 0));	
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree5(), null, width*78, height*7, 0, 2, 0));				
				
		itemVector.addElement(new SpecialItem(mainSprite, width*43, height*7, 4));
		itemVector.addElement(new SpecialItem(mainSprite, width*85, height*6, 4));
		
		itemVector.addElement(new ObstackleItem(mainSprite, width*6, height*5, 1));
		itemVector.addElement(new ObstackleItem(mainSprite, width*15, height*5, 6));
		itemVector.addElement(new ObstackleItem(mainSprite, width*63, height*5, 2));
		// (int)(1.5f*width) is computed in float and then truncated, so an odd width drops half a
		// pixel: a width of 33 gives 49.5 and then 49.
		itemVector.addElement(new ObstackleItem(mainSprite, (int)(1.5f*width), height*5, 0));
		itemVector.addElement(new ObstackleItem(mainSprite, width*3, height*5, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*1, height*2, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*2, height*2, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*3, height*2, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*1, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*2, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*3, height*3, 0));
		
		// Fruit in two staggered rows: even columns 10 to 14 on row 0 and odd columns 9 to 15 on
		// row 1.
		itemVector.addElement(new FruitItem(mainSprite, width*10, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*12, height*0, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*14, height*0, 0));
		
		itemVector.addElement(new FruitItem(mainSprite, width*9, height*1, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*11, height*1, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*13, height*1, 0));
		itemVector.addElement(new FruitItem(mainSprite, width*15, height*1, 0));
				
		itemVector.addElement(new BalloonItem(mainSprite, width*23, height*3, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*44, height*0, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*45, height*0, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*44, height*1, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*45, height*1, 0));
		
		itemVector.addElement(new MeatItem(mainSprite, width*63, height*3, 0));
		// The key sits at row 7 minus 16 pixels, while the meat items listed on either side of it
		// are on row 3.
		itemVector.addElement(new KeyItem(mainSprite, width*64, height*7-16, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*64, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*72, height*3, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*73, height*3, 0));
		
		// Row -1 gives y = -height, one row before row 0; the meat and key here share that row
		// with the FlyEnemy at column 86.
		itemVector.addElement(new MeatItem(mainSprite, width*83, height*-1, 0));
		itemVector.addElement(new MeatItem(mainSprite, width*84, height*-1, 0));
		itemVector.addElement(new KeyItem(mainSprite, width*89, height*-1, 0));
				
		itemVector.addElement(new TrapItem(mainSprite, width*21, height*7, 1));
		itemVector.addElement(new TrapItem(mainSprite, width*48, height*2, 2));
		itemVector.addElement(new TrapItem(mainSprite, width*83, height*6, 1));
		itemVector.addElement(new TrapItem(mainSprite, width*90, height*6, 1));
		
		itemVector.addElement(new BridgeItem(mainSprite, width*93, height*6, 0, 1));
		
		enemyVector.addElement(new NormalEnemy(mainSprite, width*20, height*7));
		enemyVector.addElement(new NormalEnemy(mainSprite, width*29, height*7));
		enemyVector.addElement(new NormalEnemy(mainSprite, width*36, height*7));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*23, height*2));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*86, height*-1));
		enemyVector.addElement(new FlyEnemy(mainSprite, width*64, height*0));
		
		itemVector.addElement(new SpecialItem(mainSprite, width*98, height*6+(int)(8.3f*CanvasManager.tl1), 5));
	}
}
