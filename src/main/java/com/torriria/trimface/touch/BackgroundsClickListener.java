/*
 * Switches the bottom area to the backgrounds panel; hiding suitBottomLayout at the same time
 * keeps only one of the two panels open.
 */
package com.torriria.trimface.touch;

import android.view.View;

/**
 * Shows the backgrounds panel and hides the suits panel.
 */
class BackgroundsClickListener implements View.OnClickListener {
    final Activity_Suit activity;

    BackgroundsClickListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.backgroundsBottomLayout.setVisibility(View.VISIBLE);
        this.activity.suitBottomLayout.setVisibility(View.GONE);
    }
}
