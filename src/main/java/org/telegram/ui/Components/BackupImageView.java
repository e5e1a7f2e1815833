/*
 * Draws one image, held by an ImageReceiver, stretched to the view's bounds. The receiver is
 * created with this view and is exposed so callers can load images into it.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.ImageReceiver;

/**
 * A view that shows one image through its ImageReceiver, filling the view.
 */
public class BackupImageView extends View {

    private final ImageReceiver imageReceiver;

    public BackupImageView(Context context) {
        super(context);
        // The receiver is bound to this view when it is created.
        imageReceiver = new ImageReceiver(this);
    }

    public ImageReceiver getImageReceiver() {
        return imageReceiver;
    }

    public void setImageDrawable(Drawable drawable) {
        imageReceiver.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Coordinates are reset on every draw, so the image follows any size change without
        // needing an onSizeChanged hook.
        imageReceiver.setImageCoords(0, 0, getWidth(), getHeight());
        imageReceiver.draw(canvas);
    }
}
