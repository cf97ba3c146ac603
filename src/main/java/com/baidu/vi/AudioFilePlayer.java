/*
 * Wraps one MediaPlayer in private helpers. They set a data source and prepare it synchronously,
 * control playback, and report position and duration in whole seconds. Static helpers read and set
 * the music stream volume as a fraction of its maximum. Registering a completion or error listener
 * also stores a request id in the int field, and both native methods take such an id.
 */
package com.baidu.vi;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioFilePlayer {
	/**
	 * One request id is shared by b(int) and c(int), so registering the error listener overwrites
	 * the id saved with the completion listener.
	 */
	int b;
	private MediaPlayer a = new MediaPlayer();

	private AudioFilePlayer() {
	}

	/**
	 * 获取媒体音量的最大值
	 */
	private static int a(AudioManager mAudioManager) {
		return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * prepare() is synchronous, so a(String) returns only after the source is ready or has thrown.
	 */
	private void a() throws IllegalStateException, IOException {
		a.prepare();
	}

	private static void a(float srcVolume) {
		AudioManager audioManager = (AudioManager) i_2
				.a().getSystemService(Context.AUDIO_SERVICE);
		int max = a(audioManager);
		// Fractions outside 0..1 leave the volume unchanged.
		if (srcVolume < 0) {
			return;
		}
		if ((srcVolume > 1)) {
			return;
		}

		// The cast truncates: with a maximum of 15 and 0.5, the volume becomes 7.
		int volume = (int) (max * srcVolume);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	/**
	 * 跳转到指定时间（秒）
	 */
	private void a(int secs) {
		a.setOnSeekCompleteListener(new b_2(this));
		// Seconds are checked against i(), and out-of-range values skip the seek while the
		// listener stays set. A value of 3 seeks to 3000 ms.
		if (secs <= i() && secs >= 0) {
			a.seekTo(secs * 1000);
		}
	}

	private void a(String urlstg) throws IllegalArgumentException,
			IllegalStateException, IOException {
		a.setDataSource(urlstg);
		a();
	}

	private void b() throws IllegalStateException, IOException {
		a.start();
	}

	private void b(int reqId) {
		a.setOnCompletionListener(new c_2(this));
		this.b = reqId;
	}

	private void c() {
		a.pause();
	}

	private void c(int reqId) {
		a.setOnErrorListener(new d_2(this));
		this.b = reqId;
	}

	private void d() {
		a.stop();
	}

	private void e() {
		a.release();
	}

	private void f() {
		a.reset();
	}

	private boolean g() {
		return a.isPlaying();
	}

	private int h() {
		// Integer division drops the fraction: 2500 ms reports 2.
		return a.getCurrentPosition() / 1000;
	}

	private int i() {
		return a.getDuration() / 1000;
	}

	private static float j() {
		AudioManager audioManager = (AudioManager) i_2
				.a().getSystemService(Context.AUDIO_SERVICE);
		// Multiplying by 1.0f forces float division, so 7 of 15 gives about 0.47 instead of 0.
		return 1.0f * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ a(audioManager);
	}

	final native void onPlayCompleted(int reqId);
	
	final native boolean onErrorOccured(int reqId, int error);
	
}
