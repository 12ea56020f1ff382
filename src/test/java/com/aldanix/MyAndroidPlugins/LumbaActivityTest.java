/*
 * Checks how the activity and its static alert API talk to the game, which here means reading what
 * was logged under the Unity tag. The static helpers are shared with the other test classes. logs
 * reads a tag's messages in order, and unityMessages narrows that to game messages. click presses
 * a button on the newest dialog and drains the main looper so that work posted by the click has
 * run.
 */
package com.aldanix.MyAndroidPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LumbaActivityTest {
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	public static List<String> unityMessages() {
		return logs("Unity");
	}

	/**
	 * Returns the dialog so callers can still check its title, message and showing state after the
	 * click.
	 */
	public static AlertDialog click(int which) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void becomesCurrentActivityAndTellsTheGameOnEachResume() {
		ActivityController<LumbaActivity> controller = Robolectric.buildActivity(LumbaActivity.class).setup();
		assertSame(controller.get(), UnityPlayer.currentActivity);
		controller.pause().resume();
		// setup already resumed once, so the pause and resume produce a second message: one
		// message per resume.
		assertEquals(2, unityMessages().size());
		assertEquals("SFS.HandleApplicationWillEnterForeground(Yes)", unityMessages().get(1));
	}

	@Test
	public void alertButtonsAndHideTellTheGame() {
		Robolectric.buildActivity(LumbaActivity.class).setup();
		LumbaActivity.ShowAlert("T", "M", "OK", "No");
		AlertDialog dialog = click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("T", shadowOf(dialog).getTitle());
		assertEquals("M", shadowOf(dialog).getMessage());
		assertFalse(dialog.isShowing());

		LumbaActivity.ShowAlert("T", "M", "OK", "No");
		click(AlertDialog.BUTTON_POSITIVE);

		// a one-button alert after a two-button one closed by its positive button
		LumbaActivity.ShowAlert("T2", "M2", "OK");
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// An alert with no second button hides its negative button, with nothing left over from
		// the two-button alert before it.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		LumbaActivity.HideAlert();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// An empty negative label counts as having no second button.
		LumbaActivity.ShowAlert("T3", "M3", "Yes", "");
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		click(AlertDialog.BUTTON_POSITIVE);

		// a second alert shown while the first is still up replaces it, and can itself be hidden
		LumbaActivity.ShowAlert("T4", "M4", "Fine");
		LumbaActivity.ShowAlert("T5", "M5", "Sure");
		// The looper is drained before reading the latest dialog so the replacement has taken
		// place.
		shadowOf(Looper.getMainLooper()).idle();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		LumbaActivity.HideAlert();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// Index 0 is the resume message from setup. Each alert reports one button text however it
		// closed: clicked alerts give the pressed button, while T2 (hidden), T4 (replaced) and T5
		// (hidden) give their positive texts OK, Fine and Sure.
		List<String> sent = unityMessages();
		assertEquals("[CustomAlertManager.alertViewClickedButton(No), CustomAlertManager.alertViewClickedButton(OK), "
				+ "CustomAlertManager.alertViewClickedButton(OK), CustomAlertManager.alertViewClickedButton(Yes), "
				+ "CustomAlertManager.alertViewClickedButton(Fine), CustomAlertManager.alertViewClickedButton(Sure)]",
				sent.subList(1, sent.size()).toString());
	}
}
