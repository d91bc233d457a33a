/*
 * Lays out a stage that holds only items and enemies; no scenery is added. After setVector
 * receives the player's sprite, each object is placed at a grid cell given by the inherited width
 * times a column and height times a row. The comments split the placements into four screens.
 * Traps are appended after the collectibles, and the enemies come last. One SpecialItem, at the
 * rightmost column used, adds a truncated tl1-based offset to its y.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage4 extends StageScene {

    public Stage4(Chopper mainSprite) throws IOException {
        // Called before any item or enemy is appended to the inherited collections.
        setVector(mainSprite);

        //Screen1
        itemVector.addElement(new FruitItem(mainSprite, width * 3, height * 3, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 5, height * 3, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 7, height * 3, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 9, height * 3, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 11, height * 3, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 4, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 6, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 8, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 10, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 5, height * 1, 0));
        itemVector.addElement(new KeyItem(mainSprite, width * 7, height * 1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 9, height * 1, 0));

        // Row 0 gives y = height * 0, which is 0 for these three fruit.
        itemVector.addElement(new FruitItem(mainSprite, width * 23, height * 0, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 24, height * 0, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 25, height * 0, 0));

        itemVector.addElement(new MeatItem(mainSprite, width * 23, height * 2, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 24, height * 2, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 25, height * 2, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 26, height * 2, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 27, height * 2, 0));

        // These are added in the order 16, 17, 15, 14, and together they fill columns 14 to 17 on
        // row 2.
        itemVector.addElement(new FruitItem(mainSprite, width * 16, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 17, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 15, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 14, height * 2, 0));

        itemVector.addElement(new FruitItem(mainSprite, width * 32, height * 0, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 33, height * 0, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 34, height * 0, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 35, height * 0, 0));

        //Screen2

        itemVector.addElement(new MeatItem(mainSprite, width * 22, height * 6, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 23, height * 6, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 24, height * 6, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 25, height * 6, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 26, height * 6, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 27, height * 6, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 28, height * 6, 0));

        itemVector.addElement(new MeatItem(mainSprite, width * 36, height * 6, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 37, height * 6, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 38, height * 6, 0));
        itemVector.addElement(new KeyItem(mainSprite, width * 39, height * 6, 0));

        //Screen3
        itemVector.addElement(new FruitItem(mainSprite, width * 45, height * 1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 46, height * 1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 47, height * 1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 48, height * 1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 49, height * 1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 50, height * 1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 51, height * 1, 0));

        itemVector.addElement(new MeatItem(mainSprite, width * 50, height * 5, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 51, height * 5, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 52, height * 5, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 53, height * 5, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 54, height * 5, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 55, height * 5, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 56, height * 5, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 57, height * 5, 0));

        // This run picks the row 1 fruit line back up at column 53, so column 52 on that row stays
        // empty after the earlier run ended at 51.
        itemVector.addElement(new FruitItem(mainSprite, width * 53, height * 1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 54, height * 1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 55, height * 1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 56, height * 1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 57, height * 1, 0));

        //Screen4
        itemVector.addElement(new MeatItem(mainSprite, width * 65, height * 4, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 66, height * 4, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 67, height * 4, 0));
        itemVector.addElement(new KeyItem(mainSprite, width * 68, height * 4, 0));
        
        // This item sits at column 77, the rightmost in the stage, and ends with 5. The int cast
        // truncates its offset, so a tl1 of 2 gives 16.6, then 16, and y = height * 7 + 16.
        itemVector.addElement(new SpecialItem(mainSprite, width * 77, height * 7 + ( int ) ( CanvasManager.tl1 * 8.3f ), 5));

        // trap
        itemVector.addElement(new TrapItem(mainSprite, width * 5, height * 7, 1));
        itemVector.addElement(new TrapItem(mainSprite, width * 7, height * 7, 1));
        itemVector.addElement(new TrapItem(mainSprite, width * 9, height * 7, 1));
        itemVector.addElement(new TrapItem(mainSprite, width * 31, height * 7, 3));
        itemVector.addElement(new TrapItem(mainSprite, width * 65, height * 7, 2));
        itemVector.addElement(new TrapItem(mainSprite, width * 67, height * 7, 2));
        
        
        // Three RunEnemy entries and one FlyEnemy are appended out of column order: 17, 25, 59,
        // then 49.
        enemyVector.addElement(new RunEnemy(mainSprite, width * 17, height * 5));
        enemyVector.addElement(new RunEnemy(mainSprite, width * 25, height * 3));
        enemyVector.addElement(new FlyEnemy(mainSprite, width * 59, height * 3));
        enemyVector.addElement(new RunEnemy(mainSprite, width * 49, height * 7));
        
    }
}
