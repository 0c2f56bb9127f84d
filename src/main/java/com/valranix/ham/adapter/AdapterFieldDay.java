/*
 * Builds a fixed, non-interactive list for an AdapterView from four string resource ids: a spacer,
 * a header, a message and a closing spacer. getItemViewType sorts each position into one of four
 * types, and getView inflates the layout for that type, or reuses the recycled view it is given,
 * and binds the string id to its primary text. Every row reports itself disabled, so none can be
 * selected or clicked.
 */
package com.valranix.ham.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valranix.ham.R;

public final class AdapterFieldDay extends BaseAdapter
{
    /**
     * Must be an Activity because getView uses its layout inflater.
     */
    private Activity mContext;
    /**
     * String resource ids in display order; -1 marks a spacer that has no text to bind.
     */
    private int[] mItems;

    /**
     * Values must stay within 0 to getViewTypeCount() - 1, because the framework uses them to
     * index its recycled-view pools.
     */
    private static final int TYPE_HEADER = 0,
                             TYPE_TEXT   = 1,
                             TYPE_ITEM   = 2,
                             TYPE_EDGE   = 3;

    public AdapterFieldDay(Activity context)
    {
        mContext = context;
        // -1 entries are edge spacers around the content
        mItems = new int[]{-1,
                            R.string.ui_header_field_day,
                            R.string.ui_field_day_message,
                            -1};
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // Returning false here tells the list that at least one row may be disabled, so it
        // consults isEnabled, which refuses every position.
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return false;
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup container)
    {
        // A non-null convertView is reused as is, since the framework only passes back a view of
        // the same type; its focusable flag was already cleared when it was first inflated.
        if (getItemViewType(position) == TYPE_HEADER)
        {
            if (convertView == null)
            {
                convertView = mContext.getLayoutInflater()
                                      .inflate(R.layout.list_item_header,
                                               container,
                                               false);
                // Cleared only on first inflation; recycled views keep the setting.
                convertView.setFocusable(false);
            }
            TextView primary = ((TextView) convertView.findViewById(R.id
                                                                     .text_primary));
            // setText(int) resolves the stored value as a string resource id.
            primary.setText(mItems[position]);
        } else if (getItemViewType(position) == TYPE_TEXT) {
            if (convertView == null)
            {
                convertView = mContext.getLayoutInflater()
                                      .inflate(R.layout.list_item_text,
                                               container,
                                               false);
                convertView.setFocusable(false);
            }
            TextView primary = ((TextView) convertView.findViewById(R.id
                                                                     .text_primary));
            primary.setText(mItems[position]);
        } else if (getItemViewType(position) == TYPE_ITEM) {
            // Plain rows bind their text in the same way as header and text rows, only with the
            // list_item layout.
            if (convertView == null)
            {
                convertView = mContext.getLayoutInflater()
                                   .inflate(R.layout.list_item,
                                            container,
                                            false);
                convertView.setFocusable(false);
            }
            TextView primary = ((TextView) convertView.findViewById(R.id
                                                                        .text_primary));
            primary.setText(mItems[position]);
        } else if (getItemViewType(position) == TYPE_EDGE) {
            // Spacer rows have nothing to bind, so the -1 entry never reaches setText.
            if (convertView == null)
            {
                convertView = mContext.getLayoutInflater()
                                      .inflate(R.layout.list_item_edge,
                                               container,
                                               false);
                convertView.setFocusable(false);
            }
        }
        return convertView;
    }

    @Override
    public int getCount()
    {
        // Four rows: the two spacers plus the header and the message.
        return mItems.length;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the boxed resource id, or null for a position outside 0 to getCount() - 1.
        return (position >= 0 && position < getCount()) ? mItems[position]
                                                        : null;
    }

    @Override
    public long getItemId(int position)
    {
        // Every row shares id 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    /**
     * The first and last positions are always edges, whatever they hold. Any -1 entry is also an
     * edge. The header string id maps to a header and the message to text. Everything else uses
     * the plain item layout.
     */
    @Override
    public int getItemViewType(int position)
    {
        // The array is read before any check, so position must lie in 0 to getCount() - 1 or this
        // throws ArrayIndexOutOfBoundsException.
        int stringId = mItems[position];
        // Tracing the fixed items: position 0 and position 3 are edges, position 1 holds the
        // header id and becomes a header, and position 2 holds the message id and becomes text.
        if (position == 0 ||
            position == getCount() - 1 ||
            stringId == -1)
        {
            return TYPE_EDGE;
        } else if (stringId == R.string.ui_header_field_day) {
            return TYPE_HEADER;
        } else if (stringId == R.string.ui_field_day_message) {
            return TYPE_TEXT;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount()
    {
        // Matches the four TYPE_ constants, 0 through 3.
        return 4;
    }
}
