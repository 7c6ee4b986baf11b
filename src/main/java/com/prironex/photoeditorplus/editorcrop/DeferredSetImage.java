/*
 * Holds an image state and reset flag until ZoomImageView's onLayout runs this to apply them.
 */
package com.prironex.photoeditorplus.editorcrop;

class DeferredSetImage implements Runnable {
    final ZoomImageView view;
    final RotatableBitmap state;
    final boolean reset;

    DeferredSetImage(ZoomImageView view, RotatableBitmap state, boolean reset) {
        this.view = view;
        this.state = state;
        this.reset = reset;
    }

    public void run() {
        view.setImageState(state, reset);
    }
}
