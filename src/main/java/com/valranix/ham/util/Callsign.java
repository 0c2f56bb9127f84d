/*
 * Holds one callsign record, built either from a JSONObject of lookup data or from an Android
 * Parcel, and written back to a Parcel so it can move between components. The JSON constructor
 * turns single-letter license class and status codes into display values. The Parcel constructor
 * and writeToParcel copy the fields verbatim in one fixed order that both sides must share. After
 * construction the object is read only through its getters, except that writeToParcel replaces a
 * null status with NONE.
 */
package com.valranix.ham.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Callsign implements Parcelable {

    // JSON values =====================================================================================================

    private String call;


    private String nameLast;

    private String nameFirst;

    private String nameMiddle;


    private String classId;


    private String address1;

    private String state;

    private String address2;


    private String country;

    private String zip;

    private String expiresAt;

    // Parcelable as follows
    public static final Creator<Callsign> CREATOR = new Creator<Callsign>() {
        @Override
        public Callsign createFromParcel(Parcel in) {
            return new Callsign(in);
        }

        @Override
        public Callsign[] newArray(int size) {
            return new Callsign[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, which differs from the field
     * declaration order (address2 comes before state); changing either side alone shifts every
     * later string into the wrong field.
     */
    protected Callsign(Parcel in) {
        call = in.readString();
        nameLast = in.readString();
        nameFirst = in.readString();
        nameMiddle = in.readString();
        classId = in.readString();
        // The status travels as its enum name, so this is the inverse of status.toString() in
        // writeToParcel; a null status never arrives here because the writer swaps it for NONE
        // first.
        status = Status.valueOf(in.readString());
        address1 = in.readString();
        address2 = in.readString();
        state = in.readString();
        country = in.readString();
        zip = in.readString();
        expiresAt = in.readString();
    }

    /**
     * Every key is read with getString, so a missing key throws JSONException and no partial
     * object is returned.
     */
    public Callsign(JSONObject jsonObject) throws JSONException {
        call = jsonObject.getString("call");

        nameLast = jsonObject.getString("name");
        nameFirst = jsonObject.getString("fname");
        nameMiddle = jsonObject.getString("mi");

        classId = jsonObject.getString("class");
        // Known codes are matched case-insensitively, e.g. "t" becomes "Technician"; an empty
        // string becomes "N/A" and any other code, such as "X", is kept unchanged.
        if(classId.equalsIgnoreCase("")) classId = "N/A";
        else if (classId.equalsIgnoreCase("N")) classId = "Novice";
        else if (classId.equalsIgnoreCase("T")) classId = "Technician";
        else if (classId.equalsIgnoreCase("G")) classId = "General";
        else if (classId.equalsIgnoreCase("A")) classId = "Advanced";
        else if (classId.equalsIgnoreCase("E")) classId = "Amateur Extra";

        // An empty status is stored as null rather than NONE; any unrecognised non-empty code,
        // e.g. "R", falls through to OTHER.
        if(jsonObject.getString("status").equalsIgnoreCase("A")) status = Status.ACTIVE;
        else if(jsonObject.getString("status").equalsIgnoreCase("E")) status = Status.EXPIRED;
        else if(jsonObject.getString("status").equalsIgnoreCase("C")) status = Status.CANCELED;
        else if(jsonObject.getString("status").equalsIgnoreCase("")) status = null;
        else status = Status.OTHER;

        address1 = jsonObject.getString("addr1");
        address2 = jsonObject.getString("addr2");
        state = jsonObject.getString("state");
        country = jsonObject.getString("country");
        zip = jsonObject.getString("zip");

        expiresAt = jsonObject.getString("expires");
        if(expiresAt.equalsIgnoreCase("")) expiresAt = "N/A";
    }

    // Parcelable write to parcel
    @Override
    public void writeToParcel(Parcel out, int i) {
        // Changes the object itself: after the first write, a record that had no status reports
        // NONE from getStatus instead of null.
        if(status == null) status = Status.NONE;
        out.writeString(call);
        out.writeString(nameLast);
        out.writeString(nameFirst);
        out.writeString(nameMiddle);
        out.writeString(classId);
        out.writeString(status.toString());
        out.writeString(address1);
        out.writeString(address2);
        out.writeString(state);
        out.writeString(country);
        out.writeString(zip);
        out.writeString(expiresAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Getters =========================================================================================================

    public String getCall() {
        return call;
    }

    public String getNameLast() {
        return nameLast;
    }

    public String getNameFirst() {
        return nameFirst;
    }

    public String getNameMiddle() {
        return nameMiddle;
    }

    public String getClassId() {
        return classId;
    }

    // Statuses
    public enum Status {
        ACTIVE,
        CANCELED,
        EXPIRED,
        NONE,
        OTHER
    }

    private Status status;

    public Status getStatus() {
        return status;
    }

    /**
     * null and NONE both map to "N/A", so a record shows the same text before and after a Parcel
     * round trip.
     */
    public String getStatusString() {
        if(status == null || status == Status.NONE) return "N/A";
        if(status == Status.ACTIVE) return "Active";
        if(status == Status.CANCELED) return "Canceled";
        if(status == Status.EXPIRED) return "Expired";
        if(status == Status.OTHER) return "OTHER";

        // Shouldn't ever get here
        return status.toString();
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getZip() {
        return zip;
    }

    public String expiresAt() {
        return expiresAt;
    }

    // Convenience getters

    public String getNameFull() {

        // Joins the parts without checks, e.g. last "L", first "F", middle "" gives "L, F " with a
        // trailing space.
        return getNameLast() + ", " + getNameFirst() + " " + getNameMiddle();
    }

    public String getAddressFull() {

        // Produces three lines: address1, then address2 followed by state and zip, then country.
        return getAddress1() + "\n" + getAddress2() + ", " + getState() + " " + getZip() + "\n" + getCountry();
    }
}
