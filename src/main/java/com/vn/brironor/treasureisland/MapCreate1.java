package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 100 columns by 8 rows, built once into stageMap. Walking stage: ground on the last
 * row, where the player starts, with raised blocks under the keys and the enemies placed higher
 * up.
 */
class MapCreate1 extends MapCreate {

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
                    {7, 0, 99, 0}, {5, 9, 11, 1}, {4, 12, 15, 1}, {5, 19, 21, 1}, {4, 22, 26, 1},
                    {0, 29, 34, 1}, {3, 56, 61, 1}, {5, 63, 65, 1}, {3, 66, 69, 1}, {4, 70, 73, 1},
                    {5, 75, 80, 1}
            };
            putBlocks(map, blocks);
            stageMap = toLayer(map);
        }
        return stageMap;
    }

}
