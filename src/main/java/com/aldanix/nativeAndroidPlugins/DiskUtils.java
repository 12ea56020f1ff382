package com.aldanix.nativeAndroidPlugins;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class DiskUtils
{
	private final static long MEGA_BYTE = 1048576;
	
	/**
	 * Total space of the specified source
	 * 
	 * @param	external		true to use the external storage,
	 * 							false to use the internal memory (/system/)
	 * @return 					total space, in Megabytes
	 */
	public static int totalSpace(boolean external) {
		StatFs stats = getStats(external);
		long totalBytes = (long)stats.getBlockCount() * stats.getBlockSize();
		return (int)(totalBytes / MEGA_BYTE);
	}
	
	/**
	 * Available free space of the specified source
	 * 
	 * @param	external		true to use the external storage,
	 * 							false to use the internal memory (/system/)
	 * @return 					free space, in Megabytes
	 */
	public static int freeSpace(boolean external) {
		StatFs stats = getStats(external);
		long freeBytes;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			freeBytes = stats.getAvailableBlocksLong() * stats.getBlockSizeLong();
		}
		else {
			freeBytes = (long)stats.getAvailableBlocks() * stats.getBlockSize();
		}
		return (int)(freeBytes / MEGA_BYTE);
	}

	/**
	 * Available space of the specified source
	 *
	 * @param	external		true to use the external storage,
	 * 							false to use the internal memory (/system/)
	 * @return 					available space, in Megabytes
	 */
	public static int availableSpace(boolean external) {
		StatFs stats = getStats(external);
		long availableBytes;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			availableBytes = stats.getAvailableBytes();
		}
		else {
			availableBytes = (long)stats.getAvailableBlocks() * stats.getBlockSize();
		}
		return (int)(availableBytes / MEGA_BYTE);
	}
	
	/**
	 * Busy space of the specified source
	 * 
	 * @param	external		true to use the external storage,
	 * 							false to use the internal memory (/system/)
	 * @return 					busy space, in Megabytes
	 */
	public static int busySpace(boolean external) {
		StatFs stats = getStats(external);
		long totalBytes = (long)stats.getBlockCount() * stats.getBlockSize();
		long freeBytes = (long)stats.getAvailableBlocks() * stats.getBlockSize();
		return (int)((totalBytes - freeBytes) / MEGA_BYTE);
	}
	
	/**
	 * Get the stats object
	 */
	private static StatFs getStats(boolean external) {
		String path = (external ? 
				Environment.getExternalStorageDirectory().toString() :
				Environment.getRootDirectory().toString());
		return new StatFs(path);
	}

	/**
	 * Determines if the device is _probably_ rooted or not, based on the following checks:
	 *  * checks the Build.TAGS;
	 *  * tries to find the su binary in a number of well known locations;
	 *  * tries to run the "which" command and see if it finds the su binary
	 */
	public static boolean isRooted() {
		// First method
		String buildTags = Build.TAGS;
		if (buildTags != null && buildTags.contains("test-keys")) {
			return true;
		}

		try {
			// Second method
			File superuserFile = new File("/system/app/Superuser.apk");
			if (superuserFile.exists()) {
				return true;
			}
		}
		catch (Exception ex) { }

		// Third method
		String suPaths[] = {
				"/sbin/su",
				"/system/bin/su",
				"/system/xbin/su",
				"/data/local/xbin/su",
				"/data/local/bin/su",
				"/system/sd/xbin/su",
				"/system/bin/failsafe/su",
				"/data/local/su"
		};
		for (String suPath : suPaths) {
			File suFile = new File(suPath);
			if (suFile.exists()) {
				return true;
			}
		}

		// Fourth method
		return canExecuteCommand("/system/xbin/which su") ||
				canExecuteCommand("/system/bin/which su") ||
				canExecuteCommand("which su");
	}

	private static boolean canExecuteCommand(String command) {
		boolean executedSuccesfully;
		try {
			Process process = Runtime.getRuntime().exec(command);
			// the execution was with success only if the command exited with 0
			executedSuccesfully = process.waitFor() == 0;
			process.destroy();
		} catch (Exception e) {
			executedSuccesfully = false;
		}
		
		return executedSuccesfully;
	}
}
