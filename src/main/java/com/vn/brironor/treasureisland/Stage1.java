/*
 * Builds a stage by filling its vectors in order: background trees, then meat, fruit, balloon,
 * key, plant and trap items, then enemies, and the exit gate last. Every position is a count of
 * grid cells times width or height, sometimes plus a pixel offset, so width*24, height*4 means
 * column 24, row 4. Nothing here runs per tick; the stage only creates objects, and constructors
 * such as SpecialItem's insert their sprites into the player's layer manager as they are made.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage1 extends StageScene{
    public Stage1(Chopper mainSprite) throws IOException{
        // Must stay first: the adds below use backgroundVector, itemVector, enemyVector, width,
        // height and gameDesign, and this constructor sets none of them itself.
        setVector(mainSprite);
        //SET SCENE
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree3(), null, width*16, height*7, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree5(), null, width*20, height*7, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree2(), null, width*34, height*7, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree2(), null, width*66, height*7, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree5(), null, width*79, height*7, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree5(), null, width*83, height*7, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree2(), null, width*92, height*7, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree3(), null, width*97, height*7, 0, 2, 0));
        //SET ITEM
        itemVector.addElement(new SpecialItem(mainSprite, width*24, height*4, 4));
        itemVector.addElement(new SpecialItem(mainSprite, width*68, height*7, 4));
    	
        // Meat items form 3 by 2 blocks, here columns 6 to 8 on rows 1 and 2.
        itemVector.addElement(new MeatItem(mainSprite, width*6, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*7, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*8, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*6, height*2, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*7, height*2, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*8, height*2, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*34, height*4, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*35, height*4, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*34, height*5, 0));
        itemVector.addElement(new BalloonItem(mainSprite, width*35, height*5, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*12, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*13, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*14, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*12, height*2, 0));
        // The key fills the middle cell of the second block's lower row, column 13 row 2, where
        // meat would otherwise be.
        itemVector.addElement(new KeyItem(mainSprite, width*13, height*2, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*14, height*2, 0));
    	// The +16 shifts columns 18 and 19 by 16 pixels, so they sit off the grid while columns 24
    	// and 25 stay on it.
    	itemVector.addElement(new MeatItem(mainSprite, width*18 + 16, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*19 + 16, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*24, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*25, height*1, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*18 + 16, height*2, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*19 + 16, height*2, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*24, height*2, 0));
    	itemVector.addElement(new MeatItem(mainSprite, width*25, height*2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width*46, height*2, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*47, height*2, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*46, height*3, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*47, height*3, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*48, height*2, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*48, height*3, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*52, height*2, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*53, height*2, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*62, height*2, 0));
    	itemVector.addElement(new FruitItem(mainSprite, width*63, height*2, 0));
        itemVector.addElement(new BalloonItem(mainSprite, width*67, height*0, 0));
        itemVector.addElement(new KeyItem(mainSprite, width*68, height*0, 0));
        itemVector.addElement(new FruitItem(mainSprite, width*69, height*0, 0));
        itemVector.addElement(new KeyItem(mainSprite, width*82, height*4, 0));
        // The kind 3 trap is shifted 16 pixels right of column 71; the two kind 1 traps on row 7
        // are pulled 3 pixels left.
        itemVector.addElement(new TrapItem(mainSprite, width*71 + 16, height*4, 3));
    	itemVector.addElement(new TrapItem(mainSprite, width*84 - 3, height*7, 1));
    	itemVector.addElement(new TrapItem(mainSprite, width*89 - 3, height*7, 1));
        //SET ENEMY
        enemyVector.addElement(new NormalEnemy(mainSprite, width*25, height*7));
        enemyVector.addElement(new NormalEnemy(mainSprite, width*58, height*3));
        enemyVector.addElement(new NormalEnemy(mainSprite, width*31, height*0));
        enemyVector.addElement(new NormalEnemy(mainSprite, width*77, height*5));
        enemyVector.addElement(new NormalEnemy(mainSprite, width*96, height*7));
        enemyVector.addElement(new FlyEnemy(mainSprite, width*45, height*3));
        enemyVector.addElement(new FlyEnemy(mainSprite, width*87, height*2));
        //SET DOOR
        itemVector.addElement(new SpecialItem(mainSprite, width*98, height*7 + (int)(8.3f*CanvasManager.tl1), 5));
    }
}
