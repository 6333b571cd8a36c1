/*
 * Closes the backgrounds panel only; suitBottomLayout keeps whatever visibility it had, and
 * BackgroundsClickListener opens the panel again.
 */
package com.torriria.trimface.touch;

import android.view.View;

/**
 * Hides the backgrounds panel.
 */
class BackgroundsCloseClickListener implements View.OnClickListener {
    final Activity_Suit activity;

    BackgroundsCloseClickListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.backgroundsBottomLayout.setVisibility(View.GONE);
    }
}
