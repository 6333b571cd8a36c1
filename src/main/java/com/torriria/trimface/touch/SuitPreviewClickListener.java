/*
 * Switches the bottom area to the suits panel, hiding backgroundsBottomLayout at the same time, as
 * BackgroundsClickListener does the other way round, so only one panel shows.
 */
package com.torriria.trimface.touch;

import android.view.View;

/**
 * Shows the suits panel and hides the backgrounds panel.
 */
class SuitPreviewClickListener implements View.OnClickListener {
    final Activity_Suit activity;

    SuitPreviewClickListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.suitBottomLayout.setVisibility(View.VISIBLE);
        this.activity.backgroundsBottomLayout.setVisibility(View.GONE);
    }
}
