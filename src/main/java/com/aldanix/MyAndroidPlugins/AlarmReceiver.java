/*
 * Turns a broadcast from a scheduled alarm into a system notification, with the text taken from
 * the intent's alarm_message extra and the title and small icon taken from the app's own label and
 * icon. On Android O and later it first creates the channel, because a builder tied to a channel
 * id needs that channel to exist.
 */
package com.aldanix.MyAndroidPlugins;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver 
{
	private final static String TAG = "AlarmReceiver";
	private final static String CHANNEL_ID = "local_notifications";
	/**
	 * One fixed id, so each alarm's notification replaces the previous one instead of stacking
	 * beside it.
	 */
	private final static int NOTIFICATION_ID = 192837;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String messageText = intent.getStringExtra("alarm_message");
		ApplicationInfo appInfo = context.getApplicationInfo();
		CharSequence title = context.getPackageManager().getApplicationLabel(appInfo);
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		}
		else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(appInfo.icon)
				.setContentTitle(title)
				.setContentText(messageText)
				.setAutoCancel(true);
		nm.notify(NOTIFICATION_ID, builder.build());
		
		Log.d(TAG, "onReceive");
	}
}
