package com.valranix.ham.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valranix.ham.R;

/**
 * Hosts FragNonAmateurServices. A tapped service's channels are added over it on the back stack.
 */
public final class ActivityNonAmateur extends BaseActivity {
	private Fragment mFrag;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_frag_ad);

		getSupportActionBar().setTitle(R.string.ab_title_bands_non_amateur);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// A service's channels set its name as the title. Once the stack is empty again, the
		// services title is restored.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public final void onBackStackChanged() {
				if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
					getSupportActionBar().setTitle(R.string.ab_title_bands_non_amateur);
				}
			}
		});

		// After recreation the fragment manager restores the fragment itself.
		if (savedInstanceState != null) {
			mFrag = getSupportFragmentManager().getFragment(savedInstanceState, "mFrag");
		} else {
			updateFrag();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle state) {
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
		mFrag = new FragNonAmateurServices();
		transaction.replace(R.id.frag, mFrag);
		transaction.commit();
	}
}
