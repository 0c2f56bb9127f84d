/*
 * Posts a one-time Field Day notification when Utils.isFieldDay reports the day and a stored flag
 * shows it has not been posted yet, then stops itself. ReceiverBoot starts it. The flag is set
 * after posting, so later starts post nothing.
 */
package com.valranix.ham.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.valranix.ham.R;
import com.valranix.ham.activity.ActivityFieldDay;
import com.valranix.ham.util.Constants;
import com.valranix.ham.util.Utils;

public final class ServiceNotification extends Service {
	/**
	 * Service's default onStartCommand calls this method, so each startService reaches the shared
	 * check.
	 */
	public final void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		onStart();
	}

	public final void onStart(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		onStart();
	}

	private final void onStart() {
		boolean isFieldDay = Utils.isFieldDay();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean hasNotified = prefs.getBoolean(Constants.Pref.FIELD_DAY_2017, false);
		if (isFieldDay && !hasNotified) {
			NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// From Android O a notification needs a channel before it is posted; creating one with
			// an existing id leaves that channel as it is.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				mgr.createNotificationChannel(new NotificationChannel(Constants.NotificationChannel.FIELD_DAY, "Field Day",
						NotificationManager.IMPORTANCE_DEFAULT));
			// Uses the fixed id 1, so another notify with this id would replace it; tapping it
			// opens ActivityFieldDay.
			mgr.notify(1, new NotificationCompat.Builder(this, Constants.NotificationChannel.FIELD_DAY)
					.setDefaults(NotificationCompat.DEFAULT_ALL)
					.setSmallIcon(R.drawable.ic_notif_radio)
					.setContentTitle("Field Day")
					.setContentText("Happy field day to all, hope to hear you on the air!")
					.setContentIntent(PendingIntent.getActivity(this, 0,
							new Intent(this, ActivityFieldDay.class), PendingIntent.FLAG_UPDATE_CURRENT))
					.setPriority(NotificationCompat.PRIORITY_DEFAULT)
					.setCategory(NotificationCompat.CATEGORY_EVENT)
					.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
					.build());
			// commit writes the flag synchronously, so it is stored before stopSelf ends the
			// service.
			prefs.edit().putBoolean(Constants.Pref.FIELD_DAY_2017, true).commit();
		}
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
