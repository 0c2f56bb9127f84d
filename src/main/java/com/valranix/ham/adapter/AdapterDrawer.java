/*
 * Backs the navigation drawer's ListView with a fixed list of screen codes chosen once at
 * construction. getItemViewType sorts each position into one of four view types, and isEnabled
 * makes only plain items selectable. getView inflates a layout per type and sets header and item
 * labels through getTextRes. getItem hands back the raw code for the drawer's owner.
 */
package com.valranix.ham.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valranix.ham.R;
import com.valranix.ham.util.Constants;
import com.valranix.ham.util.Utils;

/**
 * Navigation drawer adapter. Each entry of mItems is an item code: -1 is a divider, and other
 * codes are Constants.BandsScreenIds values that map to labels through getTextRes.
 */
public final class AdapterDrawer extends BaseAdapter {

    /**
     * ListView requires view type values from 0 to getViewTypeCount() - 1, and these four fill
     * that range.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_DIVIDER = 2;
    private final static int TYPE_EDGE = 3;

    private int[] mItems;
    private Activity mContext;

    public AdapterDrawer(Activity context) {
        mContext = context;
        // During Field Day, OTHER_FIELD_DAY is inserted before OTHER_NON_AMATEUR. Every array
        // starts and ends with an entry that renders as an edge.
        if ( Utils.isFieldDay() ) {
            mItems = new int[]{-1,Constants.BandsScreenIds.USBANDS,Constants.BandsScreenIds.USBANDS_ALL,
                    Constants.BandsScreenIds.USBANDS_EXTRA,Constants.BandsScreenIds.USBANDS_GENERAL,
                    Constants.BandsScreenIds.USBANDS_ADVANCED,Constants.BandsScreenIds.USBANDS_TECHNICIAN,
                    Constants.BandsScreenIds.USBANDS_NOVICE,-1,Constants.BandsScreenIds.OTHER_FIELD_DAY,
                    Constants.BandsScreenIds.OTHER_NON_AMATEUR,Constants.BandsScreenIds.OTHER_CALLSIGN_LOOKUP,-1};
        } else {
            mItems = new int[]{-1,Constants.BandsScreenIds.USBANDS,Constants.BandsScreenIds.USBANDS_ALL,
                    Constants.BandsScreenIds.USBANDS_EXTRA,Constants.BandsScreenIds.USBANDS_GENERAL,
                    Constants.BandsScreenIds.USBANDS_ADVANCED,Constants.BandsScreenIds.USBANDS_TECHNICIAN,
                    Constants.BandsScreenIds.USBANDS_NOVICE,-1,
                    Constants.BandsScreenIds.OTHER_NON_AMATEUR,Constants.BandsScreenIds.OTHER_CALLSIGN_LOOKUP,-1};
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Must match the four TYPE_ constants so each type gets its own recycle pool.
        return 4;
    }

    @Override
    public final int getItemViewType(int position) {
        // The first and last positions are checked before the divider test, so their -1 entries
        // render as edges.
        if ( position != 0 && position != getCount() - 1 ) {
            int item = mItems[position];
            if ( item == -1 )
                return TYPE_DIVIDER;
            // USBANDS and OTHER render as section headers; all other codes render as selectable
            // items.
            if ( item == Constants.BandsScreenIds.USBANDS || item == Constants.BandsScreenIds.OTHER )
                return TYPE_HEADER;
            return TYPE_ITEM;
        } else {
            return TYPE_EDGE;
        }
    }

    @Override
    public final boolean areAllItemsEnabled() {
        // False makes ListView ask isEnabled for each position.
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Headers, dividers and edges can't be selected; only TYPE_ITEM rows can.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public final int getCount() {
        return mItems.length;
    }

    @Override
    public final Object getItem(int position) {
        // Out-of-range positions give null. Otherwise the result is the boxed screen code, -1 for
        // divider entries.
        if ( position < 0 || position >= getCount() ) {
            return null;
        }
        return mItems[position];
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup listView) {
        // ListView passes back only a view of the same type, so a non-null view is reused as is.
        // Header and item labels are reset each time because the recycled view still shows its old
        // text.
        if ( getItemViewType(position) == TYPE_HEADER ) {
            if ( view == null ) {
                view = mContext.getLayoutInflater().inflate(R.layout.list_item_header, listView, false);
                view.setFocusable(false);
            }
            ((TextView)view.findViewById(R.id.text_primary)).setText(getTextRes(mItems[position]));
        } else if ( getItemViewType(position) == TYPE_ITEM ) {
            if ( view == null ) {
                view = mContext.getLayoutInflater().inflate(R.layout.list_item, listView, false);
                view.setFocusable(false);
            }
            ((TextView)view.findViewById(R.id.text_primary)).setText(getTextRes(mItems[position]));
        } else if ( getItemViewType(position) == TYPE_DIVIDER ) {
            if ( view == null ) {
                view = mContext.getLayoutInflater().inflate(R.layout.list_item_divider, listView, false);
                view.setFocusable(false);
            }
        } else if ( getItemViewType(position) == TYPE_EDGE ) {
            if ( view == null ) {
                view = mContext.getLayoutInflater().inflate(R.layout.list_item_edge, listView, false);
                view.setFocusable(false);
            }
        }
        return view;
    }

    /**
     * Maps a screen code to its label resource, or to -1 for any code not listed.
     */
    private final int getTextRes(int type) {
        if ( type == Constants.BandsScreenIds.OTHER_NON_AMATEUR ) {
            return R.string.ui_drawer_other_non_amateur;
        } else if ( type == Constants.BandsScreenIds.USBANDS ) {
            return R.string.ui_drawer_usbands;
        } else if ( type == Constants.BandsScreenIds.USBANDS_ALL ) {
            return R.string.ui_drawer_usbands_all;
        } else if ( type == Constants.BandsScreenIds.USBANDS_EXTRA ) {
            return R.string.ui_drawer_usbands_extra;
        } else if ( type == Constants.BandsScreenIds.USBANDS_GENERAL ) {
            return R.string.ui_drawer_usbands_general;
        } else if ( type == Constants.BandsScreenIds.USBANDS_ADVANCED ) {
            return R.string.ui_drawer_usbands_advanced;
        } else if ( type == Constants.BandsScreenIds.USBANDS_TECHNICIAN ) {
            return R.string.ui_drawer_usbands_technician;
        } else if ( type == Constants.BandsScreenIds.USBANDS_NOVICE ) {
            return R.string.ui_drawer_usbands_novice;
        } else if ( type == Constants.BandsScreenIds.OTHER ) {
            return R.string.ui_drawer_other;
        } else if ( type == Constants.BandsScreenIds.OTHER_CALLSIGN_LOOKUP ) {
            return R.string.ui_drawer_other_call_lookup;
        } else if ( type == Constants.BandsScreenIds.OTHER_FIELD_DAY ) {
            return R.string.ui_drawer_other_field_day;
        } else if ( type == Constants.BandsScreenIds.OTHER_HAM_LOGGER ) {
            return R.string.ui_drawer_other_ham_logger;
        } else {
            return -1;
        }
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }
}
