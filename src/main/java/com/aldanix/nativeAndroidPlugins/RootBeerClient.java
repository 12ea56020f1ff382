/*
 * Runs a series of RootBeer root-detection checks on the app context and logs the name of each
 * check that reports a positive result. It then returns the library's combined isRooted verdict.
 */
package com.aldanix.nativeAndroidPlugins;

import android.app.Activity;
import android.util.Log;

import com.scottyab.rootbeer.RootBeer;
import com.unity3d.player.UnityPlayer;

public class RootBeerClient {
    public static boolean checkRoot() {
        Activity currentActivity = UnityPlayer.currentActivity;
        // Passes the application context, so the RootBeer instance holds no reference to the
        // activity.
        RootBeer rootBeer = new RootBeer(currentActivity.getApplicationContext());
        if (rootBeer.detectRootManagementApps()) {
            Log.d("RootBeer", "===detectRootManagementApps===");
        }
        if (rootBeer.detectPotentiallyDangerousApps()) {
            Log.d("RootBeer", "===detectPotentiallyDangerousApps===");
        }
        if (rootBeer.detectTestKeys()) {
            Log.d("RootBeer", "===detectTestKeys===");
        }

        if (rootBeer.checkForBusyBoxBinary()) {
            Log.d("RootBeer", "===checkForBusyBoxBinary===");
        }

        if (rootBeer.checkForSuBinary()) {
            Log.d("RootBeer", "===checkForSuBinary===");
        }

        if (rootBeer.checkSuExists()) {
            Log.d("RootBeer", "===checkSuExists===");
        }

        if (rootBeer.checkForRWPaths()) {
            Log.d("RootBeer", "===checkForRWPaths===");
        }

        if (rootBeer.checkForDangerousProps()) {
            Log.d("RootBeer", "===checkForDangerousProps===");
        }

        if (rootBeer.checkForRootNative()) {
            Log.d("RootBeer", "===checkForRootNative===");
        }

        if (rootBeer.detectRootCloakingApps()) {
            Log.d("RootBeer", "===detectRootCloakingApps===");
        }

        // The return value does not depend on the individual checks above; they only add log lines
        // that show which signals fired.
        return rootBeer.isRooted();
    }
}
