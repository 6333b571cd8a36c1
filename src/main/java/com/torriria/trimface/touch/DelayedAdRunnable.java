package com.torriria.trimface.touch;

/**
 * Posted by scheduleDelayedAction once the Facebook interstitial has loaded: closes the progress
 * dialog, then shows the ad.
 */
class DelayedAdRunnable implements Runnable {
    final Activity_Suit activity;

    DelayedAdRunnable(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.adProgressDialog.isShowing()) {
            this.activity.adProgressDialog.dismiss();
        }
        this.activity.facebookInterstitial.show();
    }
}
