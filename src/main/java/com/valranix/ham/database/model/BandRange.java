/*
 * Parses one frequency range with its start, end and emission type; all three keys are required,
 * and getDouble throws JSONException when one is absent. Band reads the start and end to find the
 * lowest and highest frequencies open to a license.
 */
package com.valranix.ham.database.model;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class BandRange
{
    private double mEnd,
                   mStart;
    private Emission mType;

    public BandRange(JSONObject json) throws JSONException
    {
        mEnd = json.getDouble("end");
        mStart = json.getDouble("start");
        mType = Emission.valueOf(json.getString("type").toUpperCase(Locale
                                                                    .US));
    }

    public double getEnd()
    {
        return mEnd;
    }

    public double getStart()
    {
        return mStart;
    }

    public Emission getType()
    {
        return mType;
    }
}
