package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 23 columns by 10 rows, built once into stageMap. Boss stage: one ground from edge to
 * edge on row 8, where the player and the boss stand.
 */
class MapCreate16 extends MapCreate {

    /**
     * Any IOException comes from the GameDesign or MyTiledLayer calls, since filling the array
     * throws none.
     */
    @Override
    public MyTiledLayer getMap() throws IOException {
        if (stageMap == null) {
            // Indexed [row][column].
            int[][] map = new int[10][23];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {8, 0, 22, 1}
            };
            putBlocks(map, blocks);
            stageMap = toLayer(map);
        }
        return stageMap;
    }

}
