package com.pelmevex.app135356.activity.photo.editpic.core;

public class DoodleMask {

    /**
     * Told after each drawn, undone or cleared step whether a doodle or a mosaic step is left to
     * undo.
     */
    public interface Listener {
        void onUndoStateChanged(boolean canCancel);

        void onMosaicUndoStateChanged(boolean canCancel);
    }
}
