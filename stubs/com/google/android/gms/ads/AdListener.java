// Stand-in for Google Mobile Ads (no ad server here): the callbacks this app uses, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
