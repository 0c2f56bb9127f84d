/*
 * Gives fragments getPrefs, which opens the same private "prefs" file as BaseActivity and needs
 * the fragment to be attached to an activity.
 */
package com.valranix.ham.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final SharedPreferences getPrefs() {
        return getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

}
