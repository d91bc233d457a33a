/*
 * Builds a stage around bridges and traps: seven BridgeItem objects, traps of kinds 1, 2 and 3,
 * one ObstackleItem, meat, fruit, balloon and key items, five enemies, and the exit gate last.
 * Positions are grid cells times width or height, with a few pixel offsets.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage10 extends StageScene{
    public Stage10(Chopper mainSprite) throws IOException{
        // Must stay first, since the adds below use the vectors, width, height and gameDesign
        // without setting them.
        setVector(mainSprite);
        //SET ITEM
        itemVector.addElement(new BridgeItem(mainSprite, width*8, height*3, 0, 2));
        itemVector.addElement(new BridgeItem(mainSprite, width*33, height*3, 0, 3));
        itemVector.addElement(new BridgeItem(mainSprite, width*58 + 16, height*5, 0, 1));
        itemVector.addElement(new BridgeItem(mainSprite, width*41, height*5, 0, 1));
        itemVector.addElement(new BridgeItem(mainSprite, width*22, height*7, 0, 2));
        itemVector.addElement(new BridgeItem(mainSprite, width*27, height*6, 0, 3));
        itemVector.addElement(new BridgeItem(mainSprite, width*61 + 16, height*3, 0, 2));
        // Three kind 1 traps sit side by side on row 6, columns 47 to 49.
        itemVector.addElement(new TrapItem(mainSprite, width*47, height*6, 1));
        itemVector.addElement(new TrapItem(mainSprite, width*48, height*6, 1));
        itemVector.addElement(new TrapItem(mainSprite, width*49, height*6, 1));
        itemVector.addElement(new TrapItem(mainSprite, width*57, height*7, 3));
        itemVector.addElement(new TrapItem(mainSprite, width*68, height*8, 2));
        itemVector.addElement(new TrapItem(mainSprite, width*70, height*8, 2));
    	// height*-1 gives a negative y, so this row of meat, key and balloon lies one row above
    	// row 0.
    	itemVector.addElement(new MeatItem(mainSprite, width*2, height*-1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*3, height*-1, 0));
        itemVector.addElement(new KeyItem(mainSprite, width*4, height*-1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*5, height*-1, 0));
        itemVector.addElement(new BalloonItem(mainSprite, width*6, height*-1, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*54, height*5, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*55, height*5, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*54, height*6, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*55, height*6, 0));
        itemVector.addElement(new MeatItem(mainSprite, width*14, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*15, height*1, 0));
        itemVector.addElement(new MeatItem(mainSprite, width*16, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*17, height*1, 0));
        itemVector.addElement(new MeatItem(mainSprite, width*18, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*19, height*1, 0));
        // The +16 moves this fruit row 16 pixels below row 3.
        itemVector.addElement(new FruitItem(mainSprite, width*31, height*3 + 16, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*32, height*3 + 16, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*33, height*3 + 16, 0));
        itemVector.addElement(new MeatItem(mainSprite, width*60, height*3, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*61, height*3, 0));
        itemVector.addElement(new KeyItem(mainSprite, width*62, height*3, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*63, height*3, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*64, height*3, 0));
        itemVector.addElement(new KeyItem(mainSprite, width*69 + 16, height*7, 0));
	itemVector.addElement(new ObstackleItem (mainSprite, width * 5, height * 7, 3));
        //SET ENEMY
        enemyVector.addElement(new NormalEnemy(mainSprite, width*53, height*4));
        enemyVector.addElement(new RunEnemy(mainSprite, width*69, height*5));
        enemyVector.addElement(new FlyEnemy(mainSprite, width*16, height*1));
        // The -8 lifts this FlyEnemy 8 pixels above row 1.
        enemyVector.addElement(new FlyEnemy(mainSprite, width*39, height*1 - 8));
        enemyVector.addElement(new FlyEnemy(mainSprite, width*65, height*3));
        //SET DOOR
        itemVector.addElement(new SpecialItem(mainSprite, width*78, height*7 + (int)(8.3f*CanvasManager.tl1), 5));
    }
}
