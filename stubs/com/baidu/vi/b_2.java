package com.baidu.vi;

import android.media.MediaPlayer;

/**
 * Stand-in for the Baidu map SDK's seek listener of its AudioFilePlayer (obfuscated name as the SDK
 * calls it): a seek that completes goes on playing.
 */
class b_2 implements MediaPlayer.OnSeekCompleteListener {
	b_2(AudioFilePlayer player) {
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		mp.start();
	}
}
