/*
 * Lays out a stage of items and enemies with no scenery, placing each on grid cells of the
 * inherited width and height after setVector takes the player's sprite. Some cells are shared: a
 * KeyItem and a BridgeItem both use column 5, row 3, and a BalloonItem and a FlyEnemy both use
 * column 20, row 0.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage6 extends StageScene {

    public Stage6(Chopper mainSprite) throws IOException {
        setVector(mainSprite);

        // This SpecialItem, ending in 4, sits in column 32, which the meat block on rows 3 and 4
        // also covers (columns 30 to 33).
        itemVector.addElement(new SpecialItem(mainSprite, width * 32, height * 5, 4));
        itemVector.addElement(new ObstackleItem(mainSprite, width * 59, height * 3, 0));
        itemVector.addElement(new ObstackleItem(mainSprite, width * 61, height * 3, 1));
        itemVector.addElement(new ObstackleItem(mainSprite, width * 63, height * 3, 0));
        // Unlike the three row 3 obstacles, which end with 0, 1 and 0, this one is on row 5 and
        // ends with 6.
        itemVector.addElement(new ObstackleItem(mainSprite, width * 64, height * 5, 6));

        itemVector.addElement(new KeyItem(mainSprite, width * 5, height * 3, 0));

        itemVector.addElement(new MeatItem(mainSprite, width * 11, height * 1, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 12, height * 1, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 13, height * 1, 0));
        // The only BalloonItem here shares its cell with a FlyEnemy added further down.
        itemVector.addElement(new BalloonItem(mainSprite, width * 20, height * 0, 0));

        itemVector.addElement(new MeatItem(mainSprite, width * 30, height * 3, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 31, height * 3, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 32, height * 3, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 33, height * 3, 0));

        itemVector.addElement(new MeatItem(mainSprite, width * 30, height * 4, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 31, height * 4, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 32, height * 4, 0));
        itemVector.addElement(new MeatItem(mainSprite, width * 33, height * 4, 0));

        itemVector.addElement(new KeyItem(mainSprite, width * 45, height * -1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 46, height * -1, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 47, height * -1, 0));

        // The fruit alternate between rows: odd columns 51 to 57 on row 2 and even columns 50 to
        // 56 on row 3.
        itemVector.addElement(new FruitItem(mainSprite, width * 51, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 53, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 55, height * 2, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 57, height * 2, 0));

        itemVector.addElement(new FruitItem(mainSprite, width * 50, height * 3, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 52, height * 3, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 54, height * 3, 0));
        itemVector.addElement(new FruitItem(mainSprite, width * 56, height * 3, 0));

        itemVector.addElement(new BridgeItem(mainSprite, width * 5, height * 3, 0, 2));
        itemVector.addElement(new BridgeItem(mainSprite, width * 40, height * 1, 0, 3));

        enemyVector.addElement(new NormalEnemy(mainSprite, width * 16, height * 4));
        enemyVector.addElement(new NormalEnemy(mainSprite, width * 66, height * 0));

        enemyVector.addElement(new FlyEnemy(mainSprite, width * 20, height * 0));
        enemyVector.addElement(new FlyEnemy(mainSprite, width * 41, height * 0));
        
        // Because the row is 0, y here is just the truncated tl1 * 8.3f. Column 68 is the
        // rightmost in the stage.
        itemVector.addElement( new SpecialItem( mainSprite, width * 68, height * 0 +( int ) ( CanvasManager.tl1 * 8.3f ), 5 ) );
    }
}
