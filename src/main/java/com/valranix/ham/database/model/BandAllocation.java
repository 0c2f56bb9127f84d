/*
 * Parses one allocation within a band: the license classes allowed to use it, plus an optional
 * channel list and optional frequency ranges. User strings are upper-cased with Locale.US and
 * mapped to HamLicense constants, so "extra" becomes EXTRA and an unknown name makes valueOf throw
 * IllegalArgumentException.
 */
package com.valranix.ham.database.model;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BandAllocation
{
    private HamLicense[] mAuthorizedUsers;
    private BandChannel[] mChannels;
    private BandRange[] mRanges;

    public BandAllocation(JSONObject json) throws JSONException
    {
        // Both stay null when their keys are absent, so getBandChannels and getBandRanges can
        // return null.
        mChannels = null;
        mRanges = null;
        JSONArray authorized = json.getJSONArray("users");
        mAuthorizedUsers = new HamLicense[authorized.length()];
        for (int i = 0; i < mAuthorizedUsers.length; ++i)
        {
            String license = authorized.getString(i);
            // Locale.US keeps upper-casing independent of the device language, where some locales
            // map letters differently.
            mAuthorizedUsers[i] = HamLicense.valueOf(license.toUpperCase(Locale.US));
        }
        if (json.has("channels"))
        {
            JSONArray channels = json.getJSONArray("channels");
            mChannels = new BandChannel[channels.length()];
            for (int i = 0; i < mChannels.length; ++i)
            {
                JSONObject item = channels.getJSONObject(i);
                mChannels[i] = new BandChannel(item);
            }
        }
        if (json.has("ranges"))
        {
            JSONArray ranges = json.getJSONArray("ranges");
            mRanges = new BandRange[ranges.length()];
            for (int i = 0; i < mRanges.length; ++i)
            {
                JSONObject item = ranges.getJSONObject(i);
                mRanges[i] = new BandRange(item);
            }
        }
    }

    public HamLicense[] getAuthorizedUsers()
    {
        return mAuthorizedUsers;
    }

    public BandChannel[] getBandChannels()
    {
        return mChannels;
    }

    public BandRange[] getBandRanges()
    {
        return mRanges;
    }

    /**
     * A linear scan; a null license matches nothing, because valueOf never stores a null entry.
     */
    public boolean isAuthorized(HamLicense license)
    {
        for (int i = 0; i < mAuthorizedUsers.length; ++i)
        {
            if (license == mAuthorizedUsers[i])
            {
                return true;
            }
        }
        return false;
    }
}
