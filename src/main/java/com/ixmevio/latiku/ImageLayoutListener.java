package com.ixmevio.latiku;

import android.view.ViewTreeObserver;

/**
 * Fits the image to the screen once the view is laid out, then stops listening.
 */
final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DragImageActivity activity;

    ImageLayoutListener(DragImageActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onGlobalLayout() {
        this.activity.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity.imageView.fitScreen(this.activity.screenWidth, this.activity.screenHeight);
    }
}
