/*
 * Plays a raw audio resource once without keeping a reference to the player; any runtime failure
 * just means no sound.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放提示音
 */
public class Utils_PlayerMethod {

	public static void playSound(Context context, int rawResId) {
		try {
			MediaPlayer player = MediaPlayer.create(context, rawResId);
			// create returns null when the resource cannot be opened or prepared.
			if (player == null) {
				return;
			}
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.start();
		} catch (RuntimeException e) {
			// no sound
		}
	}
}
