/*
 * Wraps a band list row, caching its content container, band chart and primary text view at
 * construction, along with the Band the row currently shows. One holder class serves rows both
 * with and without a chart: getType reports the plain type when the layout has no band_chart view
 * and the band type otherwise. setBand swaps the stored band when the holder is reused for another
 * band.
 */
package com.valranix.ham.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valranix.ham.R;
import com.valranix.ham.database.model.Band;
import com.valranix.ham.view.BandChartView;

public final class HolderBandList extends RecyclerView.ViewHolder
{
    private BandChartView mBandChartView;
    private Band mBand;
    private LinearLayout mContent;
    private TextView mTextPrimary;
    private View mRootView;

    /**
     * These values are used only by getType within this class.
     */
    private static final int TYPE_PLAIN = 1,
                             TYPE_BAND  = 3;

    public HolderBandList(View rootView, Band band)
    {
        super(rootView);
        mRootView = rootView;
        mContent = (LinearLayout) rootView.findViewById(R.id.content);
        mBandChartView = (BandChartView) mRootView.findViewById(R.id
                                                           .band_chart);
        mTextPrimary = (TextView) rootView.findViewById(R.id.text_primary);
        // Stored as given; it is not checked for null.
        mBand = band;
    }

    public Band getBand()
    {
        return mBand;
    }

    public BandChartView getBandChartView()
    {
        return mBandChartView;
    }

    public View getRootView()
    {
        return mRootView;
    }

    public TextView getTextPrimary()
    {
        return mTextPrimary;
    }

    public int getType()
    {
        // A layout with no band_chart makes findViewById return null, so the row reports 1
        // (plain); otherwise it reports 3 (band).
        return (mBandChartView == null) ? TYPE_PLAIN : TYPE_BAND;
    }

    public void setBand(Band band)
    {
        mBand = band;
    }

    public LinearLayout getContent()
    {
        return mContent;
    }
}
