/*
 * Sits between the main drawer and a gated screen, with the target class name carried in the
 * launching intent. Either button leads on to the target after setting the preference that lets
 * later launches skip this screen. The pro button starts a purchase through the bound auth service
 * and only moves on when the base class reports success.
 */
package com.valranix.ham.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;

public final class ActivityMonetizationFunnel extends BaseActivity {
	private String destination;

	private Button btnContinueWithAds;
	private Button btnContinueWithPro;

	/**
	 * The redirect is stored as a class-name string, which continueToDestination compares against
	 * the names of the two known targets.
	 */
	public static final Intent getIntent(Context context, Class redirect) {
		Intent intent = new Intent(context, ActivityMonetizationFunnel.class);
		intent.putExtra("com.valranix.ham.redirect", redirect.getName());
        return intent;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_monetization_funnel);

		btnContinueWithAds = (Button)findViewById(R.id.btn_continue_with_ads);
		btnContinueWithAds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				continueToDestination();
			}
		});
		btnContinueWithPro = (Button)findViewById(R.id.btn_continue_with_pro);
		btnContinueWithPro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isServiceAuthBound()) {
					FirebaseAnalytics.getInstance(ActivityMonetizationFunnel.this).logEvent(getString(R.string.ga_action_iab_pro_press), null);

					getServiceAuth().startPurchaseActivity(ActivityMonetizationFunnel.this);
				} else {
					Toast.makeText(ActivityMonetizationFunnel.this, R.string.ui_toast_purchase_failed_service_unavailable, Toast.LENGTH_LONG).show();
				}
			}
		});

		// This no-argument getIntent is the activity's own method, which returns the launching
		// intent; it is not the static factory above.
		Intent intent = getIntent();
		destination = intent.getStringExtra("com.valranix.ham.redirect");
	}

	@Override
	protected final void onPurchaseProSuccess() {
		super.onPurchaseProSuccess();
		continueToDestination();
	}

	public final void continueToDestination() {
		// The flag is set before leaving so the drawer opens the target directly next time.
		getPrefs().edit().putBoolean("pref_has_passed_monetization_funnel", true).commit();

		Intent intent = null;

		if (destination.equals(ActivityNonAmateur.class.getName())) {
			intent = new Intent(this, ActivityNonAmateur.class);
		} else if (destination.equals(ActivityCallLookup.class.getName())) {
			intent = new Intent(this, ActivityCallLookup.class);
		}

		// A name that matches neither target starts nothing, but the flag is still set and the
		// funnel still finishes.
		if (intent != null) startActivity(intent);

		// Finishing takes the funnel out of the task, so back from the target does not land on it
		// again.
		finish();
	}
}
