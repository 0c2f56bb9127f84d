/*
 * Drives the main band list: a legend card, then one chart card per band. When a license is given,
 * only bands with an allocation for that license appear. Every position is shifted by the legend
 * row, plus a promo row whenever hasDismissedPromoHamLogger is false; getBand, getItemCount and
 * getItemViewType must apply the same offset. Tapping a band card calls the AdapterView listener
 * with the adapter position.
 */
package com.valranix.ham.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.ham.R;
import com.valranix.ham.database.model.Band;
import com.valranix.ham.database.model.BandAllocation;
import com.valranix.ham.database.model.HamLicense;
import com.valranix.ham.util.Constants;
import com.valranix.ham.util.Utils;

public final class AdapterBandList extends RecyclerView.Adapter<HolderBandList> {
    public static final int TYPE_PROMO_HAM_LOGGER = 0;
    public static final int TYPE_LEGEND = 1;
    public static final int TYPE_LEGEND_CB = 2;
    public static final int TYPE_BAND = 3;

    /**
     * Null means all licenses: charts show every allocation and no band is filtered out.
     */
    private HamLicense mLicense;
    private Band[] mBands;
    private Activity mContext;
    /**
     * Optional; tapping a band does nothing while it is null.
     */
    private AdapterView.OnItemClickListener mListener;
    private boolean mIsColorBlindMode;

    /**
     * Starts with no bands, so only the legend row is shown.
     */
    public AdapterBandList(Activity context) {
        mContext = context;
        mLicense = null;
        mBands = new Band[0];
        mIsColorBlindMode = false;
    }

    public AdapterBandList(Activity context, Band[] bands, HamLicense license, boolean isColorBlindMode) {
        mContext = context;
        mLicense = license;
        mIsColorBlindMode = isColorBlindMode;
        init(bands, license);
    }

    /**
     * Two passes: the first counts matching bands so the array is sized exactly, and the second
     * copies them in their original order. Five bands with three matches give a three-element
     * array.
     */
    private void init(Band[] bands, HamLicense license) {
        if ( license == null ) {
            mBands = bands;
        } else {
            int sum = 0;
            for ( int y = 0; y < bands.length; y++ ) {
                if (bands[y].getAllocation(license) != null) sum++;
            }
            mBands = new Band[sum];
            for ( int i = 0, y = 0; i < bands.length; i++ ) {
                if ( bands[i].getAllocation(license) != null ) {
                    mBands[y] = bands[i];
                    y++;
                }
            }
        }
    }

    public final boolean isColorBlindModeEnabled() {
        return mIsColorBlindMode;
    }

    /**
     * Refreshes the list, since both the legend type and the chart colors depend on this flag.
     */
    public final void setColorBlindModeEnabled(boolean isCbEnabled) {
        mIsColorBlindMode = isCbEnabled;
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(final HolderBandList holder, final int position) {
        // Makes the recycled row visible again before it is filled.
        holder.getRootView().setVisibility(View.VISIBLE);
        // Only band rows are bound; promo and legend content is set up at creation.
        if (getItemViewType(position) == TYPE_BAND) {
            holder.setBand(getBand(position));
            holder.getTextPrimary().setText(getBand(position).getName());
            if (mLicense == null) {
                holder.getBandChartView().setBandAllocs(getBand(position).getAllocations());
            } else {
                BandAllocation alloc = getBand(position).getAllocation(mLicense);
                holder.getBandChartView().setBandAlloc(alloc);
            }
            holder.getBandChartView().setColorBlindMode(mIsColorBlindMode);
            holder.getRootView().setFocusable(true);
            holder.getRootView().setClickable(true);
            // The click listener keeps the position from this bind. The transition name is set
            // just before the listener runs so the chart can take part in a shared-element
            // transition.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ( mListener != null ) {
                        ViewCompat.setTransitionName(holder.getBandChartView(), "chart");
                        mListener.onItemClick(null, view, position, 0);
                    }
                }
            });
        }
    }

    /**
     * Removes the legend offset and, while the promo shows, the promo offset. With the promo
     * hidden, position 2 maps to mBands[1].
     */
    private Band getBand(int position) {
        return mBands[position - 1 - (!hasDismissedPromoHamLogger() ? 1 : 0)];
    }

    @Override
    public final HolderBandList onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every row type uses the card shell; its content is inflated into R.id.content and
        // attached right away.
        View rootView = layoutInflater.inflate(R.layout.card, parent, false);
        if ( type == TYPE_PROMO_HAM_LOGGER ) {
            layoutInflater.inflate(R.layout.card_item_promo_logger, (ViewGroup)rootView.findViewById(R.id.content), true);
            ((TextView)rootView.findViewById(R.id.text_primary)).setText("Ham Logger");
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            rootView.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Commits the dismissal flag synchronously before asking the list to refresh.
                    preferences.edit().putBoolean(Constants.Pref.HAS_DISMISSED_PROMO_HAM_LOGGER, true).commit();
                    notifyDataSetChanged();
                }
            });
            rootView.findViewById(R.id.btn_check_it_out).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    preferences.edit().putBoolean(Constants.Pref.HAS_DISMISSED_PROMO_HAM_LOGGER, true).commit();
                    Utils.launchAppOrPlay(mContext, "com.valranix.android.hamlogger");
                    notifyDataSetChanged();
                }
            });
        } else if ( type == TYPE_LEGEND ) {
            layoutInflater.inflate(R.layout.card_item_legend, (ViewGroup)rootView.findViewById(R.id.content), true);
            ((TextView)rootView.findViewById(R.id.text_primary)).setText(R.string.ui_header_legend);
        } else if ( type == TYPE_LEGEND_CB ) {
            layoutInflater.inflate(R.layout.card_item_legend_cb, (ViewGroup)rootView.findViewById(R.id.content), true);
            ((TextView)rootView.findViewById(R.id.text_primary)).setText(R.string.ui_header_legend);
        } else {
            layoutInflater.inflate(R.layout.card_item_chart, (ViewGroup)rootView.findViewById(R.id.content), true);
        }
        return new HolderBandList(rootView, null);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public final int getItemCount() {
        // Bands plus the legend, plus one more while the promo shows: three bands with the promo
        // hidden give 4.
        return mBands.length + 1 + (!hasDismissedPromoHamLogger() ? 1 : 0);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Valid only for band positions, because it uses the same offset as getBand.
     */
    public final Object getItem(int position) {
        return getBand(position);
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is the promo while it shows. Otherwise the legend takes position 0, or
        // position 1 after the promo. Every later position is a band.
        if ( (position == 0 && !hasDismissedPromoHamLogger()) ) {
            return TYPE_PROMO_HAM_LOGGER;
        } else if ( (position == 0 && hasDismissedPromoHamLogger()) || (position == 1 && !hasDismissedPromoHamLogger()) ) {
            return (mIsColorBlindMode ? TYPE_LEGEND_CB : TYPE_LEGEND);
        } else {
            return TYPE_BAND;
        }
    }

    public boolean hasDismissedPromoHamLogger() {
        PreferenceManager.getDefaultSharedPreferences(mContext);
        // The promo is always treated as dismissed.
        return true;
    }
}
