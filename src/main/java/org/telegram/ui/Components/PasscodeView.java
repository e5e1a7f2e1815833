/*
 * Builds a full-screen column of a title, a masked input field and an OK button, all coloured from
 * Theme keys. Both the keyboard's Done action and the button lead to processDone, which hands the
 * typed text to SharedConfig.checkPasscode. onShow must run before each showing, since it sets the
 * input type, empties the field and focuses it; it makes the view visible but does not add it to a
 * parent. Once the text is accepted, destroyPassCodeView hides the keyboard and detaches the view,
 * so showing it again means adding it to a layout once more.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;

/**
 * The lock overlay: laid over the screen, it takes every touch and asks for the app passcode (a PIN
 * or a password, as SharedConfig.passcodeType says). A wrong one is cleared and it keeps asking; the
 * right one takes the overlay away.
 */
public class PasscodeView extends FrameLayout {

    private final EditText passwordEditText;

    public PasscodeView(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("passcodeBackground"));
        // takes the touches, so nothing under the overlay can be used while it is shown
        setClickable(true);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Stretched across the width less 40 dp on each side, centred vertically, with its height
        // taken from its content.
        addView(layout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 40, 0, 40, 0));

        TextView titleView = new TextView(context);
        titleView.setText(LocaleController.getString("EnterYourPasscode", R.string.EnterYourPasscode));
        titleView.setTextColor(Theme.getColor("passcodeText"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        passwordEditText = new EditText(context);
        passwordEditText.setTextColor(Theme.getColor("passcodeText"));
        passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        passwordEditText.setGravity(Gravity.CENTER);
        passwordEditText.setSingleLine(true);
        passwordEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Returning true marks Done as handled so the field's own Done handling does not run; any
        // other action returns false and is left to the default.
        passwordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                processDone();
                return true;
            }
            return false;
        });
        layout.addView(passwordEditText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 0, 16, 0, 0));

        TextView doneButton = new TextView(context);
        doneButton.setText(LocaleController.getString("OK", R.string.OK));
        doneButton.setTextColor(Theme.getColor("passcodeText"));
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        doneButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        doneButton.setGravity(Gravity.CENTER);
        doneButton.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        doneButton.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_dialogButtonSelector), 2));
        doneButton.setOnClickListener(v -> processDone());
        // A 48 dp tall button as wide as its text, centred under the field with a 16 dp gap.
        layout.addView(doneButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 48, Gravity.CENTER_HORIZONTAL, 0, 16, 0, 0));
    }

    /** Shows the overlay with an empty field, set for a PIN (type 0) or a password. */
    public void onShow() {
        // Set on every showing rather than in the constructor, so a change of passcodeType takes
        // effect the next time; type 0 gives a masked digits-only field, any other value a masked
        // text field.
        passwordEditText.setInputType(SharedConfig.passcodeType == 0
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEditText.setText("");
        setVisibility(VISIBLE);
        passwordEditText.requestFocus();
    }

    private void processDone() {
        // On rejection only the field is emptied; the overlay stays up and can be tried again at
        // once.
        if (!SharedConfig.checkPasscode(passwordEditText.getText().toString())) {
            passwordEditText.setText("");
            return;
        }
        destroyPassCodeView();
    }

    /** Takes the overlay away. */
    public void destroyPassCodeView() {
        // Done while the field is still attached, before the view is removed.
        AndroidUtilities.hideKeyboard(passwordEditText);
        // With no parent, as after an earlier removal, nothing is removed.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
