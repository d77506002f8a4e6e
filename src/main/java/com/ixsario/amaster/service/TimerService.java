package com.ixsario.amaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// Unfinished: filled under its own issue.
public class TimerService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
