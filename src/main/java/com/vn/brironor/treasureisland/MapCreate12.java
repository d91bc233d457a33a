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
            // Indexed [row][column]; setCell below takes (column, row).
            int[][] map = null;
            int w = 100;
            int h = 10;
            map = new int[h][w];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {9, 0, 99, 0}, {2, 28, 32, 1}, {1, 66, 68, 1}, {6, 67, 70, 1}, {5, 88, 90, 1},
                    {5, 97, 99, 1}
            };
            putBlocks(map, blocks);
            stageMap = new MyTiledLayer(w, h, GameDesign.getS1Map(), GameDesign.getS1Map().getWidth() / 16,
                    GameDesign.getS1Map().getHeight() / 4, CanvasManager.backGround);
            // Writes all 10 × 100 cells, zeros included. i is the row and j the column.
            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    stageMap.setCell(j, i, map[i][j]);
                }
            }
        }
        return stageMap;
    }

}
