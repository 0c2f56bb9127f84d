/*
 * Looks up a typed callsign against an online JSON API and, on a match, replaces itself with
 * FragCallLookupView showing the result. Tapping the search icon, or any editor action on the text
 * field, calls makeRequest, which sends an asynchronous GET. The request's callback runs off the
 * UI thread and hands onRequestResult either a JSON object with a hamdb key or null.
 * onRequestResult switches to the UI thread and shows an error toast or builds a Callsign. It then
 * passes the Callsign as a Parcelable argument and commits the fragment replacement onto the back
 * stack.
 */
package com.valranix.ham.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;
import com.valranix.ham.util.Callsign;
import com.valranix.ham.util.Constants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for looking up ham radio callsign information
 */
public final class FragCallLookup extends BaseFragment {
    
    private EditText txtSearch;
    private ImageView btnSearch;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View frag = inflater.inflate(R.layout.frag_call_lookup, container, false);

        btnSearch = (ImageView) frag.findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeRequest();
            }
        });

        txtSearch = (EditText) frag.findViewById(R.id.txt_search);
        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Every action id starts a search, and returning true keeps the editor's default
                // handling from also running.
                makeRequest(); // if editor action is triggered, dump it to our request method
                return true; // return true, we've handled the event
            }
        });

        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getString(R.string.ab_title_call_lookup_view), null /* class override */);
        return frag;
    }

    /**
     * Uses OkHttp's asynchronous request model to fetch data from HamDB.org.
     * Once data has been retrieved, it's returned to the primary parser for processing.
     */
    public final void makeRequest() {
        final String search = txtSearch.getText().toString();
        // If the package lookup fails, the version stays empty and the User-Agent becomes
        // "BandPlan (Android)".
        String versionName = "";
        try {
            versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final OkHttpClient client = new OkHttpClient.Builder().build();
        // Uri.encode escapes the typed text so spaces or slashes stay inside one path segment; the
        // text is not trimmed first.
        final String callString = "http://api.hamdb.org/v1/" + Uri.encode(search) + "/json/BandPlanAndroid";
        Log.i("CallLookup", callString);
        final Request.Builder request = new Request.Builder()
                .url(callString)
                .header("User-Agent", "BandPlan" + versionName + " (Android)")
                .get();

        // enqueue runs the request on OkHttp worker threads, so both callbacks leave all UI work
        // to onRequestResult.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ioe) {
                ioe.printStackTrace();
                onRequestResult(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as text whatever the HTTP status; a non-JSON reply, or one
                // without hamdb, ends up as null.
                String body = response.body().string();
                JSONObject json = null;

                try {
                    json = new JSONObject(body);
                    // A valid JSON reply without the top-level hamdb object is handled like a
                    // failed request.
                    if (!json.has("hamdb")) {
                        json = null;
                    }
                } catch (JSONException e) {
                    // response was not valid JSON
                    System.out.println(body);
                    e.printStackTrace();
                }

                onRequestResult(json);
            }
        });
    }

    /**
     * If the results from HamDB.org returns successfully, it creates a new CallLookup fragment
     * with a callsign object as an argument bundle
     *
     * @param json the returned JSONObject of data from HamDB.org
     */
    public final void onRequestResult(final JSONObject json) {
        // A null activity means the fragment was detached before the reply arrived, so the result
        // is dropped without a toast.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (json != null) {
                        try {
                            // grab the callsign, if there is one
                            JSONObject call = json.getJSONObject("hamdb").getJSONObject("callsign");
                            Callsign parsedCall = new Callsign(call);
                            // A parsed callsign whose call equals NOT_FOUND, ignoring case, is
                            // reported as invalid and no fragment is opened.
                            if (parsedCall.getCall().equalsIgnoreCase("NOT_FOUND")) {
                                Toast.makeText(getContext(), "Invalid callsign", Toast.LENGTH_LONG).show();
                                return;
                            }

                            // callsign was valid, create new fragment with bundle args
                            FragCallLookupView nextFrag = new FragCallLookupView();
                            Bundle extras = new Bundle();
                            extras.putParcelable(Constants.Extras.CALLSIGN_DATA, parsedCall);
                            nextFrag.setArguments(extras);

                            // clear the search box
                            if (txtSearch != null) {
                                // The field is cleared and the keyboard hidden before the swap, so
                                // the search screen is empty when the user comes back.
                                txtSearch.setText("");
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(txtSearch.getWindowToken(), 0);
                            }

                            // The replacement goes onto the back stack so Back returns to the
                            // search. commitAllowingStateLoss lets a reply that arrives after the
                            // activity saved its state still commit instead of throwing.
                            getFragmentManager().beginTransaction().replace(R.id.frag, nextFrag).addToBackStack(null).commitAllowingStateLoss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "An error occurred", Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        Toast.makeText(getContext(), "Invalid callsign", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
