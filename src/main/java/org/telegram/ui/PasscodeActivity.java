/*
 * Runs a small state machine. screenType is fixed at construction; inputType (0 digits, 1 text)
 * can be toggled on screen 0; confirming marks the first or second entry. Every step goes through
 * showStep, which sets the prompt, keyboard type and IME action, clears the field and shows or
 * hides the error. processNext runs on the IME next or done action and advances: screen 2 checks
 * the passcode and opens screen 0, while screen 0 keeps the first entry in firstPasscode, compares
 * the second and saves through SharedConfig.setPasscode.
 */
package org.telegram.ui;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The app passcode. Screen 0 sets a new passcode, entered twice (a PIN of digits or a password),
 * and, when one is set, can turn it off. Screen 2 asks for the current passcode of the given type
 * (0 PIN, else password) and, when it is right, goes on to screen 0.
 */
public class PasscodeActivity extends BaseFragment {

    private final int screenType;
    /**
     * 0 asks for digits; any other value asks for text. The value is passed to setPasscode when
     * saving.
     */
    private int inputType;
    /**
     * False on the first entry and true on the second; only showStep sets it.
     */
    private boolean confirming;
    /**
     * Holds the first entry until the second is compared; cleared on a mismatch.
     */
    private String firstPasscode;

    private TextView promptTextView;
    private EditText passcodeEditText;
    private TextView errorTextView;
    private TextView switchTypeTextView;

    public PasscodeActivity(int type) {
        // The one-argument form starts with inputType 0, digits.
        this(type, 0);
    }

    public PasscodeActivity(int type, int passcodeType) {
        super();
        screenType = type;
        inputType = passcodeType;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("Passcode", R.string.Passcode));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        fragmentView = linearLayout;

        promptTextView = new TextView(context);
        promptTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        promptTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        promptTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(promptTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 20, 32, 20, 0));

        passcodeEditText = new EditText(context);
        passcodeEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        passcodeEditText.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        passcodeEditText.setGravity(Gravity.CENTER_HORIZONTAL);
        passcodeEditText.setMaxLines(1);
        // Both actions run processNext; showStep decides which one the keyboard shows.
        passcodeEditText.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                processNext();
                return true;
            }
            return false;
        });
        linearLayout.addView(passcodeEditText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 40, 16, 40, 0));

        errorTextView = new TextView(context);
        errorTextView.setTextColor(Theme.getColor("windowBackgroundWhiteRedText"));
        errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        errorTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        errorTextView.setVisibility(View.GONE);
        linearLayout.addView(errorTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 20, 8, 20, 0));

        if (screenType == 0) {
            switchTypeTextView = createButton(context);
            switchTypeTextView.setOnClickListener(v -> {
                // Switching type restarts at the first entry with an empty field. confirming
                // becomes false, so a stored firstPasscode is overwritten by the next entry.
                inputType = inputType == 0 ? 1 : 0;
                showStep(false, null);
            });
            linearLayout.addView(switchTypeTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, Gravity.TOP, 0, 16, 0, 0));

            // Turning off is offered only when a passcode hash is non-empty.
            if (SharedConfig.passcodeHash.length() != 0) {
                TextView turnOffTextView = createButton(context);
                turnOffTextView.setText(LocaleController.getString("TurnPasscodeOff", R.string.TurnPasscodeOff));
                turnOffTextView.setOnClickListener(v -> {
                    SharedConfig.clearPasscode();
                    finishFragment();
                });
                linearLayout.addView(turnOffTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
            }
        }

        showStep(false, null);
        return fragmentView;
    }

    private TextView createButton(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteLinkText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_dialogButtonSelector), 2));
        return textView;
    }

    /** Shows the first entry (or the second, confirming one), clearing the field; error may be null. */
    private void showStep(boolean confirm, String error) {
        confirming = confirm;
        if (screenType == 2) {
            promptTextView.setText(LocaleController.getString("EnterCurrentPasscode", R.string.EnterCurrentPasscode));
        } else if (confirm) {
            promptTextView.setText(LocaleController.getString("ReEnterPasscode", R.string.ReEnterPasscode));
        } else {
            promptTextView.setText(LocaleController.getString("EnterNewPasscode", R.string.EnterNewPasscode));
        }
        if (inputType == 0) {
            // The digit keyboard with masked input for a PIN; a masked text keyboard otherwise.
            passcodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            passcodeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // NEXT only on the first entry of screen 0; DONE on the confirm step and on screen 2.
        passcodeEditText.setImeOptions(screenType == 0 && !confirm ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
        passcodeEditText.setText("");
        passcodeEditText.requestFocus();
        errorTextView.setText(error);
        errorTextView.setVisibility(error != null ? View.VISIBLE : View.GONE);
        if (switchTypeTextView != null) {
            switchTypeTextView.setText(inputType == 0
                    ? LocaleController.getString("PasscodeUsePassword", R.string.PasscodeUsePassword)
                    : LocaleController.getString("PasscodeUsePin", R.string.PasscodeUsePin));
            // Hidden while confirming, so the type cannot change between the two entries.
            switchTypeTextView.setVisibility(confirm ? View.GONE : View.VISIBLE);
        }
    }

    /** The done/next action: checks the current passcode, or takes the first or second entry. */
    private void processNext() {
        String passcode = passcodeEditText.getText().toString();
        // An empty field is ignored and shows no error.
        if (passcode.length() == 0) {
            return;
        }
        if (screenType == 2) {
            // A wrong passcode keeps screen 2, clears the field and shows the error.
            if (SharedConfig.checkPasscode(passcode)) {
                AndroidUtilities.hideKeyboard(passcodeEditText);
                presentFragment(new PasscodeActivity(0), true);
            } else {
                showStep(false, LocaleController.getString("WrongPasscode", R.string.WrongPasscode));
            }
        } else if (!confirming) {
            firstPasscode = passcode;
            showStep(true, null);
        } else if (passcode.equals(firstPasscode)) {
            // Saved with the input type in force for both entries.
            SharedConfig.setPasscode(passcode, inputType);
            AndroidUtilities.hideKeyboard(passcodeEditText);
            finishFragment();
        } else {
            // On a mismatch both entries are dropped, and the flow returns to the first entry with
            // an error.
            firstPasscode = null;
            showStep(false, LocaleController.getString("PasscodesDoNotMatch", R.string.PasscodesDoNotMatch));
        }
    }
}
