/*
 * Builds the tile layout for one stage map once and hands back the same layer on later calls.
 * getMap checks the inherited stageMap field, and if it is still null creates a 101-column by
 * 9-row layer from the stage image. It then fills a local grid row by row with tile indexes and
 * copies every cell of that grid into the layer. Because the layer is cached in stageMap, the grid
 * is written only on the first call that finds the field empty.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

/**
 * Supplies only the getMap override; the stageMap field it fills and returns is declared in
 * MapCreate.
 */
class MapCreate14 extends MapCreate {

    @Override
    public MyTiledLayer getMap() throws IOException {
        // Only a null stageMap triggers the build, so a layer already stored in the field is
        // returned unchanged.
        if (stageMap == null) {
            // The image is divided into a 16-by-4 grid using integer division, so a 256x64 image
            // would give 16x16 cells; leftover pixels from sizes that do not divide evenly are
            // dropped.
            stageMap = new MyTiledLayer(101, 9,
                    GameDesign.getS1Map(), GameDesign.getS1Map().getWidth() / 16,
                    GameDesign.getS1Map().getHeight() / 4, CanvasManager.backGround);
            // Indexed as tiles[row][column], so its 9 rows and 101 columns match the layer's 9
            // rows and 101 columns given above. Java starts int arrays at zero, so every position
            // not assigned below stays 0.
            int tiles[][] = new int[9][101];
            // n is the current row and is advanced after each block of assignments, reaching 8 for
            // the last block. Adding another block without growing the array past 9 rows would
            // throw an ArrayIndexOutOfBoundsException.
            int n = 0;
            // Row 0 sets runs of tile indexes at columns 67 to 80 and at the final two columns, 99
            // and 100. Column 100 is the highest index the 101-wide grid allows.
            tiles[n][67] = 33;
            tiles[n][68] = 34;
            tiles[n][69] = 34;
            tiles[n][70] = 34;
            tiles[n][71] = 34;
            tiles[n][72] = 35;
            tiles[n][75] = 33;
            tiles[n][76] = 34;
            tiles[n][77] = 34;
            tiles[n][78] = 34;
            tiles[n][79] = 34;
            tiles[n][80] = 35;
            tiles[n][99] = 41;
            tiles[n][100] = 43;
            // Each n++ moves the following assignments to the next row. Removing one would make
            // two blocks write into the same row.
            n++;
            tiles[n][62] = 33;
            tiles[n][63] = 35;
            tiles[n][69] = 44;
            tiles[n][70] = 46;
            n++;
            tiles[n][69] = 44;
            tiles[n][70] = 46;
            tiles[n][86] = 33;
            tiles[n][87] = 35;
            tiles[n][96] = 41;
            tiles[n][97] = 43;
            n++;
            // From row 3 down, the blocks at columns 0 to 26 grow across several rows. A row often
            // repeats an earlier row's columns with different indexes.
            tiles[n][15] = 17;
            tiles[n][16] = 18;
            tiles[n][17] = 18;
            tiles[n][18] = 19;
            tiles[n][48] = 41;
            tiles[n][49] = 42;
            tiles[n][50] = 42;
            tiles[n][51] = 42;
            tiles[n][52] = 43;
            tiles[n][55] = 33;
            tiles[n][56] = 34;
            tiles[n][57] = 34;
            tiles[n][58] = 34;
            tiles[n][59] = 35;
            tiles[n][69] = 44;
            tiles[n][70] = 46;
            tiles[n][78] = 33;
            tiles[n][79] = 35;
            n++;
            tiles[n][0] = 17;
            tiles[n][1] = 18;
            tiles[n][2] = 19;
            tiles[n][13] = 17;
            tiles[n][14] = 18;
            tiles[n][15] = 19;
            tiles[n][16] = 21;
            tiles[n][17] = 21;
            tiles[n][18] = 22;
            tiles[n][48] = 44;
            tiles[n][49] = 45;
            tiles[n][50] = 45;
            tiles[n][51] = 45;
            tiles[n][52] = 46;
            tiles[n][69] = 44;
            tiles[n][70] = 46;
            tiles[n][93] = 41;
            tiles[n][94] = 43;
            n++;
            tiles[n][0] = 20;
            tiles[n][1] = 21;
            tiles[n][2] = 22;
            tiles[n][13] = 20;
            tiles[n][14] = 21;
            tiles[n][15] = 22;
            tiles[n][16] = 21;
            tiles[n][17] = 21;
            tiles[n][18] = 17;
            tiles[n][19] = 19;
            tiles[n][43] = 41;
            tiles[n][44] = 42;
            tiles[n][45] = 42;
            tiles[n][46] = 42;
            tiles[n][47] = 43;
            tiles[n][48] = 44;
            tiles[n][49] = 45;
            tiles[n][50] = 45;
            tiles[n][51] = 45;
            tiles[n][52] = 46;
            tiles[n][67] = 41;
            tiles[n][68] = 42;
            tiles[n][69] = 42;
            tiles[n][70] = 42;
            tiles[n][71] = 42;
            tiles[n][72] = 43;
            n++;
            tiles[n][0] = 20;
            tiles[n][1] = 21;
            tiles[n][2] = 22;
            tiles[n][13] = 20;
            tiles[n][14] = 21;
            tiles[n][15] = 22;
            tiles[n][16] = 21;
            tiles[n][17] = 21;
            tiles[n][18] = 20;
            tiles[n][19] = 22;
            tiles[n][23] = 17;
            tiles[n][24] = 18;
            tiles[n][25] = 18;
            tiles[n][26] = 19;
            tiles[n][43] = 44;
            tiles[n][44] = 45;
            tiles[n][45] = 45;
            tiles[n][46] = 45;
            tiles[n][47] = 46;
            tiles[n][48] = 44;
            tiles[n][49] = 45;
            tiles[n][50] = 45;
            tiles[n][51] = 45;
            tiles[n][52] = 46;
            tiles[n][67] = 44;
            tiles[n][69] = 44;
            tiles[n][70] = 46;
            tiles[n][72] = 46;
            tiles[n][87] = 41;
            tiles[n][88] = 42;
            tiles[n][89] = 42;
            tiles[n][90] = 42;
            tiles[n][91] = 43;
            n++;
            tiles[n][0] = 20;
            tiles[n][1] = 21;
            tiles[n][2] = 22;
            tiles[n][3] = 17;
            tiles[n][4] = 18;
            tiles[n][5] = 18;
            tiles[n][6] = 18;
            tiles[n][7] = 19;
            tiles[n][10] = 17;
            tiles[n][11] = 19;
            tiles[n][13] = 20;
            tiles[n][14] = 21;
            tiles[n][15] = 17;
            tiles[n][16] = 18;
            tiles[n][17] = 18;
            tiles[n][18] = 18;
            tiles[n][19] = 19;
            tiles[n][23] = 20;
            tiles[n][24] = 21;
            tiles[n][25] = 21;
            tiles[n][26] = 22;
            tiles[n][40] = 41;
            tiles[n][41] = 42;
            tiles[n][42] = 43;
            tiles[n][43] = 44;
            tiles[n][44] = 45;
            tiles[n][45] = 45;
            tiles[n][46] = 45;
            tiles[n][47] = 46;
            tiles[n][48] = 44;
            tiles[n][49] = 45;
            tiles[n][50] = 45;
            tiles[n][51] = 45;
            tiles[n][52] = 46;
            tiles[n][56] = 41;
            tiles[n][57] = 42;
            tiles[n][58] = 43;
            tiles[n][67] = 44;
            tiles[n][69] = 44;
            tiles[n][70] = 46;
            tiles[n][72] = 46;
            tiles[n][87] = 44;
            tiles[n][88] = 45;
            tiles[n][89] = 45;
            tiles[n][90] = 45;
            tiles[n][91] = 46;
            // After this increment n is 8, and no increment follows the last block, so the nine
            // rows are exactly 0 through 8.
            n++;
            tiles[n][0] = 20;
            tiles[n][1] = 21;
            tiles[n][2] = 22;
            tiles[n][3] = 20;
            tiles[n][4] = 21;
            tiles[n][5] = 21;
            tiles[n][6] = 21;
            tiles[n][7] = 22;
            tiles[n][10] = 20;
            tiles[n][11] = 22;
            tiles[n][13] = 20;
            tiles[n][14] = 21;
            tiles[n][15] = 20;
            tiles[n][16] = 21;
            tiles[n][17] = 21;
            tiles[n][18] = 21;
            tiles[n][19] = 22;
            tiles[n][20] = 17;
            tiles[n][21] = 18;
            tiles[n][22] = 18;
            tiles[n][23] = 18;
            tiles[n][24] = 18;
            tiles[n][25] = 18;
            tiles[n][26] = 19;
            tiles[n][31] = 17;
            tiles[n][32] = 18;
            tiles[n][33] = 18;
            tiles[n][34] = 18;
            tiles[n][35] = 19;
            tiles[n][40] = 44;
            tiles[n][41] = 45;
            tiles[n][42] = 46;
            tiles[n][43] = 44;
            tiles[n][44] = 45;
            tiles[n][45] = 45;
            tiles[n][46] = 45;
            tiles[n][47] = 46;
            tiles[n][48] = 44;
            tiles[n][49] = 45;
            tiles[n][50] = 45;
            tiles[n][51] = 45;
            tiles[n][52] = 46;
            tiles[n][56] = 44;
            tiles[n][58] = 46;
            tiles[n][61] = 41;
            tiles[n][62] = 42;
            tiles[n][63] = 42;
            tiles[n][64] = 43;
            tiles[n][67] = 44;
            tiles[n][69] = 44;
            tiles[n][70] = 46;
            tiles[n][72] = 46;
            tiles[n][87] = 44;
            tiles[n][88] = 45;
            tiles[n][89] = 45;
            tiles[n][90] = 45;
            tiles[n][91] = 46;
            // Copies the whole grid, zeros included, so every one of the 9x101 cells in the new
            // layer is set explicitly.
            for (int i = 0; i < tiles.length; i++) {
                for (int j = 0; j < tiles[i].length; j++) {
                    // setCell takes the column first and the row second, so the loop swaps its row
                    // index i and column index j when passing them. Passing them in array order
                    // would put cells in the wrong places or go out of range, since rows stop at 8
                    // and columns at 100.
                    stageMap.setCell(j, i, tiles[i][j]);
                }
            }
        }
        // Returns the cached layer on every path, whether it was just built or found already set.
        return stageMap;
    }
}
