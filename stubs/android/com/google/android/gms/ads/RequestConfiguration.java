// Stand-in for Google Mobile Ads' RequestConfiguration (com.google.android.gms:play-services-ads),
// which no registry here serves.
package com.google.android.gms.ads;

public final class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static final class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
