/*
 * Builds one non-amateur channel from a JSON object, where the "freq", "range" and "pair" keys
 * each set their own flag and fill the frequency fields. A range and a pair share the freqTx and
 * freqRx fields, so the getters check the flag and return null for the kind the channel is not.
 */
package com.valranix.ham.database.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class NonAmateurChannel {
    private boolean isPair, isRange, isSingleFrequency;
    private String name, description;
    private Double freq, freqTx, freqRx;

    public NonAmateurChannel(JSONObject o) throws JSONException {
        this.isPair = false;
        this.isRange = false;
        this.isSingleFrequency = false;

        name = o.getString("name");

        // optString gives an empty string for a missing key, which is turned into null here so
        // callers only have to test for null.
        description = o.optString("description");
        if (description != null && description.isEmpty())
            description = null;

        if (o.has("freq")) {
            this.isSingleFrequency = true;
            freq = o.getDouble("freq");
        }

        if (o.has("range")) {
            this.isRange = true;
            JSONObject range = o.getJSONObject("range");
            freqTx = range.getDouble("start");
            freqRx = range.getDouble("end");
        }

        // Read after the range, so an object with both keys keeps the pair's tx and rx in the
        // shared fields while both flags stay true.
        if (o.has("pair")) {
            this.isPair = true;
            JSONObject range = o.getJSONObject("pair");
            freqTx = range.getDouble("tx");
            freqRx = range.getDouble("rx");
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Double getFrequency() {
        return this.freq;
    }

    public boolean isFrequencyPair() {
        return this.isPair;
    }

    public boolean isFrequencyRange() {
        return this.isRange;
    }

    public boolean isSingleFrequency() {
        return this.isSingleFrequency;
    }

    public Double getFrequencyTx() {
        return this.isPair ? freqTx : null;
    }

    public Double getFrequencyRx() {
        return this.isPair ? freqRx : null;
    }

    public Double getFrequencyStart() {
        return this.isRange ? freqTx : null;
    }

    public Double getFrequencyEnd() {
        return this.isRange ? freqRx : null;
    }
}
