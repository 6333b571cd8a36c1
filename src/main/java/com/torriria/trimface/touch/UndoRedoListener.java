package com.torriria.trimface.touch;

import com.spcm.man.profession.photo.suit.editor.R;

/**
 * Shows on the undo and redo buttons whether each is possible. May run off the UI thread, so it
 * goes through postImageUpdate.
 */
class UndoRedoListener implements TrimImageView.OnUndoRedoListener {
    final Activity_Trim_Face activity;

    UndoRedoListener(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void onUndoRedo(boolean canUndo, boolean canRedo) {
        this.activity.postImageUpdate(this.activity.undoButton,
                canUndo ? R.drawable.erase_undo_on : R.drawable.erase_undo_off, canUndo);
        this.activity.postImageUpdate(this.activity.redoButton,
                canRedo ? R.drawable.erase_redo_on : R.drawable.erase_redo_off, canRedo);
    }
}
