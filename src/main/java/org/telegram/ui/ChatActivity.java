/*
 * Opens a screen for one dialog, chosen by a user_id, chat_id or enc_id argument. onFragmentCreate
 * turns the argument into one long dialogId, and createView uses it for the action bar title and
 * to look up the dialog's last message. createView needs dialogId to be set, so it must run after
 * a successful onFragmentCreate. The content is the wallpaper colour, plus that message in a
 * bubble when one is found.
 */
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A chat, opened by user_id, chat_id or enc_id: its name as the title and the dialog's last message
 * in a bubble.
 */
public class ChatActivity extends BaseFragment {

    private long dialogId;

    public ChatActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        // The keys are checked in this order, so if several are present the first one wins.
        if (arguments.containsKey("user_id")) {
            dialogId = arguments.getInt("user_id");
        } else if (arguments.containsKey("chat_id")) {
            // Chats are stored as negative ids; for example, chat_id 42 becomes -42.
            dialogId = -arguments.getInt("chat_id");
        } else if (arguments.containsKey("enc_id")) {
            // The cast must come before the shift: an int shifted by 32 is not shifted at all,
            // because Java uses only the low 5 bits of the count. So enc_id 5 gives 5 << 32 =
            // 21474836480, not 5.
            dialogId = ((long) arguments.getInt("enc_id")) << 32;
        }
        // Returns false when no key is present or the id given is 0.
        return dialogId != 0;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(DialogCell.getDialogName(currentAccount, dialogId));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 is handled here; it closes the fragment.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor("chat_wallpaper"));

        // When the dialog has no stored message, the screen shows just the background.
        TLRPC.Message message = MessagesController.getInstance(currentAccount).dialogMessage.get(dialogId);
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message.message);
            messageView.setTextColor(Theme.getColor("chat_messageTextIn"));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            messageView.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("chat_inBubble")));
            messageView.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(8), AndroidUtilities.dp(12), AndroidUtilities.dp(8));
            int gravity = (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.BOTTOM;
            // The bubble wraps its text at the bottom, 8dp from the near edge, and keeps 64dp free
            // on the right.
            frameLayout.addView(messageView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, gravity, 8, 8, 64, 8));
        }
        return fragmentView;
    }
}
