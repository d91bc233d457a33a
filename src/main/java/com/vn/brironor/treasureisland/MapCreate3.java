/*
 * Builds, only once, the tile layer for a 120-column by 10-row stage. Hand-written assignments
 * fill a zero-initialised int grid; then a MyTiledLayer is made from the image returned by
 * GameDesign.getS1Map(), and every grid cell is copied into it through setCell. The layer is
 * stored in the inherited stageMap field. So the first getMap call made while that field is null
 * does the building, and each later call returns the stored object. Most filled cells form runs of
 * 49, a stretch of 50s, then 51, with runs of 52, 53s, 54 at the same columns in the rows beneath.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Declares no fields of its own; the grid exists only inside getMap and is dropped once its values
 * have been copied into the layer.
 */
class MapCreate3 extends MapCreate {

    /**
     * The checked IOException can only come from the calls this method makes: getS1Map, the
     * MyTiledLayer constructor or setCell.
     */
    @Override
    public MyTiledLayer getMap() throws IOException {
        // stageMap comes from MapCreate, and null means the layer has not been built yet. If a
        // setCell call throws after stageMap has been assigned, the null check no longer passes,
        // so later calls return that partly filled layer.
        if (stageMap == null) {
            // Column count: valid column indexes are 0 to 119. An assignment below with a column
            // of 120 or more would throw ArrayIndexOutOfBoundsException at run time, not fail at
            // compile time.
            int w = 120;
            // Row count: valid rows are 0 to 9. Row 0 gets no assignment at all, so it stays zero
            // in every column.
            int h = 10;
            // Java zero-fills a new int array, so every cell not assigned below is written to the
            // layer as 0.
            // map is indexed [row][column], the reverse of the (column, row) order setCell takes
            // below.
            int[][] map = new int[h][w];
            // Row 1 holds three separate runs, at columns 30–33, 47–50 and 101–107, each opening
            // with 49, continuing with 50 and closing with 51. Only the third continues below,
            // with 52, 53 and 54 at the same columns in row 2.
            map[1][30] = 49;
            map[1][31] = 50;
            map[1][32] = 50;
            map[1][33] = 51;


            map[1][47] = 49;
            map[1][48] = 50;
            map[1][49] = 50;
            map[1][50] = 51;


            map[1][101] = 49;
            map[1][102] = 50;
            map[1][103] = 50;
            map[1][104] = 50;
            map[1][105] = 50;
            map[1][106] = 50;
            map[1][107] = 51;

            // Columns 84–86 get 49, 50, 51 here, and the next row repeats those columns with 52,
            // 53, 54. This top-then-body pairing recurs throughout; for example, the 36–41 run in
            // row 3 has 52–54 runs under it in rows 4 and 5.
            map[2][84] = 49;
            map[2][85] = 50;
            map[2][86] = 51;

            map[2][101] = 52;
            map[2][102] = 53;
            map[2][103] = 53;
            map[2][104] = 53;
            map[2][105] = 53;
            map[2][106] = 53;
            map[2][107] = 54;

            // Groups are not sorted by column: this one, at columns 8–12, comes after column 107.
            // Statement order only matters if a cell is written twice, in which case the later
            // write wins.
            map[2][8] = 49;
            map[2][9] = 50;
            map[2][10] = 50;
            map[2][11] = 50;
            map[2][12] = 51;

            // A two-cell run: 49 and 51 at columns 60–61 with no 50 between them. Rows 4 and 5
            // continue it with 52 and 54.
            map[3][60] = 49;
            map[3][61] = 51;

            map[3][84] = 52;
            map[3][85] = 53;
            map[3][86] = 54;

            map[3][101] = 52;
            map[3][102] = 53;
            map[3][103] = 53;
            map[3][104] = 53;
            map[3][105] = 53;
            map[3][106] = 53;
            // In this row the 52–53 stretch ending at column 106 is followed directly by a new
            // 49…51 run at 107–113, where row 2 had a closing 54 at column 107.
            map[3][107] = 49;
            map[3][108] = 50;
            map[3][109] = 50;
            map[3][110] = 50;
            map[3][111] = 50;
            map[3][112] = 50;
            map[3][113] = 51;

            map[3][36] = 49;
            map[3][37] = 50;
            map[3][38] = 50;
            map[3][39] = 50;
            map[3][40] = 50;
            map[3][41] = 51;

            map[4][36] = 52;
            map[4][37] = 53;
            map[4][38] = 53;
            map[4][39] = 53;
            map[4][40] = 53;
            map[4][41] = 54;

            map[4][60] = 52;
            map[4][61] = 54;

            map[4][70] = 49;
            map[4][71] = 50;
            map[4][72] = 50;
            map[4][73] = 50;
            map[4][74] = 50;
            map[4][75] = 50;
            map[4][76] = 51;

            // This row puts a 49…51 run at columns 100–104, then 53s, a 52 at 107 and more 53s up
            // to the 54 at 113. A run's top row can therefore sit among columns that hold the
            // other value set in the same row.
            map[4][100] = 49;
            map[4][101] = 50;
            map[4][102] = 50;
            map[4][103] = 50;
            map[4][104] = 51;
            map[4][105] = 53;
            map[4][106] = 53;
            map[4][107] = 52;
            map[4][108] = 53;
            map[4][109] = 53;
            map[4][110] = 53;
            map[4][111] = 53;
            map[4][112] = 53;
            map[4][113] = 54;

            // A short three-cell run at columns 3–5; nothing is set beneath it in later rows.
            map[4][3] = 49;
            map[4][4] = 50;
            map[4][5] = 51;

            map[4][49] = 49;
            map[4][50] = 50;
            map[4][51] = 50;
            map[4][52] = 51;

            map[4][83] = 49;
            map[4][84] = 50;
            map[4][85] = 50;
            map[4][86] = 50;
            map[4][87] = 51;

            map[5][36] = 52;
            map[5][37] = 53;
            map[5][38] = 53;
            map[5][39] = 53;
            map[5][40] = 53;
            map[5][41] = 54;
            map[5][55] = 49;
            map[5][56] = 50;
            map[5][57] = 51;
            map[5][60] = 52;
            map[5][61] = 54;
            map[5][70] = 52;
            map[5][71] = 53;
            map[5][72] = 53;
            map[5][73] = 53;
            map[5][74] = 53;
            map[5][75] = 53;
            map[5][76] = 54;
            // Columns 91 and 93 get 63 in this row and 64 in rows 6 to 8. Row 8 also puts a 63 at
            // column 92, between them, and row 9 closes the three columns with 52, 53 and 54.
            map[5][91] = 63;
            map[5][93] = 63;
            map[5][100] = 52;
            map[5][101] = 53;
            map[5][102] = 53;
            map[5][103] = 53;
            map[5][104] = 54;
            map[5][105] = 53;
            map[5][106] = 53;
            map[5][107] = 52;
            map[5][108] = 53;
            map[5][109] = 53;
            map[5][110] = 53;
            map[5][111] = 53;
            map[5][112] = 53;
            map[5][113] = 54;

            map[5][14] = 49;
            map[5][15] = 50;
            map[5][16] = 50;
            map[5][17] = 50;
            map[5][18] = 51;

            map[6][35] = 49;
            map[6][36] = 50;
            map[6][37] = 50;
            map[6][38] = 51;
            map[6][39] = 53;
            map[6][40] = 53;
            map[6][41] = 49;
            map[6][42] = 50;
            map[6][43] = 50;
            map[6][44] = 50;
            map[6][45] = 50;
            map[6][46] = 51;

            map[6][55] = 52;
            map[6][56] = 53;
            map[6][57] = 54;

            map[6][59] = 49;
            map[6][60] = 50;
            map[6][61] = 50;
            map[6][62] = 51;

            map[6][70] = 52;
            map[6][71] = 53;
            map[6][72] = 53;
            map[6][73] = 53;
            map[6][74] = 53;
            map[6][75] = 53;
            map[6][76] = 54;

            map[6][91] = 64;
            map[6][93] = 64;
            map[6][100] = 52;
            map[6][101] = 53;
            map[6][102] = 49;
            map[6][103] = 50;
            map[6][104] = 50;
            map[6][105] = 50;
            map[6][106] = 50;
            map[6][107] = 50;
            map[6][108] = 51;
            map[6][109] = 53;
            map[6][110] = 53;
            map[6][111] = 53;
            map[6][112] = 53;
            map[6][113] = 54;

            map[7][25] = 49;
            map[7][26] = 51;

            // The same 63-over-64 pattern appears at columns 28 and 30 across rows 7 to 9, while
            // column 29 stays 0 in all three rows.
            map[7][28] = 63;
            map[7][30] = 63;

            map[7][35] = 52;
            map[7][36] = 53;
            map[7][37] = 53;
            map[7][38] = 54;
            map[7][39] = 53;
            map[7][40] = 53;
            map[7][41] = 52;
            map[7][42] = 53;
            map[7][43] = 53;
            map[7][44] = 53;
            map[7][45] = 53;
            map[7][46] = 54;

            map[7][55] = 52;
            map[7][56] = 53;
            map[7][57] = 54;

            map[7][59] = 52;
            map[7][60] = 53;
            map[7][61] = 53;
            map[7][62] = 54;

            map[7][8] = 49;
            map[7][9] = 50;
            map[7][10] = 50;
            map[7][11] = 50;
            map[7][12] = 51;

            map[7][50] = 49;
            map[7][51] = 50;
            map[7][52] = 50;
            map[7][53] = 51;

            map[7][65] = 49;
            map[7][66] = 50;
            map[7][67] = 50;
            map[7][68] = 51;

            map[7][70] = 52;
            map[7][71] = 53;
            map[7][72] = 53;
            map[7][73] = 53;
            map[7][74] = 53;
            map[7][75] = 53;
            map[7][76] = 54;

            map[7][78] = 49;
            map[7][79] = 50;
            map[7][80] = 50;
            map[7][81] = 51;

            map[7][91] = 64;
            map[7][93] = 64;
            map[7][96] = 49;
            map[7][97] = 50;
            map[7][98] = 50;
            map[7][99] = 51;
            map[7][100] = 52;
            map[7][101] = 53;
            map[7][102] = 52;
            map[7][103] = 53;
            map[7][104] = 53;
            map[7][105] = 53;
            map[7][106] = 53;
            map[7][107] = 53;
            map[7][108] = 54;
            map[7][109] = 53;
            map[7][110] = 53;
            map[7][111] = 53;
            map[7][112] = 53;
            map[7][113] = 54;

            map[7][84] = 49;
            map[7][85] = 50;
            map[7][86] = 50;
            map[7][87] = 50;
            map[7][88] = 50;
            map[7][89] = 51;

            map[8][25] = 52;
            map[8][26] = 54;

            map[8][28] = 64;
            map[8][30] = 64;

            map[8][8] = 52;
            map[8][9] = 53;
            map[8][10] = 53;
            map[8][11] = 53;
            map[8][12] = 54;

            map[8][16] = 49;
            map[8][17] = 50;
            map[8][18] = 50;
            map[8][19] = 50;
            map[8][20] = 50;
            map[8][21] = 51;

            map[8][35] = 52;
            map[8][36] = 53;
            map[8][37] = 53;
            map[8][38] = 54;
            map[8][39] = 53;
            map[8][40] = 53;
            map[8][41] = 52;
            map[8][42] = 53;
            map[8][43] = 53;
            map[8][44] = 53;
            map[8][45] = 53;
            map[8][46] = 54;

            map[8][50] = 52;
            map[8][51] = 53;
            map[8][52] = 53;
            map[8][53] = 54;

            map[8][55] = 52;
            map[8][56] = 53;
            map[8][57] = 54;

            map[8][59] = 52;
            map[8][60] = 53;
            map[8][61] = 53;
            map[8][62] = 54;

            map[8][65] = 52;
            map[8][66] = 53;
            map[8][67] = 53;
            map[8][68] = 54;

            map[8][78] = 52;
            map[8][79] = 53;
            map[8][80] = 53;
            map[8][81] = 54;

            map[8][84] = 52;
            map[8][85] = 53;
            map[8][86] = 53;
            map[8][87] = 53;
            map[8][88] = 53;
            map[8][89] = 54;

            map[8][92] = 63;

            map[8][96] = 52;
            map[8][97] = 53;
            map[8][98] = 53;
            map[8][99] = 54;

            map[8][70] = 52;
            map[8][71] = 53;
            map[8][72] = 53;
            map[8][73] = 53;
            map[8][74] = 53;
            map[8][75] = 53;
            map[8][76] = 54;

            map[8][91] = 64;
            map[8][93] = 64;

            map[8][100] = 52;
            map[8][101] = 53;
            map[8][102] = 52;
            map[8][103] = 53;
            map[8][104] = 53;
            map[8][105] = 53;
            map[8][106] = 53;
            map[8][107] = 53;
            // From column 108 this run continues to column 119, the last index w allows, so it has
            // no closing 51. Row 9 mirrors it with a 52 at 108 and 53s through 119.
            map[8][108] = 49;
            map[8][109] = 50;
            map[8][110] = 50;
            map[8][111] = 50;
            map[8][112] = 50;
            map[8][113] = 50;
            map[8][114] = 50;
            map[8][115] = 50;
            map[8][116] = 50;
            map[8][117] = 50;
            map[8][118] = 50;
            map[8][119] = 50;

            // Row 9 is the bottom row, h − 1. Its first run starts at column 0, the left edge of
            // the grid.
            map[9][0] = 49;
            map[9][1] = 50;
            map[9][2] = 50;
            map[9][3] = 50;
            map[9][4] = 50;
            map[9][5] = 50;
            map[9][6] = 51;

            map[9][8] = 52;
            map[9][9] = 53;
            map[9][10] = 53;
            map[9][11] = 53;

            map[9][12] = 54;
            map[9][16] = 52;
            map[9][17] = 53;
            map[9][18] = 53;
            map[9][19] = 53;
            map[9][20] = 53;
            map[9][21] = 54;

            map[9][25] = 52;
            map[9][26] = 54;

            map[9][28] = 64;
            map[9][30] = 64;

            // Columns 34–43 hold a ten-cell 49…51 run. Columns 44–45 then get 53, and a new 49,
            // 50, 51 run starts at 46–48 on the same row.
            map[9][34] = 49;
            map[9][35] = 50;
            map[9][36] = 50;
            map[9][37] = 50;
            map[9][38] = 50;
            map[9][39] = 50;
            map[9][40] = 50;
            map[9][41] = 50;
            map[9][42] = 50;
            map[9][43] = 51;

            map[9][44] = 53;
            map[9][45] = 53;
            map[9][46] = 49;
            map[9][47] = 50;
            map[9][48] = 51;
            map[9][50] = 52;
            map[9][51] = 53;
            map[9][52] = 53;
            map[9][53] = 54;

            map[9][55] = 52;
            map[9][56] = 53;
            map[9][57] = 54;

            map[9][59] = 52;
            map[9][60] = 53;
            map[9][61] = 53;
            map[9][62] = 54;

            map[9][65] = 52;
            map[9][66] = 53;
            map[9][67] = 53;
            map[9][68] = 54;

            map[9][70] = 52;
            map[9][71] = 53;
            map[9][72] = 53;
            map[9][73] = 53;
            map[9][74] = 53;
            map[9][75] = 53;
            map[9][76] = 54;

            map[9][78] = 52;
            map[9][79] = 53;
            map[9][80] = 53;
            map[9][81] = 54;

            map[9][84] = 52;
            map[9][85] = 53;
            map[9][86] = 53;
            map[9][87] = 53;
            map[9][88] = 53;
            map[9][89] = 54;

            map[9][91] = 52;
            map[9][92] = 53;
            map[9][93] = 54;
            map[9][96] = 52;
            map[9][97] = 53;
            map[9][98] = 53;
            map[9][99] = 54;

            map[9][100] = 52;
            map[9][101] = 53;
            map[9][102] = 52;
            map[9][103] = 53;
            map[9][104] = 53;
            map[9][105] = 53;
            map[9][106] = 53;
            map[9][107] = 53;

            map[9][108] = 52;
            map[9][109] = 53;
            map[9][110] = 53;
            map[9][111] = 53;
            map[9][112] = 53;
            map[9][113] = 53;
            map[9][114] = 53;
            map[9][115] = 53;
            map[9][116] = 53;
            map[9][117] = 53;
            map[9][118] = 53;
            map[9][119] = 53;

            // The layer gets the same w by h size as the array. The next two arguments are the
            // image width divided by 16 and the image height divided by 4, using integer division:
            // a 256 by 64 pixel image gives 16 and 16, and a width of 250 would give 15 and drop
            // the remainder. getS1Map is called once for each of its three uses.
            stageMap = new MyTiledLayer(w, h, GameDesign.getS1Map(), GameDesign.getS1Map().getWidth() / 16,
                    GameDesign.getS1Map().getHeight() / 4, CanvasManager.backGround);
            // Visits all 1,200 cells, zeros included, with rows in the outer loop and columns in
            // the inner loop.
            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    // The layer is addressed column-first while the array is read row-first.
                    // Passing (i, j) instead would make setCell receive row numbers 0–9 as columns
                    // and columns up to 119 as rows, well past the 10 rows the layer has.
                    stageMap.setCell(j, i, map[i][j]);
                }
            }
        }
        // Returns either the layer built on this call or the one cached earlier. It is the same
        // object each time, so any cell changes a caller makes through it are still there on the
        // next call.
        return stageMap;
    }

}
