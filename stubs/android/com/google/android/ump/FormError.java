// Stand-in for the User Messaging Platform's FormError
// (com.google.android.ump:user-messaging-platform), which no registry here serves.
package com.google.android.ump;

public final class FormError {
    private final String mMessage;

    public FormError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
