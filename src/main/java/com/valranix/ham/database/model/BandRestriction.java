/*
 * Parses one restriction note on a band, such as a power limit or a geographic rule. Only "type"
 * is required. When absent, citation and text default to null, start, end and power to -1, and
 * users to an empty array, so callers test for these values rather than for missing keys.
 */
package com.valranix.ham.database.model;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BandRestriction
{
    /**
     * The JSON "type" must match one of these names once upper-cased, so "ss" maps to SS; any
     * other string throws IllegalArgumentException.
     */
    public enum Type
    {
        BANDWIDTH,
        DEFINITION,
        GEOGRAPHIC,
        INTERFERENCE,
        LIMIT,
        OTHER,
        SS
    }

    private String mCitation,
                   mText;
    private double mEnd,
                   mStart;
    /**
     * -1 when the JSON gives no power limit.
     */
    private int mPower;
    private Type mType;
    private HamLicense[] mUsers;

    public BandRestriction(JSONObject json) throws JSONException
    {
        mCitation = json.optString("citation", null);
        mEnd = json.optDouble("end", -1);
        mPower = json.optInt("power", -1);
        mStart = json.optDouble("start", -1);
        mText = json.optString("text", null);
        mType = Type.valueOf(json.getString("type").toUpperCase(Locale.US));
        // Converted in the same way as allocation users; an absent list gives an empty array
        // rather than null.
        JSONArray users = json.optJSONArray("users");
        if (users != null)
        {
            mUsers = new HamLicense[users.length()];
            for (int i  = 0; i < mUsers.length; ++i)
            {
                mUsers[i] =
                    HamLicense.valueOf(users.getString(i).toUpperCase(Locale
                                                                      .US));
            }
        } else {
            mUsers = new HamLicense[0];
        }
    }

    public String getCitation()
    {
        // Prefixes the section sign to the stored citation, if there is one.
        return mCitation == null ? null : "\u00A7" + mCitation;
    }

    public double getRangeEnd()
    {
        return mEnd;
    }

    public int getMaxPower()
    {
        return mPower;
    }

    public double getRangeStart()
    {
        return mStart;
    }

    public String getText()
    {
        return mText;
    }

    public Type getType()
    {
        return mType;
    }

    public HamLicense[] getUsers()
    {
        return mUsers;
    }
}
