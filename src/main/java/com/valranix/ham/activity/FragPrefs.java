/*
 * Shows the app's preference screen, built from the prefs XML resource with the framework
 * PreferenceFragment, and logs the screen to Firebase Analytics once per creation.
 */
package com.valranix.ham.activity;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;

public class FragPrefs extends PreferenceFragment{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// init prefs
		addPreferencesFromResource(R.xml.prefs);
		
		FirebaseAnalytics.getInstance(getActivity())
				.setCurrentScreen(getActivity(), getString(R.string.ga_screen_prefs), null);
	}
}
