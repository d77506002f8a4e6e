/*
 * Alert service with a main-thread Handler that plays the grsf sound and then posts the play
 * runnable again PERIOD later. Each run creates a new MediaPlayer that releases itself when it
 * finishes. Starting the service restarts the loop, and destroying it stops the loop.
 */
package com.ixsario.amaster.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;

import com.ixsario.amaster.R;

/**
 * 新订单提醒：每隔 PERIOD 播放一次 grsf，直到接单界面停止本服务
 */
public class TimerService extends Service {
	private static final long PERIOD = 10 * 1000;
	private Handler handler = new Handler();
	private Runnable play = new Runnable() {

		@Override
		public void run() {
			// A new player is created for each run, so a play that is still going overlaps the
			// next one instead of being cut off.
			MediaPlayer player = MediaPlayer.create(TimerService.this, R.raw.grsf);
			if (player != null) {
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				player.start();
			}
			// The run is rescheduled even when create returns null, so a single failed load does
			// not end the alert.
			handler.postDelayed(this, PERIOD);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing any pending run first makes repeated startService calls restart one loop
		// instead of starting a second one in parallel.
		handler.removeCallbacks(play);
		handler.post(play);
		// Not sticky, so if the system kills the service it is not restarted with the alert still
		// playing.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Stops future plays; a player already playing finishes and releases itself.
		handler.removeCallbacks(play);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
