// Stand-in for the Facebook Audience Network SDK (no ad server here): the callbacks this app implements.
package com.facebook.ads;

public interface InterstitialAdListener {
    /** The ad has loaded. */
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    /** The ad was clicked. */
    void b(Ad ad);

    /** An impression was logged. */
    void c(Ad ad);

    /** The interstitial was shown. */
    void d(Ad ad);

    /** The interstitial was dismissed. */
    void e(Ad ad);
}
