/*
 * Builds, only once, the tile layer for a 79-column by 9-row stage. Assignments fill a
 * zero-initialised int grid; then a MyTiledLayer made from GameDesign.getS1Map() receives every
 * cell through setCell. The layer is kept in the inherited stageMap field, so only a call made
 * while that field is null does the building, and later calls return the stored object. The bottom
 * two rows are filled across all 79 columns. Rows 0 to 6 hold shorter runs that open with 49,
 * continue with 50 and close with 51, with 52, 53s, 54 runs beneath them at the same columns.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Adds nothing to MapCreate except this getMap override with its own fixed grid.
 */
class MapCreate4 extends MapCreate {

    /**
     * A checked IOException can only come from getS1Map, the MyTiledLayer constructor or setCell,
     * the only calls made here.
     */
    @Override
    public MyTiledLayer getMap() throws IOException {
        // Once stageMap has been assigned, this test fails on every later call. If a setCell call
        // throws after that point, the partly filled layer is what later calls get.
        if (stageMap == null) {
            // Column indexes run from 0 to 78; an assignment at column 79 or beyond would throw
            // ArrayIndexOutOfBoundsException when getMap runs.
            int w = 79;
            // Row indexes run from 0 to 8.
            int h = 9;
            // Java zero-fills new int arrays, so every cell not assigned is written to the layer
            // as 0.
            // Indexed [row][column]; setCell below takes (column, row).
            int[][] map = new int[h][w];
            // Row 0 sets only columns 19–22. Because rows 0 to 8 all set those columns, they are
            // the only columns that are non-zero in every row.
            map[0][19] = 49;
            map[0][20] = 50;
            map[0][21] = 50;
            map[0][22] = 51;
            // Column 22 starts a new 49…51 run at 22–25 in this row instead of continuing the run
            // above it. A column can therefore switch between the two value sets from one row to
            // the next.
            map[1][19] = 52;
            map[1][20] = 53;
            map[1][21] = 53;
            map[1][22] = 49;
            map[1][23] = 50;
            map[1][24] = 50;
            map[1][25] = 51;
            
            // A run at columns 31–35 with nothing set beneath it in rows 2 and 3; row 4 starts a
            // different run at columns 34–40.
            map[1][31] = 49;
            map[1][32] = 50;
            map[1][33] = 50;
            map[1][34] = 50;
            map[1][35] = 51;

            // Columns 19–21 keep the 52, 53, 53 body under row 0's run, and 22–25 close the row-1
            // run with 52, 53, 53, 54.
            map[2][19] = 52;
            map[2][20] = 53;
            map[2][21] = 53;
            map[2][22] = 52;
            map[2][23] = 53;
            map[2][24] = 53;
            map[2][25] = 54;
            // Columns 44–51 get a 49…51 run here, with the matching 52…54 run directly below in
            // row 3.
            map[2][44] = 49;
            map[2][45] = 50;
            map[2][46] = 50;
            map[2][47] = 50;
            map[2][48] = 50;
            map[2][49] = 50;
            map[2][50] = 50;
            map[2][51] = 51;
            
            // A 49…51 run at 22–28 reaches three columns further right than the row-1 run above
            // it.
            map[3][19] = 52;
            map[3][20] = 53;
            map[3][21] = 53;
            map[3][22] = 49;
            map[3][23] = 50;
            map[3][24] = 50;
            map[3][25] = 50;
            map[3][26] = 50;
            map[3][27] = 50;
            map[3][28] = 51;
            map[3][44] = 52;
            map[3][45] = 53;
            map[3][46] = 53;
            map[3][47] = 53;
            map[3][48] = 53;
            map[3][49] = 53;
            map[3][50] = 53;
            map[3][51] = 54;

            // Columns 3–11 start a block whose 52…54 rows follow in rows 5 and 6, just above the
            // full-width run of row 7.
            map[4][3] = 49;
            map[4][4] = 50;
            map[4][5] = 50;
            map[4][6] = 50;
            map[4][7] = 50;
            map[4][8] = 50;
            map[4][9] = 50;
            map[4][10] = 50;
            map[4][11] = 51;
            map[4][19] = 52;
            map[4][20] = 53;
            map[4][21] = 53;
            map[4][22] = 52;
            map[4][23] = 53;
            map[4][24] = 53;
            map[4][25] = 53;
            map[4][26] = 53;
            map[4][27] = 53;
            map[4][28] = 54;
            map[4][34] = 49;
            map[4][35] = 50;
            map[4][36] = 50;
            map[4][37] = 50;
            map[4][38] = 50;
            map[4][39] = 50;
            map[4][40] = 51;
            map[4][44] = 52;
            map[4][45] = 53;
            map[4][46] = 53;
            map[4][47] = 53;
            map[4][48] = 53;
            map[4][49] = 53;
            // Column 50 changes from 53 in row 3 to 49 here, opening a run at 50–57 within the
            // block that began at column 44. Its 52…54 rows follow at the same columns in rows 5
            // and 6.
            map[4][50] = 49;
            map[4][51] = 50;
            map[4][52] = 50;
            map[4][53] = 50;
            map[4][54] = 50;
            map[4][55] = 50;
            map[4][56] = 50;
            map[4][57] = 51;
            
            map[5][3] = 52;
            map[5][4] = 53;
            map[5][5] = 53;
            map[5][6] = 53;
            map[5][7] = 53;
            map[5][8] = 53;
            map[5][9] = 53;
            map[5][10] = 53;
            map[5][11] = 54;
            // The run at columns 15–19 ends at column 19, which held 52 in the rows above; columns
            // 20 and 21 keep their 53s.
            map[5][15] = 49;
            map[5][16] = 50;
            map[5][17] = 50;
            map[5][18] = 50;
            map[5][19] = 51;
            map[5][20] = 53;
            map[5][21] = 53;
            map[5][22] = 52;
            map[5][23] = 53;
            map[5][24] = 53;
            map[5][25] = 53;
            map[5][26] = 53;
            map[5][27] = 53;
            map[5][28] = 54;
            map[5][34] = 52;
            map[5][35] = 53;
            map[5][36] = 53;
            map[5][37] = 53;
            map[5][38] = 53;
            map[5][39] = 53;
            // Column 40 opens a 49…51 run at 40–47 inside the 34–39 block, and columns 48–49 carry
            // on with 53.
            map[5][40] = 49;
            map[5][41] = 50;
            map[5][42] = 50;
            map[5][43] = 50;
            map[5][44] = 50;
            map[5][45] = 50;
            map[5][46] = 50;
            map[5][47] = 51;
            map[5][48] = 53;
            map[5][49] = 53;
            map[5][50] = 52;
            map[5][51] = 53;
            map[5][52] = 53;
            map[5][53] = 53;
            map[5][54] = 53;
            map[5][55] = 53;
            map[5][56] = 53;
            map[5][57] = 54;
            // Two small blocks: 60–61, with no 50 between its 49 and 51, and 64–68. Each gets its
            // 52…54 row in row 6 and has nothing set above it.
            map[5][60] = 49;
            map[5][61] = 51;
            map[5][64] = 49;
            map[5][65] = 50;
            map[5][66] = 50;
            map[5][67] = 50;
            map[5][68] = 51;
            
            // Row 6 adds no new runs. It gives the body row under each run that starts in row 4 or
            // 5, ending just above row 7.
            map[6][3] = 52;
            map[6][4] = 53;
            map[6][5] = 53;
            map[6][6] = 53;
            map[6][7] = 53;
            map[6][8] = 53;
            map[6][9] = 53;
            map[6][10] = 53;
            map[6][11] = 54;
            map[6][15] = 52;
            map[6][16] = 53;
            map[6][17] = 53;
            map[6][18] = 53;
            map[6][19] = 54;
            map[6][20] = 53;
            map[6][21] = 53;
            map[6][22] = 52;
            map[6][23] = 53;
            map[6][24] = 53;
            map[6][25] = 53;
            map[6][26] = 53;
            map[6][27] = 53;
            map[6][28] = 54;
            map[6][34] = 52;
            map[6][35] = 53;
            map[6][36] = 53;
            map[6][37] = 53;
            map[6][38] = 53;
            map[6][39] = 53;
            map[6][40] = 52;
            map[6][41] = 53;
            map[6][42] = 53;
            map[6][43] = 53;
            map[6][44] = 53;
            map[6][45] = 53;
            map[6][46] = 53;
            map[6][47] = 54;
            map[6][48] = 53;
            map[6][49] = 53;
            map[6][50] = 52;
            map[6][51] = 53;
            map[6][52] = 53;
            map[6][53] = 53;
            map[6][54] = 53;
            map[6][55] = 53;
            map[6][56] = 53;
            map[6][57] = 54;
            map[6][60] = 52;
            map[6][61] = 54;
            map[6][64] = 52;
            map[6][65] = 53;
            map[6][66] = 53;
            map[6][67] = 53;
            map[6][68] = 54;
            
            // Row 7 is set in every column from 0 to 78, as two runs with no gap between them.
            map[7][0] = 49;
            map[7][1] = 50;
            map[7][2] = 50;
            map[7][3] = 50;
            map[7][4] = 50;
            map[7][5] = 50;
            map[7][6] = 50;
            map[7][7] = 50;
            map[7][8] = 50;
            map[7][9] = 50;
            map[7][10] = 50;
            map[7][11] = 50;
            map[7][12] = 50;
            map[7][13] = 50;
            map[7][14] = 50;
            map[7][15] = 50;
            map[7][16] = 50;
            map[7][17] = 50;
            map[7][18] = 50;
            map[7][19] = 50;
            map[7][20] = 50;
            map[7][21] = 50;
            map[7][22] = 50;
            map[7][23] = 50;
            map[7][24] = 50;
            map[7][25] = 50;
            map[7][26] = 50;
            map[7][27] = 50;
            map[7][28] = 50;
            map[7][29] = 50;
            map[7][30] = 50;
            map[7][31] = 50;
            // The run at columns 0–32 closes with 51 at column 32, and the run at 33–78 opens with
            // 49 in the next column.
            map[7][32] = 51;
            map[7][33] = 49;
            map[7][34] = 50;
            map[7][35] = 50;
            map[7][36] = 50;
            map[7][37] = 50;
            map[7][38] = 50;
            map[7][39] = 50;
            map[7][40] = 50;
            map[7][41] = 50;
            map[7][42] = 50;
            map[7][43] = 50;
            map[7][44] = 50;
            map[7][45] = 50;
            map[7][46] = 50;
            map[7][47] = 50;
            map[7][48] = 50;
            map[7][49] = 50;
            map[7][50] = 50;
            map[7][51] = 50;
            map[7][52] = 50;
            map[7][53] = 50;
            map[7][54] = 50;
            map[7][55] = 50;
            map[7][56] = 50;
            map[7][57] = 50;
            map[7][58] = 50;
            map[7][59] = 50;
            map[7][60] = 50;
            map[7][61] = 50;
            map[7][62] = 50;
            map[7][63] = 50;
            map[7][64] = 50;
            map[7][65] = 50;
            map[7][66] = 50;
            map[7][67] = 50;
            map[7][68] = 50;
            map[7][69] = 50;
            map[7][70] = 50;
            map[7][71] = 50;
            map[7][72] = 50;
            map[7][73] = 50;
            map[7][74] = 50;
            map[7][75] = 50;
            map[7][76] = 50;
            map[7][77] = 50;
            // Column 78 is w − 1, so this run ends exactly at the right edge.
            map[7][78] = 51;
            
            // Row 8 is the last row, h − 1. It mirrors row 7 column for column, with 52, 53 and 54
            // wherever row 7 has 49, 50 and 51.
            map[8][0] = 52;
            map[8][1] = 53;
            map[8][2] = 53;
            map[8][3] = 53;
            map[8][4] = 53;
            map[8][5] = 53;
            map[8][6] = 53;
            map[8][7] = 53;
            map[8][8] = 53;
            map[8][9] = 53;
            map[8][10] = 53;
            map[8][11] = 53;
            map[8][12] = 53;
            map[8][13] = 53;
            map[8][14] = 53;
            map[8][15] = 53;
            map[8][16] = 53;
            map[8][17] = 53;
            map[8][18] = 53;
            map[8][19] = 53;
            map[8][20] = 53;
            map[8][21] = 53;
            map[8][22] = 53;
            map[8][23] = 53;
            map[8][24] = 53;
            map[8][25] = 53;
            map[8][26] = 53;
            map[8][27] = 53;
            map[8][28] = 53;
            map[8][29] = 53;
            map[8][30] = 53;
            map[8][31] = 53;
            // 54 at column 32 and 52 at column 33 line up under row 7's 51 and 49.
            map[8][32] = 54;
            map[8][33] = 52;
            map[8][34] = 53;
            map[8][35] = 53;
            map[8][36] = 53;
            map[8][37] = 53;
            map[8][38] = 53;
            map[8][39] = 53;
            map[8][40] = 53;
            map[8][41] = 53;
            map[8][42] = 53;
            map[8][43] = 53;
            map[8][44] = 53;
            map[8][45] = 53;
            map[8][46] = 53;
            map[8][47] = 53;
            map[8][48] = 53;
            map[8][49] = 53;
            map[8][50] = 53;
            map[8][51] = 53;
            map[8][52] = 53;
            map[8][53] = 53;
            map[8][54] = 53;
            map[8][55] = 53;
            map[8][56] = 53;
            map[8][57] = 53;
            map[8][58] = 53;
            map[8][59] = 53;
            map[8][60] = 53;
            map[8][61] = 53;
            map[8][62] = 53;
            map[8][63] = 53;
            map[8][64] = 53;
            map[8][65] = 53;
            map[8][66] = 53;
            map[8][67] = 53;
            map[8][68] = 53;
            map[8][69] = 53;
            map[8][70] = 53;
            map[8][71] = 53;
            map[8][72] = 53;
            map[8][73] = 53;
            map[8][74] = 53;
            map[8][75] = 53;
            map[8][76] = 53;
            map[8][77] = 53;
            map[8][78] = 54;

            // The layer is sized w by h to match the grid. The next two arguments divide the image
            // width by 16 and the height by 4 with integer division; for example, a 320 by 80
            // pixel image gives 20 and 20.
            stageMap = new MyTiledLayer(w, h, GameDesign.getS1Map(), GameDesign.getS1Map().getWidth() / 16,
                    GameDesign.getS1Map().getHeight() / 4, CanvasManager.backGround);
            // Writes all 711 cells (79 × 9), including the zeros, with rows in the outer loop.
            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    // The layer takes the column first and the row second, while the array is read
                    // row-first. Swapping i and j in either place would place tiles wrongly or
                    // index past the 9 rows.
                    stageMap.setCell(j, i, map[i][j]);
                }
            }
        }
        // Returns the same layer object on every call once it has been built, so changes a caller
        // makes to its cells carry over to later calls.
        return stageMap;
    }

}
