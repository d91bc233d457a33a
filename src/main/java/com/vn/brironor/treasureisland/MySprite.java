/*
 * Draws one frame cut from a sprite-sheet bitmap onto an Android Canvas at an integer position,
 * optionally mirrored or half transparent. Frames are numbered row by row across the sheet.
 * setFrame, setFrameSequence and nextFrame choose a frame and recompute the source rectangle; each
 * paint call rebuilds the destination rectangle from the current position. The reference pixel is
 * an offset from the top-left corner, so callers can place or read the sprite by a point such as
 * its centre. Without a sequence, nextFrame walks every frame and wraps to 0 after the last row;
 * with one, it cycles through the listed frame numbers.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class MySprite {
	//2 draws the sprite mirrored horizontally
	int mTrans;
	//CurrentPosition x, y
	int mX, mY;	
	//Picture with a sample of SpriteSegment
	Bitmap mBM;				
	Rect mSrcRect, mDstRect;
	//Height and Width of 1 character
	int mW, mH;			
	boolean mVisible;
	int mCurrentFrame;
	//Integer Array of Sequences
	int[] mSequence;
	//Index in the frame sequence
	int mSequenceIndex;
	//Number of frame columns in the bitmap
	private int mNumColFrame;
	
	//Reference Pixel Position
	int mRx,mRy;
	//Number of Frames
	int mNumFrame;
	
	public MySprite(Bitmap bitmap) {
		mBM = bitmap;
		mW = mBM.getWidth();
		mH = mBM.getHeight();
		mVisible = true;
		mCurrentFrame = 0;
		
		mSrcRect = new Rect(0, 0, mW, mH);
		mDstRect = new Rect(mX, mY, mX + mW, mY + mH);
		mNumColFrame = 1;
	}
	
	public MySprite(Bitmap bitmap, int spritew, int spriteh) {
		mBM = bitmap;
		mW = spritew;
		mH = spriteh;
		
		mSrcRect = new Rect(0, 0, spritew, spriteh);
		mDstRect = new Rect(mX, mY, mX + spritew, mY + spriteh);
		// Frame columns per sheet row. For example, a 250 px wide sheet with 25 px frames gives
		// 10, so frame 13 sits at column 3, row 1.
		mNumColFrame = mBM.getWidth() / spritew;
		
		mVisible = true;
		mCurrentFrame = 0;
		mNumFrame=0;
		// Counts frames by stepping over the sheet one cell at a time, so a partial cell at the
		// right or bottom edge is counted too. A 250x30 sheet with 25x15 cells gives 10 x 2 = 20.
		for(int i=0;i<mBM.getHeight();i+=mH){
			for(int j=0;j<mBM.getWidth();j+=mW){
				mNumFrame++;
			}
		}
	}
	
	public void setVisible(boolean b){
		mVisible = b;
	}
	
	public void move(int dx, int dy){
		mX += dx;
		mY += dy;
	}
	
	public int getWidth(){
		return mW;
	}
	public int getHeight(){	
		return mH;
	}
	
	public void defineReferencePixel(int rx,int ry){
		mRx = rx;
		mRy = ry;
	}
	
	public void setFrameSequence(int[] sequence){
		mSequence = sequence;
		// The sequence must hold at least one frame number, since element 0 is read at once.
		mCurrentFrame = mSequence[0];
		updateFrame();
	}
	
	public void setPosition(int x,int y){
		mX = x;
		mY = y;
	}
	
	public void setRefPixelPosition(int x,int y){
		mX = x-mRx;
		mY = y-mRy;
	}
	
	public int getX(){
		return mX;
	}

	public int getY(){
		return mY;
	}
	
	public int getRefPixelX(){
		return mX + mRx;
	}

	public int getRefPixelY(){
		return mY + mRy;
	}
	
	//update the source rectangle for the current frame
	private void updateFrame() {
		if (mSequence != null) {
			//Toa do left, right, top, bottom cua src
			mSrcRect.left = (mCurrentFrame % mNumColFrame) * mW;
			mSrcRect.right = mSrcRect.left + mW;
			mSrcRect.top = (mCurrentFrame/mNumColFrame) * mH;
			mSrcRect.bottom = mSrcRect.top + mH;
		}
		else {
			mSrcRect.left = (mCurrentFrame % mNumColFrame) * mW;
			mSrcRect.right = mSrcRect.left + mW;
			mSrcRect.top = (mCurrentFrame/mNumColFrame) * mH;
			mSrcRect.bottom = mSrcRect.top + mH;
			// Only frames played without a sequence wrap. A frame number past the last sheet row
			// falls back to frame 0.
			if (mSrcRect.top >= mBM.getHeight()) {
				mCurrentFrame = 0;
				mSrcRect.left = 0;
				mSrcRect.right = mSrcRect.left + mW;
				mSrcRect.top = 0;
				mSrcRect.bottom = mSrcRect.top + mH;
			}
		}
	}

	public void nextFrame() {
		if (mSequence != null) {
			mSequenceIndex ++;
			// The sequence index wraps to 0 after the last element, so the listed frames loop
			// forever.
			if (mSequenceIndex > mSequence.length - 1)
				mSequenceIndex = 0;
			mCurrentFrame = mSequence[mSequenceIndex];
			mSrcRect.left =  (mCurrentFrame % mNumColFrame) * mW;
			mSrcRect.right = mSrcRect.left + mW;
			mSrcRect.top = (mCurrentFrame/mNumColFrame) * mH;
			mSrcRect.bottom = mSrcRect.top + mH;
		} else {
			mCurrentFrame ++;
			mSrcRect.left =  (mCurrentFrame % mNumColFrame) * mW;
			mSrcRect.right = mSrcRect.left + mW;
			mSrcRect.top = (mCurrentFrame/mNumColFrame) * mH;
			mSrcRect.bottom = mSrcRect.top + mH;
			if (mSrcRect.top >= mBM.getHeight()) {
				mCurrentFrame = 0;
				mSrcRect.left = 0;
				mSrcRect.right = mSrcRect.left + mW;
				mSrcRect.top = 0;
				mSrcRect.bottom = mSrcRect.top + mH;
			}
		}
	}
	
	public void setTransform(int trans) {
		mTrans = trans;
	}

	//index (frameindex): which Frame
	public void setFrame(int frameindex) {
		// Negative frame numbers are clamped to 0.
		mCurrentFrame = frameindex < 0 ? 0 : frameindex;
		updateFrame();
	}
	
	public int getFrameSequenceLength() {
		// Without a sequence, this is the total counted in the constructor; with one, it is the
		// sequence length.
		return mSequence == null ? mNumFrame : mSequence.length;
	}

	public int getFrame() {
		// With a sequence, this returns the position within it, not the sheet frame number.
		return mSequence == null ? mCurrentFrame : mSequenceIndex;
	}

	public void setImage(Bitmap bm, int width, int height)
	{
		mBM = bm;
		mW = width;
		mH = height;
	}
	
	
	
	//Draw image on Scene
	public void paint(Canvas canvas) {
		if (mVisible) {
			canvas.save();
			if(mTrans == 2)
				canvas.scale(-1, 1, mX+mW / 2, 0);
			mDstRect.left = mX;
			mDstRect.top = mY;
			mDstRect.right = mDstRect.left + mW;
			mDstRect.bottom = mDstRect.top + mH;
			canvas.drawBitmap(mBM, mSrcRect, mDstRect, null);
			canvas.restore();
		}
	}
	
	public void paint1(Canvas canvas) {
		if (mVisible) {
			canvas.save();
			Paint p =new Paint();
			// An alpha of 125 out of 255 draws the frame at roughly half opacity.
			p.setAlpha(125);
			if(mTrans == 2)
				canvas.scale(-1, 1, mX+mW / 2, 0);
			mDstRect.left = mX;
			mDstRect.top = mY;
			mDstRect.right = mDstRect.left + mW;
			mDstRect.bottom = mDstRect.top + mH;
			canvas.drawBitmap(mBM, mSrcRect, mDstRect, p);
			canvas.restore();
		}
	}

	public void paint(Canvas canvas,int dx,int dy) {
		if (mVisible) {
			canvas.save();
			if(mTrans == 2)
				canvas.scale(-1, 1, mX-dx+mW / 2, 0);
			mDstRect.left = mX - dx;
			mDstRect.top = mY - dy;
			mDstRect.right = mDstRect.left + mW;
			mDstRect.bottom = mDstRect.top + mH;
			canvas.drawBitmap(mBM, mSrcRect, mDstRect, null);
			canvas.restore();
		}
	}
	
	boolean isVisible() {
		return mVisible;
	}

	
	//Checks if two agents overlap
	boolean collidesWith(MySprite t, boolean precise)
	{
		// The horizontal spans overlap, and touching edges count. The vertical test starts the
		// other sprite at its top plus its reference Y. For example, with t.mY = 100 and t.mRy =
		// 20, this sprite's bottom must reach 120.
		if(mX <= t.mX + t.mW && mX + mW >= t.mX){
			if((mY + mH >= t.mY + t.mRy) && (mY <= t.mY + t.mH))
				return true;
		}
		return false;
	}
}
