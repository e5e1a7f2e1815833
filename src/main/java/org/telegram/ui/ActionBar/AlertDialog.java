/*
 * The dialog keeps its title, message, custom view and two button settings in fields that the
 * nested Builder writes, and onCreate lays them out as one vertical column. A null field adds no
 * view, and the message's top margin shrinks when a title sits above it. addButton makes each
 * button; its click gives the listener the dialog and its BUTTON_ constant, then dismisses. The
 * Builder writes straight into the single dialog it made, so create and show both return that same
 * instance.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A dialog with a title, a message or a custom view, and up to three buttons. A button runs its
 * listener and then closes the dialog. Its content is made when it is first shown, so buttons set
 * on the builder after create() are shown too.
 */
public class AlertDialog extends Dialog {

    private CharSequence title;
    private CharSequence message;
    private View customView;
    private CharSequence positiveButtonText;
    /**
     * May be null, and then the positive button only closes the dialog.
     */
    private OnClickListener positiveButtonListener;
    private CharSequence negativeButtonText;
    private OnClickListener negativeButtonListener;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestFeature is allowed only before content is set, so it comes before setContentView
        // below.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(6), Theme.getColor(Theme.key_dialogBackground)));

        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Text aligns to the locale's leading edge: RIGHT when LocaleController.isRTL, LEFT
        // otherwise.
        int gravity = (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            titleView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            titleView.setGravity(gravity);
            // Margins are 24 dp at the sides and 19 dp at the top.
            content.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity, 24, 19, 24, 0));
        }
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            messageView.setGravity(gravity);
            // The top margin is 19 dp when there is no title and 8 dp under a title, so the first
            // line of text always sits 19 dp from the top.
            content.addView(messageView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity, 24, title == null ? 19 : 8, 24, 8));
        }
        if (customView != null) {
            // A view can have only one parent, so a view still attached elsewhere is detached
            // first; otherwise adding it would throw.
            if (customView.getParent() != null) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            content.addView(customView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.RIGHT);
        // Negative is added before positive, so in the right-aligned row the positive button sits
        // at the right end.
        addButton(buttons, negativeButtonText, negativeButtonListener, BUTTON_NEGATIVE);
        addButton(buttons, positiveButtonText, positiveButtonListener, BUTTON_POSITIVE);
        content.addView(buttons, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 52, Gravity.TOP, 8, 0, 8, 0));

        setContentView(content);
        // Width is the screen width less 48 dp, capped at 356 dp; for example, a 1080 px screen at
        // density 3 gives min(1080 - 144, 1068) = 936 px.
        window.setLayout(Math.min(context.getResources().getDisplayMetrics().widthPixels - AndroidUtilities.dp(48), AndroidUtilities.dp(356)), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void addButton(LinearLayout buttons, CharSequence text, OnClickListener listener, int which) {
        // No text means no button, and the listener is then never used.
        if (text == null) {
            return;
        }
        TextView button = new TextView(getContext());
        // toString drops any spans before the text is upper-cased in the default locale.
        button.setText(text.toString().toUpperCase());
        button.setTextColor(Theme.getColor("dialogButton"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        button.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(AndroidUtilities.dp(64));
        button.setPadding(AndroidUtilities.dp(10), 0, AndroidUtilities.dp(10), 0);
        button.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_dialogButtonSelector), 2));
        // The listener runs before dismiss, so the dialog is still showing while it runs.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(AlertDialog.this, which);
            }
            dismiss();
        });
        buttons.addView(button, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 36, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
    }

    public static class Builder {

        /**
         * The only dialog this builder edits; setters change its fields directly, with no copy
         * made.
         */
        private final AlertDialog alertDialog;

        public Builder(Context context) {
            alertDialog = new AlertDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            alertDialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            alertDialog.message = message;
            return this;
        }

        public Builder setView(View view) {
            alertDialog.customView = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            alertDialog.positiveButtonText = text;
            alertDialog.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            alertDialog.negativeButtonText = text;
            alertDialog.negativeButtonListener = listener;
            return this;
        }

        /**
         * Returns the same instance without building anything, since the views are made in
         * onCreate.
         */
        public AlertDialog create() {
            return alertDialog;
        }

        /**
         * The first show runs onCreate, which reads whatever fields have been set up to that
         * point.
         */
        public AlertDialog show() {
            alertDialog.show();
            return alertDialog;
        }
    }
}
