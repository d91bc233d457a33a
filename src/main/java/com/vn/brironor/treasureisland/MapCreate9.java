package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 100 columns by 10 rows, built once into stageMap. Walking stage: the player starts
 * on a ledge of row 5 above the ground of row 7, and climbs to the rock shelf and the gate on
 * row 2.
 */
class MapCreate9 extends MapCreate {

    /**
     * Any IOException comes from the GameDesign or MyTiledLayer calls, since filling the array
     * throws none.
     */
    @Override
    public MyTiledLayer getMap() throws IOException {
        if (stageMap == null) {
            // Indexed [row][column].
            int[][] map = new int[10][100];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {7, 0, 99, 2}, {5, 0, 5, 1}, {2, 8, 12, 1}, {5, 27, 35, 1}, {2, 36, 41, 1},
                    {4, 42, 45, 1}, {5, 51, 56, 1}, {5, 63, 64, 1}, {4, 65, 67, 1}, {5, 72, 75, 1},
                    {3, 75, 76, 1}, {2, 77, 89, 1}
            };
            putBlocks(map, blocks);
            stageMap = toLayer(map);
        }
        return stageMap;
    }

}
