/*
 * Caches the views of a band details row: the band chart, primary and secondary text, and content
 * container are each found once in the constructor, and the getters return those stored
 * references. Any of them is null when the inflated layout lacks the matching id, so this holder
 * must be paired with a layout that defines the ids callers use.
 */
package com.valranix.ham.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valranix.ham.R;
import com.valranix.ham.view.BandChartView;

public final class HolderBandDetails extends RecyclerView.ViewHolder
{
    private BandChartView mBandChartView;
    private TextView mTextPrimary,
                     mTextSecondary;
    private LinearLayout mContent;
    private View mRootView;

    public HolderBandDetails(View rootView)
    {
        super(rootView);
        // The same object as the inherited itemView, kept under its own getter.
        mRootView = rootView;
        mBandChartView = (BandChartView) mRootView.findViewById(R.id
                                                             .band_chart);
        mTextPrimary = (TextView) mRootView.findViewById(R.id.text_primary);
        mTextSecondary = (TextView) mRootView.findViewById(R.id.text_secondary);
        mContent = (LinearLayout) mRootView.findViewById(R.id.content);
    }

    public BandChartView getBandChartView()
    {
        return mBandChartView;
    }

    public View getRootView()
    {
        return mRootView;
    }

    public TextView getTextPrimaryView()
    {
        return mTextPrimary;
    }

    public TextView getTextSecondaryView()
    {
        return mTextSecondary;
    }

    public LinearLayout getContent()
    {
        return mContent;
    }
}
