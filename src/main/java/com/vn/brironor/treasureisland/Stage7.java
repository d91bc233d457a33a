/*
 * Calls setVector with the sprite and adds no scenery, items or enemies.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage7 extends StageScene {

    public Stage7(Chopper mainSprite) throws IOException {
        setVector(mainSprite);
    }
}
