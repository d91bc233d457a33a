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
            // Indexed [row][column]; setCell below takes (column, row).
            int[][] map = null;
            int w = 40;
            int h = 8;
            map = new int[h][w];
            // Each block is {top row, first column, last column, body rows}, as putBlocks writes it.
            int[][] blocks = {
                    {5, 0, 39, 2}
            };
            putBlocks(map, blocks);
            stageMap = new MyTiledLayer(w, h, GameDesign.getS1Map(), GameDesign.getS1Map().getWidth() / 16,
                    GameDesign.getS1Map().getHeight() / 4, CanvasManager.backGround);
            // Writes all 8 × 40 cells, zeros included. i is the row and j the column.
            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    stageMap.setCell(j, i, map[i][j]);
                }
            }
        }
        return stageMap;
    }

}
