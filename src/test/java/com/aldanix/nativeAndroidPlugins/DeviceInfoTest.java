/*
 * Checks the DeviceInfo alert API and its device queries against an activity built fresh for each
 * test. Alert clicks are read back as game messages, and the device queries are fed through
 * Robolectric shadows and a GL10 proxy.
 */
package com.aldanix.nativeAndroidPlugins;

import static com.aldanix.MyAndroidPlugins.LumbaActivityTest.click;
import static com.aldanix.MyAndroidPlugins.LumbaActivityTest.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;

import com.aldanix.MyAndroidPlugins.LumbaActivity;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	private LumbaActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(LumbaActivity.class).setup().get();
	}

	@Test
	public void alertButtonsTellTheGameAndHideDismisses() {
		// Called with no alert up, so hiding must cope with having nothing to dismiss.
		DeviceInfo.HideAlert();
		DeviceInfo.ShowAlert("Update", "A new version is out", "Yes", "Later");
		AlertDialog dialog = click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Update", shadowOf(dialog).getTitle());
		DeviceInfo.ShowAlert("Offline", "Check your connection", "Retry");
		click(AlertDialog.BUTTON_POSITIVE);
		DeviceInfo.ShowAlert("Quit", "Leave the game?", "Yes", "No");
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		DeviceInfo.HideAlert();
		// There is no looper idle before this check, so HideAlert is expected to dismiss the
		// dialog at once.
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("CustomAlertManager.alertViewClickedButton(Later)",
				"CustomAlertManager.alertViewClickedButton(Retry)"), unityMessages().subList(1, 3));
		// Three messages means the resume message plus the two clicks, so a hidden alert reports
		// no button here.
		assertEquals(3, unityMessages().size());
	}

	@Test
	public void deviceFacts() {
		ShadowBuild.setManufacturer("Maker");
		assertEquals("Maker", DeviceInfo.getManufacturer());
		// Game is the app label in the test setup, the same title the notification test expects.
		assertEquals("Game", DeviceInfo.getAppName());

		ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo();
		game.processName = "game";
		game.pkgList = new String[] {"ba.lum.game", "ba.lum.shared"};
		ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
		other.processName = "other";
		other.pkgList = new String[] {"com.other"};
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(game, other));
		// Only the packages of game, the first process, appear, each with a space before it.
		// getAppPkgList instead lists every process name, each followed by a space.
		assertEquals(" ba.lum.game ba.lum.shared", DeviceInfo.getAppInfo());
		assertEquals("game other ", DeviceInfo.getAppPkgList());

		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> args[0].equals(GL10.GL_EXTENSIONS) ? "GL_OES_compressed_ETC1_RGB8_texture" : null);
		assertEquals("GL_OES_compressed_ETC1_RGB8_texture", DeviceInfo.ImageSupport(gl));
	}
}
