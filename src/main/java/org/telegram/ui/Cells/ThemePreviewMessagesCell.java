/*
 * Shows two sample chat messages stacked vertically on the chat wallpaper colour, each in its own
 * ChatMessageCell. getCells exposes the message cells so callers can reach them directly.
 * Invalidating this layout also invalidates each message cell, so they redraw with it.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A preview of chat messages on the chat background: one incoming and one outgoing sample
 * message, so a change of text size or bubble radius can be seen.
 */
public class ThemePreviewMessagesCell extends LinearLayout {

    private final ChatMessageCell[] cells = new ChatMessageCell[2];

    public ThemePreviewMessagesCell(Context context, ActionBarLayout layout, int type) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(0, AndroidUtilities.dp(11), 0, AndroidUtilities.dp(11));
        setBackgroundColor(Theme.getColor("chat_wallpaper"));

        // messages[a] goes into cells[a], so the array order is the top-to-bottom display order.
        MessageObject[] messages = new MessageObject[]{
                new MessageObject("Good morning! Did you get home safely yesterday?", false),
                new MessageObject("Yes, thank you. The train was on time and the weather was lovely.", true)
        };
        // cells.length is 2, so the messages array needs at least two entries.
        for (int a = 0; a < cells.length; a++) {
            cells[a] = new ChatMessageCell(context);
            cells[a].setMessageObject(messages[a]);
            addView(cells[a], LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
    }

    public ChatMessageCell[] getCells() {
        return cells;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        for (int a = 0; a < cells.length; a++) {
            // Entries stay null until the constructor loop creates them, so a call before then
            // skips them.
            if (cells[a] != null) {
                cells[a].invalidate();
            }
        }
    }
}
