package com.vn.brironor.treasureisland;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Vector;

/**
 * A grid of tile values drawn from a tileset bitmap. Cells hold 1-based tile indexes and 0 means
 * empty. mView is the visible region in map pixels.
 */
public class MyTiledLayer {
	//NumberRow, Number of columns of the map
	int mNumRow, mNumCol;
	//X,Y cover the layout with respect to the scene
	int mX,mY;
	//Image
	Bitmap mBitmap;
	//Map, MAP Matrix * Matrix
	int [][] mMap;
	//width, height of one cell
	private int mW, mH;
	//Source and destination rectangles of a cell
	Rect mSrcRect, mDstRect;
	//Define region for screen
	Rect mView;

	// Background image and its rectangles
	Bitmap backGround;
	Rect srcR, desR;
	
	/**
	 * CanvasManager.backGround must already be loaded, because its height is read here.
	 */
	public MyTiledLayer(int numcol, int numrow, Bitmap bitmap,int width, int height,Bitmap bg) {
		mNumRow = numrow;
		mNumCol = numcol;
		mBitmap = bitmap;
		//Maped to integer matrix
		mMap = new int[numrow][numcol];
		//Assignment for the width and height of a square
		mW = width;
		mH = height;

		//Input image background
		backGround = bg;
		//Source and destination rectangles of a cell
		mSrcRect = new Rect(0, 0, width, height);
		mDstRect = new Rect(mX, mY, mX + width, mY + height);
		//Rectangle object source, destination background
		srcR = new Rect(0, 0, CanvasManager.mW,
				CanvasManager.backGround.getHeight());
		desR = new Rect(0, 0, CanvasManager.mW,
				CanvasManager.backGround.getHeight());
		//Mview, define the visible area
		mView = new Rect(0, 0, 560, 560);
	}

	public MyTiledLayer(int numcol, int numrow, Bitmap bitmap,int width, int height) {
		mNumRow = numrow;
		mNumCol = numcol;
		//Initialize texture image
		mBitmap = bitmap;
		//Initialize the map matrix
		mMap = new int[numrow][numcol];
		//Width and height of a square
		mW = width;
		mH = height;

		//Source and destination rectangles of a cell
		mSrcRect = new Rect(0, 0, width, height);
		mDstRect = new Rect(mX, mY, mX + width, mY + height);
		//Mview
		mView = new Rect(0, 0, 560, 560);
	}
	//Set the visible region of the map from (x1, y1) to (x2, y2)
	public void setViewPort(int x1,int y1,int x2, int y2){
		mView.left = x1;
		mView.right = x2;
		mView.top = y1;
		mView.bottom = y2;
	}
	
	//InitCell
	public void setCell(int col,int row, int value)
	{
		// There is no bounds check: col must be below numcol and row below numrow.
		mMap[row][col] = value;	
	}
	
	public int getCell(int col,int row)
	{
		return mMap[row][col];
	}
	
	//Get the width, Height of squares
	public int getCellWidth(){
		return mW;
	}
	
	public int getCellHeight(){
		return mH;
	}
	
	public void setPosition(int px,int py){
		mX = px;
		mY = py;
	}
	
	public int getWidth(){
		return mW*mNumCol;
	}

	public int getHeight(){	
		return mH*mNumRow;
	}
	
	public int getX(){
		return mX;
	}

	public int getY()
	{
		return mY;
	}

	public int getColumns(){
		return mNumCol;
	}

	public int getRows(){
		return mNumRow;
	}
	
	//cell (x, y) (in the matrix) Coordinates of the rectangle
	private void drawCell(Canvas canvas,int col, int row){
		//Get the value of the square
		int v = getCell(col, row);
		//0 is an empty cell, tile indices start at 1
		if(v!=0){
			v--;
			//number of tiles per row in the tileset
			int nrow = mBitmap.getWidth()/mW; 
			mSrcRect.left = (v % nrow) * mW;
			mSrcRect.right = mSrcRect.left + mW;
			mSrcRect.top = (v / nrow) * mH;
			mSrcRect.bottom = mSrcRect.top + mH;

			// Screen position is the layer offset plus the cell offset, minus the view's left and
			// top edge.
			mDstRect.left = mX + mW * col - mView.left;
			mDstRect.right = mDstRect.left + mW;
			mDstRect.top = mY + mH * row - mView.top;
			mDstRect.bottom = mDstRect.top + mH;
			//drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint), writing a (part) Bitmap 
			canvas.drawBitmap(mBitmap, mSrcRect, mDstRect, null);
		}
	}
	
	private void drawCell1(Canvas canvas,int col, int row){
		//Get the value of the square
		int v = getCell(col, row);
		//0 is an empty cell, tile indices start at 1
		if(v!=0){
			v--;
			//number of tiles per row in the tileset
			int nrow = mBitmap.getWidth()/mW; 
			mSrcRect.left = (v % nrow) * mW;
			mSrcRect.right = mSrcRect.left + mW;
			mSrcRect.top = (v / nrow) * mH;
			mSrcRect.bottom = mSrcRect.top + mH;

			mDstRect.left = mX + mW * col - mView.left;
			mDstRect.right = mDstRect.left + mW;
			mDstRect.top = mY + mH * row - mView.top;
			mDstRect.bottom = mDstRect.top + mH;
			//drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint), writing a (part) Bitmap 
			canvas.drawBitmap(mBitmap, mSrcRect, mDstRect, null);
		}
	}
	
	private void drawCell2(Canvas canvas,int col, int row){
		//Get the value of the square
		int v = getCell(col, row);
		//0 is an empty cell, tile indices start at 1
		if(v!=0){
			v--;
			//number of tiles per row in the tileset
			int nrow = mBitmap.getWidth()/mW; 
			mSrcRect.left = (v % nrow) * mW;
			mSrcRect.right = mSrcRect.left + mW;
			mSrcRect.top = (v / nrow) * mH;
			mSrcRect.bottom = mSrcRect.top + mH;

			// Drawn one cell to the right of the map position. drawCell3 draws one cell to the
			// left.
			mDstRect.left = mX + mW * (col+1) - mView.left;
			mDstRect.right = mDstRect.left + mW;
			mDstRect.top = mY + mH * row - mView.top;
			mDstRect.bottom = mDstRect.top + mH;
			//drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint), writing a (part) Bitmap 
			canvas.drawBitmap(mBitmap, mSrcRect, mDstRect, null);
		}
	}
	
	private void drawCell3(Canvas canvas,int col, int row){
		//Get the value of the square
		int v = getCell(col, row);
		//0 is an empty cell, tile indices start at 1
		if(v!=0){
			v--;
			//number of tiles per row in the tileset
			int nrow = mBitmap.getWidth()/mW; 
			mSrcRect.left = (v % nrow) * mW;
			mSrcRect.right = mSrcRect.left + mW;
			mSrcRect.top = (v / nrow) * mH;
			mSrcRect.bottom = mSrcRect.top + mH;

			mDstRect.left = mX + mW * (col-1) - mView.left;
			mDstRect.right = mDstRect.left + mW;
			mDstRect.top = mY + mH * row - mView.top;
			mDstRect.bottom = mDstRect.top + mH;
			//drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint), writing a (part) Bitmap 
			canvas.drawBitmap(mBitmap, mSrcRect, mDstRect, null);	
		}
	}
	
	//Draw every cell of the map
	public void paintfull(Canvas canvas){
		for(int i=0;i<mNumRow;i++){
			for(int j=0;j<mNumCol;j++){
				drawCell(canvas, j, i);
			}
		}
	}
	
	public void paint(Canvas canvas, Vector<Object> backgroundVector, Chopper mainSprite){
		//column start
		int startcol = mView.left/mW;
		if(mView.left % mW >0)
			startcol--;
		if(startcol<0) startcol=0;
		if(startcol>mNumCol) startcol = mNumCol;	
		
		//column end
		int endcol = mView.right/mW+1;
		if(mView.right % (mW+1) > 0)
			endcol++;
		if(endcol < 0) endcol = 0;
		if(endcol > mNumCol) endcol = mNumCol;
				
		//Row start
		int startrow = mView.top/mH;
		if(mView.top%mH>0)
			startrow--;
		if(startrow < 0) startrow = 0;
		if(startrow>mNumRow) startrow = mNumRow;
		
		//End row
		int endrow = mView.bottom/mH;
		if(mView.bottom%mH>0)
			endrow++;
		if(endrow < 0) endrow = 0;
		if(endrow>mNumRow) endrow = mNumRow;
		
		// Draw the background
		if(srcR != null){
			srcR.left = 0;
			srcR.right = srcR.left + CanvasManager.mW;
			srcR.top = 0;
			srcR.bottom = backGround.getHeight();

			if (backGround != null)
				canvas.drawBitmap(backGround, 0, 0, null);

			//Call the activity phase
			if(backgroundVector != null){
				//backgroundVector include grass, water,...
				for(int i=0;i<backgroundVector.size();i++){
					// Every element must be a SceneCreate, or the cast throws ClassCastException.
					SceneCreate b = (SceneCreate)backgroundVector.elementAt(i);
					b.action(canvas, mainSprite);
				}
			}
		}
		
		for(int i= startrow;i< endrow;i++){
			for(int j = startcol;j<endcol;j++){					
				//Draw a left neighbour of kind 5 shifted one cell right
				if((getCell(j,i)%8==1)||(getCell(j,i)%8==4)){
					if(j>0 && getCell(j-1,i)%8==5){
						drawCell2(canvas, j-1,i);
					}
				}
				//Draw a right neighbour of kind 5 shifted one cell left
				if (j+1 < endcol) {
					if(		(getCell(j,i)%8==3
							||getCell(j,i)%8==6)
							&& getCell(j+1,i)%8==5)
						drawCell3(canvas, j+1,i);
				}
				// The current cell is drawn last, so it covers any shifted neighbour drawn onto
				// the same spot.
				drawCell1(canvas, j, i);
			}
		}
	}

	//Draw the map over the shared background
	public void paint(Canvas canvas){		
		//column start
		int startcol = mView.left/mW;
		if(mView.left % mW >0)
			startcol--;
		if(startcol<0) startcol=0;
		if(startcol>mNumCol) startcol = mNumCol;
		//column end
		int endcol = mView.right/mW+1;
		if(mView.right % (mW+1) > 0)
			endcol++;
		if(endcol < 0) endcol = 0;
		if(endcol > mNumCol) endcol = mNumCol;

		//Row start
		int startrow = mView.top/mH;
		if(mView.top%mH>0)
			startrow--;
		if(startrow < 0) startrow = 0;
		if(startrow>mNumRow) startrow = mNumRow;
		//Row end
		int endrow = mView.bottom/mH;
		if(mView.bottom%mH>0)
			endrow++;
		if(endrow < 0) endrow = 0;
		if(endrow>mNumRow) endrow = mNumRow;
		
		// This only runs for layers built with the background constructor, since srcR is set only
		// there.
		if(srcR != null){
			srcR.left = 0;
			srcR.right = srcR.left + CanvasManager.mW;
			srcR.top = 0;
			srcR.right = backGround.getHeight();
			canvas.drawBitmap(CanvasManager.backGround, - srcR.left, 0, null);
		}
		
		for(int i= startrow;i< endrow;i++){
			for(int j = startcol;j<endcol;j++){					
				//Draw a left neighbour of kind 5 shifted one cell right
				if((getCell(j,i)%8==1)||(getCell(j,i)%8==4)){
					if(j>0 && getCell(j-1,i)%8==5){
						drawCell2(canvas, j-1,i);
					}
				}
				//Draw a right neighbour of kind 5 shifted one cell left
				if (j+1 < endcol) {
					if(		(getCell(j,i)%8==3
							||getCell(j,i)%8==6)
							&& getCell(j+1,i)%8==5)
						drawCell3(canvas, j+1,i);
				}
				drawCell1(canvas, j, i);
			}
		}
	}
}
