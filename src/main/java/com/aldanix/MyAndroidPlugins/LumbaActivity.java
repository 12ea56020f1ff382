/*
 * Unity host activity that tells the Unity object "SFS" each time it resumes and shows at most one
 * modal alert for the game. The static ShowAlert overloads store the texts in shared static fields
 * and post the instance ShowAlert to the UI thread, which builds the dialog from those fields.
 * Every button press or cancel sends a button label to "CustomAlertManager" through
 * "alertViewClickedButton" and clears alertDialog.
 */
package com.aldanix.MyAndroidPlugins;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class LumbaActivity extends UnityPlayerActivity {
	/**
	 * The dialog currently shown, or null; read and written on the UI thread by ShowAlert,
	 * DoHideAlert and the dialog callbacks.
	 */
	private static AlertDialog alertDialog = null;
	/**
	 * Texts for the next dialog, written by the static ShowAlert overloads on the caller's thread
	 * and read later by the instance ShowAlert.
	 */
	private static String lastPositiveButton = "";
	private static String lastNegativeButton = "";
	private static String lastTitle = "";
	private static String lastMessage = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Log.d("LumbaActivity", "LumbaActivity:onCreate");
	}
	
	@Override
	protected void onResume() 
	{
		Log.d("LumbaActivity", "onResume");
		
		super.onResume();
		
		// Sent after super.onResume on every return to the foreground, including the first resume
		// that follows onCreate.
		UnityPlayer.UnitySendMessage("SFS", "HandleApplicationWillEnterForeground", "Yes");
	}
	
	public static void ShowAlert(String title, String message, String positiveButton)
	{
		lastPositiveButton = positiveButton;
		// Cleared so that the instance ShowAlert leaves out a negative button stored by an earlier
		// two-button call.
		lastNegativeButton = "";
		lastMessage = message;
		lastTitle = title;
		
		// The cast throws ClassCastException if the current Unity activity is not a LumbaActivity.
		final LumbaActivity activity = (LumbaActivity)UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.ShowAlert();
			}
		});
	}
	
	public static void HideAlert()
	{
		Log.d("LumbaActivity", "HideAlert");
		
		final LumbaActivity activity = (LumbaActivity)UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.DoHideAlert();
			}
		});
	}
	
	public static void ShowAlert(String title, String message, String positiveButton, String negativeButton)
	{
		lastPositiveButton = positiveButton;
		lastNegativeButton = negativeButton;
		lastMessage = message;
		lastTitle = title;
		
		final LumbaActivity activity = (LumbaActivity)UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.ShowAlert();
			}
		});
	}
	
	public void ShowAlert()
	{
		// Runs on the UI thread, so runOnUiThread calls DoHideAlert at once and the previous
		// dialog is cancelled before the new one is assigned. The identity check in the cancel
		// listener keeps that old dialog's cancellation from clearing the new reference.
		HideAlert();
		
		// Captured here so that a cancel reports the label this dialog was built with, even after
		// a later ShowAlert has overwritten lastPositiveButton.
		final String positiveButton = lastPositiveButton;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(lastTitle)
				.setMessage(lastMessage)
				.setCancelable(false)
				.setPositiveButton(lastPositiveButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Log.d("LumbaActivity", "setPositiveButton");
						UnityPlayer.UnitySendMessage("CustomAlertManager", "alertViewClickedButton", lastPositiveButton);
						alertDialog = null;
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							Log.d("LumbaActivity", "setOnCancelListener");
							UnityPlayer.UnitySendMessage("CustomAlertManager", "alertViewClickedButton", positiveButton);
							if (alertDialog == dialog) {
								alertDialog = null;
							}
						}		
				});
		
		// A null or empty negative label gives a dialog with only the positive button.
		if (lastNegativeButton != null && !lastNegativeButton.isEmpty())
		{
			builder.setNegativeButton(lastNegativeButton, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Log.d("LumbaActivity", "setNegativeButton");
					UnityPlayer.UnitySendMessage("CustomAlertManager", "alertViewClickedButton", lastNegativeButton);
					lastNegativeButton = "";
					alertDialog = null;
				}
			});
		}
		
		alertDialog = builder.create();
		alertDialog.show();
	}
	
	public void DoHideAlert()
	{
		Log.d("LumbaActivity", "DoHideAlert");
		
		// Uses cancel rather than dismiss, so the dialog's cancel listener runs and Unity receives
		// the positive label.
		if (alertDialog != null) {
			alertDialog.cancel();
			alertDialog = null;
		}
	}
}
