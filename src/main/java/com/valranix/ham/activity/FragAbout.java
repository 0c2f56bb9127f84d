/*
 * Shows the about screen as a vertical RecyclerView filled by AdapterAbout, and turns taps on its
 * contact rows into outside intents. onCreateView wires the list and records the screen in
 * analytics. It also registers a click listener that receives one of the AdapterAbout.CONTACT_
 * constants. Each handled contact logs its own analytics event, then launches an email chooser or
 * a view intent for a web page.
 */
package com.valranix.ham.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;
import com.valranix.ham.adapter.AdapterAbout;

public final class FragAbout extends Fragment {
    private RecyclerView mList;
    private AdapterAbout mListAdapter;
    private LinearLayoutManager mLayoutManager;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity title is set at creation, before this fragment's view exists.
        getActivity().setTitle(R.string.ab_title_about);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frag = inflater.inflate(R.layout.recycler, container, false);

        mList = (RecyclerView) frag.findViewById(R.id.list);
        mListAdapter = new AdapterAbout(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(mLayoutManager);
        mList.setAdapter(mListAdapter);
        // A fixed size tells RecyclerView that item changes never alter the list's own dimensions,
        // so it can skip those relayouts.
        mList.setHasFixedSize(true);

        mListAdapter.setOnClickListener(new AdapterAbout.OnClickListener() {
            @Override
            public void onClick(int contact) {
                // Taps are ignored once the list or adapter field is null. A contact value that
                // matches none of the three constants also does nothing.
                if (mList != null && mListAdapter != null) {
                    if (contact == AdapterAbout.CONTACT_EMAIL) {
                        // SENDTO with a bare mailto: URI limits handlers to email apps. The
                        // recipient comes from the app_email string resource, not from the URI.
                        Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.app_email)});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Amateur Radio Band Plan App Feedback");
                        intent.putExtra(Intent.EXTRA_TEXT, "");
                        FirebaseAnalytics.getInstance(getActivity()).logEvent(getString(R.string.ga_label_email), null);
                        // The chooser makes the user pick an email app each time instead of using
                        // a default.
                        startActivity(Intent.createChooser(intent, "Send Email"));
                    }
                    else if (contact == AdapterAbout.CONTACT_TWITTER) {
                        // The social profile and the store page both open with ACTION_VIEW, so the
                        // system picks a browser or the matching app.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://www.twitter.com/ExampleHamDev"));
                        FirebaseAnalytics.getInstance(getActivity()).logEvent(getString(R.string.ga_label_twitter), null);
                        startActivity(intent);
                    }
                    else if (contact == AdapterAbout.CONTACT_PLAY) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                        FirebaseAnalytics.getInstance(getActivity()).logEvent(getString(R.string.ga_label_play), null);
                        startActivity(intent);
                    }
                }
            }
        });

        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getString(R.string.ga_screen_about), null /* class override */);

        return frag;
    }
}
