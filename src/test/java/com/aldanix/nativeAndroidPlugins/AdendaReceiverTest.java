/*
 * Fires reward broadcasts carrying a user id and a long amount. Then checks the lines logged under
 * the Adenda tag and the running total kept under EARNED_KEY.
 */
package com.aldanix.nativeAndroidPlugins;

import static com.aldanix.MyAndroidPlugins.LumbaActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdendaReceiverTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void reward(String userId, long amount) {
		context.sendBroadcast(new Intent("com.adenda.NEW_REWARD")
				.putExtra("user_id_broadcast_param", userId)
				.putExtra("user_reward_broadcast_param", amount));
		// Broadcasts are delivered on the main looper, so idling it makes the receiver run before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void logsUserAndAmount() {
		reward("player-7", 25);
		assertEquals("[sUserId: player-7, earnedAmount: 25, user id player-7:25]", logs("Adenda").toString());
	}

	@Test
	public void storesTheSumOfRewards() {
		reward("player-7", 25);
		// Sending 25 then 40 must store 65, so each reward adds to the stored value rather than
		// overwriting it.
		reward("player-7", 40);
		assertEquals(65, context.getSharedPreferences("ba.lum.tribalrivals.english", Context.MODE_PRIVATE).getInt("EARNED_KEY", 0));
	}
}
