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
import com.valranix.ham.util.Utils;

public final class ServiceNotification extends Service {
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
		boolean hasNotified = prefs.getBoolean("pref_field_day_2017", false);
		if (isFieldDay && !hasNotified) {
			NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				mgr.createNotificationChannel(new NotificationChannel("FieldDay", "Field Day",
						NotificationManager.IMPORTANCE_DEFAULT));
			mgr.notify(1, new NotificationCompat.Builder(this, "FieldDay")
					.setDefaults(0xFFFFFFFF)
					.setSmallIcon(R.drawable.ic_notif_radio)
					.setContentTitle("Field Day")
					.setContentText("Happy field day to all, hope to hear you on the air!")
					.setContentIntent(PendingIntent.getActivity(this, 0,
							new Intent(this, ActivityFieldDay.class), PendingIntent.FLAG_UPDATE_CURRENT))
					.setPriority(0)
					.setCategory(NotificationCompat.CATEGORY_EVENT)
					.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
					.build());
			prefs.edit().putBoolean("pref_field_day_2017", true).commit();
		}
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
