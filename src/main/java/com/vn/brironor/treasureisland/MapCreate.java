package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Base of the stage map builders: each fills stageMap once and hands it back from getMap.
 */
abstract class MapCreate {

	MyTiledLayer stageMap;

	public abstract MyTiledLayer getMap() throws IOException;

}
