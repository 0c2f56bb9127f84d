/*
 * Draws ham band allocations as coloured bars along a shared frequency axis, with tick lines and
 * frequency labels under each bar. It shows either one allocation, as a channel row above a range
 * row, or a stack of allocation rows, each with a column of authorized-user initials on the right.
 * The setters store the data, compute mFreqMin and mFreqMax from it, then request layout and a
 * redraw. onMeasure sizes the height from whichever data is set, and onDraw calls drawAlloc once
 * per row, which maps a frequency f to x = (f - mFreqMin) * width / (mFreqMax - mFreqMin).
 */
package com.valranix.ham.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.valranix.ham.R;
import com.valranix.ham.database.model.BandAllocation;
import com.valranix.ham.database.model.BandChannel;
import com.valranix.ham.database.model.BandRange;
import com.valranix.ham.database.model.Emission;
import com.valranix.ham.database.model.HamLicense;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public final class BandChartView extends View {
	
	private BandRange[] mRanges;
	private BandChannel[] mChannels;
	private BandAllocation[] mAllocs;
	
	private double mFreqMin, mFreqMax;
	/**
	 * Sentinel frequency: a tick whose value equals it exactly is labelled with the infinity sign
	 * instead of a formatted number.
	 */
	private final double INFINITY = 999999999;
	
	/**
	 * Read by init to pick the colour set and by drawAlloc to decide whether pattern drawables are
	 * laid over the fills.
	 */
	private boolean mIsColorBlindMode;
	
	private DecimalFormat mDF;
	
	private Paint mPaintLines;
	private Paint mPaintText;
	private Paint mPaintCW;
	private Paint mPaintData;
	private Paint mPaintFDMFS;
	private Paint mPaintPhone;
	private Paint mPaintSSB;
	private Paint mPaintSuspended;
	private Paint mPaintUsbCwData;
	private Paint mPaintBitmap;
	
	public BandChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public BandChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BandChartView(Context context) {
		super(context);
		init();
	}
	
	private final void init() {
		// Groups thousands and keeps up to four decimals, e.g. 14350.5 formats as "14,350.5" in a
		// locale that uses comma grouping.
		mDF = new DecimalFormat("###,###,###,###,##0.####");
		
		mPaintCW = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintData = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintFDMFS = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintPhone = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintSSB = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintSuspended = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintUsbCwData = new Paint(Paint.ANTI_ALIAS_FLAG);
		// On construction the flag is still false, so the normal colours are used;
		// setColorBlindMode calls init again to rebuild the paints with the colour-blind set.
		if (!mIsColorBlindMode) {
			mPaintCW.setColor(getResources().getColor(R.color.chart_cw));
			mPaintData.setColor(getResources().getColor(R.color.chart_data));
			mPaintFDMFS.setColor(getResources().getColor(R.color.chart_fdmfs));
			mPaintPhone.setColor(getResources().getColor(R.color.chart_phone));
			mPaintSSB.setColor(getResources().getColor(R.color.chart_ssb));
			mPaintSuspended.setColor(getResources().getColor(R.color.chart_suspended));
			mPaintUsbCwData.setColor(getResources().getColor(R.color.chart_usb_cw_data));
		}
		else {
			mPaintCW.setColor(getResources().getColor(R.color.chart_cb_cw));
			mPaintData.setColor(getResources().getColor(R.color.chart_cb_data));
			mPaintFDMFS.setColor(getResources().getColor(R.color.chart_cb_fdmfs));
			mPaintPhone.setColor(getResources().getColor(R.color.chart_cb_phone));
			mPaintSSB.setColor(getResources().getColor(R.color.chart_cb_ssb));
			mPaintSuspended.setColor(getResources().getColor(R.color.chart_cb_suspended));
			mPaintUsbCwData.setColor(getResources().getColor(R.color.chart_cb_usb_cw_data));
		}
		
		mPaintLines = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintLines.setColor(getResources().getColor(R.color.chart_lines));
		mPaintLines.setStyle(Paint.Style.STROKE);
		mPaintLines.setStrokeWidth(1);
		
		mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintText.setColor(getResources().getColor(R.color.chart_text));
		mPaintText.setTextSize((float)(12.0 * getSizeOfSp()));
		mPaintText.setStrokeWidth(1);
		
		mPaintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintBitmap.setStyle(Paint.Style.FILL);
	}
	
	private final int getBarZoneHeight() {
		// Every vertical distance in the chart is a multiple of this zone, 24dp rounded to pixels,
		// e.g. 48 px at density 2.
		return (int)Math.round(24.0 * getSizeOfDp());
	}
	
	private final double getSizeOfDp() {
		return getContext().getResources().getDisplayMetrics().density;
	}
	
	/**
	 * Requires the view's context to be an Activity, because the cast to Activity throws
	 * ClassCastException otherwise.
	 */
	private final double getSizeOfSp() {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.scaledDensity;
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredHeight = getPaddingTop() + getPaddingBottom() + getSuggestedMinimumHeight();
		
		if (mAllocs != null) {
			// Each allocation row takes 2.5 zones, and the trailing half zone after the last row
			// is dropped, e.g. 3 rows with a 48 px zone give 48*2.5*3 - 24 = 336 px plus padding.
			measuredHeight = getPaddingTop() + getPaddingBottom() + (int)Math.round(getBarZoneHeight() * 2.5 * mAllocs.length - getBarZoneHeight() * 0.5);
		}
		else if (mRanges != null) {
			// One zone for the bar and one below it for tick labels, 2.5 zones lower under a
			// channel row.
			measuredHeight = getPaddingTop() + getPaddingBottom() + (int)Math.round(getBarZoneHeight() * (mChannels != null ? 4.5 : 2));
		}
		else if (mChannels != null) {
			// A channels-only chart needs one zone for the bar and one for its tick labels.
			measuredHeight = getPaddingTop() + getPaddingBottom() + getBarZoneHeight() * 2;
		}

		
		// Width is just padding plus the suggested minimum, so the parent's width spec decides the
		// final width.
		setMeasuredDimension(resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(), widthMeasureSpec, 1),
				resolveSizeAndState(measuredHeight, heightMeasureSpec, 0));
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int yBegin = 0;
		if (mChannels != null) {
			drawAlloc(canvas, yBegin, getWidth(), null, mChannels, null);
			// Leaves 2.5 zones for the channel row and its labels before the range row; this
			// matches the 4.5 zones in onMeasure (2.5 plus 2).
			yBegin += getBarZoneHeight() * 2.5;
		}
		if (mRanges != null) {
			drawAlloc(canvas, yBegin, getWidth(), mRanges, null, null);
			yBegin += getBarZoneHeight();
		}
		
		if (mAllocs != null) {
			for (int i = 0; i < mAllocs.length; i++) {
				// Row i starts at i*2.5 zones, and its bars are 55dp narrower than the view so the
				// user initials drawn at x = width fit on the right.
				drawAlloc(canvas, (int)Math.round(getBarZoneHeight() * i * 2.5), (int)Math.round(getWidth() - getSizeOfDp() * 55.0), 
						mAllocs[i].getBandRanges(), mAllocs[i].getBandChannels(), mAllocs[i].getAuthorizedUsers());
			}
		}
	}

	/**
	 * Fills and outlines the ranges, then the channels, while collecting their frequencies into
	 * freqList. It then sorts that list and draws one tick line and one label per entry. Every x
	 * position uses the shared mFreqMin and mFreqMax, so all rows line up on the same axis.
	 */
	private final void drawAlloc(Canvas canvas, int top, int width, BandRange[] ranges, BandChannel[] channels, HamLicense[] authorizedUsers) {
		int start;
		int end;
		double freqArea = mFreqMax - mFreqMin;
		// Pixels per frequency unit across the given width.
		double freqWidth = width / freqArea;
		int yBegin = top;
		int height = getBarZoneHeight();
		
		// Authorized Users Text
		if (authorizedUsers != null) {
			String authUsers = null;
			for (int i = 0; i < authorizedUsers.length; i++) {
				// Builds "  A, B" from the first character of each license's toString; the two
				// leading spaces keep the text off the end of the bar.
				authUsers = (authUsers == null ? "  " : authUsers + ", ") + authorizedUsers[i].toString().charAt(0);
			}
			Paint p = getPaint(null, true);
			// An empty array leaves authUsers null, so the row reads "None".
			if (authUsers == null) authUsers = "  None";
			// Drawn at x = width, which is inside the 55dp margin onDraw leaves, with the baseline
			// 0.75 zone down.
			canvas.drawText(authUsers, width, (int)Math.round(yBegin + getBarZoneHeight() * 0.75), p);
		}
		
		ArrayList<Double> freqList = new ArrayList<Double>();
		
		// Ranges
		if (ranges != null) {
			for (int i = 0; i < ranges.length; i++) {
				start = (int)Math.ceil((ranges[i].getStart() - mFreqMin) * freqWidth);
				end = (int)Math.ceil((ranges[i].getEnd() - mFreqMin) * freqWidth);
				
				// Full-height bar unless ranges share the zone, then half-height rows
				if (ranges.length == 1 || (ranges.length == 2 && ranges[0].getStart() != ranges[1].getStart()) || (ranges.length == 3 && i == 0)) {
					height = getBarZoneHeight();
					yBegin = top;
				}
				else {
					height = getBarZoneHeight() / 2;
					yBegin = top;
					if ((ranges.length == 2 && ranges[0].getStart() == ranges[1].getStart() && i == 1) ||
							(ranges.length == 3 && i == 2)) {
						yBegin = top + height;
					}
				}
				
				// An ALL range is split: the top half is painted as data, the bottom half as
				// phone, and each half gets its own outline.
				if (ranges[i].getType() == Emission.ALL) {
					Paint p;
					Drawable d;
					
					// Draw Top
					p = getPaint(Emission.DATA_AND_RTTY, false);
					canvas.drawRect(start, yBegin, end, yBegin + height / 2, p);
					// Patterns are drawn only in colour-blind mode, and are skipped when the
					// drawable lookup returns null.
					if (mIsColorBlindMode) {
						d = getCbPatternDrawable(Emission.DATA_AND_RTTY);
						if (d != null) {
							d.setBounds(start, yBegin, end, yBegin + height / 2);
							d.draw(canvas);
						}
					}
					
					// Draw Bot
					p = getPaint(Emission.PHONE_AND_IMAGE, false);
					canvas.drawRect(start, yBegin + height / 2, end, yBegin + height, p);
					if (mIsColorBlindMode) {
						d = getCbPatternDrawable(Emission.PHONE_AND_IMAGE);
						if (d != null) {
							d.setBounds(start, yBegin + height / 2, end, yBegin + height);
							d.draw(canvas);
						}
					}
					
					// Border
					p = getPaint(null, false);
					canvas.drawRect(start, yBegin, end, yBegin + height / 2, p);
					canvas.drawRect(start, yBegin + height / 2, end, yBegin + height, p);
				}
				else {
					Paint p = getPaint(ranges[i].getType(), false);
					canvas.drawRect(start, yBegin, end, yBegin + height, p);
					if (mIsColorBlindMode) {
						Drawable d = getCbPatternDrawable(ranges[i].getType());
						if (d != null) {
							d.setBounds(start, yBegin, end, yBegin + height);
							d.draw(canvas);
						}
					}
					
					// Border
					p = getPaint(null, false);
					canvas.drawRect(start, yBegin, end, yBegin + height, p);
				}
				
				// Deduplicates range edges by exact Double equality, so a boundary shared by two
				// ranges gets one tick.
				if (!freqList.contains(ranges[i].getStart())) {
					freqList.add(ranges[i].getStart());
				}
				if (!freqList.contains(ranges[i].getEnd())) {
					freqList.add(ranges[i].getEnd());
				}
			}
		}
		
		// Channels always use the full zone height from the row top, whatever the range layout
		// set.
		height = getBarZoneHeight();
		
		// Channels
		if (channels != null) {
			for (int i = 0; i < channels.length; i++) {
				double freq;
				// Every channel is drawn with the same width, 2.5% of the visible span, centred on
				// its frequency, not with its own size, e.g. a span of 10 gives a width of 0.25.
				double channelSize = freqArea * .025;
				freq = channels[i].getFreq() - mFreqMin;
				
				start = (int)Math.ceil((freq - channelSize / 2.0) * freqWidth);
				end = (int)Math.ceil(channelSize * freqWidth);
				
				Paint p = getPaint(channels[i].getType(), false);
				canvas.drawRect(start, top, start + end, top + height, p);
				if (mIsColorBlindMode) {
					Drawable d = getCbPatternDrawable(channels[i].getType());
					if (d != null) {
						d.setBounds(start, top, start + end, top + height);
						d.draw(canvas);
					}
				}
				
				// Border
				p = getPaint(null, false);
				canvas.drawRect(start, top, start + end, top + height, p);
				
				// Add frequency
				freqList.add(channels[i].getFreq() - 0.0015);
			}
		}
		
		Collections.sort(freqList);
		
		int numLines = freqList.size();
		
		// Only the row drawn at y 0 gets a unit suffix, on its last label.
		boolean isTopRow = top == 0;
		
		// Unit of the labels: 0 = GHz, 1 = MHz, 2 = kHz
		int letter = 0;
		double multi = 1.0;
		// The unit comes from mFreqMin alone: at 1000 or above labels are scaled by 0.001 as GHz,
		// below 1 by 1000 as kHz, otherwise they stay as MHz, e.g. 0.1357 is shown as 135.7 kHz.
		if (mFreqMin >= 1000.0) {
			letter = 0;
			multi = 0.001;
		}
		else if (mFreqMin < 1.0) {
			letter = 2;
			multi = 1000.0;
		}
		else {
			letter = 1;
			multi = 1.0;
		}
		
		// Ticks start at the top of the bar zone (yBegin minus one zone) and extend below it into
		// the label area.
		yBegin = top + getBarZoneHeight();
		
		for (int i = 0; i < numLines; i++) {
			Paint p = getPaint(null, false);
			int size = (int)Math.round(getBarZoneHeight() * .5 - getSizeOfDp());
			// Even-indexed ticks are one zone long minus 1dp and odd ones half a zone, so
			// neighbouring labels are staggered vertically and overlap less.
			if (i % 2 == 0) size = (int)Math.round(getBarZoneHeight() * 1.0 - getSizeOfDp());
			int xPos = (int)Math.ceil((freqList.get(i) - mFreqMin) * freqWidth);
			canvas.drawLine(xPos, yBegin - getBarZoneHeight(), xPos, yBegin + size, p);
			
			p = getPaint(null, true);
			double freq = freqList.get(i);
			String label;
			
			if (freq != INFINITY) label = mDF.format(freq * multi);
			else label = "\u221E";
			// The last label is right-aligned to end at its tick so it stays inside the width.
			// Alignment is then reset to LEFT because mPaintText is shared by every label.
			if (i == numLines - 1) {
				p.setTextAlign(Paint.Align.RIGHT);
				if (isTopRow) {
					if (letter == 0) label += " GHz";
					else if (letter == 1) label += " MHz";
					else if (letter == 2)label += " kHz";
				}
				canvas.drawText(label + " ", xPos, yBegin + size, p);
				p.setTextAlign(Paint.Align.LEFT);
			}
			else canvas.drawText(" " + label, xPos, yBegin + size, p);
		}
	}
	
	/**
	 * A matching emission always wins. For null or any other emission, the text paint is returned
	 * when isText is true, otherwise the stroke-style line paint used for borders and ticks.
	 */
	private final Paint getPaint(Emission emission, boolean isText) {
		if (emission == Emission.CW) {
			return mPaintCW;
		}
		else if (emission == Emission.DATA_AND_RTTY) {
			return mPaintData;
		}
		else if (emission == Emission.FIXED_DIGITAL_MESSAGE_FORWARDING) {
			return mPaintFDMFS;
		}
		else if (emission == Emission.PHONE_AND_IMAGE) {
			return mPaintPhone;
		}
		else if (emission == Emission.PHONE_SSB) {
			return mPaintSSB;
		}
		else if (emission == Emission.SUSPENDED) {
			return mPaintSuspended;
		}
		else if (emission == Emission.PHONE_USB) {
			return mPaintUsbCwData;
		}
		else if (isText) {
			return mPaintText;
		}
		return mPaintLines;
	}
	
	/**
	 * Decodes the same pattern resource that getCbPatternDrawable loads, but as a Bitmap.
	 */
	private final Bitmap getCbPatternBitmap(Emission emission) {
		return BitmapFactory.decodeResource(getContext().getResources(), getCbPattern(emission));
	}
	
	private final Drawable getCbPatternDrawable(Emission emission) {
		try {
			// getCbPattern returns -1 outside colour-blind mode or for an unmatched emission; that
			// id fails the lookup, and the caught exception turns into null so callers skip the
			// overlay.
			return getContext().getResources().getDrawable(getCbPattern(emission));
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}
	
	private final int getCbPattern(Emission emission) {
		int resource = -1;
		if (mIsColorBlindMode) {
			if (emission == Emission.CW) {
				resource = R.drawable.cb_pat_cw;
			}
			else if (emission == Emission.DATA_AND_RTTY) {
				resource = R.drawable.cb_pat_data;
			}
			else if (emission == Emission.PHONE_AND_IMAGE) {
				resource = R.drawable.cb_pat_phone;
			}
			else if (emission == Emission.PHONE_SSB) {
				resource = R.drawable.cb_pat_ssb;
			}
			else if (emission == Emission.PHONE_USB) {
				resource = R.drawable.cb_pat_usb_cw_data;
			}
			else if (emission == Emission.SUSPENDED) {
				resource = R.drawable.cb_pat_suspended;
			}
			else if (emission == Emission.FIXED_DIGITAL_MESSAGE_FORWARDING) {
				resource = R.drawable.cb_pat_fdmfs;
			}
		}
		return resource;
	}
	
	/**
	 * Calculate frequency min and max.
	 */
	private final void calcFreqMaxChannels() {
		// A channel's upper edge is freq + size/2. Starting at 0 means an empty array sets
		// mFreqMax to 0.
		double max = 0;
		for (int i = 0; i < mChannels.length; i++) {
			max = Math.max(max, mChannels[i].getFreq() + mChannels[i].getSize() / 2.0);
		}
		mFreqMax = max;
	}
	
	private final void calcFreqMaxRanges() {
		double max = 0;
		for (int i = 0; i < mRanges.length; i++) {
			max = Math.max(max, mRanges[i].getEnd());
		}
		mFreqMax = max;
	}

	/**
	 * Takes the maximum over every range end and channel upper edge of all allocations, skipping
	 * null arrays.
	 */
	private final void calcFreqMaxAllocs() {
		double max = 0;
		for (int i = 0; i < mAllocs.length; i++) {
			BandRange[] ranges = mAllocs[i].getBandRanges();
			if (ranges != null) {
				for (int ii = 0; ii < ranges.length; ii++) {
					max = Math.max(max, ranges[ii].getEnd());
				}
			}

			BandChannel[] channels = mAllocs[i].getBandChannels();
			if (channels != null) {
				for (int ii = 0; ii < channels.length; ii++) {
					max = Math.max(max, channels[ii].getFreq() + channels[ii].getSize() / 2.0);
				}
			}
		}
		mFreqMax = max;
	}

	private final void calcFreqMinChannels() {
		// Starts at Double.MAX_VALUE, so an empty array leaves mFreqMin at that value.
		double min = Double.MAX_VALUE;
		for (int i = 0; i < mChannels.length; i++) {
			min = Math.min(min, mChannels[i].getFreq() - mChannels[i].getSize() / 2.0);
		}
		mFreqMin = min;
	}
	
	private final void calcFreqMinRanges() {
		double min = Double.MAX_VALUE;
		for (int i = 0; i < mRanges.length; i++) {
			min = Math.min(min, mRanges[i].getStart());
		}
		mFreqMin = min;
	}
	
	private final void calcFreqMinAllocs() {
		double min = Double.MAX_VALUE;
		for (int i = 0; i < mAllocs.length; i++) {
			BandRange[] ranges = mAllocs[i].getBandRanges();
			if (ranges != null) {
				for (int ii = 0; ii < ranges.length; ii++) {
					min = Math.min(min, ranges[ii].getStart());
				}
			}

			BandChannel[] channels = mAllocs[i].getBandChannels();
			if (channels != null) {
				for (int ii = 0; ii < channels.length; ii++) {
					min = Math.min(min, channels[ii].getFreq() - channels[ii].getSize() / 2.0);
				}
			}
		}
		mFreqMin = min;
	}
	
	/**
	 * allocs must be non-null. mRanges and mChannels are cleared so onDraw does not draw a
	 * single-allocation bar over the rows.
	 */
	public final void setBandAllocs(BandAllocation[] allocs) {
		mAllocs = allocs;
		mRanges = null;
		mChannels = null;
		
		calcFreqMinAllocs();
		calcFreqMaxAllocs();
		
		// Pads 5% of the span on each side only when the first allocation has channels, e.g.
		// 14.0–14.4 becomes 13.98–14.42, so the edge channel bars are not clipped.
		if (mAllocs.length > 0) {
			if (mAllocs[0].getBandChannels() != null) {
				double padding = .05 * (mFreqMax - mFreqMin);
				mFreqMax += padding;
				mFreqMin -= padding;
			}
		}
		
		requestLayout();
		invalidate();
	}

	public final void setBandAlloc(BandAllocation alloc) {
		if (alloc != null) {
			mChannels = alloc.getBandChannels();
			mRanges = alloc.getBandRanges();
			
			// When both are present, the range bounds below overwrite the padded channel bounds,
			// so the axis follows the ranges.
			if (mChannels != null) {
				calcFreqMinChannels();
				calcFreqMaxChannels();
				double padding = .05 * (mFreqMax - mFreqMin);
				mFreqMax += padding;
				mFreqMin -= padding;
			}

			if (mRanges != null && mRanges.length != 0) {
				calcFreqMinRanges();
				calcFreqMaxRanges();
			}
		}
		else {
			// A null allocation clears the single-allocation data; mAllocs is left as it was.
			mChannels = null;
			mRanges = null;
		}
		requestLayout();
		invalidate();
	}
	
	/**
	 * Set color blind mode
	 */
	public final void setColorBlindMode(boolean isColorBlindMode) {
		mIsColorBlindMode = isColorBlindMode;
		// Rebuilds every paint so the new colour set takes effect; only invalidate is needed
		// because the size does not change.
		init();
		invalidate();
	}

}
