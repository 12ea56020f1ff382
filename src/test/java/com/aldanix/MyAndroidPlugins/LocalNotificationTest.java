/*
 * Checks the path from scheduling to posting. SetLocalNotification must leave exactly one alarm
 * the requested delay ahead. Firing that alarm's PendingIntent must post a notification with the
 * same text and the app label as its title. CancelAllLocalNotifications must then clear the
 * schedule.
 */
package com.aldanix.MyAndroidPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
	@Test
	public void alarmPostsTheTextAndCancelRemovesIt() throws Exception {
		Robolectric.buildActivity(LumbaActivity.class).setup();
		Context context = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		for (String text : new String[] {"Your village misses you", "Harvest is ready"}) {
			long now = System.currentTimeMillis();
			LocalNotification.SetLocalNotification(60, text);
			// This also holds on the second pass, so scheduling again replaces the earlier alarm
			// rather than adding a second one.
			assertEquals(1, alarms.getScheduledAlarms().size());
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
			// 60 seconds is 60000 ms; the 2000 ms of slack covers the time between reading the
			// clock and scheduling.
			assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60000) < 2000);

			alarm.operation.send();
			// The broadcast is delivered on the main looper, so the looper must be idled before
			// the notification exists.
			shadowOf(Looper.getMainLooper()).idle();
			Notification posted = shadowOf(notifications).getAllNotifications().get(0);
			assertEquals(text, posted.extras.getString(Notification.EXTRA_TEXT));
			assertEquals("Game", posted.extras.getString(Notification.EXTRA_TITLE));
		}

		LocalNotification.CancelAllLocalNotifications();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
