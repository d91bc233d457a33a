package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 76 columns by 6 rows, built once into stageMap. Walking stage: ground on the last
 * row and a climb over the rock shelf to the gate on the top row.
 */
class MapCreate6 extends MapCreate {

    /**
     * Any IOException comes from the GameDesign or MyTiledLayer calls, since filling the array
     * throws none.
     */
    @Override
    public MyTiledLayer getMap() throws IOException {
        if (stageMap == null) {
            // Indexed [row][column].
            int[][] map = new int[6][76];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {5, 0, 75, 0}, {4, 14, 18, 0}, {3, 42, 43, 1}, {1, 44, 46, 1}, {3, 57, 63, 1},
                    {1, 63, 64, 1}, {0, 65, 70, 1}
            };
            putBlocks(map, blocks);
            stageMap = toLayer(map);
        }
        return stageMap;
    }

}
