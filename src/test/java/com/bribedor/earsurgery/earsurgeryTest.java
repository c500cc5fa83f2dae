/*
 * Uses Robolectric to check the earsurgery activity's startup alarm and store-check dialog, its
 * more-apps button, exit prompt, stored language, banner placement and the notification from
 * MyReceiver. start() makes AsyncTasks run inline, so the store check and any dialog it raises
 * finish during setup. The helpers read the latest dialog, click its buttons, and read the data
 * URI of the next started activity.
 */
package com.bribedor.earsurgery;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class earsurgeryTest {
	static earsurgery start() {
		// Running each task directly on the calling thread makes doInBackground and onPostExecute
		// complete before setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return Robolectric.buildActivity(earsurgery.class).setup().get();
	}

	static Dialog dialog() {
		return ShadowAlertDialog.getLatestDialog();
	}

	static void press(int button) {
		((AlertDialog) dialog()).getButton(button).performClick();
		// Idling the main looper runs the click's posted work, such as finish or startActivity,
		// before the asserts.
		ShadowLooper.idleMainLooper();
	}

	static String opened() {
		// Each call takes the intent off the queue, so the next call returns the activity started
		// after it.
		return shadowOf(getApplication()).getNextStartedActivity().getDataString();
	}

	static int gravity(View view) {
		return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
	}

	@Test
	public void startSetsAlarmAndAdDialog() {
		earsurgery game = start();
		var alarm = shadowOf(game.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// No store package is installed yet, so no ad dialog has appeared.
		assertNull(dialog());
		shadowOf(game.getPackageManager()).addPackage("com.android.vending");
		// This second launch finds the package just added, so it raises the ad dialog, whose OK
		// opens the store search.
		start();
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://search?q=pub:Bribedor", opened());
		assertNotNull(Robolectric.buildActivity(earsurgery.class, new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get().more);
	}

	@Test
	public void moreButton() {
		earsurgery game = start();
		assertEquals(Gravity.LEFT | Gravity.BOTTOM, gravity(game.more));
		earsurgery.hideMore();
		assertEquals(View.GONE, game.more.getVisibility());
		earsurgery.showMore();
		assertEquals(View.VISIBLE, game.more.getVisibility());
		game.more.performClick();
		assertEquals(game.moreAppsUrl, opened());
	}

	@Test
	public void exitPrompt() {
		earsurgery game = start();
		// getInstance is expected to raise a dialog, and Cancel dismisses it without finishing the
		// activity.
		earsurgery.getInstance();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		Dialog prompt = dialog();
		earsurgery.mainScreenFalse().onBackPressed();
		// With mainScreen false, back creates no new dialog, so the latest one is unchanged.
		assertSame(prompt, dialog());
		earsurgery.mainScreenTrue().onBackPressed();
		assertNotSame(prompt, dialog());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void languageIsKept() {
		assertEquals("en", start().getResources().getConfiguration().locale.getLanguage());
		// "3" selects LANGUAGES[3], "es", and the next launch applies it from the stored
		// preference.
		earsurgery.call_multilang("3");
		assertEquals("es", start().getResources().getConfiguration().locale.getLanguage());
	}

	@Test
	public void banner() {
		earsurgery game = start();
		assertEquals(Gravity.TOP, gravity(game.adView));
		game.addown();
		game.adhide();
		assertEquals(Gravity.BOTTOM, gravity(game.adView));
		assertEquals(View.GONE, game.adView.getVisibility());
		game.adup();
		game.adshow();
		assertEquals(Gravity.TOP, gravity(game.adView));
		assertEquals(View.VISIBLE, game.adView.getVisibility());
	}

	@Test
	public void reminder() {
		// The receiver is expected to post notification 0, whose content intent opens earsurgery.
		new MyReceiver().onReceive(getApplication(), new Intent());
		var notification = shadowOf(getApplication().getSystemService(NotificationManager.class)).getNotification(0);
		assertEquals(earsurgery.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
