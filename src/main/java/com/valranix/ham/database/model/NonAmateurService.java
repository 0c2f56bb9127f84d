/*
 * Parses a named service and its "channels" array into NonAmateurChannel objects in the same
 * order; a missing name or channels array, or any bad channel, makes the constructor throw
 * JSONException.
 */
package com.valranix.ham.database.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NonAmateurService {
	private String mDescription, mName;
	private NonAmateurChannel[] mChannels;

	public NonAmateurService(JSONObject o) throws JSONException {
		mName = o.getString("name");
		// Unlike the channel, a missing description stays an empty string here rather than null.
		mDescription = o.optString("description");
		JSONArray channels = o.getJSONArray("channels");
		mChannels = new NonAmateurChannel[channels.length()];
		for (int i = 0; i < mChannels.length; i++)
			mChannels[i] = new NonAmateurChannel(channels.getJSONObject(i));
	}

    public final String getDescription() {
		return mDescription;
	}

    public final String getName() {
		return mName;
	}

    public final NonAmateurChannel[] getChannels() {
		return mChannels;
	}
}
