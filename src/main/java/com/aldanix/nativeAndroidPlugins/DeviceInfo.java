/*
 * Static helpers that Unity calls for device facts (manufacturer, GL extension strings, clocks,
 * running processes, GL ES version, app label) and for native alert dialogs. The dialog methods
 * build an AlertDialog on the UI thread and keep it in currentDialog for HideAlert. Each button
 * press reports the pressed label to the Unity object "CustomAlertManager" through
 * "alertViewClickedButton".
 */
package com.aldanix.nativeAndroidPlugins;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLES10;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class DeviceInfo {
    /**
     * The most recently created alert; HideAlert only dismisses it and never sets it back to null.
     */
    private static AlertDialog currentDialog =  null;

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String GPUInfo() {
        // glGetString needs an OpenGL ES context that is current on the calling thread.
        return GLES10.glGetString(GLES10.GL_EXTENSIONS);
    }
    public static long getNanoTime() {
        // Monotonic nanoseconds from an arbitrary origin, meaningful only as a difference between
        // two calls.
        return System.nanoTime();
    }
    public static long getCurrentTimeMillis() {
        // Wall-clock milliseconds since the Unix epoch; the value jumps if the device clock is
        // changed.
        return System.currentTimeMillis();
    }

    public static long getTime() {
        // Milliseconds since boot, including deep sleep, so intervals measured with it are
        // unaffected by clock changes.
        return SystemClock.elapsedRealtime();
    }

    // Packages of the first running process, each preceded by a space
    public static String getAppInfo(){
        Activity unityActivity = UnityPlayer.currentActivity;
        ActivityManager am = (ActivityManager) unityActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List< ActivityManager.RunningAppProcessInfo > processes = am.getRunningAppProcesses();
        String s = "";
        for(ActivityManager.RunningAppProcessInfo processinfo:processes){
            String[] packlist = processinfo.pkgList;
            for (int i = 0; i < packlist.length; i++){
                // Each package name gets a leading space; e.g. packages a and b give " a b", and
                // an empty process list gives "".
                s += " ";
                s += packlist[i];
            }
            break;
        }
        return s;
    }

    public static String getAppPkgList() {
        String processNames = "";
        Activity unityActivity = UnityPlayer.currentActivity;
        ActivityManager activityManager = (ActivityManager) unityActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List< ActivityManager.RunningAppProcessInfo > processes = activityManager.getRunningAppProcesses();
        // Each process name is followed by a space, e.g. "a b "; on recent Android versions the
        // list holds only this app's own processes.
        for(int i = 0; i < processes.size(); i++){
            processNames += processes.get(i).processName;
            processNames += " ";
        }
        return processNames;
    }

    private static int getGlEsVersion()  {
        Activity unityActivity = UnityPlayer.currentActivity;
        ActivityManager activityManager = (ActivityManager) unityActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion packs the major version in the upper 16 bits and the minor in the lower
        // 16, e.g. 0x00030001 for 3.1.
        return configurationInfo.reqGlEsVersion;

    }

    public static String getAppName() {
        Activity currentActivity = UnityPlayer.currentActivity;
        // The label is read through its resource id, so the text comes back in the current locale.
        int labelRes = currentActivity.getApplicationInfo().labelRes;
        String appName = currentActivity.getString(labelRes);
        return appName;
    }

    public static void ShowAlert(final String title, final String message, final String positiveButton)
    {
        Log.w("nhatunitylog", "Show Alert");
        final Activity currentActivity = UnityPlayer.currentActivity;

        // Dialogs must be created on the UI thread, so the work is posted there and the caller
        // returns before the dialog appears.
        currentActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                Activity activity = UnityPlayer.currentActivity;
                int theme;
                // Uses the Material light dialog theme on API 21 and later and the Holo dialog
                // theme below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    theme = android.R.style.Theme_Material_Light_Dialog;
                } else{
                    theme = android.R.style.Theme_Holo_Dialog;
                }
                // The themed wrapper applies the chosen theme to the dialog without changing the
                // activity's own theme.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,theme));
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.w("nhatunitylog", "Button is clicked" );
                        UnityPlayer.UnitySendMessage("CustomAlertManager","alertViewClickedButton", positiveButton);
                    }
                });
                // Not cancelable, so back or an outside tap cannot close it; only a button or
                // HideAlert does.
                builder.setCancelable(false);
                // Overwrites the reference to any earlier dialog, so HideAlert reaches only the
                // newest one.
                currentDialog = builder.create();
                currentDialog.show();
            }
        });

    }

    public static void ShowAlert(final String title, final String message, final String positiveButton, final String negativeButton)
    {
        final Activity currentActivity = UnityPlayer.currentActivity;

        currentActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                Activity activity = UnityPlayer.currentActivity;
                int theme;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    theme = android.R.style.Theme_Material_Light_Dialog;
                } else{
                    theme = android.R.style.Theme_Holo_Dialog;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,theme));
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnityPlayer.UnitySendMessage("CustomAlertManager","alertViewClickedButton", positiveButton);
                    }
                });
                // Each button sends its own label, so Unity tells the two choices apart by the
                // string it receives.
                builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnityPlayer.UnitySendMessage("CustomAlertManager","alertViewClickedButton", negativeButton);
                    }
                });
                builder.setCancelable(false);
                currentDialog = builder.create();
                currentDialog.show();
            }
        });

    }


    public static void HideAlert()
    {
        // Does nothing when no dialog was shown or it is already closed; hiding a dialog this way
        // sends no message to Unity.
        if(currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

    }
    public static String ImageSupport(GL10 gl) {
        // Uses the GL10 passed in by the caller, which must belong to a live rendering context;
        // the extension list is also logged.
        String extensions = gl.glGetString(GL10.GL_EXTENSIONS);
        Log.d("Adenda", extensions);
        return extensions;
    }
}
