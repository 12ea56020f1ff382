/*
 * Drives every plugin in the order a game session might and prints each result, so the console
 * shows what the game would receive. Because ShadowLog writes to standard output, the messages the
 * plugins send to the game and their own logs appear in between the printed values. Each step that
 * goes through the main thread (a button click, a fired alarm or a broadcast) is followed by
 * draining the main looper before its effect is read.
 */
package com.aldanix;

import static com.aldanix.MyAndroidPlugins.LumbaActivityTest.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.aldanix.MyAndroidPlugins.LocalNotification;
import com.aldanix.MyAndroidPlugins.LumbaActivity;
import com.aldanix.MyAndroidPlugins.LumbaSharedPreferences;
import com.aldanix.nativeAndroidPlugins.DeviceInfo;
import com.aldanix.nativeAndroidPlugins.DiskUtils;
import com.aldanix.nativeAndroidPlugins.RootBeerClient;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

/** Plays the game's part: calls the plugins as the game's scripts do and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
	@Test
	public void play() throws Exception {
		// Set before building the activity so that the resume message is printed too.
		ShadowLog.stream = System.out;
		// The application context is used to reach the alarm, notification and preference services
		// below.
		Context context = Robolectric.buildActivity(LumbaActivity.class).setup().get().getApplicationContext();
		Looper looper = Looper.getMainLooper();

		LumbaActivity.ShowAlert("Welcome", "Build your village", "OK", "Later");
		click(AlertDialog.BUTTON_NEGATIVE);
		DeviceInfo.ShowAlert("Update", "A new version is out", "Update");
		click(AlertDialog.BUTTON_POSITIVE);

		System.out.println("getManufacturer: " + DeviceInfo.getManufacturer());
		System.out.println("getAppName: " + DeviceInfo.getAppName());
		System.out.println("getAppInfo:" + DeviceInfo.getAppInfo());
		System.out.println("getAppPkgList: " + DeviceInfo.getAppPkgList());
		// The proxy answers every GL10 method call with the same extension string, whatever the
		// arguments, so ImageSupport reads this list.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> "GL_OES_compressed_ETC1_RGB8_texture GL_EXT_texture_format_BGRA8888");
		System.out.println("ImageSupport: " + DeviceInfo.ImageSupport(gl));

		// The arguments are total, free and available block counts. At 256 blocks per megabyte,
		// the external partition is 32000 MB with 12000 free and 11000 available, and the system
		// partition is 4000 MB with 300 of each.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 256 * 32000, 256 * 12000, 256 * 11000);
		ShadowStatFs.registerStats(Environment.getRootDirectory(), 256 * 4000, 256 * 300, 256 * 300);
		for (boolean external : new boolean[] {true, false}) {
			System.out.println((external ? "external" : "system") + ": totalSpace " + DiskUtils.totalSpace(external)
					+ ", freeSpace " + DiskUtils.freeSpace(external) + ", availableSpace " + DiskUtils.availableSpace(external)
					+ ", busySpace " + DiskUtils.busySpace(external));
		}
		System.out.println("DiskUtils.isRooted: " + DiskUtils.isRooted());
		System.out.println("RootBeerClient.checkRoot: " + RootBeerClient.checkRoot());

		LumbaSharedPreferences.Set("playerName", "Chief");
		LumbaSharedPreferences.Set("gold", 250);
		LumbaSharedPreferences.Set("music", true);
		System.out.println("GetString(playerName): " + LumbaSharedPreferences.GetString("playerName"));
		System.out.println("GetInt(gold): " + LumbaSharedPreferences.GetInt("gold"));
		System.out.println("GetBool(music): " + LumbaSharedPreferences.GetBool("music"));
		System.out.println("GetInt(gems), never set: " + LumbaSharedPreferences.GetInt("gems"));

		LocalNotification.SetLocalNotification(3600, "Your harvest is ready");
		// Sends the alarm's PendingIntent at once instead of waiting out the hour.
		shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		shadowOf(looper).idle();
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println("notification: " + shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));

		// Two rewards of 25 and 40 go to the same user, so the EARNED_KEY printed after them
		// should show their sum, 65, as AdendaReceiverTest checks.
		for (long amount : new long[] {25, 40}) {
			context.sendBroadcast(new Intent("com.adenda.NEW_REWARD")
					.putExtra("user_id_broadcast_param", "player-7").putExtra("user_reward_broadcast_param", amount));
			shadowOf(looper).idle();
		}
		System.out.println("EARNED_KEY: " + context.getSharedPreferences("ba.lum.tribalrivals.english", Context.MODE_PRIVATE).getInt("EARNED_KEY", 0));
	}
}
