/*
 * Builds an Activity that lays a "more apps" button and an ad banner over whatever content is
 * already set, and runs a store check, a daily alarm, a stored language and ad or exit dialogs.
 * The static entry points all act on the activity held in `current`, so `current` must be assigned
 * before any of them runs. Changes to views and dialogs are posted with runOnUiThread, so callers
 * may be on another thread. The chosen language is saved in preferences as an index into LANGUAGES
 * and applied by setDefaultLanguage.
 */
package com.bribedor.earsurgery;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class GameimaxActivity extends Activity {
	/**
	 * The order is fixed because the stored preference is an index into this array: "3" gives "es"
	 * and "10" gives "en".
	 */
	static final String[] LANGUAGES = "zh fr de es ru ko ja nl ar hi en".split(" ");
	static GameimaxActivity current;
	String store, moreAppsUrl;
	boolean isPlayStore, mainScreen;
	Button more;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		more = new Button(this);
		more.setText(R.string.more);
		more.setOnClickListener(v -> openUrl(moreAppsUrl));
		// -2 is WRAP_CONTENT, and addContentView puts the button on top of the existing content.
		addContentView(more, new FrameLayout.LayoutParams(-2, -2));
	}

	void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	void setMoreGravity(int gravity, int margin) {
		// Bottom is always OR'd in, so callers choose only the horizontal side: Gravity.LEFT gives
		// LEFT|BOTTOM.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, gravity | Gravity.BOTTOM);
		params.setMargins(margin, margin, margin, margin);
		more.setLayoutParams(params);
	}

	class AISDialogTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// "2" checks for the Play Store package and any other value checks for the Amazon
				// store. getPackageInfo throws when the package is absent, and the catch turns
				// that into false.
				getPackageManager().getPackageInfo(params[0].equalsIgnoreCase("2") ? "com.android.vending" : "com.amazon.venezia", 0);
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean installed) {
			// The ad dialog shows only when the store app is found; otherwise nothing happens.
			if (installed) {
				showAdDialogG(false);
			}
		}
	}

	/**
	 * The first broadcast to MyReceiver fires one day from now and then repeats daily. RTC does
	 * not wake the device.
	 */
	void setupLocalNotification() {
		((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC,
				System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY,
				PendingIntent.getBroadcast(this, 0, new Intent(this, MyReceiver.class), 0));
	}

	void setupAdmob(int gravity) {
		// adView is null until this runs, so the ad* methods below need it to have been called
		// first. -1 is MATCH_PARENT.
		addContentView(adView = new AdView(this), new FrameLayout.LayoutParams(-1, -2, gravity));
	}

	public void adhide() {
		runOnUiThread(() -> adView.setVisibility(View.GONE));
	}

	public void adshow() {
		runOnUiThread(() -> adView.setVisibility(View.VISIBLE));
	}

	public void adup() {
		runOnUiThread(() -> adView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.TOP)));
	}

	public void addown() {
		runOnUiThread(() -> adView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM)));
	}

	public static void call_multilangG(String language) {
		// apply() updates the in-memory preferences at once, so the next line already reads the
		// new value.
		current.getPreferences(0).edit().putString("language", language).apply();
		current.setDefaultLanguage();
	}

	void setDefaultLanguage() {
		// The stored string is parsed as an index, and its default is MyReceiver.ENGLISH as text.
		// A value that is not a number or is out of range throws here.
		getResources().getConfiguration().setLocale(new Locale(LANGUAGES[Integer.parseInt(getPreferences(0).getString("language", "" + MyReceiver.ENGLISH))]));
		getResources().updateConfiguration(getResources().getConfiguration(), null);
	}

	public static GameimaxActivity showMoreG() {
		current.runOnUiThread(() -> current.more.setVisibility(View.VISIBLE));
		return current;
	}

	public static GameimaxActivity hideMoreG() {
		current.runOnUiThread(() -> current.more.setVisibility(View.GONE));
		return current;
	}

	public static GameimaxActivity onKeyDownG() {
		return current.showAdDialogG(true);
	}

	public static GameimaxActivity mainScreenTrueG() {
		current.mainScreen = true;
		return current;
	}

	public static GameimaxActivity mainScreenFalseG() {
		current.mainScreen = false;
		return current;
	}

	@Override
	public void onBackPressed() {
		// Off the main screen a back press does nothing, because super.onBackPressed is never
		// called.
		if (mainScreen) {
			showAdDialogG(true);
		}
	}

	public GameimaxActivity showAdDialogG(boolean exit) {
		// With exit true, OK finishes the activity. With exit false, the ad message shows and OK
		// opens moreAppsUrl. Cancel only dismisses the dialog.
		runOnUiThread(() -> new AlertDialog.Builder(this)
				.setMessage(exit ? R.string.exit : R.string.ad)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					if (exit) {
						finish();
					} else {
						openUrl(moreAppsUrl);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show());
		return this;
	}
}
