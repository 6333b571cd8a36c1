/*
 * Runs each gesture as a small state machine. One finger starts DRAG from raw screen coordinates,
 * and a second finger switches to ZOOM after recording the view's scale and finger spread. Moves
 * then either scale the view evenly or add the raw finger delta to its translation. Lifting one
 * finger ends the pinch with NONE, so the remaining finger does not drag until a fresh touch-down.
 * onTouch always returns true, so this view keeps the whole gesture.
 */
package com.spcm.man.profession.photo.suit.editor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on a container: two fingers pinch its scale, one finger drags it.
 */
public class ZoomTouchListener implements View.OnTouchListener {

    /** Told once, when the first pinch ends. */
    public interface OnZoomListener {
        void onZoomEnd();
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private int state = NONE;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startScale;
    private OnZoomListener callback;

    public void setZoomCallback(OnZoomListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                state = DRAG;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    state = ZOOM;
                    startScale = v.getScaleX();
                    // getX is local to the scaled view, so the spread is multiplied by the scale
                    // to get screen pixels: scale 2 with fingers 100 apart locally stores 200.
                    startDistance = distance(event) * startScale;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Continuing that example, fingers 150 apart locally at scale 2 give 300 screen
                // pixels, so the scale becomes 2 * 300 / 200 = 3; the startDistance check avoids
                // dividing by zero.
                if (state == ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    // Local distances shrink as the view grows, so multiply back to screen pixels.
                    float scale = startScale * distance(event) * v.getScaleX() / startDistance;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                } else if (state == DRAG) {
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (state == ZOOM) {
                    state = NONE;
                    if (callback != null) {
                        // Cleared before the call, so the callback fires for the first pinch only,
                        // unless onZoomEnd sets a new one.
                        OnZoomListener cb = callback;
                        callback = null;
                        cb.onZoomEnd();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = NONE;
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
