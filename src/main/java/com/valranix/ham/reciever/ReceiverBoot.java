/*
 * Starts ServiceNotification on every intent it receives, printing and otherwise ignoring an
 * IllegalStateException if the system refuses the start.
 */
package com.valranix.ham.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valranix.ham.service.ServiceNotification;

public class ReceiverBoot extends BroadcastReceiver {
	@Override
	public void onReceive(Context c, Intent i) {
		try {
			c.startService(new Intent(c, ServiceNotification.class));
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
