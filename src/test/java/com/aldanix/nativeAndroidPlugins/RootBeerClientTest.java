package com.aldanix.nativeAndroidPlugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.aldanix.MyAndroidPlugins.LumbaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RootBeerClientTest {
	private static boolean logged(String check) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RootBeer")) {
			if (item.msg.equals("===" + check + "===")) return true;
		}
		return false;
	}

	@Test
	public void logsTheRootManagementAppThatItFinds() {
		LumbaActivity activity = Robolectric.buildActivity(LumbaActivity.class).setup().get();
		RootBeerClient.checkRoot();
		assertFalse(logged("detectRootManagementApps"));

		PackageInfo superuser = new PackageInfo();
		superuser.packageName = "eu.chainfire.supersu";
		shadowOf(activity.getPackageManager()).installPackage(superuser);
		assertTrue(RootBeerClient.checkRoot());
		assertTrue(logged("detectRootManagementApps"));
	}
}
