/*
 * Parses one amateur band from JSON: its name, its allocations (each listing the license classes
 * it covers), optional restrictions and an optional sub-band plan. The frequency queries scan the
 * allocations in order, use each one whose user list contains the requested license, and take the
 * lowest start or highest end across that allocation's ranges. The no-argument forms ask about
 * EXTRA.
 */
package com.valranix.ham.database.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Band
{
    private BandAllocation[] mAllocs;
    private BandRestriction[] mRestrictions;
    private String mName;
    private SubBand[] mSubBandPlan;

    public Band(JSONObject json) throws JSONException
    {
        // Required: getJSONArray throws JSONException when the band has no "alloc" key.
        JSONArray allocs = json.getJSONArray("alloc");
        mAllocs = new BandAllocation[allocs.length()];
        for (int i = 0; i < mAllocs.length; ++i)
        {
            JSONObject item = allocs.getJSONObject(i);
            mAllocs[i] = new BandAllocation(item);
        }
        // Absent restrictions leave the field null, unlike an absent band plan, so callers must
        // null-check getRestrictions.
        JSONArray restrictions = json.optJSONArray("restrictions");
        if (restrictions != null)
        {
            mRestrictions = new BandRestriction[restrictions.length()];
            for (int i = 0; i < mRestrictions.length; ++i)
            {
                JSONObject item = restrictions.getJSONObject(i);
                mRestrictions[i] = new BandRestriction(item);
            }
        } else {
            mRestrictions = null;
        }
        mName = json.getString("name");
        // An absent band plan becomes an empty array, so getSubBandPlan never returns null.
        JSONArray bandPlan = json.optJSONArray("bandplan");
        if (bandPlan != null)
        {
            mSubBandPlan = new SubBand[bandPlan.length()];
            for (int i = 0; i < mSubBandPlan.length; ++i)
            {
                JSONObject item = bandPlan.getJSONObject(i);
                mSubBandPlan[i] = new SubBand(item);
            }
        } else {
            mSubBandPlan = new SubBand[0];
        }
    }

    public BandAllocation[] getAllocations()
    {
        return mAllocs;
    }

    /**
     * Returns the first allocation, in JSON order, whose users include the license, or null if
     * none does.
     */
    public BandAllocation getAllocation(HamLicense license)
    {
        for (int i = 0; i < mAllocs.length; ++i)
        {
            HamLicense[] authorized = mAllocs[i].getAuthorizedUsers();
            for (int j = 0; j < authorized.length; ++j)
            {
                if (authorized[j] == license)
                {
                    return mAllocs[i];
                }
            }
        }
        return null;
    }

    public double getFreqMax()
    {
        return getFreqMax(HamLicense.EXTRA);
    }

    public double getFreqMax(HamLicense license)
    {
        // Stays 0 when no allocation lists the license or the matching allocations have no ranges.
        double freqMax = 0;
        for (int i = 0; i < mAllocs.length; ++i)
        {
            HamLicense[] authorized = mAllocs[i].getAuthorizedUsers();
            for (int j = 0; j < authorized.length; ++j)
            {
                if (authorized[j] == license)
                {
                    BandRange[] ranges = mAllocs[i].getBandRanges();
                    // ranges is null when the allocation had no "ranges" key.
                    for (int k = 0; ranges != null && k < ranges.length; ++k)
                    {
                        freqMax = Math.max(freqMax, ranges[k].getEnd());
                    }
                    // Ends only the search of this allocation's users; the outer loop still checks
                    // later allocations, so two GENERAL allocations with ranges ending at 7.125
                    // and 7.3 give 7.3.
                    break;
                }
            }
        }
        return freqMax;
    }

    public double getFreqMin()
    {
        return getFreqMin(HamLicense.EXTRA);
    }

    public double getFreqMin(HamLicense license)
    {
        // Returned unchanged as Double.MAX_VALUE when no allocation with ranges lists the license,
        // so callers must treat that value as not found.
        double freqMin = Double.MAX_VALUE;
        for (int i = 0; i < mAllocs.length; ++i)
        {
            HamLicense[] authorized = mAllocs[i].getAuthorizedUsers();
            for (int j = 0; j < authorized.length; ++j)
            {
                if (authorized[j] == license)
                {
                    BandRange[] ranges = mAllocs[i].getBandRanges();
                    for (int k = 0; ranges != null && k < ranges.length; ++k)
                    {
                        freqMin = Math.min(freqMin, ranges[k].getStart());
                    }
                    break;
                }
            }
        }
        return freqMin;
    }

    public String getName()
    {
        return mName;
    }

    public BandRestriction[] getRestrictions()
    {
        return mRestrictions;
    }

    public SubBand[] getSubBandPlan()
    {
        return mSubBandPlan;
    }
}
