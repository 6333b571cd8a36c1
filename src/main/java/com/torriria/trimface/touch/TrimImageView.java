/*
 * Lets finger gestures erase a picture, paint its original back, clear a region of similar colour,
 * or clear inside or outside a drawn lasso. Nothing is drawn or edited until setImageBitmap stores
 * an immutable copy as the first history entry and loads a mutable working copy that every edit
 * draws on. onTouchEvent sends each gesture to stroke, fill or cut by mode; a gesture that counts
 * as an edit goes through finishEdit, which appends a snapshot and tells both listeners. undo and
 * redo move the history index and reload the working copy under the same lock as the history
 * updates.
 */
package com.torriria.trimface.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a working copy of the bitmap given to setImageBitmap, drawn 1 view pixel to 1 bitmap
 * pixel; the original is kept for Restore. Modes: 0 none (zoom), 1 erase, 2 auto, 3 cut,
 * 4 restore, 5 preview (display only). Each finished edit is one undo step.
 */
class TrimImageView extends ImageView {

    /** Told after every change whether undo and redo are possible; may be called off the UI thread. */
    interface OnUndoRedoListener {
        void onUndoRedo(boolean canUndo, boolean canRedo);
    }

    /** Told after every finished edit the mode it was made in. */
    interface OnActionListener {
        void onAction(int mode);
    }

    /**
     * Mutable bitmap that edits and onDraw use; load replaces it, together with workCanvas.
     */
    private Bitmap work;
    private Canvas workCanvas;
    /**
     * Immutable snapshots, one per committed state; index is the one work was last loaded from or
     * saved as, and entries after it are the redo steps.
     */
    private final List<Bitmap> history = new ArrayList<Bitmap>();
    private int index;

    private int mode;
    private boolean editing;
    /**
     * In screen pixels; onTouchEvent divides it by scale to get bitmap pixels.
     */
    private int offset;
    private float scale = 1f;
    /**
     * In screen pixels; stroke and onDraw divide it by scale, so 18 at scale 2 covers 9 bitmap
     * pixels.
     */
    private int radius = 18;
    /**
     * Largest difference allowed in each colour byte by near.
     */
    private int threshold = 20;
    /**
     * true clears everything outside the lasso, false everything inside it.
     */
    private boolean cutOutside = true;

    private final Paint erasePaint = new Paint();
    private final Paint restorePaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Path path = new Path();
    /**
     * Points added to path in the current gesture; a tap gives only 2 (down and up), which cut
     * turns away.
     */
    private int pathPoints;
    /**
     * Set from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; only then does onDraw show the brush
     * circle or the lasso.
     */
    private boolean touching;
    /**
     * Previous touch point in bitmap coordinates: the start of the next stroke segment and the
     * centre of the brush circle.
     */
    private float lastX;
    private float lastY;

    private OnUndoRedoListener undoRedoListener;
    private OnActionListener actionListener;

    TrimImageView(Context context) {
        super(context);
        // CLEAR makes every pixel under the erase brush fully transparent; round caps give each
        // segment round ends.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // SRC with the original's shader, set in setImageBitmap, writes back the original pixel at
        // the same spot, alpha included.
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        restorePaint.setStrokeCap(Paint.Cap.ROUND);
        // Outline only; drawn on the screen canvas in onDraw, never into work.
        linePaint.setColor(Color.RED);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The shader is made from bm itself, whose coordinates line up with work's since both are
        // drawn from 0,0.
        restorePaint.setShader(new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Locked because undo or redo may run on another thread while the history is replaced.
        synchronized (this) {
            history.clear();
            // Stored immutable so no canvas can draw into a snapshot; only the copy made by load
            // is edited.
            history.add(bm.copy(Bitmap.Config.ARGB_8888, false));
            index = 0;
            load();
        }
        // onMeasure sizes the view from work, so a new picture needs a new layout pass.
        requestLayout();
        invalidate();
    }

    private void load() {
        // A fresh mutable copy each time, so edits never reach a history entry.
        work = history.get(index).copy(Bitmap.Config.ARGB_8888, true);
        // A photo decoded from JPEG is marked opaque; cleared pixels must show as clear.
        work.setHasAlpha(true);
        workCanvas = new Canvas(work);
    }

    void setMODE(int mode) {
        this.mode = mode;
    }

    void setEnabledEditing(boolean enabled) {
        editing = enabled;
    }

    int getOffset() {
        return offset;
    }

    void setOffset(int offset) {
        this.offset = offset;
    }

    void setScale(float scale) {
        this.scale = scale;
    }

    void setRadius(int radius) {
        this.radius = radius;
    }

    void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    void setCutOutside(boolean outside) {
        cutOutside = outside;
    }

    void setUndoRedoListener(OnUndoRedoListener listener) {
        undoRedoListener = listener;
        // A new picture has no steps yet: the buttons show that from the start.
        changed();
    }

    void setActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    Bitmap getFinalBitmap() {
        return BitmapUtils.trimBitmap(work);
    }

    synchronized void undo() {
        if (index > 0) {
            index--;
            load();
        }
        changed();
    }

    synchronized void redo() {
        if (index < history.size() - 1) {
            index++;
            load();
        }
        changed();
    }

    private void changed() {
        if (undoRedoListener != null) {
            undoRedoListener.onUndoRedo(index > 0, index < history.size() - 1);
        }
        // postInvalidate works from any thread, and changed runs inside undo and redo.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (work == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Takes all the room offered, so a finger below the picture still reaches it.
            setMeasuredDimension(getDefaultSize(work.getWidth(), widthMeasureSpec),
                    getDefaultSize(work.getHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (work == null) {
            return;
        }
        // A null paint at 0,0 draws one bitmap pixel per view pixel.
        canvas.drawBitmap(work, 0, 0, null);
        if (touching) {
            // Divided by scale to stay about 2 screen pixels wide; at scale 2 the line is 1 bitmap
            // pixel.
            linePaint.setStrokeWidth(2 / scale);
            if (mode == 3) {
                canvas.drawPath(path, linePaint);
            } else if (mode == 1 || mode == 4) {
                canvas.drawCircle(lastX, lastY, radius / scale, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves mode 0, mode 5 and disabled editing to other handlers; after a
        // refused ACTION_DOWN this view gets nothing more of that gesture.
        if (!editing || mode < 1 || mode > 4 || work == null) {
            return false;
        }
        // The point acted on sits above the finger by the offset, kept the same on screen.
        float x = event.getX();
        // Example: offset 100 at scale 2 moves the point 50 bitmap pixels up, which show as 100
        // screen pixels.
        float y = event.getY() - offset / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                path.reset();
                path.moveTo(x, y);
                pathPoints = 1;
                // A zero-length segment, so a plain press already marks one disc.
                stroke(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The path grows in every mode, but only cut and the lasso outline in onDraw use
                // it.
                path.lineTo(x, y);
                pathPoints++;
                stroke(lastX, lastY, x, y);
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                path.lineTo(x, y);
                pathPoints++;
                boolean done = true;
                if (mode == 1 || mode == 4) {
                    stroke(lastX, lastY, x, y);
                } else if (mode == 2) {
                    // Auto acts once, at the lift point; a lift outside the bitmap adds no undo
                    // step.
                    done = fill((int) x, (int) y);
                } else {
                    // Only mode 3 gets here, since the check at the top rules out every mode but 1
                    // to 4.
                    done = cut();
                }
                // A stroke always counts; a missed fill or a too-short lasso leaves history and
                // listeners untouched.
                if (done) {
                    finishEdit();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        // Stored after the switch so the next segment starts from this point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Erase clears, restore paints the original back, along the segment within the radius. */
    private void stroke(float x1, float y1, float x2, float y2) {
        // Modes 2 and 3 act only at ACTION_UP through fill and cut, so moves in them must not
        // paint.
        if (mode != 1 && mode != 4) {
            return;
        }
        Paint p = mode == 1 ? erasePaint : restorePaint;
        float r = radius / scale;
        // Style is set before each draw because erasePaint is shared with cut, which leaves it on
        // FILL.
        p.setStyle(Paint.Style.FILL);
        workCanvas.drawCircle(x2, y2, r, p);
        p.setStyle(Paint.Style.STROKE);
        // A line of width 2r covers the band the circles would sweep along the segment.
        p.setStrokeWidth(2 * r);
        workCanvas.drawLine(x1, y1, x2, y2, p);
    }

    /** Clears the connected region whose channels each lie within the threshold of the seed's. */
    private boolean fill(int sx, int sy) {
        int w = work.getWidth();
        int h = work.getHeight();
        // The lift can fall outside the bitmap, since the view takes all offered room and the
        // offset shifts y.
        if (sx < 0 || sy < 0 || sx >= w || sy >= h) {
            return false;
        }
        // Three arrays of w*h entries: about 9 MB together for a 1000 x 1000 picture.
        int[] px = new int[w * h];
        work.getPixels(px, 0, w, 0, 0, w, h);
        int seed = px[sy * w + sx];
        boolean[] seen = new boolean[w * h];
        // seen is set when a pixel is pushed, so each pixel enters at most once and the stack
        // never outgrows w*h.
        int[] stack = new int[w * h];
        int n = 0;
        stack[n++] = sy * w + sx;
        seen[sy * w + sx] = true;
        while (n > 0) {
            // Depth-first with an explicit stack, so a large region does not deepen the call
            // stack.
            int p = stack[--n];
            px[p] = Color.TRANSPARENT;
            int x = p % w;
            int y = p / w;
            // Left, right, up and down; -1 marks a side past the edge, so x at w-1 never wraps
            // into the next row.
            int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
            for (int q : next) {
                // Compared with the seed colour, not the neighbour's, so a slow gradient stops
                // once it drifts past the threshold; px[q] still holds its old value because only
                // popped pixels are cleared.
                if (q >= 0 && !seen[q] && near(px[q], seed)) {
                    seen[q] = true;
                    stack[n++] = q;
                }
            }
        }
        work.setPixels(px, 0, w, 0, 0, w, h);
        return true;
    }

    private boolean near(int c, int seed) {
        // Each of the four ARGB bytes, alpha included, is checked on its own: with threshold 20 a
        // red of 215 against a seed red of 200 passes, 221 fails; a cleared pixel never matches an
        // opaque seed unless threshold is 255 or more.
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs(((c >>> shift) & 0xff) - ((seed >>> shift) & 0xff)) > threshold) {
                return false;
            }
        }
        return true;
    }

    /** Closes the lasso and clears outside or inside it; a tap without a lasso does nothing. */
    private boolean cut() {
        if (pathPoints < 3) {
            path.reset();
            return false;
        }
        path.close();
        // INVERSE_WINDING fills everything the lasso does not enclose, so only the inside remains.
        path.setFillType(cutOutside ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
        erasePaint.setStyle(Paint.Style.FILL);
        workCanvas.drawPath(path, erasePaint);
        // Reset so onDraw and the next gesture start from an empty path.
        path.reset();
        return true;
    }

    private void finishEdit() {
        synchronized (this) {
            // Drops the redo steps first: history A, B, C at index 1 becomes A, B, D at index 2
            // after a new edit D.
            while (history.size() > index + 1) {
                history.remove(history.size() - 1);
            }
            // An immutable copy, so later drawing on work leaves this step as it was.
            history.add(work.copy(Bitmap.Config.ARGB_8888, false));
            index++;
        }
        changed();
        if (actionListener != null) {
            actionListener.onAction(mode);
        }
    }
}
