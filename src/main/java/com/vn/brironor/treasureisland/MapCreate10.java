package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 80 columns by 9 rows, built once into stageMap. Walking stage: ground on row 7 with
 * a dip to the last row between columns 66 and 72, and steps up to the first key.
 */
class MapCreate10 extends MapCreate {

    /**
     * Any IOException comes from the GameDesign or MyTiledLayer calls, since filling the array
     * throws none.
     */
    @Override
    public MyTiledLayer getMap() throws IOException {
        if (stageMap == null) {
            // Indexed [row][column].
            int[][] map = new int[9][80];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {7, 0, 65, 1}, {8, 66, 72, 0}, {7, 73, 79, 1}, {5, 8, 9, 1}, {3, 6, 7, 1},
                    {1, 3, 5, 1}, {6, 46, 50, 1}, {4, 51, 55, 1}, {5, 60, 64, 1}, {5, 68, 71, 1}
            };
            putBlocks(map, blocks);
            stageMap = toLayer(map);
        }
        return stageMap;
    }

}
