package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/** What a chat list shows while it has no chats: a line of text in its middle. */
public class DialogsEmptyCell extends FrameLayout {

    private final TextView textView;

    public DialogsEmptyCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity(Gravity.CENTER);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 40, 0, 40, 0));
        // The text is set here so the cell is never blank before setType is called.
        setType(0);
    }

    /** The kind of list it stands for; every list of this app says the same: no chats here. */
    public void setType(int value) {
        // The value is ignored; every type shows the same string.
        textView.setText(LocaleController.getString("NoChats", R.string.NoChats));
    }
}
