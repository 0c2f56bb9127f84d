/*
 * Holds one sub-band of a band plan: a description, a start and end frequency, and optional
 * operating modes, built from JSON, copied from another sub-band or given directly.
 */
package com.valranix.ham.database.model;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubBand {
	public enum Mode {
		ALL, AM, APRS, ATV, BEACON, BROADBAND, CALLING, CONTESTS, CW, DATA, DATV,
		DIGITAL, DV, DX, EME, EXPERIMENTAL, FM, FREEDV, FSTV, JT65, JT9, LINEAR_TRANSLATOR,
		LSB, MIXED, PACKET, PHONE, PSK31, QRP, RC, REPEATER, REMOTE, RTTY, SATELLITE,
		SIMPLEX, SSB, SSTV, TEST, USB, VOICE, WEAK, WIDE, WSPR;
	}

	private String mDesc;
	private Mode[] mModes;
	private double mStart, mEnd;

	public SubBand(JSONObject o) throws JSONException {
		mDesc = o.getString("description");
		mStart = o.getDouble("start");
		// With no "end" key the sub-band is a single point, so a start of 14.070 also gives an end
		// of 14.070.
		mEnd = o.optDouble("end", mStart);
		JSONArray modes = o.optJSONArray("modes");
		if (modes != null) {
			mModes = new Mode[modes.length()];
			for (int i = 0; i < mModes.length; i++)
				mModes[i] = Mode.valueOf(modes.getString(i).toUpperCase(Locale.US));
		} else {
			mModes = null;
		}
	}

	public SubBand(SubBand band) {
		mDesc = band.mDesc;
		mEnd = band.mEnd;
		// The modes array is shared with the source sub-band, not copied.
		mModes = band.mModes;
		mStart = band.mStart;
	}

	public SubBand(String desc, Mode[] modes, double start, double end) {
		mDesc = desc;
		mEnd = end;
		mModes = modes;
		mStart = start;
	}

    public final String getDescription() {
		return mDesc;
	}

    public final double getEnd() {
		return mEnd;
	}

    public final Mode[] getModes() {
		return mModes;
	}

    public final double getStart() {
		return mStart;
	}
}
