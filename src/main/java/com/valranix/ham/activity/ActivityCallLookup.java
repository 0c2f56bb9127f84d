/*
 * Hosts the call lookup fragment in the ad-bearing layout and keeps the action bar title in step
 * with the fragment back stack. On recreation it takes back the fragment saved under the mFrag key
 * instead of committing a new one.
 */
package com.valranix.ham.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valranix.ham.R;

public final class ActivityCallLookup extends BaseActivity {
	private Fragment mFrag;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_frag_ad);

		getSupportActionBar().setTitle(R.string.ab_title_call_lookup);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Once the back stack empties, the screen's own title is put back, so a title set while an
		// entry was on the stack does not linger.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public final void onBackStackChanged() {
				if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
					getSupportActionBar().setTitle(R.string.ab_title_call_lookup);
				}
			}
		});

		if (savedInstanceState != null) {
			// The fragment manager re-adds its fragments itself on recreation. Committing a fresh
			// one here would replace the restored instance, so only the reference is recovered.
			mFrag = getSupportFragmentManager().getFragment(savedInstanceState, "mFrag");
		} else {
			updateFrag();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle state) {
		// The reference is saved under the same key that onCreate reads back.
		getSupportFragmentManager().putFragment(state, "mFrag", mFrag);

		super.onSaveInstanceState(state);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();
		
		if (id == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	public final void updateFrag() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		mFrag = new FragCallLookup();
		transaction.replace(R.id.frag, mFrag);
		transaction.commit();
	}
}
