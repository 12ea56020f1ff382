/*
 * Checks the megabyte figures DiskUtils gives for registered partition sizes, plus two signs of
 * root: the build tags, and a private command probe reached through reflection.
 */
package com.aldanix.nativeAndroidPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DiskUtilsTest {
	@Test
	public void spaceInMegabytesOfEachPartition() {
		// 256 blocks of 4096 bytes make a megabyte
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 256 * 2000, 256 * 700, 256 * 600);
		ShadowStatFs.registerStats(Environment.getRootDirectory(), 256 * 300, 256 * 20, 256 * 10);
		// The external partition has 700 MB of free blocks but 600 available. Both free and
		// available give 600, and busy is 2000 - 600 = 1400, so both report the available count.
		assertEquals(2000, DiskUtils.totalSpace(true));
		assertEquals(600, DiskUtils.freeSpace(true));
		assertEquals(600, DiskUtils.availableSpace(true));
		assertEquals(1400, DiskUtils.busySpace(true));
		assertEquals(300, DiskUtils.totalSpace(false));
		assertEquals(10, DiskUtils.freeSpace(false));
		assertEquals(10, DiskUtils.availableSpace(false));
		assertEquals(290, DiskUtils.busySpace(false));
	}

	@Test
	public void testKeysBuildIsRooted() {
		// test-keys is found even when it follows another tag in the list.
		ShadowBuild.setTags("release-keys,test-keys");
		assertTrue(DiskUtils.isRooted());
	}

	@Test
	public void aCommandThatFindsNothingIsNoSignOfRoot() throws Exception {
		Method canExecuteCommand = DiskUtils.class.getDeclaredMethod("canExecuteCommand", String.class);
		// canExecuteCommand is private and static, so it is called reflectively with a null
		// receiver.
		canExecuteCommand.setAccessible(true);
		assertFalse((Boolean) canExecuteCommand.invoke(null, "which no-such-command-anywhere"));
		assertTrue((Boolean) canExecuteCommand.invoke(null, "which sh"));
	}
}
