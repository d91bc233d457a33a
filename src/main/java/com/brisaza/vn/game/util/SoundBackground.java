/*
 * Plays one looping background track from the app's assets through a single static MediaPlayer
 * shared across the app. app must be set to an Activity before music_play, which opens the asset,
 * starts playback asynchronously once prepared and swallows I/O errors. The other methods act on
 * that player only while it exists. music_stop releases it and clears the reference, so a later
 * music_play builds a new one.
 */
package com.brisaza.vn.game.util;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class SoundBackground {
	// MEDIAPLAYER membes
	private static MediaPlayer _music = null;
	public static Activity app = null;
	public static float _volume = 1.0f;
	// END MEDIAPLAYER MEMBERS

	// MEDIAPLAYER
	public static void music_play(String fname) {
		AssetManager am = SoundBackground.app.getAssets();
		try {
			AssetFileDescriptor fd = am.openFd(fname);
			// Any player already held in _music is not stopped or released here, so call
			// music_stop before starting another track.
			_music = new MediaPlayer();
			_music.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Log.e("MEDIAPLAYER ERRORS", "what: " + what + "  extra: " + extra);
					return false;
				}
			});
			_music.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			_music.setLooping(true);
			try {
				_music.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				// Preparation is asynchronous, so the track starts in onPrepared a little after
				// music_play returns.
				_music.prepareAsync();
			} catch (Exception e) {
			} // if

		} catch (IOException e) {
		} // try

	} // music_play

	public static void music_resume() {
		if (_music != null) {
			try {
				_music.start();
			} catch (Exception e) {
			} // try
		} // if
	} // music_resume

	public static void music_stop() {
		try {
			if (_music != null) {
				_music.stop();
				_music.release();
				_music = null;
			}
		} catch (Exception e) {
		} // try
	} // music_stop

	// 0 to 1
	public static void music_volume(float v) {
		if (_music != null) {
			// _volume is only updated while a player exists, so a volume set before music_play is
			// dropped.
			_volume = v;
			_music.setVolume(v, v);
		} // if
	} // music_volume

	// Pause the current music player.
	public static void music_pause() {
		if (_music != null)
			_music.pause();
	} // music_pause

}
