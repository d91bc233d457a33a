package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 100 columns by 8 rows, built once into stageMap. Walking stage: ground of rows 4 and
 * 5 with a dip to row 6 for the rocks, and the player starting on row 4, half the height down.
 */
class MapCreate5 extends MapCreate {

    /**
     * Any IOException comes from the GameDesign or MyTiledLayer calls, since filling the array
     * throws none.
     */
    @Override
    public MyTiledLayer getMap() throws IOException {
        if (stageMap == null) {
            // Indexed [row][column].
            int[][] map = new int[8][100];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {4, 0, 2, 3}, {5, 3, 21, 2}, {6, 22, 30, 1}, {5, 31, 32, 2}, {4, 33, 39, 3},
                    {5, 40, 48, 2}, {4, 49, 51, 3}, {5, 52, 80, 2}, {4, 81, 99, 3}, {2, 4, 8, 1},
                    {1, 33, 37, 1}, {3, 44, 47, 1}
            };
            putBlocks(map, blocks);
            stageMap = toLayer(map);
        }
        return stageMap;
    }

}
