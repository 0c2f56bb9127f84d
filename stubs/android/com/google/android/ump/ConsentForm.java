// Stand-in for the User Messaging Platform's ConsentForm
// (com.google.android.ump:user-messaging-platform), which no registry here serves.
package com.google.android.ump;

public final class ConsentForm {
    private ConsentForm() {
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
