/*
 * Key-value bridge from Unity to the default shared preferences of the current Unity activity.
 * Each Set overload writes one typed value with a synchronous commit, and each Get reads it back
 * with a fixed default when the key is absent: null for strings, -1 for ints, false for booleans,
 * 0 for longs and floats. A key must be read with the type it was written with, since
 * SharedPreferences throws ClassCastException on a mismatch.
 */
package com.aldanix.MyAndroidPlugins;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.unity3d.player.UnityPlayer;

public class LumbaSharedPreferences 
{
	public static void Set(String key, String value)
	{
		Activity unityActivity = UnityPlayer.currentActivity;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(unityActivity).edit();
		editor.putString(key, value);
		// commit writes to storage before returning, so the value is persisted once Set returns,
		// at the cost of blocking the calling thread.
		editor.commit();
	}
	
	public static void Set(String key, int value)
	{
		Activity unityActivity = UnityPlayer.currentActivity;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(unityActivity).edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static void Set(String key, float value)
	{
		Activity unityActivity = UnityPlayer.currentActivity;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(unityActivity).edit();
		editor.putFloat(key, value);
		editor.commit();
	}
	
	public static void Set(String key, boolean value)
	{
		Activity unityActivity = UnityPlayer.currentActivity;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(unityActivity).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static void Set(String key, long value)
	{
		Activity unityActivity = UnityPlayer.currentActivity;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(unityActivity).edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static String GetString(String key)
	{
		Activity unityActivity = UnityPlayer.currentActivity;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(unityActivity);
		return settings.getString(key, null);
	}
	
	public static int GetInt(String key)
	{
		Activity unityActivity = UnityPlayer.currentActivity;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(unityActivity);
		// A missing key returns -1, so a stored -1 cannot be told apart from no value at all.
		return settings.getInt(key, -1);
	}
	
	public static boolean GetBool(String key)
	{
		Activity unityActivity = UnityPlayer.currentActivity;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(unityActivity);
		return settings.getBoolean(key, false);
	}
	
	public static long GetLong(String key)
	{
		Activity unityActivity = UnityPlayer.currentActivity;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(unityActivity);
		return settings.getLong(key, 0);
	}
	
	public static float GetFloat(String key)
	{
		Activity unityActivity = UnityPlayer.currentActivity;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(unityActivity);
		return settings.getFloat(key, 0);
	}
}
