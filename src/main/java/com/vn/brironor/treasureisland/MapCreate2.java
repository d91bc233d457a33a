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
            // Indexed [row][column]; setCell below takes (column, row).
            int[][] map = null;
            int w = 100;
            int h = 8;
            map = new int[h][w];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {7, 0, 79, 0}, {6, 80, 99, 1}, {5, 0, 6, 1}, {5, 13, 16, 1}, {2, 46, 49, 1},
                    {5, 61, 64, 1}, {6, 70, 72, 1}, {4, 86, 87, 1}, {2, 88, 90, 1}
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
