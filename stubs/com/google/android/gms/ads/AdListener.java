// Stand-in for the Google Mobile Ads SDK, which is not served: the callbacks the app overrides.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
