package com.torriria.trimface.touch;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial as soon as the shown one is closed.
 */
class GoogleInterstitialListener extends AdListener {
    final Activity_Suit activity;

    GoogleInterstitialListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.loadInterstitial();
    }
}
