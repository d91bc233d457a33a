/*
 * Lays out a stage with scenery, collectibles, obstacles, bridges, traps and enemies, placing each
 * at grid cells of the inherited width and height after setVector runs. Several rows use negative
 * multiples of height, so those items start with a y below zero. The items include two SpecialItem
 * entries ending in 4 and, last of all, one ending in 5 at the rightmost column.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage5 extends StageScene {

    public Stage5(Chopper mainSprite) throws IOException {
        setVector(mainSprite);

        // The three scenery entries share the null argument and the trailing 0, 2, 0.
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree2(), null, width * 3, height * 5, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree5(), null, width * 38, height * 4, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getTree2(), null, width * 96, height * 4, 0, 2, 0));

        itemVector.addElement(new SpecialItem(mainSprite, width * 50, height * 4, 4));
        itemVector.addElement(new SpecialItem(mainSprite, width * 69, height * 5, 4));

        // These obstacles on row 4 end with 4, 8 and 4. The four added next, on row 6, end with 0
        // and sit at even columns 24 to 30.
        itemVector.addElement(new ObstackleItem(mainSprite, width * 35, height * 4, 4));
        itemVector.addElement(new ObstackleItem(mainSprite, width * 87, height * 4, 8));
        itemVector.addElement(new ObstackleItem(mainSprite, width * 92, height * 4, 4));

        itemVector.addElement(new ObstackleItem(mainSprite, width * 24, height * 6, 0));
        itemVector.addElement(new ObstackleItem(mainSprite, width * 26, height * 6, 0));
        itemVector.addElement(new ObstackleItem(mainSprite, width * 28, height * 6, 0));
        itemVector.addElement(new ObstackleItem(mainSprite, width * 30, height * 6, 0));

        // A row of -1 gives a negative y: with a height of 16 these items start at y = -16. The
        // key at column 7 is this stage's only KeyItem.
        itemVector.addElement(new MeatItem(mainSprite, width * 6, height * -1, 0));
        itemVector.addElement(new KeyItem(mainSprite, width * 7, height * -1, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 8, height * -1, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 9, height * -1, 0));

        itemVector.addElement(new MeatItem(mainSprite, width * 16, height * 1, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 17, height * 1, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 16, height * 2, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 17, height * 2, 0));

        // The row -1 fruit at columns 24 to 30 span the same columns as the row 6 obstacles.
        itemVector.addElement(new FruitItem(mainSprite, width * 24, height * -1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 25, height * -1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 26, height * -1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 27, height * -1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 28, height * -1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 29, height * -1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 30, height * -1, 0));

        itemVector.addElement(new FruitItem(mainSprite, width * 35, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 36, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 37, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 36, height * 3, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 37, height * 3, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 35, height * 3, 0));

        // Rows -2 and -1 each hold meat at columns 49 to 52, making a block of eight. Column 50
        // also holds the SpecialItem on row 4.
        itemVector.addElement(new MeatItem(mainSprite, width * 49, height * -2, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 50, height * -2, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 51, height * -2, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 52, height * -2, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 49, height * -1, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 50, height * -1, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 51, height * -1, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 52, height * -1, 0));

        //bridge
        itemVector.addElement(new BridgeItem(mainSprite, width * 62, height * 3, 0, 1 ));
        itemVector.addElement(new BridgeItem(mainSprite, width * 65, height * 2, 0, 1 ));
        itemVector.addElement(new BridgeItem(mainSprite, width * 4, height * 2, 0, 3 ));
        itemVector.addElement(new BridgeItem(mainSprite, width * 3, height * 1, 0, 2 ));

//		enemy
        enemyVector.addElement(new RunEnemy(mainSprite, width * 35, height * 1));
        enemyVector.addElement(new RunEnemy(mainSprite, width * 45, height * 3));

        enemyVector.addElement(new FlyEnemy(mainSprite, width * 25, height * 0));
        enemyVector.addElement(new FlyEnemy(mainSprite, width * 53, height * -1));

        enemyVector.addElement(new FlyEnemy(mainSprite, width * 67, height * 1));
        enemyVector.addElement(new FlyEnemy(mainSprite, width * 75, height * 3));

        //Trap
        itemVector.addElement(new TrapItem(mainSprite, width * 10, height * 5, 3));
        // With width 16, width * 36 + 3 gives 579 and width * 38 - 3 gives 605. The nudges leave
        // these two traps 26 pixels apart instead of 32.
        itemVector.addElement(new TrapItem(mainSprite, width * 36+3, height * 4, 1));
        itemVector.addElement(new TrapItem(mainSprite, width * 38-3, height * 4, 1));
        itemVector.addElement(new TrapItem(mainSprite, width * 82, height * 4, 2));
        itemVector.addElement(new TrapItem(mainSprite, width * 83, height * 4, 2));

        // Column 98 is the rightmost column in this stage. The y adds the truncated int of
        // CanvasManager.tl1 * 8.3f to row 4.
        itemVector.addElement(new SpecialItem( mainSprite, width * 98, height * 4 +( int ) ( CanvasManager.tl1 * 8.3f ), 5 ) );
    }
}
