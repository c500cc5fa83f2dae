/*
 * Runs the game's main activity: the native "game" library is loaded when the class is first
 * loaded, and a fresh launch saves this instance as current, picks the store and its more-apps
 * link, then starts the dialog task, local notifications, ads and default language. The static
 * helpers forward to inherited methods with a G suffix and cast their results to earsurgery. The
 * lifecycle and ad overrides only delegate to the superclass.
 */
package com.bribedor.earsurgery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

public class earsurgery extends GameimaxActivity {
	// load native game library
	static 
	{
		// On Android the name "game" resolves to libgame.so, and the library is loaded before any
		// native method of this class can be called.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// set up only when not brought to front from an existing task
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0)
        {

			// All set-up is skipped when the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, so
			// bringing an existing task forward does not repeat it; current is assigned only here.
			current = this;

			// With store fixed at "2", the check below sets isPlayStore, so the Play link is the
			// one read.
			store = "2";
			// google store
			if(store.equalsIgnoreCase("2")) {
				isPlayStore = true;
			}

			// set more apps url
			if(isPlayStore) {
				moreAppsUrl = getString(R.string.more_play_bribedor);
			} else {
				moreAppsUrl = getString(R.string.more_amazon_bribedor);
			}
			// set more apps position
			setMoreGravity(Gravity.LEFT, 12);

			// The store value is handed to AISDialogTask, which is started here.
			new AISDialogTask().execute(store);
			
			setupLocalNotification();
			
			setupAdmob(Gravity.TOP);
			
			setDefaultLanguage();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e(getClass().getSimpleName(), "onDestroy");
	}

	// show more
	public static earsurgery showMore() {
		return (earsurgery) showMoreG();
	}

	// hide more
	public static earsurgery hideMore() {
		return (earsurgery) hideMoreG();
	}

	public static earsurgery getInstance() {
		Log.e("Called", "getInstance");
		// The instance comes from onKeyDownG, not from current.
		return (earsurgery) onKeyDownG();
	}
	
	public static earsurgery mainScreenTrue() {
		return (earsurgery) mainScreenTrueG();
	}
	
	public static earsurgery mainScreenFalse() {
		return (earsurgery) mainScreenFalseG();
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	public earsurgery showAdDialog() {
		// Passes false to the inherited dialog method and casts its result.
		return (earsurgery) super.showAdDialogG(false);
	}

	public static void call_multilang(String language) {
		call_multilangG(language);
	}
	
	
	
	public void hide_alertbox() {
	}

	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public static earsurgery getAd() {
		Log.e("kelso", "getad");
		// Returns the instance saved in onCreate on a fresh launch.
		return (earsurgery) current;
	}

	@Override
	public void adhide() {
		super.adhide();

	}

	@Override
	public void adshow() {
		super.adshow();

	}

	@Override
	public void adup() {
		super.adup();
	}

	@Override
	public void addown() {
		super.addown();
	}

}
