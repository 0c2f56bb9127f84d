/*
 * Shows the details of one band as a vertical list built by AdapterBandDetails. The country,
 * license and band name come from the host activity's intent extras. onCreate loads the band data
 * and postpones the activity's enter transition. onCreateView parses the extras, looks up the
 * band, reads the color-blind and chart-legend preferences and sets the title. The postponed
 * transition starts once a list row containing the band chart attaches, or at once when no band
 * was found.
 */
package com.valranix.ham.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;
import com.valranix.ham.adapter.AdapterBandDetails;
import com.valranix.ham.database.model.Band;
import com.valranix.ham.database.model.Country;
import com.valranix.ham.database.model.HamBands;
import com.valranix.ham.database.model.HamLicense;
import com.valranix.ham.util.Constants;
import com.valranix.ham.util.Utils;

public final class FragBandDetails extends Fragment {
    private RecyclerView mList;
    private AdapterBandDetails mListAdapter;
    private LinearLayoutManager mLayoutManager;

    private HamBands mHamBands;
    private Band mBand;
    private HamLicense mLicense;
    private Country mCountry;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded before onCreateView, which needs it to resolve the band by country and name.
        mHamBands = Utils.loadHamBands(getActivity());

        // delay transition until list loads
        ActivityCompat.postponeEnterTransition(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frag = inflater.inflate(R.layout.recycler, container, false);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Missing extras, or a missing key that gives valueOf a null name, throw
            // NullPointerException and leave the country null. The license is handled the same
            // way.
            try {
                mCountry = Country.valueOf(activity.getIntent().getExtras().getString(ActivityBandDetails.ARG_COUNTRY));
            } catch(NullPointerException e) {
                mCountry = null;
            }
            try {
                mLicense = HamLicense.valueOf(activity.getIntent().getExtras().getString(ActivityBandDetails.ARG_LICENSE));
            } catch(NullPointerException e) {
                mLicense = null;
            }
            // The band is looked up by name inside the country's band plan. A NullPointerException
            // along the way leaves mBand null, which skips building the list.
            try {
                mBand = mHamBands.getBand(mHamBands.getBandPlan(mCountry), activity.getIntent().getExtras().getString(ActivityBandDetails.ARG_BAND_NAME));
            } catch(NullPointerException e) {
                mBand = null;
            }
            boolean isColorBlindModeEnabled = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(Constants.Pref.IS_COLOR_BLIND, false);
            boolean isChartLegendEnabled = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(Constants.Pref.SHOW_LEGEND_IN_BAND_DETAILS, false);

            if (mBand != null) {
                // The title is the country's text, the band name and the word Band, joined by
                // spaces.
                activity.setTitle(mCountry + " " + mBand.getName() + " Band");
            }

            if (mBand != null) {
                mList = (RecyclerView) frag.findViewById(R.id.list);
                mLayoutManager = new LinearLayoutManager(activity);
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mList.setLayoutManager(mLayoutManager);
                // Both preference flags are read once, when the view is created; unlike FragBands,
                // nothing refreshes them on resume.
                mListAdapter = new AdapterBandDetails(activity, mBand, mLicense, null, isColorBlindModeEnabled, isChartLegendEnabled);
                mList.setHasFixedSize(true);
                // The listener is registered before setAdapter, so the first attached chart row
                // can release the postponed transition. Later attaches call it again, and any
                // exception is only logged.
                mList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View childView) {
                        FragmentActivity activity = getActivity();
                        if ((childView.findViewById(R.id.band_chart) != null) && (activity != null)) {
                            try {
                                ActivityCompat.startPostponedEnterTransition(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onChildViewDetachedFromWindow(View childView) {
                    }
                });
                mList.setAdapter(mListAdapter);
            } else {
                // With no band, no row will ever attach, so the transition is released immediately
                // to keep the screen from waiting.
                ActivityCompat.startPostponedEnterTransition(activity);
            }

            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, getString(R.string.ga_screen_band_details), null /* class override */);
        }

        return frag;
    }
}
