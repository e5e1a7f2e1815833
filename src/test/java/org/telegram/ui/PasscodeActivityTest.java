/*
 * Drives the passcode screens the way a user would: setting a password passcode, which must be
 * entered twice, and checking the current passcode before it can be turned off. Each test reads
 * the settings again and starts a new LaunchActivity. Results are checked on the fragment stack,
 * on the reloaded SharedConfig and in the stored preferences.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.PasscodeView;

@RunWith(RobolectricTestRunner.class)
public class PasscodeActivityTest {

    private LaunchActivity activity;

    /** Statics outlive a test under Robolectric: read the (empty) settings as a fresh process. */
    @Before
    public void startWithoutPasscode() {
        SharedConfig.loadConfig();
        activity = ScreenTest.start();
    }

    /** Types the passcode into the screen's field and presses the keyboard's next/done key. */
    private void enter(String passcode) {
        EditText field = ScreenTest.find(ScreenTest.top(), EditText.class);
        ScreenTest.type(field, passcode);
        ScreenTest.pressImeAction(field);
    }

    /**
     * Collects the texts of the fragment on top of the stack, so the result follows whichever
     * screen the last action left showing.
     */
    private List<String> shown() {
        return ScreenTest.texts(ScreenTest.currentFragment(activity).getFragmentView());
    }

    @Test
    public void setsAPasscodeEnteredTwiceAndAsksAgainWhenTheEntriesDiffer() {
        BaseFragment start = ScreenTest.currentFragment(activity);
        ScreenTest.present(activity, new PasscodeActivity(0));
        // A screen opened to set a new passcode has no option to turn the passcode off.
        assertFalse(shown().contains("Turn passcode off"));
        ScreenTest.press("Use a password instead");

        enter("abc1");
        assertTrue(shown().contains("Enter the passcode again"));
        enter("abd1");
        assertTrue(shown().contains("The passcodes do not match. Try again."));
        assertTrue(shown().contains("Enter a new passcode"));
        // After a mismatch nothing is stored, and the screen asks for a new passcode from the
        // start.
        assertEquals("", SharedConfig.passcodeHash);

        enter("abc1");
        enter("abc1");
        // Two matching entries close the screen and leave the starting fragment on top again.
        assertEquals(start, ScreenTest.currentFragment(activity));
        // Reloading shows the passcode reached the stored settings rather than only the statics;
        // switching to a password gives type 1.
        SharedConfig.loadConfig();
        assertEquals(1, SharedConfig.passcodeType);
        // The stored hash does not hold the passcode as plain text, yet checkPasscode still
        // accepts it.
        assertFalse(SharedConfig.passcodeHash.contains("abc1"));
        assertTrue(SharedConfig.checkPasscode("abc1"));
        assertFalse(SharedConfig.checkPasscode("abd1"));

        // the lock overlay accepts the passcode set here
        PasscodeView lock = new PasscodeView(activity);
        activity.getDrawerLayoutContainer().addView(lock);
        lock.onShow();
        EditText field = ScreenTest.find(lock, EditText.class);
        ScreenTest.type(field, "abc1");
        ScreenTest.pressImeAction(field);
        // A correct entry makes the lock overlay remove itself from its parent.
        assertNull(lock.getParent());
    }

    @Test
    public void asksForTheCurrentPasscodeThenLetsItBeTurnedOff() {
        SharedConfig.setPasscode("1234", 0);
        BaseFragment start = ScreenTest.currentFragment(activity);
        PasscodeActivity check = ScreenTest.present(activity, new PasscodeActivity(2, 0));
        EditText field = ScreenTest.find(check.getFragmentView(), EditText.class);
        // A passcode set with type 0 makes the field accept numbers only.
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType() & InputType.TYPE_MASK_CLASS);

        enter("1111");
        // A wrong entry keeps the check screen on top and asks again.
        assertEquals(check, ScreenTest.currentFragment(activity));
        assertTrue(shown().contains("Wrong passcode"));
        assertTrue(shown().contains("Enter your current passcode"));

        enter("1234");
        BaseFragment settings = ScreenTest.currentFragment(activity);
        assertTrue(settings instanceof PasscodeActivity);
        assertNotSame(check, settings);
        assertTrue(shown().contains("Enter a new passcode"));
        // The check screen is replaced rather than stacked, so only the starting fragment and the
        // settings screen remain.
        assertEquals(2, activity.getActionBarLayout().fragmentsStack.size());

        ScreenTest.press("Turn passcode off");
        assertEquals(start, ScreenTest.currentFragment(activity));
        // Reading the preference file directly confirms that turning the passcode off stores an
        // empty hash on disk.
        assertEquals("", ApplicationLoader.applicationContext.getSharedPreferences("sharedconfig", Context.MODE_PRIVATE).getString("passcodeHash", null));
        assertFalse(SharedConfig.checkPasscode("1234"));
    }
}
