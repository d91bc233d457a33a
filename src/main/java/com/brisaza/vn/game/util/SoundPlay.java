/*
 * Front end for game audio: loadSound hands the Activity to SoundBackground and SoundEff and
 * starts music/music.mp3 at volumebg, and does this once until stopSound clears isload. Each play
 * method starts one clip through SoundEff, which reads volumeeff when the clip starts. Pause and
 * resume act only on the background track.
 */
package com.brisaza.vn.game.util;

import android.app.Activity;

public class SoundPlay {
	 public static float volumeeff=1f;
	 public static float volumebg=1f;
	 public static boolean isload = false;
	 public static boolean onPause = false;
	 public static void loadSound(Activity activity){
		   // A repeated call before stopSound does nothing, so the background track is not started
		   // twice.
		   if(!isload){
		   			 
		    SoundBackground.app = activity;
		    SoundBackground.music_play("music/music.mp3");
		 	SoundBackground.music_volume(volumebg);
		 	
		 	SoundEff.app = activity;
		 	isload = true;
		   }		
		 
		 	
	 }
	 
	 /**
	  * Stores the value that each new SoundEff player takes. A player already playing keeps its
	  * volume.
	  */
	 public static void setVolumeEff(float v){
		 volumeeff = v;

	 }
	 
	 public static void playSound(){
	 }
	 public static void stopSound(){
		 // Clearing isload lets the next loadSound restart the background track.
		 isload=false;
		 SoundEff.music_stop();
		 SoundBackground.music_stop();
		 
	 }
	 public static void pauseSound(){
		 
		 // An effect clip that is already playing keeps playing.
		 SoundBackground.music_pause();
	 }
	 public static void resumeSound(){
		 
		 SoundBackground.music_resume();
		
	 }
	 public static void playSoundSolider_fire(){
		 
	 }
	 public static void playSoundEx(){
		
			SoundEff.music_play("music/coin.mp3",false);
			
		 
	 }
	 public static void playSoundM(){
		
			SoundEff.music_play("music/eatmeat.mp3",false);
			 
		
	 }
	 
	 public static void playSoundF(){
		
			SoundEff.music_play("music/eatfruit.mp3",false);
			 
		
	 }
	 public static void playSoundT(){
		 
			SoundEff.music_play("music/thump.mp3",false);
			 
		
	 }
	 
	 public static void playSoundT1(){
		 
			SoundEff.music_play("music/thump1.mp3",false);
			 
		
	 }
	 
	 public static void playComplete(){
		 				 
		 SoundEff.music_play("music/complete.mp3",false);					 
			
		
	 }
	 
	 public static void playFail(){
		
			SoundEff.music_play("music/fail.mp3",false);
				 				 
	
	 }


}
