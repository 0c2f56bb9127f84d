/*
 * The root of the parsed band data: it reads the bands of the first country entry as the US band
 * plan and builds the list of non-amateur services. getBandPlan returns the band array for a
 * Country, and getBand searches any band array by name, ignoring case.
 */
package com.valranix.ham.database.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HamBands
{
    private Band[] mUSBands;
    private NonAmateurChannel[] mNonAmateurChannels;
    private NonAmateurService[] mNonAmateurServices;

    public HamBands(JSONObject json) throws JSONException
    {
        JSONArray countries = json.getJSONArray("countries");
        // Only index 0 is read, and it is stored as the US plan whatever that entry contains.
        JSONArray bands = countries.getJSONObject(0).getJSONArray("bands");
        mUSBands = new Band[bands.length()];
        for (int i = 0; i < mUSBands.length; ++i)
        {
            JSONObject item = bands.getJSONObject(i);
            mUSBands[i] = new Band(item);
        }
        JSONArray services = json.getJSONArray("non_amateur");
        mNonAmateurServices = new NonAmateurService[services.length()];
        for (int i = 0; i < mNonAmateurServices.length; ++i)
        {
            JSONObject item = services.getJSONObject(i);
            mNonAmateurServices[i] = new NonAmateurService(item);
        }
    }

    public Band getBand(Band[] bands, String name)
    {
        // A null array or name returns null instead of throwing.
        if (bands == null || name == null)
        {
            return null;
        }
        for (Band band : bands)
        {
            // The first match in array order wins, so "20m" finds a band named "20M".
            if (band.getName().equalsIgnoreCase(name))
            {
                return band;
            }
        }
        return null;
    }

    public Band[] getBandPlan(Country country)
    {
        if (country == Country.US)
        {
            return mUSBands;
        }
        // Any other value, including null, returns null.
        return null;
    }

    public NonAmateurService[] getNonAmateurServices()
    {
        return mNonAmateurServices;
    }
}
