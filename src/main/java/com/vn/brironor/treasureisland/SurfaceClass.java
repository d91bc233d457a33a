/*
 * Hosts the game on an Android SurfaceView. It registers itself for surface callbacks, builds a
 * ChoppCanvas only the first time the surface is created and starts it, and forwards touches to
 * the canvas held in CanvasManager while the game runs. surfaceCreated must run before onStart or
 * onStop use doreCanvas0.
 */
package com.vn.brironor.treasureisland;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class SurfaceClass extends SurfaceView implements SurfaceHolder.Callback
{
	ChoppCanvas doreCanvas0 = null;
	SurfaceHolder mSurfaceHolder;
	public Activity ac = null;	
	
	public SurfaceClass(Context c)
	{
		super(c);
		// The cast requires the Context to be an Activity; any other Context throws
		// ClassCastException.
		ac = (Activity)c;
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		setFocusable(true);
	}	
		
	public void surfaceChanged(SurfaceHolder holder, int format, int width,	int height) 
	{
	}
	
	public void surfaceCreated(SurfaceHolder holder) 
	{
		if (doreCanvas0 == null)
		{
			try{
				// Cloning status gives the canvas its own array, so later element writes to
				// CanvasManager.score.status do not reach it.
				doreCanvas0 = new ChoppCanvas(this, CanvasManager.currentLevel, CanvasManager.score.score, CanvasManager.isConti, CanvasManager.score.status.clone());
				Log.e("CanvasManager.score.status=", ""+CanvasManager.score.status[0]);
			}
			catch (IOException e)
			{
			}			
		}
		doreCanvas0.start();
	}
	
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		CanvasManager.isHome = true;
		System.gc();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false while the game is not running tells Android that the touch was not
		// consumed.
		boolean gameMode = true;
		if(!CanvasManager.isRunning){
			gameMode = false;
		} else {
			if (CanvasManager.mDoreCanvas != null) 
			{
				CanvasManager.mDoreCanvas.doTouch(event);
			}
		}
		return gameMode;
	}	
	
	public void onStart()
	{
		doreCanvas0.start();
	}
	
	public void onStop()
	{
		doreCanvas0.stop();
	}
}
