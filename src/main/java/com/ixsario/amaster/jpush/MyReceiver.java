/*
 * Broadcast receiver for JPush custom messages. It parses the extras JSON into an ExtraEntity,
 * chooses an activity from its type, and starts that activity with the entity attached as
 * "extraEntity"; other types are ignored.
 */
package com.ixsario.amaster.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.ixsario.amaster.entity.ExtraEntity;
import com.ixsario.amaster.service.TimerService;
import com.ixsario.amaster.ui.ChuFaActivity;
import com.ixsario.amaster.ui.JieDanActivity;
import com.ixsario.amaster.utils.UtilJSONHelper;
import com.ixsario.amaster.utils.Utils;

/**
 * 推送消息接收：type 1 派单（接单界面并循环播放提醒），type 2 出发提醒
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only custom messages are handled; other JPush broadcasts return here.
		if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			return;
		}
		String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
		// With no extras there is no type to choose a screen from.
		if (Utils.isEmpty(extras)) {
			return;
		}
		ExtraEntity extraEntity = UtilJSONHelper.getSingleBean(extras, ExtraEntity.class);
		Intent i;
		if ("1".equals(extraEntity.type)) {
			// The alert service is started before the activity, so the sound can begin while the
			// screen is opening.
			context.startService(new Intent(context, TimerService.class));
			i = new Intent(context, JieDanActivity.class);
		} else if ("2".equals(extraEntity.type)) {
			i = new Intent(context, ChuFaActivity.class);
		} else {
			return;
		}
		i.putExtra("extraEntity", extraEntity);
		// NEW_TASK is needed because the activity is started from a receiver's Context, not from
		// an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}
