package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 76 columns by 11 rows, built once into stageMap. Walking stage: the player starts at
 * the top left corner on row 0, drops to the walk of row 1 and then to the walk of row 6 over
 * the fire; the fire traps stand on the last row.
 */
class MapCreate15 extends MapCreate {

    /**
     * Any IOException comes from the GameDesign or MyTiledLayer calls, since filling the array
     * throws none.
     */
    @Override
    public MyTiledLayer getMap() throws IOException {
        if (stageMap == null) {
            // Indexed [row][column].
            int[][] map = new int[11][76];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {10, 0, 75, 0}, {6, 0, 75, 1}, {0, 0, 3, 1}, {1, 4, 27, 1}, {2, 36, 39, 1},
                    {4, 73, 75, 1}
            };
            putBlocks(map, blocks);
            stageMap = toLayer(map);
        }
        return stageMap;
    }

}
