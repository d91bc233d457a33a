package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 100 columns by 56 rows, built once into stageMap. Climbing stage: the player starts
 * on the floor of row 48 and climbs a stack of blocks, two rows apart, to the gate on the top
 * row; a pit left of the floor holds the lowest items.
 */
class MapCreate11 extends MapCreate {

    /**
     * Any IOException comes from the GameDesign or MyTiledLayer calls, since filling the array
     * throws none.
     */
    @Override
    public MyTiledLayer getMap() throws IOException {
        if (stageMap == null) {
            // Indexed [row][column].
            int[][] map = new int[56][100];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {48, 3, 99, 1}, {52, 0, 18, 3}, {51, 0, 2, 0}, {50, 4, 5, 0}, {43, 15, 18, 1},
                    {28, 10, 21, 1}, {18, 3, 21, 1}, {12, 15, 21, 1}, {10, 0, 21, 1}, {9, 10, 12, 0},
                    {6, 1, 4, 1}, {0, 15, 19, 1}
            };
            // The climb: a block on columns 19 to 21 every second row from 46 up to 2, each one
            // jump above the last. It is written before the blocks, so the wider ones on rows 28,
            // 18, 12 and 10 may cross it.
            for (int i = 2; i <= 46; i += 2) {
                map[i][19] = 49;
                map[i][20] = 50;
                map[i][21] = 51;
                map[i + 1][19] = 52;
                map[i + 1][20] = 53;
                map[i + 1][21] = 54;
            }
            putBlocks(map, blocks);
            stageMap = toLayer(map);
        }
        return stageMap;
    }

}
