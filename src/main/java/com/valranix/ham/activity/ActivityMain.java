/*
 * Runs the main screen, where a navigation drawer lists screen ids. Picking an id either swaps the
 * band fragment in the frame or starts another screen; two of those screens go through the
 * monetization funnel until its preference is set. The chosen id lives in mFragId, is written to
 * preferences on each swap and to instance state, and drives the action bar title. Ad setup is
 * requested both when the consent info update ends, whether it succeeds or fails, and when the
 * auth service binds. initializeAd does the setup only once, and only when the service is present.
 */
package com.valranix.ham.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.valranix.ham.R;
import com.valranix.ham.adapter.AdapterDrawer;
import com.valranix.ham.service.ServiceAuth;
import com.valranix.ham.service.ServiceNotification;
import com.valranix.ham.util.Constants;
import com.valranix.ham.util.Utils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityMain extends BaseActivity {
	/**
	 * Obtained in initializeConsent and used there to request a consent info update.
	 */
	private ConsentInformation consentInformation;

	// Members which store reference to drawer ListView and its adapter
	private ListView mListDrawer;
	private AdapterDrawer mDrawerAdapter;
	
	// Pointer to current main fragment
	private Fragment mFrag;

	// Objects used in the creation of the sliding drawer
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;

	private static final String KEY_FRAG_ID = "FRAG_ID";
	/**
	 * Set by the first initializeAd call that finds the auth service present, so a later call from
	 * the other trigger returns early.
	 */
	private AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

	/**
	 * Holds the current screen id. It is written by updateFrag and by state restore, saved to
	 * instance state, and reset to USBANDS_ALL by getTitleRes for ids it does not know.
	 */
	private int mFragId;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// setContentView has already run, so the banner that initializeAd looks up exists whenever
		// the consent callbacks fire.
		initializeConsent();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mListDrawer = (ListView) findViewById(R.id.left_drawer);
		mDrawerAdapter = new AdapterDrawer(this);
		mListDrawer.setAdapter(mDrawerAdapter);

		mListDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (parent == null) return;

				if (mDrawerLayout != null) mDrawerLayout.closeDrawer(mListDrawer);

				// Drawer items carry int ids, not positions. Non-amateur and callsign lookup open
				// screens behind the monetization funnel, Field Day and Ham Logger start other
				// activities, and any other id goes to updateFrag.
				int selectedId = (int)parent.getItemAtPosition(position);

				if (selectedId == Constants.BandsScreenIds.OTHER_NON_AMATEUR) {
					// ActivityMonetizationFunnel sets this flag once the user continues from it.
					// Until then both gated screens open the funnel, with the target class passed
					// as the redirect.
					boolean hasPassedMonetizationFunnel = getPrefs().getBoolean("pref_has_passed_monetization_funnel", false);

					if (hasPassedMonetizationFunnel) {
						startActivity(new Intent(ActivityMain.this, ActivityNonAmateur.class));
					} else {
						startActivity(ActivityMonetizationFunnel.getIntent(ActivityMain.this, ActivityNonAmateur.class));
					}
				} else if (selectedId == Constants.BandsScreenIds.OTHER_CALLSIGN_LOOKUP) {
					boolean hasPassedMonetizationFunnel = getPrefs().getBoolean("pref_has_passed_monetization_funnel", false);

					if (hasPassedMonetizationFunnel) {
						startActivity(new Intent(ActivityMain.this, ActivityCallLookup.class));
					} else {
						startActivity(ActivityMonetizationFunnel.getIntent(ActivityMain.this, ActivityCallLookup.class));
					}
				} else if (selectedId == Constants.BandsScreenIds.OTHER_FIELD_DAY) {
					startActivity(new Intent(ActivityMain.this, ActivityFieldDay.class));
				} else if (selectedId == Constants.BandsScreenIds.OTHER_HAM_LOGGER) {
					Utils.launchAppOrPlay(ActivityMain.this, "com.valranix.android.hamlogger");
				} else {
					// Every other id, valid or not, goes to updateFrag, which maps unknown ids to
					// USBANDS_ALL.
					updateFrag(selectedId);
				}
			}
		});

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				// getTitleRes may reset mFragId here as a side effect. invalidateOptionsMenu makes
				// onCreateOptionsMenu run again, so the main menu drops out while the drawer is
				// closed.
				getSupportActionBar().setTitle(getTitleRes());
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// With the drawer open the app name is shown, and the rebuilt menu includes the
				// main items.
				getSupportActionBar().setTitle(R.string.app_name);
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Matches the toggle's indicator to the drawer's current open state, after the home button
		// has been enabled.
		mDrawerToggle.syncState();

		// Precedence is the default USBANDS_ALL, then the last saved preference, then the value in
		// saved state when recreating.
		int fragId = Constants.BandsScreenIds.USBANDS_ALL;
		fragId = PreferenceManager.getDefaultSharedPreferences(this).getInt(Constants.Pref.LAST_LICENSE_SELECTED, fragId);

		if (savedInstanceState != null) {
			fragId = savedInstanceState.getInt(KEY_FRAG_ID, fragId);
			mFragId = fragId;

			getSupportActionBar().setTitle(getTitleRes());

			mFrag = getSupportFragmentManager().getFragment(savedInstanceState, "mFrag");
		}

		// After a restore, mFrag is non-null and nothing new is committed. On a fresh start with,
		// for example, USBANDS_GENERAL stored, updateFrag(USBANDS_GENERAL) builds the band
		// fragment for that id.
		if (mFrag == null) {
			updateFrag(fragId);
		}

		try {
			// startService can throw IllegalStateException when the app is not allowed to start a
			// service at that moment. The exception is only printed and the screen carries on.
			startService(new Intent(this, ServiceNotification.class));
		} catch(IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private void initializeConsent() {
		consentInformation = UserMessagingPlatform.getConsentInformation(this);

		ConsentRequestParameters params = new ConsentRequestParameters.Builder()
		.setAdMobAppId("ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
		.setConsentDebugSettings(
			new ConsentDebugSettings.Builder(this)
				.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
				.build()
		)
		.build();

		// Both the success and the failure callbacks call initializeAd, so a failed consent lookup
		// is logged but does not stop ad setup.
		consentInformation.requestConsentInfoUpdate(this, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
			@Override
			public void onConsentInfoUpdateSuccess() {
				initializeAd();
			}
		},
		new ConsentInformation.OnConsentInfoUpdateFailureListener() {
			@Override
			public void onConsentInfoUpdateFailure(FormError formError) {
				Log.w("AppConsent", "Unable to get consent info (" + formError.getMessage() + ").");
				initializeAd();
			}
		}
		);
	}

	private void initializeAd() {
		ServiceAuth serviceAuth = getServiceAuth();
		// This returns before the flag is set, so the next call can still do the setup. For
		// example, a consent callback that arrives before binding returns here, and
		// onServiceAuthBound then does the work.
		if (serviceAuth == null) return;
		// getAndSet(true) returns the previous value, so only the first caller past the null check
		// goes on.
		if (isMobileAdsInitializeCalled.getAndSet(true)) return;

		final AdView adView = findViewById(R.id.adBanner);

		// When the service says no ads should show, the banner is hidden and MobileAds is never
		// initialized.
		if (!serviceAuth.shouldShowAds()) {
			adView.setVisibility(View.GONE);
			return;
		}

		MobileAds.initialize(this);

		RequestConfiguration configuration = new RequestConfiguration.Builder().build();
		MobileAds.setRequestConfiguration(configuration);

		// The banner is shown only after an ad loads, and it is hidden again if loading fails.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				adView.setVisibility(View.GONE);
				super.onAdFailedToLoad(loadAdError);
			}

			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad.
		adView.loadAd(adRequest);
	}

	@Override
	protected void onServiceAuthBound(ServiceAuth serviceAuth) {
		super.onServiceAuthBound(serviceAuth);
		// The later call that sets up ads once the auth service is bound.
		initializeAd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		// Show the main menu only while the drawer is open
		if (mDrawerLayout != null && mListDrawer != null) {
			if (mDrawerLayout.isDrawerOpen(mListDrawer)) {
				inflater.inflate(R.menu.main, menu);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Get item's id to determine which was selected
		int id = item.getItemId();
		
		// Open or close the sliding drawer from the home button
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		} else if (id == R.id.menuAbout) {
			// The about and settings items live in the main menu, which only exists while the
			// drawer is open, so the drawer is closed before leaving.
			mDrawerLayout.closeDrawer(mListDrawer);
			startActivity(new Intent(this, ActivityAbout.class));
			return true;
		} else if (id == R.id.menuPrefs) {
			mDrawerLayout.closeDrawer(mListDrawer);
			startActivity(new Intent(this, ActivityPrefs.class));
			return true;
		}

		// Don't know what menu is but didn't handle it above
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onBackPressed() {
		if (mDrawerLayout != null && mListDrawer != null) {
			// Back first closes an open drawer; only when the drawer is closed does it fall
			// through to the default behaviour.
			if (mDrawerLayout.isDrawerOpen(mListDrawer)) {
				mDrawerLayout.closeDrawer(mListDrawer);
				return;
			}
		}

		super.onBackPressed();
	}

	@Override
	protected final void onSaveInstanceState(Bundle state) {
		// mFragId is saved alongside the fragment so that onCreate can restore both the id and its
		// title.
		getSupportFragmentManager().putFragment(state, "mFrag", mFrag);
		state.putInt(KEY_FRAG_ID, mFragId);
		super.onSaveInstanceState(state);
	}

	// Called to update the main fragment using passed the newFrag id
	public final void updateFrag(int fragId) {
		mFragId = fragId;
		// Invalid ids fall back to USBANDS_ALL, the first-launch default, which is also what gets
		// stored.
		if (!Utils.isValidMainFragId(mFragId)) mFragId = Constants.BandsScreenIds.USBANDS_ALL;

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		// commit() writes synchronously, so the next fresh start of onCreate reads this id back as
		// its stored default.
		editor.putInt(Constants.Pref.LAST_LICENSE_SELECTED, mFragId).commit();
		
		// Replace existing fragment with new mainFrag
		mFrag = new FragBands();
		Bundle args = new Bundle();
		// The fragment gets the corrected id under the same FRAG_ID key that is used for instance
		// state.
		args.putInt(KEY_FRAG_ID, mFragId);
		mFrag.setArguments(args);
		transaction.replace(R.id.frag, mFrag);
		transaction.commit();
		
		// For example, updateFrag(USBANDS_TECHNICIAN) stores that id and sets the title
		// ab_title_bands_us_technician.
		getSupportActionBar().setTitle(getTitleRes());
	}

	/**
	 * Maps mFragId to a title. Any id other than USBANDS_ALL to USBANDS_NOVICE or OTHER_NON_AMATEUR
	 * also resets mFragId to USBANDS_ALL, so calling this can change state.
	 */
	private final int getTitleRes() {
		if (mFragId == Constants.BandsScreenIds.OTHER_NON_AMATEUR) {
			return R.string.ui_header_non_amateur;
		} else if (mFragId == Constants.BandsScreenIds.USBANDS_ALL) {
			return R.string.ab_title_bands_us;
		} else if (mFragId == Constants.BandsScreenIds.USBANDS_EXTRA) {
			return R.string.ab_title_bands_us_extra;
		} else if (mFragId == Constants.BandsScreenIds.USBANDS_GENERAL) {
			return R.string.ab_title_bands_us_general;
		} else if (mFragId == Constants.BandsScreenIds.USBANDS_ADVANCED) {
			return R.string.ab_title_bands_us_advanced;
		} else if (mFragId == Constants.BandsScreenIds.USBANDS_TECHNICIAN) {
			return R.string.ab_title_bands_us_technician;
		} else if (mFragId == Constants.BandsScreenIds.USBANDS_NOVICE) {
			return R.string.ab_title_bands_us_novice;
		} else {
			// This branch changes mFragId without writing preferences or swapping the fragment.
			mFragId = Constants.BandsScreenIds.USBANDS_ALL;
			return R.string.ab_title_bands_us;
		}
	}
}
