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
            // Indexed [row][column]; setCell below takes (column, row).
            int[][] map = null;
            int w = 100;
            int h = 8;
            map = new int[h][w];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {7, 0, 99, 0}, {5, 9, 11, 1}, {4, 12, 15, 1}, {5, 19, 21, 1}, {4, 22, 26, 1},
                    {0, 29, 34, 1}, {3, 56, 61, 1}, {5, 63, 65, 1}, {3, 66, 69, 1}, {4, 70, 73, 1},
                    {5, 75, 80, 1}
            };
            putBlocks(map, blocks);
            stageMap = new MyTiledLayer(w, h, GameDesign.getS1Map(), GameDesign.getS1Map().getWidth() / 16,
                    GameDesign.getS1Map().getHeight() / 4, CanvasManager.backGround);
            // Writes all 8 × 100 cells, zeros included. i is the row and j the column.
            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    stageMap.setCell(j, i, map[i][j]);
                }
            }
        }
        return stageMap;
    }

}
