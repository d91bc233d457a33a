package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Layout of 23 columns by 10 rows, built once into stageMap. Boss stage: one ground from edge to
 * edge on row 8, where the player and the boss stand.
 */
class MapCreate16 extends MapCreate {

    /**
     * Any IOException comes from the GameDesign or MyTiledLayer calls, since filling the array
     * throws none.
     */
    @Override
    public MyTiledLayer getMap() throws IOException {
        if (stageMap == null) {
            // Indexed [row][column]; setCell below takes (column, row).
            int[][] map = null;
            int w = 23;
            int h = 10;
            map = new int[h][w];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {8, 0, 22, 1}
            };
            putBlocks(map, blocks);
            stageMap = new MyTiledLayer(w, h, GameDesign.getS1Map(), GameDesign.getS1Map().getWidth() / 16,
                    GameDesign.getS1Map().getHeight() / 4, CanvasManager.backGround);
            // Writes all 10 × 23 cells, zeros included. i is the row and j the column.
            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    stageMap.setCell(j, i, map[i][j]);
                }
            }
        }
        return stageMap;
    }

}
