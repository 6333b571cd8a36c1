// Stand-in for the Facebook Audience Network SDK's interstitial (no ad server here): every load
// fails with "no fill", reported to the listener later on the main thread, as the SDK does.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the answer comes through the main Looper, after the caller has set its listener. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    /** Shows the loaded ad: none ever loads here, so there is nothing to show. */
    public boolean show() {
        return false;
    }

    /** Destroys the ad; no callback follows. */
    public void destroy() {
        destroyed = true;
    }
}
