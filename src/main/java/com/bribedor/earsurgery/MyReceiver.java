/*
 * On each broadcast it plays the device's default notification sound, then posts a status-bar
 * notification that reopens the earsurgery activity when tapped.
 */
package com.bribedor.earsurgery;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.Calendar;

public class MyReceiver extends BroadcastReceiver
{
	private String msg;
	private int LANGUAGE = ENGLISH;
	static final int CHINESE = 0;
	   static final int FRENCH = 1;
	   static final int GERMAN = 2;
	   static final int SPANISH = 3;
	   static final int RUSSIAN = 4;
	   static final int KOREAN = 5;
	   static final int JAPANESE = 6;
	   static final int DUTCH = 7;
	   static final int ARABIC = 8;
	   static final int HINDI = 9;
	   static final int ENGLISH = 10;


	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// A failure to play the sound is caught and printed, so the notification below is still
		// posted.
		try 
		{
			Uri notification = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone r = RingtoneManager
					.getRingtone(context, notification);
			r.play();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	
		NotificationManager manager = (NotificationManager) context.getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent i = new Intent(context.getApplicationContext(), earsurgery.class);
		Notification notification = new Notification(R.drawable.icon,
				msg, System.currentTimeMillis());
		// SINGLE_TOP with CLEAR_TOP reuses an earsurgery instance already in the task and clears
		// activities above it, instead of starting another copy.
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The current time in milliseconds, cast to int, is the request code, so each broadcast
		// gets its own PendingIntent; FLAG_CANCEL_CURRENT replaces any existing one with the same
		// code.
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(
				context.getApplicationContext(), (int)Calendar.getInstance().getTimeInMillis(), i, PendingIntent.FLAG_CANCEL_CURRENT);
		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notification.setLatestEventInfo(context.getApplicationContext(),
				context.getString(R.string.app_name), msg,
				pendingNotificationIntent);
		// The id is fixed at 0, so each new notification replaces the previous one.
		manager.notify(0, notification);
	}

}
