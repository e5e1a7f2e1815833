/*
 * Measures and draws one chat message as a rounded bubble around the message's text layout.
 * onMeasure picks a text width from the row width and rebuilds the message's layout when needed.
 * It then sizes the row from the text height. onDraw places the bubble right for outgoing messages
 * and left otherwise, fills it with the theme colour and draws the layout inside. Both passes read
 * the message directly, so one must be set before the first measure.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;

/**
 * One message in a bubble: incoming at the left, outgoing at the right. The bubble's corners are
 * SharedConfig.bubbleRadius dp, read on every draw.
 */
public class ChatMessageCell extends View {

    private MessageObject messageObject;
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();

    public ChatMessageCell(Context context) {
        super(context);
    }

    public void setMessageObject(MessageObject object) {
        messageObject = object;
        requestLayout();
    }

    public MessageObject getMessageObject() {
        return messageObject;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The text width is the row width less 80dp, capped at 300dp and never under 40dp: a 360dp
        // row gives min(280, 300) = 280dp, a 100dp row gives max(40, 20) = 40dp.
        int maxTextWidth = Math.max(AndroidUtilities.dp(40), Math.min(width - AndroidUtilities.dp(80), AndroidUtilities.dp(300)));
        // The layout is rebuilt only when missing or built for another width, so repeated measures
        // at the same width reuse it.
        if (messageObject.textLayout == null || messageObject.textLayout.getWidth() != maxTextWidth) {
            messageObject.generateLayout(maxTextWidth);
        }
        // That is 8dp above the text, 8dp below it, and 3dp of gap above and below the bubble.
        setMeasuredDimension(width, messageObject.textHeight + AndroidUtilities.dp(8 + 8 + 6));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (messageObject.textLayout == null) {
            return;
        }
        boolean out = messageObject.isOutOwner();
        int bubbleWidth = messageObject.textWidth + AndroidUtilities.dp(12 + 12);
        int top = AndroidUtilities.dp(3);
        int bottom = getMeasuredHeight() - AndroidUtilities.dp(3);
        // An outgoing bubble ends 8dp from the right edge; an incoming one starts 8dp from the
        // left.
        float left = out ? getMeasuredWidth() - AndroidUtilities.dp(8) - bubbleWidth : AndroidUtilities.dp(8);
        bubbleRect.set(left, top, left + bubbleWidth, bottom);
        bubblePaint.setColor(Theme.getColor(out ? "chat_outBubble" : "chat_inBubble"));
        float radius = AndroidUtilities.dp(SharedConfig.bubbleRadius);
        canvas.drawRoundRect(bubbleRect, radius, radius, bubblePaint);

        // The paint is a shared static of Theme, so its colour is set again for this message's
        // direction on every draw.
        Theme.chat_msgTextPaint.setColor(Theme.getColor(out ? "chat_messageTextOut" : "chat_messageTextIn"));
        // save and restore undo the translation so later drawing on this canvas is not shifted.
        canvas.save();
        canvas.translate(left + AndroidUtilities.dp(12), top + AndroidUtilities.dp(8));
        messageObject.textLayout.draw(canvas);
        canvas.restore();
    }
}
