/*
 * Builds the cards of an about screen in a RecyclerView. The mItems array decides which cards
 * appear and in what order. Each entry also serves as the item's view type and its id, so
 * onCreateViewHolder fills each card completely by type and onBindViewHolder has nothing left to
 * do. The contact card forwards taps to an outside OnClickListener as CONTACT_ codes, while the
 * privacy card handles its own taps by opening the policy page or the consent settings form.
 */
package com.valranix.ham.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valranix.ham.R;

public final class AdapterAbout extends RecyclerView.Adapter<HolderAbout> {
	/**
	 * These codes are passed to OnClickListener.onClick to say which contact row was tapped. They
	 * are separate from the TYPE_ values, even though the numbers overlap.
	 */
	public static final int CONTACT_EMAIL = 0;
	public static final int CONTACT_TWITTER = 1;
	public static final int CONTACT_PLAY = 2;
	
	/**
	 * View types, one per card. The same numbers are stored in mItems and returned as item ids.
	 */
	private static final int TYPE_ABOUT = 0;
	private static final int TYPE_CONTACT = 1;
	private static final int TYPE_CHANGES = 2;
	private static final int TYPE_FUTURE = 3;
	private static final int TYPE_QUICK_NOTE = 4;
	private static final int TYPE_PRIVACY = 5;
	
	/**
	 * This may stay null. Each contact row checks it before forwarding, so contact taps do nothing
	 * until setOnClickListener is called.
	 */
	private OnClickListener mOnClickListener;
	
	private Activity mContext;
	/**
	 * The order here is the on-screen order: about, changes, quick note, contact, privacy.
	 * Position 3, for example, yields TYPE_CONTACT.
	 */
	private int[] mItems = {TYPE_ABOUT, TYPE_CHANGES, TYPE_QUICK_NOTE, TYPE_CONTACT, TYPE_PRIVACY};
	
	public AdapterAbout(Activity context) {
		mContext = context;
	}
	
	@Override
	public final long getItemId(int position) {
		// The card type is returned as the id, which stays unique only while each type appears
		// once in mItems.
		return mItems[position];
	}

	@Override
	public int getItemCount() {
		return mItems.length;
	}
	
	@Override
	public int getItemViewType(int position) {
		return mItems[position];
	}

	/**
	 * Every card inflates the same card layout and sets its header, and the view type only decides
	 * what goes into the content container.
	 */
	@Override
	public HolderAbout onCreateViewHolder(ViewGroup parent, int viewType) {
		// init layout inflater
		LayoutInflater inflater = mContext.getLayoutInflater();

		// init view
		View v = inflater.inflate(R.layout.card, parent, false);

		// init view holder
		HolderAbout vh = new HolderAbout(v);
		
		// setup holder
		switch (viewType) {
		case TYPE_ABOUT:
			vh.getTextPrimaryView().setText(R.string.ui_header_about);
			
			// add about text
			View about = inflater.inflate(R.layout.card_item_text, null, false);
			// The later findViewById on the content container finds the text view just added,
			// because it is the only child at that point.
			vh.getContent().addView(about);
			((TextView) vh.getContent().findViewById(R.id.text_primary)).setText(R.string.ui_about);
			break;
		case TYPE_CONTACT:
			vh.getTextPrimaryView().setText(R.string.ui_header_contact);

			// add about link
			View mail = inflater.inflate(R.layout.card_item, null, false);
			View twitter = inflater.inflate(R.layout.card_item, null, false);
			View play = inflater.inflate(R.layout.card_item, null, false);
			
			mail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnClickListener != null){
                        mOnClickListener.onClick(CONTACT_EMAIL);
                    }
                }
            });
			twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnClickListener != null){
                        mOnClickListener.onClick(CONTACT_TWITTER);
                    }
                }
            });
			play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnClickListener != null){
                        mOnClickListener.onClick(CONTACT_PLAY);
                    }
                }
            });
			
			((TextView) mail.findViewById(R.id.text_primary)).setText(R.string.ui_about_email);
			((TextView) twitter.findViewById(R.id.text_primary)).setText(R.string.ui_about_twitter);
			((TextView) play.findViewById(R.id.text_primary)).setText(R.string.ui_about_play);
			
			// Rows and dividers are appended in display order: email, divider, Twitter, divider,
			// Play store.
			vh.getContent().addView(mail);
			vh.getContent().addView(inflater.inflate(R.layout.card_item_divider, null, false));
			vh.getContent().addView(twitter);
			vh.getContent().addView(inflater.inflate(R.layout.card_item_divider, null, false));
			vh.getContent().addView(play);
			break;
		case TYPE_PRIVACY:
			vh.getTextPrimaryView().setText(R.string.ui_header_privacy);

			// add about link
			View policy = inflater.inflate(R.layout.card_item, null, false);
			View settings = inflater.inflate(R.layout.card_item, null, false);

			policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "https://policies.example/hambands_privacy.md";
                    Intent ie = new Intent(Intent.ACTION_VIEW);
                    ie.setData(Uri.parse(url));
                    // If no app can handle the view intent, the toast shows the address so the
                    // user can open it by hand. The analytics event below is logged in both cases.
                    try {
                        mContext.startActivity(ie);
                    }
                    catch (ActivityNotFoundException e){
                        e.printStackTrace();
                        Toast.makeText(mContext, "Unable to open web browser, go to " + url + " instead.",
                                Toast.LENGTH_LONG).show();
                    }
                    FirebaseAnalytics.getInstance(mContext).logEvent(mContext.getString(R.string.ga_label_app_page), null);
                }
            });

			settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-null FormError on dismissal produces a toast, so a normal close
                    // of the consent form shows nothing.
                    UserMessagingPlatform.showPrivacyOptionsForm(mContext, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError error) {
                            if(error != null) {
                                Toast.makeText(mContext, "Failed to open privacy settings (" + error.getMessage() + ").", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });

			((TextView) policy.findViewById(R.id.text_primary)).setText(R.string.ui_about_privacy_policy);
			((TextView) settings.findViewById(R.id.text_primary)).setText(R.string.ui_about_privacy_settings);

			vh.getContent().addView(policy);
			vh.getContent().addView(inflater.inflate(R.layout.card_item_divider, null, false));
			vh.getContent().addView(settings);
			break;
		case TYPE_CHANGES:
			vh.getTextPrimaryView().setText(R.string.ui_header_changes);
			
			// add about text
			View changes = inflater.inflate(R.layout.card_item_text, null, false);
			vh.getContent().addView(changes);
			((TextView) vh.getContent().findViewById(R.id.text_primary)).setText(R.string.ui_about_changes);
			break;
		case TYPE_FUTURE:
			vh.getTextPrimaryView().setText(R.string.ui_header_future);
			
			// add about text
			View future = inflater.inflate(R.layout.card_item_text, null, false);
			vh.getContent().addView(future);
			((TextView) vh.getContent().findViewById(R.id.text_primary)).setText(R.string.ui_about_future);
			break;
		case TYPE_QUICK_NOTE:
			vh.getTextPrimaryView().setText(R.string.ui_header_quick_note);
			
			// add about text
			View notes = inflater.inflate(R.layout.card_item_text, null, false);
			vh.getContent().addView(notes);
			((TextView) vh.getContent().findViewById(R.id.text_primary)).setText(R.string.ui_about_quick_note);
			break;
		}

		return vh;
	}

	/**
	 * This is left empty because each card's content is fixed in onCreateViewHolder, and
	 * RecyclerView only reuses a holder for the same view type.
	 */
	@Override
	public void onBindViewHolder(HolderAbout holder, int position) {

	}
	
	/**
	 * This replaces any earlier listener, and passing null stops contact taps from being
	 * forwarded.
	 */
	public void setOnClickListener(OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }

	public interface OnClickListener{
		/**
		 * Receives CONTACT_EMAIL, CONTACT_TWITTER or CONTACT_PLAY.
		 */
		void onClick(int contact);
	}
}
