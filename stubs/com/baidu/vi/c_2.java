package com.baidu.vi;

import android.media.MediaPlayer;

/**
 * Stand-in for the Baidu map SDK's completion listener of its AudioFilePlayer (obfuscated name as the
 * SDK calls it): it tells the player's engine that request {@code b} finished playing.
 */
class c_2 implements MediaPlayer.OnCompletionListener {
	private final AudioFilePlayer player;

	c_2(AudioFilePlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		player.onPlayCompleted(player.b);
	}
}
