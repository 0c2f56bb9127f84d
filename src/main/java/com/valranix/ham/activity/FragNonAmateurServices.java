/*
 * Lists every non-amateur service from the HamBands data and opens that service's channel list
 * when one is tapped. onCreate loads the data, and onCreateView builds a one-column staggered grid
 * with an AdapterServices over the service array. The click listener passes the tapped service's
 * name to a new FragNonAmateurFreqs through its arguments, and that fragment looks the service up
 * again by name. onResume sets the fixed action bar title whenever this fragment resumes.
 */
package com.valranix.ham.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;
import com.valranix.ham.adapter.AdapterServices;
import com.valranix.ham.database.model.HamBands;
import com.valranix.ham.util.Utils;

public final class FragNonAmateurServices extends Fragment {
	// DATA
	private HamBands mHamBands;
	
	// UI
	private RecyclerView mList;
	private AdapterServices mListAdapter;
	private StaggeredGridLayoutManager mLayoutManager;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// load data
		mHamBands = Utils.loadHamBands(getActivity());
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// init view
		View root = inflater.inflate(R.layout.recycler, container, false);

		// init list view
		mList = root.findViewById(R.id.list);

		// init layout manager
		mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
		mList.setLayoutManager(mLayoutManager);

		// init
		mList.setHasFixedSize(true);

		// init and set list adapter
		mListAdapter = new AdapterServices(getActivity(), mHamBands.getNonAmateurServices());
		// The listener is set before the adapter is attached, so taps are forwarded from the very
		// first layout.
		mListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FragNonAmateurFreqs freqs = new FragNonAmateurFreqs();

				// This indexes the array returned by getNonAmateurServices, the same call that
				// supplied the adapter, so the position maps straight to a service. The target
				// then matches by name ignoring case, so two services whose names differ only in
				// case would both open the first one.
				String fragID = mHamBands.getNonAmateurServices()[position].getName();

				Bundle extras = new Bundle();
				extras.putString(FragNonAmateurFreqs.KEY_FRAG_ID, fragID);
				freqs.setArguments(extras);

				FragmentTransaction ft = getFragmentManager().beginTransaction();
				// Using add rather than replace keeps this list in R.id.frag underneath the new
				// fragment. addToBackStack lets the back button remove the channel list again.
				ft.add(R.id.frag, freqs);
				ft.addToBackStack(null);
				ft.commit();
			}
		});
		mList.setAdapter(mListAdapter);

		FirebaseAnalytics.getInstance(getActivity())
				.setCurrentScreen(getActivity(), getString(R.string.ga_screen_nonamateur_services), null);

		return root;
	}
	
	@Override
	public final void onResume() {
		super.onResume();

		// update action bar
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		// The title comes from a string resource here, while FragNonAmateurFreqs sets the chosen
		// service's name.
		activity.getSupportActionBar().setTitle(R.string.ab_title_bands_non_amateur);
	}
}
