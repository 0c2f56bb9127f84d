/*
 * Shows the preferences fragment directly in the window's content view through the platform
 * fragment manager, with no layout of its own.
 */
package com.valranix.ham.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valranix.ham.R;

public final class ActivityPrefs extends AppCompatActivity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle(R.string.ab_title_prefs);
		getFragmentManager().beginTransaction().replace(android.R.id.content, new FragPrefs()).commit();
	}
}
