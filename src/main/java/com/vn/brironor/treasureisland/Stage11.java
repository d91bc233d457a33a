/*
 * Builds a tall stage whose rows run from 0 down to 52 while columns stay between 1 and 18, so the
 * layout is mostly vertical, with the exit gate at column 17, row 0. It adds two plants,
 * obstacles, five bridges, three traps, blocks of fruit and meat with two keys, then two RunEnemy
 * and three FlyEnemy objects, and the gate last. Positions are grid cells times width or height.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage11 extends StageScene{
    public Stage11(Chopper mainSprite) throws IOException{
        // Must stay first, since the adds below use the vectors, width, height and gameDesign
        // without setting them.
        setVector(mainSprite);
        //SET ITEM
        itemVector.addElement(new SpecialItem(mainSprite, width*16, height*12, 4));
        itemVector.addElement(new SpecialItem(mainSprite, width*11, height*9, 4));
        // ObstackleItem kinds differ by row: 8 and 6 side by side on row 43, 5, 5 and 4 on row 18,
        // and three of kind 0 on row 51.
        itemVector.addElement(new ObstackleItem(mainSprite, width*17, height*43, 8));
        itemVector.addElement(new ObstackleItem(mainSprite, width*18, height*43, 6));
        itemVector.addElement(new ObstackleItem(mainSprite, width*6, height*18, 5));
        itemVector.addElement(new ObstackleItem(mainSprite, width*5, height*18, 5));
        itemVector.addElement(new ObstackleItem(mainSprite, width*7, height*18, 4));
        itemVector.addElement(new ObstackleItem(mainSprite, width*1, height*51, 0));
        itemVector.addElement(new ObstackleItem(mainSprite, width*2, height*51, 0));
        itemVector.addElement(new ObstackleItem(mainSprite, width*3, height*51, 0));
        // The five bridges step from row 43 up to row 1, the last two using 2 instead of 1.
        itemVector.addElement(new BridgeItem(mainSprite, width*12, height*43, 0, 1));
        itemVector.addElement(new BridgeItem(mainSprite, width*3, height*28, 0, 1));
        itemVector.addElement(new BridgeItem(mainSprite, width*10, height*14, 0, 1));
        itemVector.addElement(new BridgeItem(mainSprite, width*7, height*4, 0, 2));
        itemVector.addElement(new BridgeItem(mainSprite, width*8, height*1, 0, 2));
        // One kind 2 trap on row 52 and two kind 3 traps on row 28, at columns 11 and 14.
        itemVector.addElement(new TrapItem(mainSprite, width*9, height*52, 2));
        itemVector.addElement(new TrapItem(mainSprite, width*11, height*28, 3));
        itemVector.addElement(new TrapItem(mainSprite, width*14, height*28, 3));
    	itemVector.addElement(new FruitItem(mainSprite, width*13, height*52, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*14, height*52, 0));
        itemVector.addElement(new FruitItem(mainSprite, width*15, height*52, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*16, height*52, 0));
        itemVector.addElement(new FruitItem(mainSprite, width*17, height*52, 0));
        itemVector.addElement(new MeatItem(mainSprite, width*12, height*46, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*13, height*46, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*12, height*47, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*13, height*47, 0));
        itemVector.addElement(new FruitItem(mainSprite, width*1, height*31, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*2, height*31, 0));
        itemVector.addElement(new FruitItem(mainSprite, width*3, height*31, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*4, height*31, 0));
        itemVector.addElement(new FruitItem(mainSprite, width*5, height*31, 0));
        // Meat on row 30 and fruit on row 31 both span columns 1 to 5, one row above the other.
        itemVector.addElement(new MeatItem(mainSprite, width*1, height*30, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*2, height*30, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*3, height*30, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*4, height*30, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*5, height*30, 0));
        itemVector.addElement(new FruitItem(mainSprite, width*2, height*36, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*3, height*36, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*4, height*36, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*5, height*36, 0));
        // Rows 24 to 27 stagger their columns, e.g. 12 and 14, then 11, 13 and 15, then 10 and 16,
        // with a key at column 15 row 27 in place of meat.
        itemVector.addElement(new MeatItem(mainSprite, width*12, height*24, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*14, height*24, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*11, height*25, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*13, height*25, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*15, height*25, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*10, height*26, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*16, height*26, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*11, height*27, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*13, height*27, 0));
        itemVector.addElement(new KeyItem(mainSprite, width*15, height*27, 0));
        // The second key sits at the far left, column 1 row 8, near the top.
        itemVector.addElement(new KeyItem(mainSprite, width*1, height*8, 0));
        //SET ENEMY
        enemyVector.addElement(new RunEnemy(mainSprite, width*3, height*48));
        enemyVector.addElement(new RunEnemy(mainSprite, width*2, height*6));
        enemyVector.addElement(new FlyEnemy(mainSprite, width*11, height*36));
        enemyVector.addElement(new FlyEnemy(mainSprite, width*8, height*22));
        enemyVector.addElement(new FlyEnemy(mainSprite, width*9, height*1));
        //SET DOOR
        itemVector.addElement(new SpecialItem(mainSprite, width*17, height*0 + (int)(8.3f*CanvasManager.tl1), 5));
    }
}
