/*
 * Displays one callsign record. onCreate reads the Callsign parcelable from the fragment arguments
 * into a field. onCreateView copies its call, full name, full address, class, status and expiry
 * into six text views, then reports the screen to Firebase Analytics. onCreate must run before
 * onCreateView, because the view code reads that field without checking it.
 */
package com.valranix.ham.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;
import com.valranix.ham.util.Callsign;
import com.valranix.ham.util.Constants;

/**
 * Shows one callsign record, passed in through the fragment arguments under the
 * Constants.Extras.CALLSIGN_DATA key.
 */
public final class FragCallLookupView extends BaseFragment {
	private Callsign call;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// There is no null check here. Without an arguments Bundle this line throws, and without
		// the key the field stays null, so onCreateView fails on its first getter.
		call = getArguments().getParcelable(Constants.Extras.CALLSIGN_DATA);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// init view
		View root = inflater.inflate(R.layout.frag_call_lookup_view, container, false);
		
		// populate UI
		((TextView) root.findViewById(R.id.txt_call)).setText(call.getCall());
		((TextView) root.findViewById(R.id.txt_name)).setText(call.getNameFull());
		((TextView) root.findViewById(R.id.txt_address)).setText(call.getAddressFull());
		((TextView) root.findViewById(R.id.txt_class)).setText(call.getClassId());
		((TextView) root.findViewById(R.id.txt_status)).setText(call.getStatusString());
		((TextView) root.findViewById(R.id.txt_expires_at)).setText(call.expiresAt());
		
		// The screen is logged under the call lookup action bar title string, not a separate
		// analytics screen name.
		FirebaseAnalytics.getInstance(getActivity())
				.setCurrentScreen(getActivity(), getString(R.string.ab_title_call_lookup), null);
		
		return root;
	}
}
