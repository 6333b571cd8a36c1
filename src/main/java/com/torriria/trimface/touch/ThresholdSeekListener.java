/*
 * Forwards every progress change of the seek bar to the activity's editView as its threshold,
 * whether the change came from the user or from code; touch start and stop do nothing.
 */
package com.torriria.trimface.touch;

import android.widget.SeekBar;

/**
 * The colour threshold of Auto.
 */
class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Activity_Trim_Face activity;

    ThresholdSeekListener(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.editView.setThreshold(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
