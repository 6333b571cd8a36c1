/*
 * Closes the suits panel only; the backgrounds panel keeps its visibility, and
 * SuitPreviewClickListener opens the suits panel again.
 */
package com.torriria.trimface.touch;

import android.view.View;

/**
 * Hides the suits panel.
 */
class SuitCloseClickListener implements View.OnClickListener {
    final Activity_Suit activity;

    SuitCloseClickListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.suitBottomLayout.setVisibility(View.GONE);
    }
}
