package org.telegram.Others.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.telegram.Others.MyConfig;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.Theme;

/**
 * A sample sticker message on the chat background: an outgoing sticker (a placeholder image) drawn
 * at MyConfig.stickerSize, read at every draw, so invalidating the cell shows a changed size. The
 * sticker side is 10dp per size step (14 gives 140dp); the cell is tall enough for the largest
 * size, 20.
 */
public class StickerSizePreviewMessagesCell extends View {

    private static final float MAX_STICKER_SIZE = 20.0F;

    private final ImageReceiver stickerImage;

    /** parentLayout is the layout of the screen that shows the cell; the sample needs nothing from it. */
    public StickerSizePreviewMessagesCell(Context context, ActionBarLayout parentLayout) {
        super(context);
        stickerImage = new ImageReceiver(this);
        stickerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.msg_sticker));
    }

    private static int sideFor(float stickerSize) {
        // Each size step is 10dp. For example, size 14 gives dp(140).
        return AndroidUtilities.dp(10 * stickerSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at the largest size, dp(200) + dp(22), so the cell does not change
        // height when the size changes.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), sideFor(MAX_STICKER_SIZE) + AndroidUtilities.dp(22));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Theme.getColor("chat_wallpaper"));
        int side = sideFor(MyConfig.stickerSize);
        // The sticker sits 11dp from the trailing edge and 11dp from the bottom, as an outgoing
        // message would.
        int x = LocaleController.isRTL ? AndroidUtilities.dp(11) : getMeasuredWidth() - side - AndroidUtilities.dp(11);
        int y = getMeasuredHeight() - side - AndroidUtilities.dp(11);
        stickerImage.setImageCoords(x, y, side, side);
        stickerImage.draw(canvas);
    }
}
