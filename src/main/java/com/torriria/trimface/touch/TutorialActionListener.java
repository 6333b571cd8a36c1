/*
 * Moves the tutorial on after each finished edit: the first tutorial hint is hidden, then the mode
 * of the edit picks the next hint to show and the tool button to enable and pulse with the
 * activity's scale animation. A mode other than 1 to 4 only hides that first hint.
 */
package com.torriria.trimface.touch;

import android.view.View;
import android.widget.ImageButton;

/**
 * The tutorial's: after a finished edit in a tool's step, opens the next tool's step (Erase,
 * Auto, Cut, Restore, then Zoom).
 */
class TutorialActionListener implements TrimImageView.OnActionListener {
    final Activity_Trim_Face activity;

    TutorialActionListener(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int mode) {
        Activity_Trim_Face a = this.activity;
        a.tutorialLayout1.setVisibility(View.GONE);
        switch (mode) {
            case 1:
                open(a.autoLayout, a.autoButton);
                break;
            case 2:
                open(a.roundCutLayout, a.cutButton);
                a.cropTutorialLayout.setVisibility(View.VISIBLE);
                a.cutOutsideLayout.startAnimation(a.scaleAnimation);
                a.cutInsideLayout.startAnimation(a.scaleAnimation);
                break;
            case 3:
                // The crop hint shown after Auto is hidden again after a cut, together with
                // cutLayout.
                a.cropTutorialLayout.setVisibility(View.GONE);
                a.cutLayout.setVisibility(View.GONE);
                open(a.undoLayout, a.restoreButton);
                break;
            case 4:
                open(a.zoomLayout, a.zoomButton);
                break;
        }
    }

    /**
     * Shows the hint, makes its button clickable and starts its pulse.
     */
    private void open(View hint, ImageButton button) {
        hint.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        button.startAnimation(this.activity.scaleAnimation);
    }
}
