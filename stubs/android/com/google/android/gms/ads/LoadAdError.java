// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms:play-services-ads), which no
// registry here serves.
package com.google.android.gms.ads;

public final class LoadAdError {
}
