/*
 * Shows an array of non-amateur services as one RecyclerView card. The adapter always reports a
 * single item, and onCreateViewHolder builds the whole card: a header, then one row per service
 * with a divider between rows. Binding does nothing, because the content is fixed when the card is
 * built. A tap on a service row goes to the listener set through setOnItemClickListener, along
 * with that row's index in the array.
 */
package com.valranix.ham.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valranix.ham.R;
import com.valranix.ham.database.model.NonAmateurService;

public final class AdapterServices extends RecyclerView.Adapter<HolderServiceList>
{
    private Activity mContext;
    /**
     * Empty when the one-argument constructor is used, which yields a card holding only its
     * header.
     */
    private NonAmateurService[] mServices;
    /**
     * May be null; it is checked at click time, so it can be set after the card has been built.
     */
    private AdapterView.OnItemClickListener mListener;

    public static final int TYPE_SERVICE = 0;

    public AdapterServices(Activity context)
    {
        mContext = context;
        mServices = new NonAmateurService[0];
    }

    public AdapterServices(Activity context, NonAmateurService[] services)
    {
        mContext = context;
        mServices = services;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getItemCount()
    {
        // Always one card, even when there are no services at all.
        return 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        return TYPE_SERVICE;
    }

    @Override
    public HolderServiceList onCreateViewHolder(ViewGroup container,
                                                int viewType)
    {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.card, container, false);
        TextView primary = (TextView) layout.findViewById(R.id.text_primary);
        primary.setText(R.string.ui_header_services);
        for (int i = 0; i < mServices.length; ++i)
        {
            NonAmateurService item = mServices[i];
            // A divider goes before every row except the first, so three services give row,
            // divider, row, divider, row.
            if (i != 0)
            {
                // With a null parent, the inflated root gets no layout params from its XML;
                // addView then gives it the LinearLayout's defaults.
                View divider = inflater.inflate(R.layout.card_item_divider,
                                                null,
                                                false);
                ((LinearLayout) layout.findViewById(R.id.content))
                                      .addView(divider);
            }
            View service = inflater.inflate(R.layout.card_item, null, false);
            TextView text = (TextView) service.findViewById(R.id
                                                            .text_primary);
            text.setText(item.getName());
            // A final copy is needed for the anonymous listener to capture; it is the index into
            // mServices.
            final int position = i;
            service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null)
                    {
                        // No AdapterView and an id of 0 are passed, so the listener can only use
                        // position to tell the rows apart.
                        mListener.onItemClick(null,
                                              view,
                                              position,
                                              0);
                    }
                }
            });
            ((LinearLayout) layout.findViewById(R.id.content))
                                  .addView(service);
        }
        return new HolderServiceList(layout);
    }

    @Override
    public void onBindViewHolder(final HolderServiceList holder,
                                 int position)
    {
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        mListener = listener;
    }
}
