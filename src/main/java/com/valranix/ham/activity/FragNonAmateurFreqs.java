/*
 * Lists the channels of one non-amateur radio service. onCreate loads the HamBands data and picks
 * the service whose name matches the string stored under KEY_FRAG_ID in the arguments, ignoring
 * case. onCreateView feeds that service's channels into an AdapterBandDetails shown in a
 * one-column vertical staggered grid, and onResume puts the service name in the action bar. The
 * service field is set in onCreate and read by both later methods.
 */
package com.valranix.ham.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;
import com.valranix.ham.adapter.AdapterBandDetails;
import com.valranix.ham.database.model.HamBands;
import com.valranix.ham.database.model.NonAmateurService;
import com.valranix.ham.util.Utils;

public final class FragNonAmateurFreqs extends Fragment {
	// BUNDLE KEYS
	public static final String KEY_FRAG_ID = "FRAG_ID";
	
	// DATA
	private HamBands mHamBands;
	/**
	 * This stays null when no service name matches the argument, and then both onCreateView and
	 * onResume throw when they dereference it.
	 */
	private NonAmateurService mService;
	
	// UI
	private RecyclerView mList;
	private AdapterBandDetails mListAdapter;
	private StaggeredGridLayoutManager mLayoutManager;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// load data
		mHamBands = Utils.loadHamBands(getActivity());

		// get items ID
		String id = getArguments().getString(KEY_FRAG_ID);

		// find the current item
		mService = null;
		// The first match wins, and names are compared with equalsIgnoreCase, so an id of "abc"
		// selects a service named "ABC". A null id matches nothing.
		for (NonAmateurService service : mHamBands.getNonAmateurServices()) {
			if (service.getName().equalsIgnoreCase(id)) {
				mService = service;
				break;
			}
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// init view
		View root = inflater.inflate(R.layout.recycler, container, false);

		// init list view
		mList = root.findViewById(R.id.list);

		// init layout manager
		mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		// With a span count of one, this grid lays items out as a single vertical list.
		mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
		mList.setLayoutManager(mLayoutManager);

		// init
		mList.setHasFixedSize(true);

		// init and set list adapter
		mListAdapter = new AdapterBandDetails(getActivity(), null, null, mService.getChannels(), false, false);
		// The adapter receives only the chosen service's channels, with null for its other two
		// data arguments and false for both flags.
		mList.setAdapter(mListAdapter);

		FirebaseAnalytics.getInstance(getActivity())
				.setCurrentScreen(getActivity(), getString(R.string.ga_screen_nonamateur_freqs), null);

		return root;
	}
	
	@Override
	public final void onResume() {
		super.onResume();

		// update action bar
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		// This reads mService again, so the title is the matched service's own capitalisation, not
		// the argument string.
		activity.getSupportActionBar().setTitle(mService.getName());
	}
}
