/*
 * Shows the about screen, with one about fragment in its frame and an options menu for upgrading,
 * rating the app and opening the privacy policy. The upgrade item is hidden once the bound auth
 * service reports pro. Pressing it goes through that same service, so both features depend on the
 * binding that the base class manages.
 */
package com.valranix.ham.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;

public final class ActivityAbout extends BaseActivity {
	private Fragment mFrag;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_frag);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// A new fragment is committed on every create, including after recreation, and it replaces
		// whatever the frame held.
		updateFrag();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.about, menu);
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// Pro defaults to false, so while the auth service is unbound the upgrade item stays
		// visible.
		boolean isPro = false;
		if (isServiceAuthBound()) isPro = getServiceAuth().isPro();

		menu.findItem(R.id.menuGoPro).setVisible(!isPro);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();
		
		if (id == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
			return true;
		} else if (id == R.id.menuGoPro) {
			if (isServiceAuthBound()) {
				// The press is logged before the purchase flow starts. Without a bound service
				// only a toast is shown, and true is still returned so the item counts as handled.
				FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.ga_action_iab_pro_press), null);

				getServiceAuth().startPurchaseActivity(this);
			} else {
				Toast.makeText(this, R.string.ui_toast_purchase_failed_service_unavailable, Toast.LENGTH_LONG).show();
			}
			return true;
		} else if (id == R.id.menuRate) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The store URI is built from this app's own package name, so it follows whatever
			// package is installed.
			intent.setData(Uri.parse("market://details?id=" + getPackageName()));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(this, "Unable to open store page. Search \"Ham Bands\" in the store instead.", Toast.LENGTH_LONG).show();
			}
			// The event is logged whether or not a store app actually opened the page.
			FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.ga_label_app_page), null);
			return true;
		} else if (id == R.id.menuPrivacyPolicy) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://hambands.example/privacy.md"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(this, "Unable to open web browser, go to https://hambands.example/privacy.md instead.", Toast.LENGTH_LONG).show();
			}
			// This logs the same app page label as the rate item, again whether or not a browser
			// opened.
			FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.ga_label_app_page), null);
			return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	public final void updateFrag() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		mFrag = new FragAbout();
		transaction.replace(R.id.frag, mFrag);
		transaction.commit();
	}
}
