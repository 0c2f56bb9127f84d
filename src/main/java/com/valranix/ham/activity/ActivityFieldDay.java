/*
 * Hosts the Field Day fragment with up navigation. It also has a menu item that opens the event's
 * web page in a browser, and shows a toast with the address when no app can handle the link.
 */
package com.valranix.ham.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valranix.ham.R;

public final class ActivityFieldDay extends AppCompatActivity {
	private Fragment mFrag;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_frag);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Saved state is not checked, so every create commits a fresh fragment in place of any
		// restored one.
		updateFrag();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.field_day, menu);
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		int selection = menuItem.getItemId();
		
		if (selection == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
			return true;
		} else if (selection == R.id.menuFieldDay) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// A plain ACTION_VIEW intent leaves the choice of app to the system. startActivity
			// throws ActivityNotFoundException when nothing matches, and the catch turns that into
			// a toast.
			intent.setData(Uri.parse("http://www.arrl.org/field-day"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(this, "Unable to open web browser, go to http://www.arrl.org/field-day instead.", Toast.LENGTH_LONG).show();
			}
			Toast.makeText(this, R.string.ga_action_field_day, Toast.LENGTH_LONG).show();
			// Returning true marks the item as handled, so the superclass never sees it.
			return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	public final void updateFrag() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		mFrag = new FragFieldDay();
		transaction.replace(R.id.frag, mFrag);
		transaction.commit();
	}
}
