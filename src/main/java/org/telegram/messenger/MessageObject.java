package org.telegram.messenger;

import android.text.Layout;
import android.text.StaticLayout;

import org.telegram.ui.ActionBar.Theme;

/**
 * A chat message as a cell shows it: its text, whether it is outgoing, and the text laid out with
 * Theme.chat_msgTextPaint at SharedConfig.fontSize.
 */
public class MessageObject {

    public CharSequence messageText;
    public boolean out;
    public StaticLayout textLayout;
    public int textWidth;
    public int textHeight;
    private int layoutMaxWidth;

    public MessageObject(CharSequence text, boolean isOut) {
        messageText = text;
        out = isOut;
    }

    public boolean isOutOwner() {
        return out;
    }

    /**
     * Lays the text out to at most maxWidth pixels at the current font size.
     */
    public void generateLayout(int maxWidth) {
        layoutMaxWidth = maxWidth;
        // The paint is shared by all messages, so its size is set from SharedConfig.fontSize right
        // before each build. The layout keeps the size it was built with.
        Theme.chat_msgTextPaint.setTextSize(AndroidUtilities.dp(SharedConfig.fontSize));
        textLayout = StaticLayout.Builder.obtain(messageText, 0, messageText.length(), Theme.chat_msgTextPaint, maxWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build();
        float width = 0;
        for (int a = 0; a < textLayout.getLineCount(); a++) {
            width = Math.max(width, textLayout.getLineWidth(a));
        }
        // This is the widest line, rounded up: lines of 120.3 and 98.0 pixels give 121.
        textWidth = (int) Math.ceil(width);
        textHeight = textLayout.getHeight();
    }

    /**
     * Lays the text out again, at the width it had, so a changed font size takes effect.
     */
    public void resetLayout() {
        // Only a message that was laid out before is done again. Before the first generateLayout
        // the width is 0 and nothing happens.
        if (layoutMaxWidth > 0) {
            generateLayout(layoutMaxWidth);
        }
    }
}
