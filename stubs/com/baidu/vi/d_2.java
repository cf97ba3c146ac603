package com.baidu.vi;

import android.media.MediaPlayer;

/**
 * Stand-in for the Baidu map SDK's error listener of its AudioFilePlayer (obfuscated name as the SDK
 * calls it): it tells the player's engine that request {@code b} failed, and whether that was handled.
 */
class d_2 implements MediaPlayer.OnErrorListener {
	private final AudioFilePlayer player;

	d_2(AudioFilePlayer player) {
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return player.onErrorOccured(player.b, what);
	}
}
