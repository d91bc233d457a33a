/*
 * Runs one stage of a side-scrolling helicopter game on an Android SurfaceView and drives the
 * dialogs around play. The constructor picks a stage, builds its map and player through initMap,
 * and starts a one-second Timer that refills lives. start() launches run(), which locks the
 * surface each frame, draws the layers, and calls gamePlay to step the player, items and enemies.
 * When the player's nextStage flag turns positive, a win or lost dialog is posted to the UI
 * thread; it stops the loop through CanvasManager.isRunning and stop() and saves through
 * saveStage, and play restarts with initGame followed by start. The status array is shared with
 * the caller and with CanvasManager.score, so purchases and life changes land in the same saved
 * record.
 */
package com.vn.brironor.treasureisland;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.atools.MyConstant;
import ixmelor.common.Tools;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.smaato.soma.AdType;
import com.smaato.soma.BannerView;
import com.smaato.soma.FullScreenBanner;
import com.brisaza.vn.game.util.PostData;
import com.brisaza.vn.game.util.GlobalConst;
import com.brisaza.vn.game.util.SoundPlay;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.regex.Pattern;

import mobi.vserv.android.ads.VservManager;

import vn.melvetro.android.sdk.MelvetroView;

/**
 * One instance serves one game screen and registers itself in CanvasManager; its run() is the
 * frame loop, executed on whatever thread is currently stored in gameThread.
 */
public class ChoppCanvas implements Runnable {


	/**
	 * Loop-level outcome flag read after run() leaves its loop: 1 stops without restarting, 3
	 * releases the scene through changeScreen, and any other value reloads curStage. initGame
	 * resets it to 0, and frames only step play while it is 0.
	 */
	int nextStage;

	MyTiledLayer tiledLayer;

	SurfaceClass mSfc;
	boolean firePress;
	public Dialog dialog;
	/**
	 * Set by a press on the pause area; the next frame posts createPauseDialog to the UI thread,
	 * which clears it. While it is set, doTouch ignores every press.
	 */
	boolean isMenu;
	/**
	 * Stays true until the first frame that has a player; that frame centres the vertical viewport
	 * on the chopper once.
	 */
	boolean isFirst;

	/**
	 * These five per-stage lists are filled by the stage and map code and walked each frame.
	 * cleanBFNext empties all of them before a new map. changeScreen and recycle set them to null,
	 * so those two must only run after the loop has stopped.
	 */
	Vector<Object> itemVector;
	Vector<Object> effectVector;
	Vector<Object> backgroundVector;
	Vector<Object> foregroundVector;
	Vector<Object> enemyVector;

	/**
	 * Frame counter: once it reaches 200, the next frame requests a garbage collection and resets
	 * it, giving one request every 201 frames, about ten seconds at the 50 ms frame budget.
	 */
	int timeGC;

	boolean rightPress, leftPress, upPress, downPress;
	boolean softRightPress;
	/**
	 * Screen size copied from CanvasManager at construction, used for the black clear and for HUD
	 * placement.
	 */
	int getWidth, getHeight;
	private SurfaceHolder mSFHolder;

	/**
	 * Shared progress record. Index 0 holds the highest stage reached and index 1 the lives, which
	 * every refill path here caps at 5. Index 2 is set back to 6 whenever lives come back, and
	 * indexes 6 and 7 count the two shop purchases.
	 */
	public int[] status;
	/**
	 * Snapshot of status[1] and status[2], taken at construction and again at each initGame.
	 */
	int lifebf;
	int bloodbf;
	Chopper mainSprite;

	/**
	 * Stage being played; initMap knows 1 to 16, and the win dialog's next and menu buttons add
	 * one to it.
	 */
	int curStage;

	/**
	 * Returns the live array itself, so a caller that writes into it changes this game's state and
	 * what saveStage stores.
	 */
	public int[] getStatus() {
		return status;
	}

	public void setStatus(int id, int v) {
		status[id] = v;
	}

	LayerManager layerManager;
	GameDesign gameDesign;
	/**
	 * Score carried between stages; saveStage refreshes it from the player before persisting.
	 */
	public long score;
	int differ;
	/**
	 * dialog1 is the lost dialog, dialog2 the win dialog, dialog3 the get-life dialog and dialog4
	 * the lost-life offer.
	 */
	public Dialog dialog1, dialog2, dialog3, dialog4;
	ChoppCanvasFormat format;
	/**
	 * For stage 7, the absolute time in ms at which the countdown ends; gamePlay derives the
	 * seconds left from it on every frame.
	 */
	public long timeSchedule;
	private InterstitialAd interstitialAd;

	Dialog dialogWait;
	/**
	 * isReplay is true once the lost dialog's replay path is taken; in that mode the get-life
	 * dialog's play button only closes the dialog.
	 */
	boolean isReplay, isPlay;
	private AdView adView1;
	private LinearLayout layoutads1;
	private LinearLayout layoutads2;
	private TextView txtAds1;
	private MySprite completeSprite;
	BannerView mBanner;

	/**
	 * Registers this object as CanvasManager.mDoreCanvas with mCanvasIndex 1 so other code can
	 * reach the running canvas. It then builds the lists and helpers, resolves the stage number
	 * and builds its map. The map is built only when status[1] > 0; with no lives, initMap is
	 * skipped and mainSprite stays null.
	 */
	public ChoppCanvas(SurfaceClass surfaceClass, int curStag, long score,
			boolean isNext, int[] status) throws IOException {

		mSFHolder = surfaceClass.getHolder();
		mSfc = surfaceClass;
		CanvasManager.mCanvasIndex = 1;
		CanvasManager.mDoreCanvas = this;
		dialogForm = new DialogForm(CanvasManager.mW, CanvasManager.mH);
		delay = 50;
		itemVector = new Vector<Object>();
		effectVector = new Vector<Object>();
		backgroundVector = new Vector<Object>();
		foregroundVector = new Vector<Object>();
		enemyVector = new Vector<Object>();
		getWidth = CanvasManager.mW;
		getHeight = CanvasManager.mH;
		curStage = curStag;
		this.status = status;

		// Raises the best stage before the isNext remapping below, so status[0] records the number
		// passed in, not the remapped one.
		if (curStage > status[0]) {
			status[0] = curStage;
		}
		lifebf = this.status[1];
		bloodbf = this.status[2];

		layerManager = new LayerManager();
		gameDesign = new GameDesign(getWidth, getHeight);
		this.score = score;

		format = new ChoppCanvasFormat(this);

		// Turns a chapter number into the first stage of that chapter: for 1 to 7 the result is
		// 2n-1, and 8 or more gives 15. For example 4 gives 7 and 2 gives 3; zero or a negative
		// value gives 1. The tests read curStage, which still holds the value passed in, while the
		// result goes to curStag.
		if (isNext) {
			if (curStage >= 8) {
				curStag = 15;
			} else if (curStage >= 7) {
				curStag = 13;
			} else if (curStage >= 6) {
				curStag = 11;
			} else if (curStage >= 5) {
				curStag = 9;
			} else if (curStage >= 4) {
				curStag = 7;
			} else if (curStage >= 3) {
				curStag = 5;
			} else if (curStage >= 2) {
				curStag = 3;
			} else {
				curStag = 1;
			}
		}

		this.curStage = curStag;
		if (this.status[1] > 0) {
			initMap(curStag);
		}

		// The touch keys get the play-area height, the screen height minus the bottom bar drawn by
		// format, so they sit above that bar.
		TouchArrowKey.init(CanvasManager.mW, CanvasManager.mH
				- format.getHeight());

		// Fires at once and then every 1000 ms on the Timer's own thread. For that reason
		// TimerMethod only posts Timer_Tick to the UI thread.
		myTimer = new Timer();
        myTimer.schedule(new TimerTask() {          
            @Override
            public void run() {
                TimerMethod();
            }

        }, 0, 1000);

	}

	private Timer myTimer;

	private void TimerMethod() {
		// The timer ends with the game screen.
		if (mSfc.ac.isFinishing()) {
			myTimer.cancel();
			return;
		}
        //This method is called directly by the timer
        //and runs in the same thread as the timer.
 
        //We call the method that will work with the UI
        //through the runOnUiThread method.
		mSfc.ac.runOnUiThread(Timer_Tick);
    }

	/**
	 * Refills lives from the time stamp in CanvasManager.time; a stamp of 0 means no refill is
	 * counting. The tick does nothing until the wait dialog has assigned tvTime. Whole periods
	 * elapsed turn into lives; otherwise the time left in the current period is shown as minutes
	 * and seconds. tvLife then shows the current count.
	 */
	private Runnable Timer_Tick = new Runnable() {
        public void run() {
 
            //This method runs in the same thread as the UI.    
        	if (tvTime == null||CanvasManager.time==0) {
				return;
			}
        	// one life comes back every five minutes
        	long time=(System.currentTimeMillis()-CanvasManager.time)/GlobalConst.TIME;
        	// Whole periods come from integer division: if 2.5 periods have passed, time is 2 and
        	// two lives are added.
        	if (time>0) {
				status[1]+=time;
				// Above five the count is clamped and the stamp is cleared; from then on the tick
				// returns early until a new loss starts the clock again.
				if (status[1]>5) {
					status[1]=5;
					CanvasManager.time=0;
				}
				status[2]=6;
				// Moves the period start forward by whole periods and keeps the partial one. After
				// 12 minutes the start moves forward 10 minutes, so the next life is 3 minutes
				// away. A full count keeps the clock stopped at 0.
				if (CanvasManager.time!=0) CanvasManager.time=System.currentTimeMillis()-(System.currentTimeMillis()-CanvasManager.time)%GlobalConst.TIME;
				// Persists the refreshed counts right away, so lives gained while waiting survive
				// leaving the screen.
				CanvasManager.score.updateData();
			} else {
				// The time left is TIME minus the elapsed time. Minutes come from dividing by
				// 60000 and seconds from dividing by 1000 and taking the result mod 60; a zero is
				// padded in below ten. For example, 125000 ms left shows 2:05 and 135000 ms shows
				// 2:15.
				if ((GlobalConst.TIME-(System.currentTimeMillis()-CanvasManager.time))/1000%60>=10) {
					tvTime.setText((GlobalConst.TIME-(System.currentTimeMillis()-CanvasManager.time))/60000+":"+(GlobalConst.TIME-(System.currentTimeMillis()-CanvasManager.time))/1000%60);
				} else {
					tvTime.setText((GlobalConst.TIME-(System.currentTimeMillis()-CanvasManager.time))/60000+":0"+(GlobalConst.TIME-(System.currentTimeMillis()-CanvasManager.time))/1000%60);
				}
				
			}
        	tvLife.setText(String.valueOf(status[1]));
        }
	};	
	 
	/**
	 * Restarts curStage in place. It takes fresh snapshots, including the player's score as
	 * scorebf, builds a new LayerManager and resets the loop flag before initMap creates a new
	 * player. mainSprite must be non-null here, because its score is read first.
	 */
	private void initGame() throws IOException {
		lifebf = this.status[1];
		bloodbf = this.status[2];
		scorebf = mainSprite.score;
		layerManager = new LayerManager();

		nextStage = 0;

		if (curStage > status[0]) {
			status[0] = curStage;
		}
		initMap(curStage);

	}

	private void initTileLayer(MapCreate mapCreate) throws IOException {
		tiledLayer = mapCreate.getMap();

	}

	/**
	 * Every case empties the object lists, picks one of three backgrounds and builds that stage's
	 * map. It then places a new Chopper at a start point given as fractions of the map size and
	 * builds the stage object from it. For example, stage 1 on a 3200 by 480 map starts at x 32, y
	 * 420. A stage number outside 1 to 16 matches no case and leaves the previous map and player
	 * in place.
	 */
	private void initMap(int stage) throws IOException {

		switch (stage) {
		case 1:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround1;
			MapCreate mapCreate = new MapCreate1();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() / 100), (tiledLayer.getHeight() * 7) / 8);
			Stage1 stage1 = new Stage1(mainSprite);
		
			break;

		case 2:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround1;
			mapCreate = new MapCreate2();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() / 100), (tiledLayer.getHeight() * 7) / 8);
			Stage2 stage2 = new Stage2(mainSprite);
			break;
		case 3:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround2;
			mapCreate = new MapCreate3();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() / 120), (tiledLayer.getHeight() * 9) / 10);
			Stage3 stage3 = new Stage3(mainSprite);
			break;
		case 4:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround2;
			mapCreate = new MapCreate4();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() / 79), (tiledLayer.getHeight() * 7) / 98);
			Stage4 stage4 = new Stage4(mainSprite);

			break;
		case 5:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround3;
			mapCreate = new MapCreate5();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() / 100), (tiledLayer.getHeight() * 3) / 6);
			Stage5 stage5 = new Stage5(mainSprite);

			break;
		case 6:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround3;
			mapCreate = new MapCreate6();
			initTileLayer(mapCreate);

			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() / 76), (tiledLayer.getHeight() * 5) / 6);
			Stage6 stage6 = new Stage6(mainSprite);

			break;
		case 7:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround1;
			mapCreate = new MapCreate7();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer, 0,
					(tiledLayer.getHeight() * 5) / 8);
			Stage7 stage7 = new Stage7(mainSprite);
			 // Stage 7 is timed: a 120000 ms countdown, two minutes, starts here. run() rebuilds
			 // the deadline from oldtime when its loop starts.
			 oldtime=120000L;
			timeSchedule = oldtime + System.currentTimeMillis();
			break;

		case 8:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround1;
			mapCreate = new MapCreate8();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() / 145), (tiledLayer.getHeight() * 2) / 11);
			Stage8 stage8 = new Stage8(mainSprite);
			
			break;
		case 9:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround2;
			mapCreate = new MapCreate9();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() * 2) / 100, (tiledLayer.getHeight() * 5) / 10);
			Stage9 stage9 = new Stage9(mainSprite);

			break;
		case 10:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround2;
			mapCreate = new MapCreate10();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() * 2) / 80, (tiledLayer.getHeight() * 7) / 9);
			Stage10 stage10 = new Stage10(mainSprite);
			break;
		case 11:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround3;
			mapCreate = new MapCreate11();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();

			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() * 23) / 100, (tiledLayer.getHeight() * 48) / 56);
			Stage11 stage11 = new Stage11(mainSprite);
			break;
		case 12:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround3;
			mapCreate = new MapCreate12();
			initTileLayer(mapCreate);

			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() * 2) / 100, (tiledLayer.getHeight() * 5) / 10);

			Stage12 stage12 = new Stage12(mainSprite);
			break;
		case 13:

			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround1;
			mapCreate = new MapCreate13();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() * 2) / 100, (tiledLayer.getHeight() * 5) / 10);

			Stage13 stage13 = new Stage13(mainSprite);

			break;
		case 14:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround1;
			mapCreate = new MapCreate14();
			initTileLayer(mapCreate);

			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() / 101), (tiledLayer.getHeight() * 4) / 9);
			Stage14 stage14 = new Stage14(mainSprite);
			break;
		case 15:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround2;
			mapCreate = new MapCreate15();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer, 0, 0);
			Stage15 stage15 = new Stage15(mainSprite);
			break;
		case 16:
			cleanBFNext();
			CanvasManager.backGround = CanvasManager.backGround2;
			mapCreate = new MapCreate16();
			initTileLayer(mapCreate);
			mainSprite = new Chopper();
			mainSprite.init(this, gameDesign, tiledLayer,
					(tiledLayer.getWidth() / 23), (tiledLayer.getHeight() * 8) / 10);

			// Stage 16 builds no stage object. Instead a Boss is added straight to the enemy list
			// at x 160, on the same 8/10 height line as the chopper.
			Boss boss = new Boss(mainSprite, 160,
					(tiledLayer.getHeight() * 8) / 10);
			enemyVector.addElement(boss);
			break;
		}

	}

	/**
	 * Runs before every map, so objects from the previous stage are neither drawn nor updated
	 * against the new map.
	 */
	private void cleanBFNext() {
		itemVector.removeAllElements();
		effectVector.removeAllElements();
		backgroundVector.removeAllElements();
		foregroundVector.removeAllElements();
		enemyVector.removeAllElements();

	}

	/**
	 * Each call makes a new thread and stores it in gameThread. Any older thread's loop sees that
	 * it is no longer gameThread and exits after its current frame.
	 */
	public void start() {
		gameThread = new Thread(this);
		gameThread.start();
	}

	/**
	 * Only clears gameThread; the running loop finishes the frame it is on and then leaves its
	 * while loop.
	 */
	public void stop() {
		if (gameThread != null) {
			gameThread = null;

		}
	}

	/**
	 * Called once per frame from run() while the holder lock is held. While the in-game dialogForm
	 * is open, only that dialog is drawn and nothing steps, which pauses play. Otherwise the
	 * player advances and stage 7 draws its timer HUD. The touch keys are drawn, items and enemies
	 * step with destroyed ones removed, and finally the player's outcome flag is checked.
	 */
	private void gamePlay(Canvas canvas) {

		if (dialogForm.isDialog) {
			dialogForm.action(canvas);
			return;
		}
		if (mainSprite != null) {
			mainSprite.mainAction();
			Paint paint = new Paint();
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setAntiAlias(true);
			switch (curStage) {
			case 7:
				// Seconds left are truncated, so 59500 ms shows 59. At zero the stage counts as
				// won: score and best stage are recorded and the win dialog is posted.
				// timeSchedule is then set to now, so the readout stays at 0.
				long curTime = (timeSchedule - System.currentTimeMillis()) / 1000;
				if (curTime <= 0) {
					score = mainSprite.score;
					if (curStage > status[0]) {
						status[0] = curStage;
					}
					mSfc.ac.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							createGameWinDialog();								
						}
					});

					timeSchedule = System.currentTimeMillis();
				}
				paint.setARGB(255, 0, 0, 0);
				paint.setTextSize(16);
				canvas.drawText("LỰC BẮN ", getWidth / 2 - 50, getHeight
						- differ - 10, paint);
				paint.setARGB(255, 255, 0, 0);
				canvas.drawText("TIME:" + curTime, getWidth / 2, 32, paint);
				canvas.drawText("" + mainSprite.preTimeFire * 10, getWidth / 2
						+ 20, getHeight - differ - 10, paint);

				if (mainSprite != null) {
					paint.setColor(Color.GREEN);
					// Green bar 10 px tall and timeFire px wide, drawn 32 px right of the
					// chopper's x; subtracting viewPortY turns the map y into a screen y.
					canvas.drawRect(mainSprite.sprite.getX() + 32,
							mainSprite.sprite.getY() - 10
									- mainSprite.viewPortY,
							mainSprite.sprite.getX() + 32 + mainSprite.timeFire,
							mainSprite.sprite.getY() - 10 - mainSprite.viewPortY
									+ 10, paint);
				}
				break;
			}

			TouchArrowKey.drawAll(canvas, curStage);
			int i;
			for (i = 0; i < itemVector.size(); i++) {
				Item item = (Item) itemVector.elementAt(i);
				item.action(canvas, mainSprite);

				// A destroyed item is hidden and detached from the player's layer manager as well
				// as from the list. i steps back because the next element shifts into the freed
				// slot: after removing index 2, the old index 3 is checked next as index 2.
				if (item.isDestroy) {
					item.sprite.setVisible(false);
					mainSprite.layerManager.remove(item.sprite);
					itemVector.removeElementAt(i);
					i--;
				}
			}

			// Enemies step without the canvas; removal follows the same hide, detach and step-back
			// rule as items.
			for (i = 0; i < enemyVector.size(); i++) {
				Enemy enemy = (Enemy) enemyVector.elementAt(i);
				enemy.action(mainSprite);
				if (enemy.isDestroy) {
					enemy.sprite.setVisible(false);
					mainSprite.layerManager.remove(enemy.sprite);
					enemyVector.removeElementAt(i);
					i--;
				}
			}

			// Outcome flag set by the player: 1 is a loss and any other positive value a win. On a
			// loss the flag is cleared so it fires once, and isRunning is set false so run()
			// leaves its loop. The dialogs are posted because this code runs on the game thread.
			if (mainSprite.nextStage > 0) {
				if (mainSprite.nextStage == 1) {
					mainSprite.nextStage = 0;
					saveStage();
					CanvasManager.isRunning = false;
					mSfc.ac.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Starts the life-refill clock on a loss unless it is already
							// counting, so a partial period already under way is kept.
							if (CanvasManager.time==0) {
								CanvasManager.time=System.currentTimeMillis();
							}
							createGameLostDialog();									
						}
					});

				} else {
					
					// On a win the flag stays set. createGameWinDialog stops the loop, and its
					// next button clears the flag before the next stage starts.
					saveStage();
					mSfc.ac.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							createGameWinDialog();								
						}
					});
					
				}
				timeSchedule = System.currentTimeMillis();

			}

		}

	}

	/**
	 * Picks one full-screen ad provider by MyConstant.mAdFull: 8 uses FullScreenBanner, 7
	 * VservManager, 4 AdBuddiz and 2 an interstitial through showFullAdmob; any other value shows
	 * nothing. Exceptions from the providers are caught and dropped, so a failed ad does not reach
	 * the win dialog that calls this.
	 */
	private void AddAdsFullScreen() {
		try {
			if (MyConstant.mAdFull == 8) {
				FullScreenBanner mBanner = new FullScreenBanner(mSfc.ac);
				mBanner.setPublisherId(0);
				mBanner.setAdSpaceId(0);
				mBanner.asyncLoadNewBanner();
			} else if (MyConstant.mAdFull == 7) {
				VservManager.getInstance(mSfc.ac).displayAd(GlobalConst.VSERV_ZONE_ID);
			} else if (MyConstant.mAdFull == 4) {
				AdBuddiz adBuddiz = AdBuddiz.getInstance();
				adBuddiz.cacheAds(mSfc.ac);
				adBuddiz.onStart(mSfc.ac);
				adBuddiz.showAd();
			} else if (MyConstant.mAdFull == 2) {
				showFullAdmob();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Loading is asynchronous, so the listener shows the interstitial only once onAdLoaded reports
	 * the ad is ready.
	 */
	private void showFullAdmob() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd = new InterstitialAd(mSfc.ac);
		interstitialAd
				.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				displayInterstitial();
			}
		});
	}

	/**
	 * Shows only after a finished load. interstitialAd must already have been created by
	 * showFullAdmob.
	 */
	public void displayInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	public Thread gameThread;
	DialogForm dialogForm;
	/**
	 * Frame budget in ms, 50, which gives about 20 frames a second.
	 */
	public long delay;

	public long scorebf;

	/**
	 * Countdown time left in stage 7, carried across a pause; run() adds it to the current time
	 * when its loop starts.
	 */
	public long oldtime = 0;

	/**
	 * The frame loop runs while this thread is still gameThread and CanvasManager.isRunning stays
	 * true. Each frame draws the background map, foreground scenes, player, effects and HUD in
	 * that order, so later layers cover earlier ones, then handles a pause request or steps play.
	 * If the loop ends with isRunning still true, nextStage decides what follows: 1 stops; on
	 * curStage 17 nothing follows; 3 releases the scene; any other value reloads curStage and
	 * starts a new thread.
	 */
	@SuppressWarnings("deprecation")
	public void run() {
		Thread appThread = Thread.currentThread();

		Canvas canvas = null;
		Paint paint = new Paint();

		isPlay = true;

		// Rebuilds the stage-7 deadline from the saved remainder, so a resumed loop carries on the
		// countdown from where the pause left it.
		timeSchedule = oldtime + System.currentTimeMillis();
		isFirst = true;
		while (appThread == gameThread) {
			long startTime = System.currentTimeMillis();
			try {
				canvas = mSFHolder.lockCanvas();

				// lockCanvas can return null while the surface is not ready. Such frames draw
				// nothing but are still paced and still check the exit flags.
				synchronized (mSFHolder) {

					if (isPlay && canvas != null) {
						paint.setColor(Color.BLACK);
						canvas.drawRect(0, 0, getWidth, getHeight, paint);
						if (isFirst) {
							if (mainSprite != null) {
								mainSprite.adjustViewportY(mainSprite.sprite
										.getY());
								isFirst = false;
							}

						}

						// BACK GROUND
						if (tiledLayer != null) {
							tiledLayer.paint(canvas, backgroundVector,
									mainSprite);
						}

						// FOREGROUND
						if (foregroundVector != null) {
							int i;
							for (i = 0; i < foregroundVector.size(); i++) {
								SceneCreate scene = (SceneCreate) foregroundVector
										.elementAt(i);
								scene.action(canvas, mainSprite);
							}
						}
						// sprite
						if (mainSprite != null) {
							mainSprite.paint(canvas);

						}

						// EFFECT
						int i;
						for (i = 0; i < effectVector.size(); i++) {
							Effect effect = (Effect) effectVector.elementAt(i);
							effect.action(canvas, mainSprite);

							if (effect.isDestroy) {
								effectVector.removeElementAt(i);
								// stay on the same index after removal
								i--;
							}
						}
						
						paint.setColor(0xff1070d2);
						if (format != null) {
							format.formatAction(canvas, mainSprite.score);
					
						}

						if (nextStage == 0) {
							if (isMenu) {
								mSfc.ac.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										createPauseDialog();	
										isMenu = false;							
									}
								});
								
							} else {
								gamePlay(canvas);
							}
						}
						if (timeGC < 200) {
							timeGC++;
						} else {
							timeGC = 0;
							Runtime.getRuntime().gc();
						}
					}
				}
			} finally {
				// The canvas is posted even if drawing throws, so the surface is never left
				// locked.
				if (canvas != null) {
					mSFHolder.unlockCanvasAndPost(canvas);
				}
			}

			// A frame that took 30 ms waits the remaining 20 ms of the 50 ms budget; a frame over
			// budget only yields. The wait is on this object, so a notify on it would cut the wait
			// short.
			long timeTake = System.currentTimeMillis() - startTime;

			if (timeTake < delay) {
				synchronized (this) {
					try {
						wait(delay - timeTake);
					} catch (InterruptedException ie) {
					}
				}
			} else {
				Thread.yield();
			}

			// isRunning is cleared by the dialogs on the UI thread and by a loss. The loop then
			// ends after the current frame and the restart path below is skipped.
			if (!CanvasManager.isRunning) {
				break;
			}

		}

		if (CanvasManager.isRunning) {
			timeSchedule = 1500;

			if (nextStage == 1) {
			} else {
				if (curStage == 17) {

				} else {
					if (nextStage == 3) {
						changeScreen();
						Runtime.getRuntime().gc();

					} else {
						if (curStage == 0||curStage==5||curStage==9) {
						}
						try {
							// This branch covers the doTouch path in which a finished in-game
							// dialog advanced curStage and cleared gameThread. The old loop ends,
							// the next stage is built here, and start runs it on a new thread
							// while this one returns.
							initGame();
						} catch (IOException e) {

						}
						start();
					}

				}
			}
		}

	}

	/**
	 * Empties the lists but keeps them, drops the map, player and completion sprite, and clears
	 * gameThread so a running loop exits after its frame.
	 */
	public void clean() {
		gameThread = null;
		layerManager = null;
		itemVector.removeAllElements();
		effectVector.removeAllElements();
		backgroundVector.removeAllElements();
		foregroundVector.removeAllElements();
		enemyVector.removeAllElements();

	
		if (mainSprite != null) {
			tiledLayer = null;
			
			mainSprite = null;
		}
		if (completeSprite != null) {
			completeSprite = null;
		}
		Runtime.getRuntime().gc();
	}

	/**
	 * Drops the design, layers, lists and HUD, so the object can draw no further frames. run()
	 * calls it when its loop ends with nextStage 3.
	 */
	private void changeScreen() {
		gameDesign = null;
		if (layerManager != null) {
			layerManager = null;
		}
		itemVector = null;
		effectVector = null;
		backgroundVector = null;
		foregroundVector = null;
		enemyVector = null;

		if (format != null) {
			format = null;
		}
	}

	/**
	 * Takes the score from the player when one exists, raises the best stage to curStage and hands
	 * both to CanvasManager.score. Most dialogs call it as they open, so score spent in the shop
	 * and lives gained from ads are stored.
	 */
	public void saveStage() {
		if (mainSprite != null) {
			score = mainSprite.score;
		}
		if (status[0] < curStage) {
			status[0] = curStage;
		}
		CanvasManager.score.saveStage(score, status);
	}

	/**
	 * Only presses are matched against buttons; other actions go straight to the touch keys.
	 */
	void doTouch(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isMenu) {
				return;
				
			}
			// With dialogForm open, two buttons live in the bottom bar: a 40 px wide one centred
			// on the screen and the right-most 60 px. On an 800 px wide screen the centre button
			// takes x 381 to 419. A press inside the dialog box also closes it.
			if (dialogForm.isDialog) {
				if (y > (CanvasManager.mH - format.getHeight())) {
					if ((x > (CanvasManager.mW / 2 - 20)
							&& x < (CanvasManager.mW / 2 + 20))) {
						if (mainSprite != null) {
							dialogForm.isDialog = false;
							return;
						}
					} else if (x > CanvasManager.mW - 60) {
						// The right button leaves the dialog open while mainSprite.askBuy is
						// positive.
						if (mainSprite != null) {
							if (mainSprite.askBuy > 0) {

								return;
							}
						}
						dialogForm.isDialog = false;
						// With no player loaded, closing advances curStage, records it as reached
						// and clears gameThread. run() then leaves its loop and, because isRunning
						// is still true, loads the new stage.
						if (mainSprite == null) {
							curStage += 1;
							if (curStage > status[0]) {
								status[0] = curStage;
							}
							gameThread = null;
						}
						return;
					}
				} else {
					if (x >= dialogForm.getX()
							&& x <= dialogForm.getX() + dialogForm.getW()
							&& y >= dialogForm.getY()
							&& y <= dialogForm.getY() + dialogForm.getH()) {
						dialogForm.isDialog = false;
						return;
					}
				}
			}
			// A press in the top-left rectangle of the pause size sets isMenu; the next frame
			// opens the pause dialog.
			if (x < format.getPauseWidth() && y < format.getPauseHeight()) {
				isMenu = true;
				return;

			}

		}
		if (mainSprite != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// A press on the right 80 px of the bottom bar is consumed here and never reaches
				// the touch keys.
				if (x > CanvasManager.mW - 80
						&& y > CanvasManager.mH - format.getHeight()) {
					return;
				}
				
			} else 
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
			}
			TouchArrowKey.touchEvent(event, mainSprite);
		}

	}

	/**
	 * Runs on the UI thread. For stage 7 it saves the countdown time left in oldtime, because the
	 * loop is about to stop and run() rebuilds the deadline from oldtime on restart. The Dialog is
	 * built once and kept. Showing it stops the loop through isRunning and pauses the music.
	 * Resume and back both set isRunning again and call onStop then onStart on the surface class
	 * to restart the loop.
	 */
	public void createPauseDialog() {
		if (curStage == 7) {
			oldtime = timeSchedule - System.currentTimeMillis();
		}
		View dialoglayout = mSfc.ac.getLayoutInflater().inflate(
				R.layout.pause_layout, null);

		
		if (dialog == null) {
			dialog = new Dialog(mSfc.ac, R.style.ThemeDialogCustom);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(dialoglayout);
			dialog.setCancelable(true);

		}
		if (dialog != null) {
			if (false == dialog.isShowing()) {
				CanvasManager.isRunning = false;
				mSfc.onStop();
				if (CanvasManager.sound) {
					SoundPlay.pauseSound();
				}
				dialog.show();

				Button btnCancel = (Button) dialoglayout
						.findViewById(R.id.btnResume);
				btnCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CanvasManager.isRunning = true;
						mSfc.onStop();
						mSfc.onStart();
						if (CanvasManager.sound) {
							SoundPlay.resumeSound();
						}
						// After a resume, stage 7 puts the chopper back at the left edge. Its
						// height is subtracted so that its bottom rests on the 5/8 height line.
						if (curStage == 7) {
							mainSprite.sprite.setPosition(0,
									(tiledLayer.getHeight() * 5) / 8 -mainSprite.sprite.getHeight());
						}
						dialog.dismiss();

					}
				});
				Button btnMenu = (Button) dialoglayout
						.findViewById(R.id.btnMenu);
				btnMenu.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Saves before finishing the activity; recycle then releases the stage,
						// which needs mainSprite to be set.
						saveStage();
						mSfc.ac.finish();
						recycle();

						dialog.dismiss();
						System.gc();
					}
				});

				btnMenu = (Button) dialoglayout.findViewById(R.id.btnShop);
				btnMenu.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						createShopDialog();
					}
				});

				btnMenu = (Button) dialoglayout.findViewById(R.id.btnMusic);
				if (CanvasManager.sound) {
					btnMenu.setBackgroundResource(R.drawable.btn_sound);
				} else {
					btnMenu.setBackgroundResource(R.drawable.btn_sound1);
				}
				btnMenu.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The music toggle pauses or resumes SoundPlay and flips
						// CanvasManager.sound along with the icon; the effects toggle below only
						// flips soundFx.
						if (CanvasManager.sound) {
							SoundPlay.pauseSound();
							CanvasManager.sound = false;
							v.setBackgroundResource(R.drawable.btn_sound1);
						} else {
							SoundPlay.resumeSound();
							CanvasManager.sound = true;
							v.setBackgroundResource(R.drawable.btn_sound);
						}
					}
				});

				btnMenu = (Button) dialoglayout.findViewById(R.id.btnSound);
				if (CanvasManager.soundFx) {
					btnMenu.setBackgroundResource(R.drawable.btn_vlm);
				} else {
					btnMenu.setBackgroundResource(R.drawable.btn_vlm1);
				}
				btnMenu.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (CanvasManager.soundFx) {
							CanvasManager.soundFx = false;
							v.setBackgroundResource(R.drawable.btn_vlm1);
						} else {
							CanvasManager.soundFx = true;
							v.setBackgroundResource(R.drawable.btn_vlm);
						}
					}
				});
				dialog.setOnCancelListener(new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						CanvasManager.isRunning = true;
						if (CanvasManager.sound) {
							SoundPlay.resumeSound();
						}
						mSfc.onStop();
						mSfc.onStart();

					}
				});

			}
		}
	}

	
	
	/**
	 * Score text view of the most recent win dialog.
	 */
	TextView tvW;

	/**
	 * Runs on the UI thread when the player loses or declines a life. A new Dialog is built unless
	 * one is already on screen, so a second call while it shows does nothing. Showing it stops the
	 * loop and saves progress; mainSprite must be set, because its score is shown.
	 */
	public void createGameLostDialog() {
		
		View dialoglayout = mSfc.ac.getLayoutInflater().inflate(
				R.layout.lostgame_layout, null);

		if (dialog1 == null || !dialog1.isShowing()) {
			dialog1 = new Dialog(mSfc.ac,R.style.ThemeDialogCustom);
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.setContentView(dialoglayout);
			dialog1.setCancelable(false);
		}
		if (dialog1 != null) {
			if (false == dialog1.isShowing()) {

				CanvasManager.isRunning = false;

				this.stop();
				dialog1.show();
				saveStage();

				TextView tv = (TextView) dialoglayout
						.findViewById(R.id.text_score);
				tv.setText("You Score: " + mainSprite.score);
				tv.setTypeface(CanvasManager.typeface);
				tv.setTextSize(25f);

				final EditText ed = (EditText) dialoglayout
						.findViewById(R.id.edt_Name);
				ed.setTypeface(CanvasManager.typeface);
				ed.setTextSize(25f);
				Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
				Account[] accounts = AccountManager.get(
						mSfc.ac.getApplicationContext())
						.getAccounts();
				// Pre-fills the name box with a device account name that matches the email
				// pattern; when several match, the last one in account order wins.
				for (Account account : accounts) {
					if (emailPattern.matcher(account.name).matches()) {
						ed.setText(account.name);

					}
				}

				ImageButton btnCancel = (ImageButton) dialoglayout
						.findViewById(R.id.btnReplay);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Replay marks isReplay and opens the wait dialog, where lives refill over
						// time.
						isReplay = true;
						createWaitDialog();
						dialog1.dismiss();

					}
				});

				btnCancel = (ImageButton) dialoglayout.findViewById(R.id.btnMenu);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						recycle();
						mSfc.ac.finish();
						dialog1.dismiss();
						System.gc();
					}
				});

				//score
				btnCancel = (ImageButton) dialoglayout
						.findViewById(R.id.btnSaveScore);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Posting needs a network connection; without one a toast is shown. A
						// non-empty name is trimmed and stripped before posting, and an empty name
						// is posted as "Player".
						final String nameUser = ed.getText().toString();

						PostData mData = new PostData(
								mSfc.ac);

						if (Tools.isNetworkAvailable(mSfc.ac)) {

							if (!nameUser.equals("")) {
								String trimmedName = nameUser;
								// Each pass drops one leading character, since length - (length -
								// 1) is 1. For example, "  abc! " becomes "abc! ", the trailing
								// loop makes it "abc!", and the strip leaves "abc". A name of only
								// spaces ends up as an empty string and is posted that way.
								while (trimmedName.startsWith(" ")) {
									trimmedName = trimmedName
											.substring(trimmedName.length()
													- (trimmedName.length() - 1));
								}
								while (trimmedName.endsWith(" ")) {
									trimmedName = trimmedName.substring(0,
											trimmedName.length() - 1);
								}
								// Removes the punctuation listed in the character class; letters,
								// digits, dots and @ are kept.
								String result = trimmedName.replaceAll(
										"[-&%#!$^()=;,|?*<\":>+\\[\\]/']", "");
								PostData.PARTNER = "YOUR_PARTNER_ID";
								mData.updiem(String.valueOf(mainSprite.score), result,
										result, PostData.PARTNER);
							} else {
								String result = "Player";
								mData.updiem(String.valueOf(mainSprite.score), result,
										result, PostData.PARTNER);
							}

						} else {
							Toast.makeText(
									mSfc.ac.getApplicationContext(),
									"No network connection, please check and try again!",
									Toast.LENGTH_LONG).show();
						}
					}
				});

			}
		}
	}

	/**
	 * dialog2 and tvW are built again for each win, so the buttons shown carry this win's
	 * listeners. The loop is stopped and progress saved when the dialog is shown.
	 */
	public void createGameWinDialog() {
		View dialoglayout = mSfc.ac.getLayoutInflater().inflate(
				R.layout.win_layout, null);
		if (dialog2 == null || !dialog2.isShowing()) {
			dialog2 = new Dialog(mSfc.ac, R.style.ThemeDialogCustom);
			dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog2.setContentView(dialoglayout);
			dialog2.setCancelable(false);

			tvW = (TextView) dialoglayout
					.findViewById(R.id.text_score);
			tvW.setTypeface(CanvasManager.typeface);
			tvW.setTextSize(25f);

		}
		if (dialog2 != null) {
			if (false == dialog2.isShowing()) {

				CanvasManager.isRunning = false;
				this.stop();
				dialog2.show();
				saveStage();

				final EditText ed = (EditText) dialoglayout
						.findViewById(R.id.edt_Name);
				ed.setTypeface(CanvasManager.typeface);
				ed.setTextSize(25f);
				Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
				Account[] accounts = AccountManager.get(
						mSfc.ac.getApplicationContext())
						.getAccounts();
				for (Account account : accounts) {
					if (emailPattern.matcher(account.name).matches()) {
						ed.setText(account.name);

					}
				}

				ImageButton btnCancel = (ImageButton) dialoglayout
						.findViewById(R.id.btnReplay);
				// Replay rebuilds the current stage in place. isRunning is set before start, so
				// the new loop does not exit on its first check.
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						CanvasManager.isRunning = true;
						try {
							initGame();
						} catch (IOException e) {

						}
						start();
						dialog2.dismiss();
					}
				});

				btnCancel = (ImageButton) dialoglayout.findViewById(R.id.btnMenu);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Leaving for the menu after a win counts the next stage as reached:
						// curStage goes up before saveStage raises status[0].
						curStage += 1;
						saveStage();
						recycle();
						mSfc.ac.finish();
						dialog2.dismiss();
						System.gc();
					}
				});

				btnCancel = (ImageButton) dialoglayout
						.findViewById(R.id.btnNext);
				// Next is wired only below stage 16; at 16 the button shows the locked image and
				// has no handler.
				if (curStage < 16) {
					Log.e("CURSTAGE", "" + curStage);
					btnCancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog2.dismiss();
							CanvasManager.isRunning = true;
							curStage += 1;
							// Both outcome flags are cleared before initGame, so the new loop does
							// not show the win dialog again at once.
							mainSprite.nextStage = 0;
							nextStage = 0;
							saveStage();
							try {
								initGame();
							} catch (IOException e) {

							}
							start();
						}
					});
				} else {
					btnCancel.setBackgroundResource(R.drawable.btn_nextnolock02);
				
				}

				tvW.setText("You Score: " + mainSprite.score);

				btnCancel = (ImageButton) dialoglayout
						.findViewById(R.id.btnSaveScore);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						final String nameUser = ed.getText().toString();

						PostData mData = new PostData(
								mSfc.ac);

						if (Tools.isNetworkAvailable(mSfc.ac)) {

							if (!nameUser.equals("")) {
								String trimmedName = nameUser;
								while (trimmedName.startsWith(" ")) {
									trimmedName = trimmedName
											.substring(trimmedName.length()
													- (trimmedName.length() - 1));
								}
								while (trimmedName.endsWith(" ")) {
									trimmedName = trimmedName.substring(0,
											trimmedName.length() - 1);
								}
								String result = trimmedName.replaceAll(
										"[-&%#!$^()=;,|?*<\":>+\\[\\]/']", "");
								PostData.PARTNER = "YOUR_PARTNER_ID";
								mData.updiem(String.valueOf(mainSprite.score), result,
										result, PostData.PARTNER);
							} else {
								String result = "Player";
								mData.updiem(String.valueOf(mainSprite.score), result,
										result, PostData.PARTNER);
							}

						} else {
							Toast.makeText(
									mSfc.ac.getApplicationContext(),
									"No network connection, please check and try again!",
									Toast.LENGTH_LONG).show();
						}
					}
				});

				// The full-screen ad is requested once the win dialog is already up.
				AddAdsFullScreen();
			}
	

		}

	}


	/**
	 * Builds a fresh dialog on each call. Prices come out of the player's score, which doubles as
	 * the money shown. A purchase needs strictly more than the price, so a score of exactly 2000
	 * cannot buy the first item, while 2500 buys it and leaves 500. The counts go into status[6]
	 * and status[7] and are stored the next time saveStage runs.
	 */
	private void createShopDialog() {
		View dialoglayout = mSfc.ac.getLayoutInflater().inflate(
				R.layout.shop_layout, null);
		final Dialog dialog = new Dialog(mSfc.ac, R.style.ThemeDialogCustom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialoglayout);
		dialog.setCancelable(true);

		if (dialog != null) {
			if (false == dialog.isShowing()) {
				dialog.show();
				saveStage();

				ImageButton btnCancel = (ImageButton) dialoglayout
						.findViewById(R.id.btnCancel);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.dismiss();

					}
				});

				final TextView tb = (TextView) dialoglayout
						.findViewById(R.id.txtThongBao);
				tb.setTextColor(Color.BLACK);
				final TextView tbScore = (TextView) dialoglayout
						.findViewById(R.id.textScore);
				tbScore.setTextColor(Color.BLACK);
				tbScore.setText("You have: " + mainSprite.score + "$");

				btnCancel = (ImageButton) dialoglayout.findViewById(R.id.btnBuy1);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mainSprite.score > 2000) {
							status[6] += 1;
							mainSprite.score -= 2000;
							tbScore.setText("You have: " + mainSprite.score
									+ "$");
							tb.setText("Buy success!");
						}else {
							tb.setText("You not enough money!");
						}
					}
				});
				btnCancel = (ImageButton) dialoglayout.findViewById(R.id.btnBuy2);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mainSprite.score > 3000) {
							status[7] += 1;
							mainSprite.score -= 3000;
							tbScore.setText("You have: " + mainSprite.score
									+ "$");
							tb.setText("Buy success!");
						}else {
							tb.setText("You not enough money!");
						}
					}
				});

				TextView tv = (TextView) dialoglayout.findViewById(R.id.txtCoin1);
				tv.setTypeface(CanvasManager.typeface);
				// Text size is 30 scaled by CanvasManager.tl1.
				tv.setTextSize(CanvasManager.tl1*30f);
				tv.setTextColor(Color.RED);
				
				tv = (TextView) dialoglayout.findViewById(R.id.txtCoin2);
				tv.setTypeface(CanvasManager.typeface);
				tv.setTextSize(CanvasManager.tl1*30f);
				tv.setTextColor(Color.RED);
			}
		}
	}

	/**
	 * Offers a life. Yes opens the get-life dialog as a non-replay, and no opens the lost dialog.
	 * Like the pause dialog, it keeps the stage-7 time left in oldtime, and its Dialog is built
	 * once and kept.
	 */
	private void createLostLifeDialog() {
		if (curStage == 7) {
			oldtime = timeSchedule - System.currentTimeMillis();
		}
		View dialoglayout = mSfc.ac.getLayoutInflater().inflate(
				R.layout.lostlife_layout, null);

		if (dialog4 == null) {
			dialog4 = new Dialog(mSfc.ac,R.style.ThemeDialogCustom);
			dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog4.setContentView(dialoglayout);
			dialog4.setCancelable(true);
		}
		if (dialog4 != null) {
			if (false == dialog4.isShowing()) {
				dialog4.show();
				saveStage();
				ImageButton btnCancel = (ImageButton) dialoglayout
						.findViewById(R.id.btnYes);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						isReplay = false;
						createGetLifeDialog();
						dialog4.dismiss();
					}
				});
				btnCancel = (ImageButton) dialoglayout.findViewById(R.id.btnNo);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						createGameLostDialog();
						dialog4.dismiss();
					}
				});

			}
		}
	}

	/**
	 * Opened after replay from a loss and built anew on each call. Its time and life text views
	 * become tvTime and tvLife, which lets Timer_Tick start updating the countdown and the life
	 * count. The close button saves and finishes the activity.
	 */
	private void createWaitDialog() {
		View dialoglayout = mSfc.ac.getLayoutInflater().inflate(
				R.layout.wait_layout, null);

		dialogWait = new Dialog(mSfc.ac, R.style.ThemeDialogCustom);
		dialogWait.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogWait.setContentView(dialoglayout);
		dialogWait.setCancelable(false);

		if (dialogWait != null) {
			if (false == dialogWait.isShowing()) {

				dialogWait.show();

				saveStage();
				layoutads1 = (LinearLayout) dialoglayout
						.findViewById(R.id.layout_ads1);

				// Both promo areas carry the same list index as their tag; a tap parses the tag
				// back and opens that entry's link.
				layoutads1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(CanvasManager.gamesList
								.get(Integer.parseInt(v.getTag().toString()))
								.get(MainMenu.KEY_LINK)));

						mSfc.ac.startActivity(intent);
					}
				});

				layoutads2 = (LinearLayout) dialoglayout
						.findViewById(R.id.layout_ads2);
				layoutads2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(CanvasManager.gamesList
								.get(Integer.parseInt(v.getTag().toString()))
								.get(MainMenu.KEY_LINK)));

						mSfc.ac.startActivity(intent);

					}
				});

				txtAds1 = (TextView) dialoglayout.findViewById(R.id.txtAds);
				txtAds1.setTextColor(Color.BLACK);
				if (CanvasManager.gamesList != null
						&& CanvasManager.gamesList.size() > 0) {
					layoutads1.setVisibility(View.VISIBLE);
					layoutads2.setVisibility(View.VISIBLE);
					// nextInt(size) returns 0 up to size-1, so with three entries the index is 0,
					// 1 or 2. With a null or empty list both areas are hidden.
					int t = new Random().nextInt(CanvasManager.gamesList.size());
					txtAds1.setText(CanvasManager.gamesList.get(t).get(MainMenu.KEY_NAME));
					layoutads1.setTag(t);
					layoutads2.setTag(t);
				} else {
					layoutads1.setVisibility(View.GONE);
					layoutads2.setVisibility(View.GONE);
				}
				tvTime = (TextView) dialoglayout.findViewById(R.id.txtTime);
				tvTime.setTypeface(CanvasManager.typeface);
				tvTime.setTextColor(Color.BLACK);
				
				tvLife = (TextView) dialoglayout.findViewById(R.id.txtLife);
				tvLife.setTypeface(CanvasManager.typeface);
				tvLife.setTextColor(Color.BLACK);
				ImageButton btnCancel = (ImageButton) dialoglayout
						.findViewById(R.id.btnClose);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						saveStage();
						mSfc.ac.finish();
						dialogWait.dismiss();
						System.gc();
					
					}
				});

			}
		}
	}

	/**
	 * Assigned by createWaitDialog; Timer_Tick returns early while tvTime is null.
	 */
	TextView tvTime,tvLife;
	/**
	 * Shows a banner and a MelvetroView; lives come from the banner's close callback or from a
	 * click on the MelvetroView. On play with no lives and not in replay mode, it opens the lost
	 * dialog. With lives and not in replay it opens the pause dialog, so the player resumes by
	 * choice; in replay mode it just closes.
	 */
	private void createGetLifeDialog() {
		View dialoglayout = mSfc.ac.getLayoutInflater().inflate(
				R.layout.ads_layout, null);

		dialog3 = new Dialog(mSfc.ac, R.style.ThemeDialogCustom);
		dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog3.setContentView(dialoglayout);
		dialog3.setCancelable(false);
		if (dialog3 != null) {
			if (false == dialog3.isShowing()) {
				dialog3.show();

				saveStage();

				final ImageButton btnCancel = (ImageButton) dialoglayout
						.findViewById(R.id.btnPlay);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Log.e("PLAY", "CANVAS");
						if (status[1] <= 0) {
							if (!isReplay) {
								createGameLostDialog();
							}

						} else if (!isReplay) {
							createPauseDialog();
							if (curStage == 7) {
								mainSprite.sprite.setPosition(0,
										(tiledLayer.getHeight() * 5) / 8 -mainSprite.sprite.getHeight());
							}
						}

						dialog3.dismiss();
					}
				});

				 LinearLayout layout = (LinearLayout) dialoglayout
						 .findViewById(R.id.view_ads);
				 addMobGoogle(layout);

				layout = (LinearLayout) dialoglayout
						.findViewById(R.id.view_ads3);
			     addMelvetroAds(layout);

				// While the banner is engaged the play button is hidden; it reappears when the ad
				// closes.
				adView1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						btnCancel.setVisibility(View.GONE);
					}
				});
				adView1.setAdListener(new AdListener() {
					@Override
					public void onAdLeftApplication() {
						Log.e("LEAVE", "CANVAS");
						btnCancel.setVisibility(View.GONE);
						super.onAdLeftApplication();
					}

					@Override
					public void onAdClosed() {
						super.onAdClosed();
						btnCancel.setVisibility(View.VISIBLE);
						// A negative count is first raised to 0, then one life is added unless the
						// count is already 5: -1 becomes 1, 4 becomes 5 and 5 stays 5. status[2]
						// goes back to 6 in every case.
						if (status[1] < 5) {
							if (status[1] < 0) {
								status[1] = 0;
							}
							status[1] = status[1] + 1;
						}
						status[2] = 6;
					}
				});

			}
		}
	}

	// MelvetroView callbacks; a click on the ad grants one life
	public MelvetroView.MelvetroViewCallbackListener cvc = new MelvetroView.MelvetroViewCallbackListener() {

		@Override
		public void onLoaded(boolean arg0, MelvetroView arg1) {
		}

		@Override
		public void onIllegalHttpStatusCode(int arg0, String arg1) {

		}

		@Override
		public void onError(Exception arg0) {

		}

		// Applies the same grant rule and then saves at once, so the life is stored even if the
		// screen is left right away.
		@Override
		public void onAdClicked() {
			if (status[1] < 5) {
				if (status[1] < 0) {
					status[1] = 0;
				}
				status[1] = status[1] + 1;
			}
			status[2] = 6;
			saveStage();
		}

		@Override
		public void onApplicationPause() {
		}

		@Override
		public void onApplicationResume() {
		}

	};

	private MelvetroView adView3=null;
	private void removeMobGoogle() {
		 if (adView1 != null) {
		 adView1.destroy();
		 }
	}

	@SuppressWarnings("deprecation")
	private void addMobGoogle(LinearLayout layout) {

		adView1 = new AdView(mSfc.ac);
		adView1.setAdSize(AdSize.BANNER);
		adView1.setAdUnitId("YOUR_ADMOB_BANNER_ID");
		adView1.loadAd(new AdRequest.Builder().build());

		if (layout != null && adView1 != null) {
			layout.addView(adView1);
		}

	}

	@SuppressWarnings("deprecation")
	private void addMelvetroAds(LinearLayout layout) {
		MelvetroView.setAge("15-30");
		MelvetroView.setGender("M");

		Log.i("----------------", "add QC Melvetro 1");
		adView3 = new MelvetroView(mSfc.ac);
		Log.i("----------------", "add QC Melvetro 2");
		adView3.setMelveTroViewCallbackListener(cvc);

		if (layout != null && adView3 != null) {
			layout.addView(adView3);
		}

	}

	@SuppressWarnings("deprecation")
	private void addSmaato(LinearLayout layout) {
		mBanner = new BannerView(mSfc.ac);
		mBanner.getAdSettings().setPublisherId(0);
		mBanner.getAdSettings().setAdspaceId(0);
		mBanner.asyncLoadNewBanner();
		mBanner.setAutoReloadEnabled(true);
		mBanner.getAdSettings().setAdType(AdType.IMAGE);
		mBanner.setBackgroundColor(Color.argb(0, 0, 0, 0));
		if (layout != null && mBanner != null) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					CanvasManager.mW, 70);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layout.addView(mBanner, lp);
		}

	}

	/**
	 * Calls mainSprite.recycle first, so a player must exist. It then releases the design and
	 * layers and clears and drops every list. Call it only once the loop has stopped, since each
	 * frame reads these fields.
	 */
	public void recycle() {
		mainSprite.recycle();
		if (gameDesign != null) {
			gameDesign.recycle();
		}
		gameDesign = null;
		if (layerManager != null) {
			layerManager.clean();
		}
		layerManager = null;

		if (itemVector != null) {
			itemVector.clear();
		}
		itemVector = null;

		if (effectVector != null) {
			effectVector.clear();
		}
		effectVector = null;

		if (backgroundVector != null) {
			backgroundVector.clear();
		}
		backgroundVector = null;

		if (foregroundVector != null) {
			foregroundVector.clear();
		}
		foregroundVector = null;

		if (enemyVector != null) {
			enemyVector.clear();
		}
		enemyVector = null;
	}

	/**
	 * Input filter that blocks newlines. For normal input, the empty slice of dest plus source
	 * passes the typed text through unchanged. When the inserted text is a single newline, a toast
	 * is shown and the replaced part of dest is returned, so the field keeps its old text.
	 */
	public class EditTextEnterFilter implements InputFilter {

		private Context context;

		public EditTextEnterFilter(Context context, String filterString) {
			this.context = context;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			CharSequence result = "";
			boolean isEnter = source.equals("\n");

			if (!isEnter) {
				result = dest.subSequence(dstart, dstart)
						+ source.toString();
			} else {
				Toast.makeText(context, "Enter your name !", Toast.LENGTH_SHORT)
						.show();

				result = dest.subSequence(dstart, dend);
			}
			return result;
		}
	}
}
