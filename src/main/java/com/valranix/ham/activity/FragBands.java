/*
 * Lists the US band plan as cards in a staggered grid, filtered by a license class chosen through
 * the KEY_FRAG_ID argument. onCreate postpones the activity's enter transition and loads the band
 * data. onCreateView sizes the grid from the screen width, builds the adapter through
 * createListAdapter, and starts the transition once a card with a band chart attaches.
 * createListAdapter also sets mCountry and mLicense, which the item click listener passes to
 * ActivityBandDetails together with a shared-element card transition. onResume pushes any change
 * of the color-blind preference into the existing adapter.
 */
package com.valranix.ham.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;
import com.valranix.ham.adapter.AdapterBandList;
import com.valranix.ham.database.model.Band;
import com.valranix.ham.database.model.Country;
import com.valranix.ham.database.model.HamBands;
import com.valranix.ham.database.model.HamLicense;
import com.valranix.ham.util.Constants;
import com.valranix.ham.util.Utils;

public final class FragBands extends Fragment {
    public static final String KEY_FRAG_ID = "FRAG_ID";

    /**
     * This field is static, so every instance shares one reference. Each onCreate reloads it, and
     * createListAdapter reads whatever was loaded last.
     */
    protected static HamBands mHamBands;

    private RecyclerView mList;
    private AdapterBandList mListAdapter;
    private StaggeredGridLayoutManager mLayoutManager;

    /**
     * Holds one of the Constants.BandsScreenIds values read from the arguments; it selects the
     * license filter.
     */
    private int mFragId;
    private Country mCountry;
    private HamLicense mLicense;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Postponed until a chart row attaches, so the shared-element transition runs against a
        // laid-out list.
        ActivityCompat.postponeEnterTransition(getActivity());
        mHamBands = Utils.loadHamBands(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frag = inflater.inflate(R.layout.recycler, container, false);

        mList = (RecyclerView) frag.findViewById(R.id.list);
        // The creator must supply arguments; an absent key yields 0, which createListAdapter
        // handles only if 0 matches one of its screen ids.
        mFragId = getArguments().getInt(KEY_FRAG_ID);

        // calculate how many columns we need.
        final WindowManager wm = getActivity().getWindowManager();
        final Display display = wm.getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        final float density = getResources().getDisplayMetrics().density;
        // Screen width in density-independent pixels; for example, 1080 px at density 2.625 gives
        // about 411 dp.
        final float dpWidth = metrics.widthPixels / density;
        final float columnWidth = 420;
        // One column per 420 dp, never fewer than one. For example, 411 dp gives 0.98, raised to
        // 1; 840 dp gives exactly 2; 1600 dp gives 3.81, rounded to 4.
        final int columns = Math.round(Math.max(1, Math.round(dpWidth) / columnWidth));

        mLayoutManager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);
        // Lets the layout manager move items between spans to close gaps left by cards of uneven
        // height.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mList.setLayoutManager(mLayoutManager);
        mList.setHasFixedSize(true);

        // This must run before any click is handled, because it sets mCountry and mLicense as side
        // effects.
        mListAdapter = createListAdapter();
        // Only rows containing the band chart release the postponed transition; any exception from
        // that call is only logged.
        mList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View childView) {
                if ((childView.findViewById(R.id.band_chart) != null) && (getActivity() != null)) {
                    try {
                        ActivityCompat.startPostponedEnterTransition(getActivity());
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
        mList.setItemAnimator(new DefaultItemAnimator());

        RecyclerView.ItemAnimator itemAnimator = mList.getItemAnimator();
        // Change animations are switched on explicitly, so item-change notifications animate the
        // affected cards.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(true);
        }

        mListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (mListAdapter != null) {
                    // The clicked position indexes the adapter's items directly, and the item is
                    // cast to Band.
                    Band band = (Band) mListAdapter.getItem(position);

                    // launch activity
                    Intent intent = new Intent(getActivity(), ActivityBandDetails.class);
                    Bundle args = new Bundle();
                    args.putString(ActivityBandDetails.ARG_BAND_NAME, band.getName());
                    // The license extra is left out when mLicense is null, as on the all-licenses
                    // screen; FragBandDetails then keeps a null license.
                    args.putString(ActivityBandDetails.ARG_COUNTRY, mCountry.toString());
                    if (mLicense != null) {
                        args.putString(ActivityBandDetails.ARG_LICENSE, mLicense.toString());
                    }
                    intent.putExtras(args);

                    // Only the card view is shared, under the transition name card, which the
                    // detail screen's card needs for the animation to match.
                    View isolatedView = view.findViewById(R.id.card); // this send just the view as the shared element
                    ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), isolatedView, "card");
                    ActivityCompat.startActivity(getActivity(), intent, activityOptions.toBundle());
                }
            }
        });

        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getString(R.string.ga_screen_band_list), null /* class override */);

        return frag;
    }

    private final AdapterBandList createListAdapter() {
        final Band[] bandPlan;
        AdapterBandList adapter;

        // Every screen id uses the US plan; the id only chooses which license, if any, goes to the
        // adapter.
        bandPlan = mHamBands.getBandPlan(Country.US);
        mCountry = null;
        mLicense = null;
        final boolean isColorBlindModeEnabled = getIsColorBlindModeEnabled();

        // all licenses
        if (mFragId == Constants.BandsScreenIds.USBANDS_ALL) {
            // The all-licenses screen passes the null license set above.
            adapter = new AdapterBandList(getActivity(), bandPlan, mLicense, isColorBlindModeEnabled);
            mCountry = Country.US;
        }
        // Extra
        else if (mFragId == Constants.BandsScreenIds.USBANDS_EXTRA) {
            mLicense = HamLicense.EXTRA;
            adapter = new AdapterBandList(getActivity(), bandPlan, mLicense, isColorBlindModeEnabled);
            mCountry = Country.US;
        }
        // General
        else if (mFragId == Constants.BandsScreenIds.USBANDS_GENERAL) {
            mLicense = HamLicense.GENERAL;
            adapter = new AdapterBandList(getActivity(), bandPlan, mLicense, isColorBlindModeEnabled);
            mCountry = Country.US;
        }
        // Advanced
        else if (mFragId == Constants.BandsScreenIds.USBANDS_ADVANCED) {
            mLicense = HamLicense.ADVANCED;
            adapter = new AdapterBandList(getActivity(), bandPlan, mLicense, isColorBlindModeEnabled);
            mCountry = Country.US;
        }
        // Technician
        else if (mFragId == Constants.BandsScreenIds.USBANDS_TECHNICIAN) {
            mLicense = HamLicense.TECHNICIAN;
            adapter = new AdapterBandList(getActivity(), bandPlan, mLicense, isColorBlindModeEnabled);
            mCountry = Country.US;
        }
        // Novice
        else if (mFragId == Constants.BandsScreenIds.USBANDS_NOVICE) {
            mLicense = HamLicense.NOVICE;
            adapter = new AdapterBandList(getActivity(), bandPlan, mLicense, isColorBlindModeEnabled);
            mCountry = Country.US;
        }
        // no band plan
        else {
            // An unknown id gets the no-argument adapter and leaves mCountry and mLicense null.
            adapter = new AdapterBandList(getActivity());
        }

        return adapter;
    }


    @Override
    public final void onResume() {
        super.onResume();

        // update color blind mode (if necessary)
        final boolean isColorBlindModeEnabled = getIsColorBlindModeEnabled();
        // The adapter is changed only when the stored preference differs from its current mode.
        if (isColorBlindModeEnabled != mListAdapter.isColorBlindModeEnabled()) {
            mListAdapter.setColorBlindModeEnabled(isColorBlindModeEnabled);
        }
    }

    private final boolean getIsColorBlindModeEnabled() {
        // Reads the default shared preferences, not the "prefs" file used by the base classes, and
        // returns false when the key is unset.
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(Constants.Pref.IS_COLOR_BLIND, false);
    }

}
