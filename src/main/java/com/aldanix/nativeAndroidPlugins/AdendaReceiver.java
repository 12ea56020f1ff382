/*
 * Receives "com.adenda.NEW_REWARD" broadcasts and only logs the user id and reward amount from
 * their extras; nothing is stored or forwarded.
 */
package com.aldanix.nativeAndroidPlugins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AdendaReceiver extends BroadcastReceiver {

@Override
public void onReceive(Context context, Intent intent) {

    // Earn Reward Callback
    if( intent != null && intent.getAction().equals("com.adenda.NEW_REWARD") ) {

        String sUserId = intent.getStringExtra("user_id_broadcast_param");
        // The amount is 0 when the broadcast carries no reward extra.
        long earnedAmount = intent.getLongExtra("user_reward_broadcast_param", 0);
        
        Log.d("Adenda", "sUserId: " + sUserId);
        Log.d("Adenda", "earnedAmount: " + earnedAmount);
    }
}
}
