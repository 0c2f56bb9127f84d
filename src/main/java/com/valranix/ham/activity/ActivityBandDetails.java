/*
 * Shows band details in a single fragment. It uses fade enter and exit transitions and a shared
 * element transition loaded from resources, and up navigation returns to the parent screen.
 */
package com.valranix.ham.activity;

import android.os.Bundle;
import android.transition.Fade;
import android.transition.TransitionInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valranix.ham.R;

public final class ActivityBandDetails extends AppCompatActivity {
	/**
	 * These extra keys are public for callers; nothing in this class reads them.
	 */
	public static final String ARG_BAND_NAME = "ARG_BAND_NAME";
	public static final String ARG_LICENSE = "ARG_LICENSE";
	public static final String ARG_COUNTRY = "ARG_COUNTRY";

	private Fragment mFrag;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Fade fade = new Fade();
		// Excluding the navigation and status bar background views keeps the system bars from
		// fading along with the content.
		fade.excludeTarget("android:navigation:background", true);
		fade.excludeTarget("android:status:background", true);
		getWindow().setEnterTransition(fade);
		getWindow().setExitTransition(fade);
		getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.transitions));

		setContentView(R.layout.activity_frag);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		updateFrag();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();
		
		if (id == android.R.id.home) {
			// Up goes to the parent activity declared for this screen within the same task, rather
			// than simply finishing.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	public final void updateFrag() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment is created here with no arguments.
		mFrag = new FragBandDetails();
		transaction.replace(R.id.frag, mFrag);
		transaction.commit();
	}
}
