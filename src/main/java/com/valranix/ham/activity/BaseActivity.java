/*
 * Keeps a ServiceAuth instance started and bound while the activity is visible, and finishes
 * in-app purchases of the pro upgrade. onStart starts and binds the service. The connection
 * callback stores the binder's service and calls onServiceAuthBound, and onStop unbinds it.
 * Subclasses read the service through isServiceAuthBound and getServiceAuth, and react through the
 * two protected hooks. A purchase result with request code 1 becomes a toast and an analytics
 * event. On success it also writes two preferences to the "prefs" file before onPurchaseProSuccess
 * runs.
 */
package com.valranix.ham.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;
import com.valranix.ham.service.ServiceAuth;

public abstract class BaseActivity extends AppCompatActivity {
    private final String LOG_TAG = BaseActivity.class.getName();
    // The request code must be 0 or greater.
    private final int REQUEST_PURCHASE_PRO = 1;

    /**
     * Assigned only when the connection completes, so it is null until onServiceConnected has run.
     */
    private ServiceAuth mServiceAuth;
    /**
     * Set true in onServiceConnected and set false only by onServiceDisconnected; onStop does not
     * change it.
     */
    private boolean mIsServiceAuthBound;
    private ServiceConnection mServiceAuthConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ServiceAuth.LocalBinder binder = (ServiceAuth.LocalBinder) service;
            mServiceAuth = binder.getService();
            mIsServiceAuthBound = true;

            // The hook runs after both fields are set, so overrides can use getServiceAuth right
            // away.
            onServiceAuthBound(mServiceAuth);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mIsServiceAuthBound = false;
        }
    };


    /**
     * Opens the same private "prefs" file as BaseFragment.getPrefs, so activities and fragments
     * share these keys.
     */
    public final SharedPreferences getPrefs() {
        return getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // bind to Auth service
        Intent intent = new Intent(this, ServiceAuth.class);
        // Starting the service as well as binding it keeps it alive after unbind. startService can
        // throw IllegalStateException when the app may not start a service; that is only logged,
        // so binding is still attempted.
        try {
            startService(intent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        try {
            // BIND_AUTO_CREATE creates the service if it is not running, for example when the
            // start above failed.
            bindService(intent, mServiceAuthConnection, Context.BIND_AUTO_CREATE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unbind from the service
        Intent intent = new Intent(this, ServiceAuth.class);
        try {
            startService(intent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        try {
            // unbindService throws IllegalArgumentException if this connection was never
            // registered, for example when bindService failed in onStart; both exception types are
            // only logged.
            unbindService(mServiceAuthConnection);
        } catch (IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The default reaction rebuilds the options menu so its items can reflect the service that is
     * now available.
     */
    protected void onServiceAuthBound(ServiceAuth serviceAuth) {
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_PURCHASE_PRO) {
            if (intent == null) {
                Log.e(LOG_TAG, "Purchase intent returned without data");
                return;
            }

            // A missing extra defaults to 0, which the check below treats as success.
            int responseCode = intent.getIntExtra("RESPONSE_CODE", 0);
            intent.getStringExtra("INAPP_PURCHASE_DATA");
            intent.getStringExtra("INAPP_DATA_SIGNATURE");

            if (responseCode == 0) {
                Toast.makeText(BaseActivity.this, R.string.ui_toast_purchase_success, Toast.LENGTH_LONG).show();
                FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.ga_action_iab_pro_purchased), null);
                // These are two separate synchronous commits: first the pro flag, then the current
                // epoch-millisecond time as the last verification.
                getPrefs().edit().putBoolean("pref_is_pro", true).commit();
                getPrefs().edit().putLong("pref_last_verified_pro", System.currentTimeMillis()).commit();
                onPurchaseProSuccess();
            } else {
                // Codes 1 through 7 put a reason into the failure toast. Any other non-zero code
                // leaves errString null and shows the plain failure message.
                String errString = null;
                if (responseCode == 1) {
                    errString = "User Canceled";
                } else if (responseCode == 2) {
                    errString = "Service Unavailable";
                } else if (responseCode == 3) {
                    errString = "Billing Unavailable";
                } else if (responseCode == 4) {
                    errString = "Item Unavailable";
                } else if (responseCode == 5) {
                    errString = "Developer Error, Please Contact Dev";
                } else if (responseCode == 6) {
                    errString = "General Error";
                } else if (responseCode == 7) {
                    errString = "User Already Premium User";
                }

                if (errString != null) {
                    Toast.makeText(BaseActivity.this, getResources().getString(R.string.ui_toast_purchase_failed_x, errString), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(BaseActivity.this, R.string.ui_toast_purchase_failed, Toast.LENGTH_LONG).show();
                }
                FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.ga_action_iab_pro_canceled), null);
            }
        }

        // Reached for every request code, except when a purchase result arrives without data.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    protected void onPurchaseProSuccess() {
    }

    protected boolean isServiceAuthBound() {
        return mIsServiceAuthBound;
    }

    protected ServiceAuth getServiceAuth() {
        return mServiceAuth;
    }

}
