/*
 * Lays out one stage by filling three inherited collections, one for background scenery, one for
 * items and one for enemies. The constructor passes the player's sprite to setVector first, then
 * appends every object and hands each one that same sprite reference. Each position is a grid
 * cell: the inherited width times a column and the inherited height times a row. A few traps add
 * pixel nudges to that product, and the final SpecialItem adds a tl1-based offset to its y.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage3 extends StageScene {

    /**
     * Any IOException raised while the stage is being built propagates to the caller, which then
     * gets no Stage3 object.
     */
    public Stage3( Chopper mainSprite ) throws IOException {
        // setVector runs before every addElement below, so all entries are appended only after it
        // returns.
        setVector( mainSprite );

        // Each scenery entry takes an image from gameDesign, then null, then a grid x and y, then
        // 0, 2, 0, the same trailing values used by all sixteen background entries here. For
        // example, column 31 with a width of 16 gives x = 496.
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree4(), null, width * 31, height * 1, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree5(), null, width * 48, height * 1, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree2(), null, width * 72, height * 4, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree2(), null, width * 75, height * 4, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree5(), null, width * 14, height * 5, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree5(), null, width * 16, height * 5, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree2(), null, width * 17, height * 8, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree4(), null, width * 19, height * 8, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree2(), null, width * 0, height * 9, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree4(), null, width * 2, height * 9, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree2(), null, width * 5, height * 9, 0, 2, 0 ) );

        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree2(), null, width * 35, height * 6, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree4(), null, width * 43, height * 6, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree5(), null, width * 45, height * 6, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree2(), null, width * 66, height * 7, 0, 2, 0 ) );
        backgroundVector.addElement( new SceneCreate( mainSprite, gameDesign.getTree4(), null, width * 79, height * 7, 0, 2, 0 ) );

        //Screen 1
        itemVector.addElement( new FruitItem( mainSprite, width * 36, height * 7, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 37, height * 7, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 38, height * 7, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 39, height * 7, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 40, height * 7, 0 ) );
        // The first of three KeyItem placements in this stage sits at column 41, between the fruit
        // run at columns 36 to 40 and the meat run at 42 to 45, all on row 7.
        itemVector.addElement( new KeyItem( mainSprite, width * 41, height * 7, 0 ) );
        //meat
        itemVector.addElement( new MeatItem( mainSprite, width * 42, height * 7, 0 ) );
        itemVector.addElement( new MeatItem( mainSprite, width * 43, height * 7, 0 ) );
        itemVector.addElement( new MeatItem( mainSprite, width * 44, height * 7, 0 ) );
        itemVector.addElement( new MeatItem( mainSprite, width * 45, height * 7, 0 ) );
        //Screen 2
        itemVector.addElement( new KeyItem( mainSprite, width * 62, height * 2, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 49, height * 6, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 50, height * 6, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 51, height * 6, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 52, height * 6, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 53, height * 6, 0 ) );
        //= meat
        itemVector.addElement( new MeatItem( mainSprite, width * 14, height * 3, 0 ) );
        itemVector.addElement( new MeatItem( mainSprite, width * 15, height * 3, 0 ) );
        itemVector.addElement( new KeyItem( mainSprite, width * 16, height * 3, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 17, height * 3, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 18, height * 3, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 19, height * 3, 0 ) );
        // The fruit on row 2 at columns 72 to 74 is one row away from the meat on row 3 at columns
        // 71, 73 and 75, so column 73 holds an item in both rows.
        itemVector.addElement( new FruitItem( mainSprite, width * 72, height * 2, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 73, height * 2, 0 ) );
        itemVector.addElement( new FruitItem( mainSprite, width * 74, height * 2, 0 ) );
        //=meat
        itemVector.addElement( new MeatItem( mainSprite, width * 71, height * 3, 0 ) );
        itemVector.addElement( new MeatItem( mainSprite, width * 73, height * 3, 0 ) );
        itemVector.addElement( new MeatItem( mainSprite, width * 75, height * 3, 0 ) );
        
        itemVector.addElement( new MeatItem( mainSprite, width * 90, height * 4, 0 ) );
        itemVector.addElement( new MeatItem( mainSprite, width * 91, height * 4, 0 ) );
        itemVector.addElement( new MeatItem( mainSprite, width * 92, height * 4, 0 ) );
        itemVector.addElement( new MeatItem( mainSprite, width * 93, height * 4, 0 ) );
        itemVector.addElement( new MeatItem( mainSprite, width * 94, height * 4, 0 ) );
        //== trap 
        itemVector.addElement( new TrapItem( mainSprite, width * 38, height * 9, 2 ) );
        itemVector.addElement( new TrapItem( mainSprite, width * 41, height * 9, 2 ) );
        // The pixel nudges change the spacing of these traps. With width 16, width * 50 - 8 gives
        // 792 and width * 51 + 8 gives 824, a gap of 32 pixels instead of the 16 that one column
        // would give.
        itemVector.addElement( new TrapItem( mainSprite, width * 50 - 8, height * 4, 1 ) );
        itemVector.addElement( new TrapItem( mainSprite, width * 51 + 8, height * 4, 1 ) );
        itemVector.addElement( new TrapItem( mainSprite, width * 60 + 8, height * 3, 1 ) );
        itemVector.addElement( new TrapItem( mainSprite, width * 15, height * 5, 2 ) );
        itemVector.addElement( new TrapItem( mainSprite, width * 17, height * 5, 2 ) );
        //enemy
        enemyVector.addElement( new NormalEnemy( mainSprite, width * 10, height * 7 ) );
        enemyVector.addElement( new NormalEnemy( mainSprite, width * 38, height * 2 ) );
        enemyVector.addElement( new NormalEnemy( mainSprite, width * 100, height * 4 ) );
        enemyVector.addElement( new NormalEnemy( mainSprite, width * 109, height * 3 ) );

        //== fly
        enemyVector.addElement( new FlyEnemy( mainSprite, width * 9, height * 5 ) );
        enemyVector.addElement( new FlyEnemy( mainSprite, width * 21, height * 1 ) );
        enemyVector.addElement( new FlyEnemy( mainSprite, width * 30, height * 3 ) );
        enemyVector.addElement( new FlyEnemy( mainSprite, width * 37, height * 5 ) );
        enemyVector.addElement( new FlyEnemy( mainSprite, width * 48, height * 6 ) );
        enemyVector.addElement( new FlyEnemy( mainSprite, width * 68, height * 2 ) );
        // This FlyEnemy shares column 92 and row 4 with one of the meat items at columns 90 to 94.
        enemyVector.addElement( new FlyEnemy( mainSprite, width * 92, height * 4 ) );
        // The only item ending in 5 sits at column 118, the rightmost column used in this stage.
        // Its y adds CanvasManager.tl1 * 8.3f cast to int, which truncates, so a tl1 of 3 gives
        // 24.9, then 24, and y = height * 8 + 24.
        itemVector.addElement( new SpecialItem( mainSprite, width * 118, height * 8 + ( int ) ( CanvasManager.tl1 * 8.3f ), 5 ) );
    }
}
