package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 100 columns by 8 rows, built once into stageMap. Walking stage: ground on the last
 * row, a rock shelf at the start, and raised ground from column 80 to the gate.
 */
class MapCreate2 extends MapCreate {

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
                    {7, 0, 79, 0}, {6, 80, 99, 1}, {5, 0, 6, 1}, {5, 13, 16, 1}, {2, 46, 49, 1},
                    {5, 61, 64, 1}, {6, 70, 72, 1}, {4, 86, 87, 1}, {2, 88, 90, 1}
            };
            putBlocks(map, blocks);
            stageMap = toLayer(map);
        }
        return stageMap;
    }

}
