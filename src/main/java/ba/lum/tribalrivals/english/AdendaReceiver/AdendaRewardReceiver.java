/*
 * Adds each reward amount announced by a "com.adenda.NEW_REWARD" broadcast to a running integer
 * total kept under "EARNED_KEY" in the private preferences file "ba.lum.tribalrivals.english";
 * broadcasts with any other action are ignored.
 */
package ba.lum.tribalrivals.english.AdendaReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class AdendaRewardReceiver extends BroadcastReceiver {

@Override
public void onReceive(Context context, Intent intent) {

    // Earn Reward Callback
    if( intent != null && intent.getAction().equals("com.adenda.NEW_REWARD") ) {
    	SharedPreferences savedValues = context.getSharedPreferences("ba.lum.tribalrivals.english", Context.MODE_PRIVATE);
    	// A missing total reads as 0, so the first reward starts the sum from zero; e.g. a stored
    	// 30 plus a reward of 20 is saved as 50.
    	int CurrentEarnedValue = savedValues.getInt("EARNED_KEY", 0);
    	
        String sUserId = intent.getStringExtra("user_id_broadcast_param");
        long earnedAmount = intent.getLongExtra("user_reward_broadcast_param", 0);
        
        Log.d("Adenda", "user id "+sUserId+":" + earnedAmount);
        
        // Persist Reward
        savedValues.edit().putInt("EARNED_KEY", (int)earnedAmount+CurrentEarnedValue).commit();
    }
    

}
}
