package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/** A row of a chat list: the dialog's name and, under it, its last message. */
public class DialogCell extends FrameLayout {

    private final TextView nameTextView;
    private final TextView messageTextView;
    /**
     * The account is fixed when the cell is built. Switching the selected account later does not
     * change this cell.
     */
    private final int currentAccount = UserConfig.selectedAccount;

    /** Whether a divider is drawn under the row. */
    public boolean useSeparator;

    /** The fragment and the two flags of the chat list are not used by this plain row. */
    public DialogCell(BaseFragment fragment, Context context, boolean needCheck, boolean forceThreeLines) {
        super(context);
        int gravity = (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
        nameTextView = new TextView(context);
        nameTextView.setTextColor(Theme.getColor("chats_name"));
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        nameTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setGravity(gravity);
        // The name sits 12dp from the top and the message 38dp from the top, both with 16dp side
        // margins.
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity, 16, 12, 16, 0));

        messageTextView = new TextView(context);
        messageTextView.setTextColor(Theme.getColor("chats_message"));
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        messageTextView.setSingleLine(true);
        messageTextView.setEllipsize(TextUtils.TruncateAt.END);
        messageTextView.setGravity(gravity);
        addView(messageTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity, 16, 38, 16, 0));
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        // FrameLayout skips onDraw by default, and the separator is drawn there.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always 72dp, plus 1px for the separator, which is drawn on that last pixel
        // row.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(72) + (useSeparator ? 1 : 0), MeasureSpec.EXACTLY));
    }

    /** Shows the dialog's name and last message; the position and the list type are not used here. */
    public void setDialog(TLRPC.Dialog dialog, int index, int type) {
        nameTextView.setText(getDialogName(currentAccount, dialog.id));
        // A dialog with no last message known to the controller shows an empty line.
        TLRPC.Message message = MessagesController.getInstance(currentAccount).dialogMessage.get(dialog.id);
        messageTextView.setText(message != null ? message.message : "");
        requestLayout();
        invalidate();
    }

    /**
     * The name of a dialog: the user's name, the chat's title, or for a secret chat (id in the high
     * 32 bits, low part 0) the name of the user it is with. Empty when the account does not know it.
     */
    public static String getDialogName(int account, long dialogId) {
        MessagesController controller = MessagesController.getInstance(account);
        // The low 32 bits decide the kind. 0 means a secret chat whose id is the high 32 bits,
        // positive means a user id, and negative means a chat whose id is its negation. For
        // example, 5L << 32 is secret chat 5, and -100 is chat 100.
        int lowerId = (int) dialogId;
        TLRPC.User user = null;
        if (lowerId == 0) {
            TLRPC.EncryptedChat encryptedChat = controller.getEncryptedChat((int) (dialogId >> 32));
            if (encryptedChat != null) {
                user = controller.getUser(encryptedChat.user_id);
            }
        } else if (lowerId > 0) {
            user = controller.getUser(lowerId);
        } else {
            TLRPC.Chat chat = controller.getChat(-lowerId);
            return chat != null ? chat.title : "";
        }
        if (user == null) {
            return "";
        }
        // When the first or last name is null, the other is used alone with no space.
        return user.first_name == null ? user.last_name : user.last_name == null ? user.first_name : user.first_name + " " + user.last_name;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (useSeparator) {
            // The separator is inset 16dp on the leading side, in line with the text margins.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(16), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(16) : 0), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}
