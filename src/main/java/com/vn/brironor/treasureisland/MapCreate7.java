package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 40 columns by 8 rows, built once into stageMap. Cannon stage: one ground from edge
 * to edge at five eighths of the height, where the player, the cannon and the walking bosses
 * stand.
 */
class MapCreate7 extends MapCreate {

    /**
     * Any IOException comes from the GameDesign or MyTiledLayer calls, since filling the array
     * throws none.
     */
    @Override
    public MyTiledLayer getMap() throws IOException {
        if (stageMap == null) {
            // Indexed [row][column].
            int[][] map = new int[8][40];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {5, 0, 39, 2}
            };
            putBlocks(map, blocks);
            stageMap = toLayer(map);
        }
        return stageMap;
    }

}
