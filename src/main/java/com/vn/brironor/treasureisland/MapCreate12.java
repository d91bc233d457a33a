package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 100 columns by 10 rows, built once into stageMap. Flying stage: ground on the last
 * row and free blocks under the traps and the gate; a block stops flight up or down through it,
 * never sideways.
 */
class MapCreate12 extends MapCreate {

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
                    {9, 0, 99, 0}, {2, 28, 32, 1}, {1, 66, 68, 1}, {6, 67, 70, 1}, {5, 88, 90, 1},
                    {5, 97, 99, 1}
            };
            putBlocks(map, blocks);
            stageMap = toLayer(map);
        }
        return stageMap;
    }

}
