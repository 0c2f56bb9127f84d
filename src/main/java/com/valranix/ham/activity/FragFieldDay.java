/*
 * Shows a plain list whose rows come entirely from an AdapterFieldDay, which is built from the
 * host activity alone with no data passed in. onCreate clears the activity title and logs the
 * screen to Firebase Analytics. onCreateView then inflates the list layout and attaches a fresh
 * adapter.
 */
package com.valranix.ham.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;
import com.valranix.ham.adapter.AdapterFieldDay;

public final class FragFieldDay extends Fragment {
	private ListView mList;
	private AdapterFieldDay mListAdapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title is cleared once per creation, in onCreate, because this fragment has no
		// onResume hook that could set it again.
		getActivity().setTitle("");
		
		FirebaseAnalytics.getInstance(getActivity())
				.setCurrentScreen(getActivity(), getString(R.string.ga_screen_fieldday), null);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// init view
		View root = inflater.inflate(R.layout.list, container, false);

		// init list view
		mList = root.findViewById(R.id.list);

		// init array adapter and set
		mListAdapter = new AdapterFieldDay(getActivity());
		mList.setAdapter(mListAdapter);

		return root;
	}
}
