/*
 * Wraps the root view of a RecyclerView row and looks up its primary text, secondary text and
 * content container by id on each getter call instead of caching them.
 */
package com.valranix.ham.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valranix.ham.R;

public final class HolderAbout extends RecyclerView.ViewHolder
{
    private View mRootView;

    public HolderAbout(View rootView)
    {
        super(rootView);
        mRootView = rootView;
    }

    public View getRootView()
    {
        return mRootView;
    }

    public TextView getTextPrimaryView()
    {
        // findViewById returns null if the inflated layout has no view with this id.
        return (TextView) itemView.findViewById(R.id.text_primary);
    }

    public TextView getTextSecondaryView()
    {
        return (TextView) itemView.findViewById(R.id.text_secondary);
    }

    public LinearLayout getContent()
    {
        return (LinearLayout) itemView.findViewById(R.id.content);
    }
}
