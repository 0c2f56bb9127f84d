/*
 * Parses one channel within an allocation: its frequency and size as required doubles, and an
 * emission type whose string is upper-cased with Locale.US before Emission.valueOf. A missing key
 * throws JSONException, and an unknown type throws IllegalArgumentException.
 */
package com.valranix.ham.database.model;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class BandChannel
{
    private double mFreq,
                   mSize;
    private Emission mType;

    public BandChannel(JSONObject json) throws JSONException
    {
        mFreq = json.getDouble("freq");
        mSize = json.getDouble("size");
        mType = Emission.valueOf(json.getString("type").toUpperCase(Locale
                                                                    .US));
    }

    public double getFreq()
    {
        return mFreq;
    }

    public double getSize()
    {
        return mSize;
    }

    public Emission getType()
    {
        return mType;
    }
}
