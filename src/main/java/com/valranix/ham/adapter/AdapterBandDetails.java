/*
 * Builds the card list shown for one band: a chart card first, then an optional legend, a
 * restrictions card and a band-plan card. When no band is given, it shows a single card of
 * non-amateur channels instead. init flattens all of this into mHolders, an array of DataHolder
 * entries that each carry one TYPE_ITEM_* tag. getItemViewType returns that tag,
 * onCreateViewHolder builds the card shell for it, and onBindViewHolder fills in the rows.
 * Frequencies are written by the two getFormattedFreq overloads, which share mDF, so init must run
 * before any binding.
 */
package com.valranix.ham.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.ham.R;
import com.valranix.ham.database.model.Band;
import com.valranix.ham.database.model.BandAllocation;
import com.valranix.ham.database.model.BandRange;
import com.valranix.ham.database.model.BandRestriction;
import com.valranix.ham.database.model.Emission;
import com.valranix.ham.database.model.HamLicense;
import com.valranix.ham.database.model.NonAmateurChannel;
import com.valranix.ham.database.model.SubBand;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class AdapterBandDetails extends RecyclerView.Adapter<HolderBandDetails> {
    /**
     * View type tags. Each DataHolder stores one, and onCreateViewHolder and onBindViewHolder both
     * branch on it.
     */
    public static final int TYPE_ITEM_CHART = 1;
    public static final int TYPE_ITEM_LEGEND = 2;
    public static final int TYPE_ITEM_RESTRICTIONS = 3;
    public static final int TYPE_ITEM_BAND_PLAN = 4;
    public static final int TYPE_ITEM_CHANNELS = 5;

    private Activity mContext;
    /**
     * Cards in display order; its length is the item count.
     */
    private DataHolder[] mHolders;
    private boolean mIsColorBlindMode;
    private boolean mShowLegend;
    /**
     * Shared number formatter, created in init and used by every frequency label.
     */
    private DecimalFormat mDF;

    public AdapterBandDetails(Activity context, Band band, HamLicense license, NonAmateurChannel[] nonAmateurChannels, boolean isColorBlindMode, boolean showLegend) {
        mContext = context;
        mIsColorBlindMode = isColorBlindMode;
        mShowLegend = showLegend;
        // mShowLegend and mIsColorBlindMode must be set before init, because init reads
        // mShowLegend to decide whether to add the legend card.
        init(band, license, nonAmateurChannels);
    }

    /**
     * Replaces mHolders with, in order: chart; legend if enabled; restrictions if any; band plan
     * if any subband survives the license filter. With a null band it holds only the channel card,
     * or nothing when there are no channels.
     */
    public final void init(Band band, HamLicense license, NonAmateurChannel[] nonAmateurChannels) {
        // Groups thousands with commas and keeps at least one integer digit and up to four
        // fraction digits: 14.0 prints as "14", 146.52 as "146.52".
        mDF = new DecimalFormat("###,###,###,###,##0.####");
        ArrayList<DataHolder> items = new ArrayList<DataHolder>();
        if ( band != null ) {
            // A null license is allowed here; the chart then shows every allocation.
            items.add(new DataHolder(band, license));
            if ( mShowLegend ) items.add(new DataHolder());
            if (band.getRestrictions() != null &&
                band.getRestrictions().length > 0 ) {
                items.add(new DataHolder(band.getRestrictions()));
            }
            if (band.getSubBandPlan() != null &&
                band.getSubBandPlan().length > 0 ) {
                ArrayList<SubBand> subBandList = new ArrayList<SubBand>();
                for ( SubBand subBand : band.getSubBandPlan() ) {
                    // With a license, a subband is kept only if some range of that license's
                    // allocation overlaps it and allows its modes. Without a license, every
                    // subband is kept.
                    if ( license != null ) {
                        // First, is CW part of this band plan subband?
                        boolean modesAreCw = false;
                        // Sets modesAreCw if any of the subband's modes is CW.
                        for (SubBand.Mode mode : subBand.getModes() ) {
                            if ( mode == SubBand.Mode.CW ) {
                                modesAreCw = true;
                                break;
                            }
                        }

                        // Second, does any range of the user's allocation cover this subband and allow its modes?
                        BandAllocation allocation = band.getAllocation(license);
                        // Null band ranges are treated as empty, so the subband is dropped. Each
                        // range starts again from the subband's own extents.
                        for ( BandRange bandRange : allocation.getBandRanges() == null ? new BandRange[0] : allocation.getBandRanges() ) {
                            double lowFreq = subBand.getStart();
                            double highFreq = subBand.getEnd();
                            // -1 marks "no overlap". A subband that starts exactly at the range
                            // end counts as outside. One that ends exactly at the range start
                            // passes through and is clipped to zero width: for 7.000-7.025 against
                            // 7.025-7.125 this gives 7.025-7.025.
                            if ( lowFreq >= bandRange.getEnd() ) {
                                // This subband starts above the end of this RF allocation
                                lowFreq = -1;
                            } else if ( highFreq < bandRange.getStart() ) {
                                // This subband stops before this RF allocation
                                highFreq = -1;
                            } else {
                                // This subband is within this RF allocation bandRange; clip its frequency extents
                                lowFreq = Math.max(lowFreq, bandRange.getStart());
                                highFreq = Math.min(highFreq, bandRange.getEnd());
                                if ( lowFreq == highFreq ) {
                                    // Zero width after clipping is kept only when the subband
                                    // itself is a single point. A point at 7.030 inside
                                    // 7.025-7.125 stays, but 7.000-7.025 from the example above is
                                    // dropped.
                                    if ( subBand.getStart() == subBand.getEnd() ) {
                                        // A 0Hz subband point is okay for this specific bandRange.
                                    } else {
                                        // A 0Hz subband is not okay for other bandRanges.
                                        lowFreq = -1;
                                    }
                                }
                            }

                            // The subband matches this range only if neither bound was set to -1,
                            // and, when the range type is CW, only if the subband's modes include
                            // CW.
                            boolean bandExists = lowFreq != -1 && highFreq != -1;
                            // A CW range only admits subbands that include CW.
                            boolean canHasCw = modesAreCw || bandRange.getType() != Emission.CW;

                            // The first matching range is enough; break keeps a subband from being
                            // added once per range.
                            if ( bandExists && canHasCw ) {
                                subBandList.add(subBand);
                                break;
                            }
                        }
                    } else {
                        subBandList.add(subBand);
                    }
                }

                // Convert subBandList to array
                SubBand[] subBands = subBandList.toArray(new SubBand[0]);

                // A plan whose subbands were all filtered out gets no card.
                if ( subBands.length > 0 )
                    items.add(new DataHolder(mContext.getString(R.string.ui_header_plan), subBands));
            }
        } else if (nonAmateurChannels != null &&
                   nonAmateurChannels.length > 0){
            // Channels are shown only when there is no band.
            items.add(new DataHolder(nonAmateurChannels));
        }
        mHolders = items.toArray(new DataHolder[0]);
    }

    /**
     * Fills a recycled card for its type. Legend cards need nothing here because their content is
     * inflated in onCreateViewHolder.
     */
    @Override
    public final void onBindViewHolder(HolderBandDetails holder, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DataHolder item = mHolders[position];
        if ( item.type == TYPE_ITEM_CHART ) {
            // Configure title text view
            if ( item.license == null ) {
                holder.getTextPrimaryView().setText("Privileges");
                holder.getBandChartView().setBandAllocs(item.band.getAllocations());
            } else {
                // Title built from the license's string form, with the first character kept and
                // the rest lowercased: "EXTRA" becomes "US Extra Privileges".
                holder.getTextPrimaryView().setText("US " + item.license.toString().charAt(0) + item.license.toString().substring(1, item.license.toString().length()).toLowerCase(Locale.US) + " Privileges");
                holder.getBandChartView().setBandAlloc(item.band.getAllocation(item.license));
            }
            holder.getBandChartView().setColorBlindMode(mIsColorBlindMode);
            // Sets a shared-element transition name on the card.
            ViewCompat.setTransitionName(holder.getRootView().findViewById(R.id.card), "card");
        } else if ( item.type == TYPE_ITEM_RESTRICTIONS ) {
            BandRestriction[] restrictions = item.restrictions;
            // Recycled holders still hold the previous rows, so content is cleared before
            // rebuilding.
            holder.getContent().removeAllViews();
            for ( int childIndex = 0; childIndex < restrictions.length; childIndex++ ) {
                // A divider goes before every row except the first, so n rows get n-1 dividers.
                if ( childIndex != 0 ) {
                    View view = layoutInflater.inflate(R.layout.card_item_divider, null);
                    holder.getContent().addView(view);
                }
                View view = layoutInflater.inflate(R.layout.card_item_restriction, null);
                holder.getContent().addView(view);
                BandRestriction restriction = restrictions[childIndex];
                StringBuffer text = new StringBuffer("");
                // Adds the range prefix only when both bounds are set; -1 for either bound means
                // none.
                if ( restriction.getRangeEnd() != -1 && restriction.getRangeStart() != -1 ) {
                    text.append(mContext.getString(R.string.ui_details_restriction_in_the_range_of, restriction.getRangeStart() + "", restriction.getRangeEnd() + ""));
                }
                // A restriction's own text is used instead of a generated limit sentence.
                if ( restriction.getText() != null ) {
                    text.append(restriction.getText());
                } else if ( restriction.getType() == BandRestriction.Type.LIMIT ) {
                    // Joins licenses in lowercase with the first one capitalized. Three users give
                    // "Extra, general, and advanced "; two give "Extra and general "; one gives
                    // "Extra ".
                    HamLicense[] users = restriction.getUsers();
                    if ( users != null && users.length > 0 ) {
                        for ( int x = 0; x < users.length; x++ ) {
                            HamLicense user = users[x];
                            if ( x == 0 ) {
                                String licenseStr = user.toString().toLowerCase(Locale.US);
                                text.append(((String)licenseStr.subSequence(0, 1)).toUpperCase(Locale.US));
                                text.append(licenseStr.subSequence(1, licenseStr.length()));
                            } else {
                                text.append(user.toString().toLowerCase(Locale.US));
                            }
                            if ( x < users.length - 1 && users.length >= 3 ) text.append(", "); else text.append(" ");
                            if ( x == users.length - 2 && users.length >= 2 ) text.append("and ");
                        }
                    } else {
                        // With no users listed, "All" opens the sentence, or " all " follows the
                        // range prefix.
                        if ( text.length() == 0 ) text.append("All "); else text.append(" all ");
                    }

                    // The max power is formatted into the string resource after the user list.
                    text.append(mContext.getString(R.string.ui_details_restriction_pep, restriction.getMaxPower()));
                } else {
                    text.append("TODO");
                }

                // Both citation and text are parsed as HTML.
                if ( restriction.getCitation() != null ) {
                    ((TextView) view.findViewById(R.id.text_secondary)).setText(Html.fromHtml(restriction.getCitation()));
                }
                ((TextView) view.findViewById(R.id.text_primary)).setText(Html.fromHtml(text.toString()));
            }
        } else if ( item.type == TYPE_ITEM_BAND_PLAN ) {
            holder.getTextPrimaryView().setText(R.string.ui_header_plan);
            holder.getContent().removeAllViews();
            for ( int childIndex = 0; childIndex < item.subBands.length; childIndex++ ) {
                SubBand subBand = item.subBands[childIndex];
                if ( childIndex != 0 ) {
                    View view = layoutInflater.inflate(R.layout.card_item_divider, null);
                    holder.getContent().addView(view);
                }
                View view = layoutInflater.inflate(R.layout.card_item_subband, null);
                holder.getContent().addView(view);
                // A point subband shows one value with a unit. A range puts the unit only on its
                // end, and each end is scaled on its own: 14.0-14.15 shows "14 - 14.15 MHz".
                if ( subBand.getStart() == subBand.getEnd() ) {
                    ((TextView)view.findViewById(R.id.text_secondary)).setText(getFormattedFreq(subBand.getStart(), true));
                } else {
                    ((TextView)view.findViewById(R.id.text_secondary)).setText(getFormattedFreq(subBand.getStart(), false) + " - " + getFormattedFreq(subBand.getEnd(), true));
                }

                ((TextView)view.findViewById(R.id.text_primary)).setText(subBand.getDescription());
            }
        } else if ( item.type == TYPE_ITEM_CHANNELS ) {
            holder.getTextPrimaryView().setText(R.string.ui_header_channels);
            holder.getContent().removeAllViews();
            for ( int childIndex = 0; childIndex < item.nonAmateurChannels.length; childIndex++ ) {
                NonAmateurChannel nonAmateurChannel = item.nonAmateurChannels[childIndex];
                if ( childIndex != 0 ) {
                    View view = layoutInflater.inflate(R.layout.card_item_divider, null);
                    holder.getContent().addView(view);
                }
                // Channels reuse the subband row layout and add a third line.
                View view = layoutInflater.inflate(R.layout.card_item_subband, null);
                holder.getContent().addView(view);
                ((TextView)view.findViewById(R.id.text_secondary)).setText(getFormattedFreq(nonAmateurChannel, true));
                ((TextView)view.findViewById(R.id.text_primary)).setText(nonAmateurChannel.getName());
                // The third line is shown only when the channel has a description.
                if ( nonAmateurChannel.getDescription() != null ) {
                    ((TextView)view.findViewById(R.id.text_tertiary)).setText(nonAmateurChannel.getDescription());
                    ((TextView)view.findViewById(R.id.text_tertiary)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView)view.findViewById(R.id.text_tertiary)).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Every type shares the card shell. Chart and legend content is added here once, and
     * restrictions get their fixed header here. Plan and channel headers are set at bind time. The
     * legend variant follows mIsColorBlindMode as it is when the view is created.
     */
    @Override
    public HolderBandDetails onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = null;
        if ( type == TYPE_ITEM_CHART ) {
            rootView = layoutInflater.inflate(R.layout.card, parent, false);
            ((LinearLayout)rootView.findViewById(R.id.content)).addView(layoutInflater.inflate(R.layout.card_item_chart, null, false));
        } else if ( type == TYPE_ITEM_LEGEND ) {
            rootView = layoutInflater.inflate(R.layout.card, parent, false);
            ((TextView)rootView.findViewById(R.id.text_primary)).setText(mContext.getString(R.string.ui_header_legend));
            if ( mIsColorBlindMode ) {
                ((LinearLayout)rootView.findViewById(R.id.content)).addView(layoutInflater.inflate(R.layout.card_item_legend_cb, null, false));
            } else {
                ((LinearLayout)rootView.findViewById(R.id.content)).addView(layoutInflater.inflate(R.layout.card_item_legend, null, false));
            }
        } else if ( type == TYPE_ITEM_RESTRICTIONS ) {
            rootView = layoutInflater.inflate(R.layout.card, parent, false);
            ((TextView)rootView.findViewById(R.id.text_primary)).setText(mContext.getString(R.string.ui_header_restrictions));
        } else if ( type == TYPE_ITEM_BAND_PLAN ) {
            rootView = layoutInflater.inflate(R.layout.card, parent, false);
        }  else if ( type == TYPE_ITEM_CHANNELS ) {
            rootView = layoutInflater.inflate(R.layout.card, parent, false);
        }
        return new HolderBandDetails(rootView);
    }

    @Override
    public final int getItemViewType(int position) {
        return mHolders[position].type;
    }

    @Override
    public int getItemCount() {
        return mHolders.length;
    }

    /**
     * Returns one value, a "start - end" range, or a two-line Tx/Rx pair, depending on the
     * channel's shape. It returns null when the channel is none of these.
     */
    private final String getFormattedFreq(NonAmateurChannel channel, boolean addUnit) {
        if ( channel.isSingleFrequency() ) {
            return getFormattedFreq(channel.getFrequency(), addUnit);
        } else if ( channel.isFrequencyRange() ) {
            return getFormattedFreq(channel.getFrequencyStart(), false) + " - " + getFormattedFreq(channel.getFrequencyEnd(), addUnit);
        } else if ( channel.isFrequencyPair() ) {
            return "Tx: " + getFormattedFreq(channel.getFrequencyTx(), addUnit) + "\n" + "Rx: " + getFormattedFreq(channel.getFrequencyRx(), addUnit);
        } else {
            return null;
        }
    }

    /**
     * Input is in MHz. Values of 1000 or more are shown in GHz and values below 1 in kHz: 2400
     * becomes "2.4 GHz", 0.1357 becomes "135.7 kHz", and 146.52 stays "146.52 MHz".
     */
    private final String getFormattedFreq(double freq, boolean addUnit) {
        double multiplier = 1;
        if (freq >= 1000) {
            multiplier = 0.001;
        } else if (freq < 1) {
            multiplier = 1000;
        }

        String str = mDF.format(freq * multiplier);

        if (addUnit) {
            // Exact comparison works because the multiplier is only ever one of the three literals
            // assigned above.
            if (multiplier == 1) {
                str += " MHz";
            } else if (multiplier == 0.001) {
                str += " GHz";
            } else if (multiplier == 1000) {
                str += " kHz";
            }
        }

        return str;
    }

    /**
     * A tagged entry where each constructor sets type and only the fields that type reads.
     */
    private final class DataHolder {
        public Band band;
        public HamLicense license;
        public int type;
        public BandRestriction[] restrictions;
        public String headerText;
        public SubBand[] subBands;
        public NonAmateurChannel[] nonAmateurChannels;

        public DataHolder() {
            type = TYPE_ITEM_LEGEND;
        }

        public DataHolder(Band band, HamLicense license) {
            type = TYPE_ITEM_CHART;
            this.band = band;
            this.license = license;
        }

        public DataHolder(String header, SubBand[] subBands) {
            type = TYPE_ITEM_BAND_PLAN;
            headerText = header;
            this.subBands = subBands;
        }

        public DataHolder(BandRestriction[] restrictions) {
            type = TYPE_ITEM_RESTRICTIONS;
            this.restrictions = restrictions;
        }

        public DataHolder(NonAmateurChannel[] nonAmateurChannels) {
            type = TYPE_ITEM_CHANNELS;
            this.nonAmateurChannels = nonAmateurChannels;
        }
    }
}
