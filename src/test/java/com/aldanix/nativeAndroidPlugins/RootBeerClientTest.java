/*
 * Checks that checkRoot logs nothing from the management-app check when the package list is clean.
 * Once a package it looks for is installed, it must return true and log that check's marker.
 */
package com.aldanix.nativeAndroidPlugins;

import static com.aldanix.MyAndroidPlugins.LumbaActivityTest.logs;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.aldanix.MyAndroidPlugins.LumbaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RootBeerClientTest {
	@Test
	public void logsTheRootManagementAppThatItFinds() {
		LumbaActivity activity = Robolectric.buildActivity(LumbaActivity.class).setup().get();
		RootBeerClient.checkRoot();
		assertFalse(logs("RootBeer").contains("===detectRootManagementApps==="));

		PackageInfo superuser = new PackageInfo();
		superuser.packageName = "eu.chainfire.supersu";
		// Installing into the shadow package manager makes the package visible to lookups through
		// the activity's context.
		shadowOf(activity.getPackageManager()).installPackage(superuser);
		assertTrue(RootBeerClient.checkRoot());
		assertTrue(logs("RootBeer").contains("===detectRootManagementApps==="));
	}
}
