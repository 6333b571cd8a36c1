/*
 * Reacts to the Facebook interstitial that Activity_Suit.onCreate starts loading. A successful
 * load schedules the activity's delayed action 1500 ms later. An error, a display or a dismissal
 * each closes the "Showing AD..." progress dialog if it is still showing. Clicks and impressions
 * are ignored.
 */
package com.torriria.trimface.touch;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SuitAdListener implements InterstitialAdListener {
    final Activity_Suit activity;

    SuitAdListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.activity.scheduleDelayedAction();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The isShowing check means a dialog that is already closed is not dismissed again.
        if(this.activity.adProgressDialog.isShowing()){
            this.activity.adProgressDialog.dismiss();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if(this.activity.adProgressDialog.isShowing()){
            this.activity.adProgressDialog.dismiss();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if(this.activity.adProgressDialog.isShowing()){
            this.activity.adProgressDialog.dismiss();
        }
    }
}
