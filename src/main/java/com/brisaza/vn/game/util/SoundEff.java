/*
 * Plays short clips from the app's assets with MediaPlayer, creating a new player on each
 * music_play call; app must be set first, which SoundPlay.loadSound does. The newest player sits
 * in the shared static _music, so music_pause, music_resume, music_stop and music_volume act only
 * on the latest clip. Each player starts once asynchronous preparation ends and releases itself on
 * completion.
 */
package com.brisaza.vn.game.util;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class SoundEff{
	 private static MediaPlayer _music = null;
	 public static Activity app = null;
	 public static float _volume =1;
	public static void music_play(String fname,boolean isLoop){
		  
		    	
		    	 AssetManager am = app.getAssets();
		
		    	   AssetFileDescriptor fd;
				try {
					fd = am.openFd(fname);
					_music = new MediaPlayer();
					_music.setOnErrorListener(new MediaPlayer.OnErrorListener(){
						 @Override
						        public boolean onError(MediaPlayer mp, int what, int extra) {
						            // Returning false makes MediaPlayer call the completion
						            // listener next, which releases the player.
						            Log.e("MEDIAPLAYER ERRORS", "what: "+what +"  extra: "+extra);
						            return false;
						        }
					  }) ;
			        
					// Closing the descriptor right after setDataSource is allowed, because the
					// player keeps its own reference.
					_music.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			         fd.close();
			         // Volume is read from SoundPlay.volumeeff only here, when the player is
			         // created.
			         _music.setVolume(SoundPlay.volumeeff, SoundPlay.volumeeff);
			       
			         try {
			        	 _music.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				           	 @Override
				           	 public void onPrepared(MediaPlayer mp) {
				           		 mp.start();
				           	 }});
				             // Playback starts in the prepared callback, which is registered first
				             // so it cannot be missed.
				             _music.prepareAsync();
			         	 }
			         catch (Exception e) {}		
	         
					_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			               @Override
			                public void onCompletion(MediaPlayer mp) {
			                        if (mp != null) {
			                        	try{
			                                if(mp.isPlaying()){
			                                    mp.stop();
			                                }
			                                mp.release();
			                        	}catch (Exception e) {}
			                        }
			         
			                }
			        });
				
				 }catch (IOException e) {}
		
		 
	}
	
	
	public static void music_resume(){
		if(_music != null){
			_music.start();
		}
	}
	public static void music_stop(){
		
		if(_music != null){
			// The completion listener may already have released this player; the exception stop
			// then throws is swallowed.
			try{
			_music.stop();
			_music.release();
			}catch (Exception e) {}
		
		}
	}
	
	public static void music_volume(float v){
		if(_music != null){
			_volume = v;
			_music.setVolume(v, v);
		}
	}
	
	public static void music_pause(){
		if(_music != null){
			_music.pause();
		}
	}

	
}
