/*
 * Schedules one wall-clock alarm that later broadcasts a message to AlarmReceiver, and cancels it.
 * Both methods build the same PendingIntent from the same receiver class and request code, which
 * is how the cancel call finds the alarm that the set call made.
 */
package com.aldanix.MyAndroidPlugins;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class LocalNotification 
{
	private final static String TAG = "LocalNotification";
	/**
	 * Shared by both methods; the alarm is matched by this code together with the receiver class,
	 * so changing it in only one place would stop cancellation from finding the alarm.
	 */
	private final static int REQUEST_CODE = 192837;

	public static void SetLocalNotification(int timeToLaunch, String messageText)
	{
		
		Activity unityActivity = UnityPlayer.currentActivity;
		Context context = unityActivity.getApplicationContext();
		
		Calendar cal = Calendar.getInstance();
		// timeToLaunch is a delay in seconds from now; e.g. 3600 fires about an hour later.
		cal.add(Calendar.SECOND, timeToLaunch);
		
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("alarm_message", messageText);
		
		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, and
		// setting an alarm with an equal PendingIntent replaces the earlier one, so a second call
		// moves the single alarm and changes its message rather than adding another.
		PendingIntent sender = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
		
		Log.d(TAG,"SetLocalNotification");
	}
	
	public static void CancelAllLocalNotifications()
	{
		
		Activity unityActivity = UnityPlayer.currentActivity;
		Context context = unityActivity.getApplicationContext();
		
		Intent intent = new Intent(context, AlarmReceiver.class);
		
		// Extras are not part of intent matching, so this intent without a message still
		// identifies the scheduled alarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}
}
