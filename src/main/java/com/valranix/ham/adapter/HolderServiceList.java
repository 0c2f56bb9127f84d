/*
 * A minimal RecyclerView holder that keeps the root view of a services card; AdapterServices fills
 * that card with all of its content before constructing this holder.
 */
package com.valranix.ham.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderServiceList extends RecyclerView.ViewHolder
{
    private View mRootView;

    public HolderServiceList(View rootView)
    {
        super(rootView);
        mRootView = rootView;
    }

    public View getRootView()
    {
        return mRootView;
    }
}
