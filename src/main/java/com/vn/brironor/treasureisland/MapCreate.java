package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Base of the stage map builders: each fills stageMap once and hands it back from getMap.
 */
abstract class MapCreate {

	MyTiledLayer stageMap;

	public abstract MyTiledLayer getMap() throws IOException;

	/**
	 * Writes each block {top row, first column, last column, body rows} into map: 49, 50s and 51 on
	 * the top row over that many rows of 52, 53s and 54. A top always wins; a body only fills empty
	 * cells, so it never covers a top written before it.
	 */
	static void putBlocks(int[][] map, int[][] blocks) {
		for (int[] b : blocks) {
			for (int j = b[1]; j <= b[2]; j++) {
				// 0 at the left end, 2 at the right end, 1 between.
				int k = j == b[1] ? 0 : (j == b[2] ? 2 : 1);
				map[b[0]][j] = 49 + k;
				for (int i = b[0] + 1; i <= b[0] + b[3] && i < map.length; i++) {
					if (map[i][j] == 0) {
						map[i][j] = 52 + k;
					}
				}
			}
		}
	}

	/**
	 * A layer on the S1 tile sheet, cut in 16 by 4 tiles, holding every cell of map, zeros
	 * included. map is indexed [row][column]; setCell takes (column, row).
	 */
	static MyTiledLayer toLayer(int[][] map) throws IOException {
		int h = map.length;
		int w = map[0].length;
		MyTiledLayer layer = new MyTiledLayer(w, h, GameDesign.getS1Map(), GameDesign.getS1Map().getWidth() / 16,
				GameDesign.getS1Map().getHeight() / 4, CanvasManager.backGround);
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				layer.setCell(j, i, map[i][j]);
			}
		}
		return layer;
	}

}
