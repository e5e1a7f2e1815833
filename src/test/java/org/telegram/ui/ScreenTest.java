package org.telegram.ui;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.telegram.Others.MyConfig;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RecyclerListView;

/** Drives the app as a user does, for screen tests: start, open a screen, tap, press back. */
public class ScreenTest {

    /** Reads the (empty) settings as a fresh process does: statics outlive a test under Robolectric. */
    public static void freshSettings() throws Exception {
        // The field is looked up by name, so renaming it in MyConfig fails here at run time with
        // NoSuchFieldException.
        Field loaded = MyConfig.class.getDeclaredField("configLoaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        MyConfig.loadConfig();
        SharedConfig.loadConfig();
    }

    /** Starts LaunchActivity on a 1080x1920 phone screen and lays its window out. */
    public static LaunchActivity start() {
        // At xxhdpi (3x), 360x640 dp is 1080x1920 px. The qualifiers must be set before the
        // activity is built.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Opens the fragment through the activity's own ActionBarLayout and lays it out. */
    public static <T extends BaseFragment> T present(LaunchActivity activity, T fragment) {
        activity.getActionBarLayout().presentFragment(fragment);
        idle();
        return fragment;
    }

    /** Runs the main looper's tasks (which lay the windows out), letting a second pass so short delays run. */
    public static void idle() {
        // The paused clock moves on by one second. Tasks due within that second run; tasks posted
        // for later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The root views of all shown windows (activity, dialogs, pop-ups), topmost last. */
    @SuppressWarnings("unchecked")
    public static List<View> roots() {
        try {
            // The window list is reached by reflection. Any failure is rethrown unchecked, so
            // callers declare nothing.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> result = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                // Windows that are not shown are left out, so a hidden window cannot count as the
                // top one.
                if (view.isShown()) {
                    result.add(view);
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The topmost window's root view. */
    public static View top() {
        List<View> roots = roots();
        // With no window shown, this throws IndexOutOfBoundsException.
        return roots.get(roots.size() - 1);
    }

    /** The first shown view under root whose text equals the given text (case ignored), or null. */
    public static View findText(View root, String text) {
        // An invisible or gone view hides its whole subtree.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, ignoring case; a match on part of the text does not count.
        if (root instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int a = 0; a < group.getChildCount(); a++) {
                View found = findText(group.getChildAt(a), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All shown texts under root, in view order. */
    public static List<String> texts(View root) {
        List<String> result = new ArrayList<>();
        collect(root, result);
        return result;
    }

    private static void collect(View view, List<String> result) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            result.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int a = 0; a < ((ViewGroup) view).getChildCount(); a++) {
                collect(((ViewGroup) view).getChildAt(a), result);
            }
        }
    }

    /** The row of the list that shows the text, scrolling the list until the whole row is shown. */
    public static View row(RecyclerListView list, String text) {
        int count = list.getAdapter().getItemCount();
        // Position -1 checks the rows already on screen before any scrolling.
        for (int position = -1; position < count; position++) {
            if (position >= 0) {
                list.scrollToPosition(position);
                idle();
            }
            for (int a = 0; a < list.getChildCount(); a++) {
                View child = list.getChildAt(a);
                // Only a row that lies wholly inside the list counts, so a tap at its centre lands
                // on it.
                if (child.getTop() >= 0 && child.getBottom() <= list.getHeight() && findText(child, text) != null) {
                    // Returns the row, not the matching text view, so callers can cast it to the
                    // cell class.
                    return list.getChildAt(a);
                }
            }
        }
        // Every position was tried and none showed the text.
        throw new AssertionError("no row shows \"" + text + "\"");
    }

    /** The screen on top of the activity's stack. */
    public static BaseFragment currentFragment(LaunchActivity activity) {
        return activity.getActionBarLayout().getLastFragment();
    }

    /** How many views of the class are under root. */
    public static int count(View root, Class<? extends View> type) {
        // Counts root itself, and ignores visibility, unlike texts.
        int count = type.isInstance(root) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int a = 0; a < ((ViewGroup) root).getChildCount(); a++) {
                count += count(((ViewGroup) root).getChildAt(a), type);
            }
        }
        return count;
    }

    /** Finds the first RecyclerListView in the topmost window. */
    public static RecyclerListView list() {
        return find(top(), RecyclerListView.class);
    }

    /** The first view of the class under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Ignores visibility: a hidden view can be returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int a = 0; a < ((ViewGroup) root).getChildCount(); a++) {
                T found = find(((ViewGroup) root).getChildAt(a), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text: a touch down and up at its centre. */
    public static View tapRow(RecyclerListView list, String text) {
        View row = row(list, text);
        touch(row, 0);
        return row;
    }

    /** Long-presses the list row that shows the text. */
    public static View longPressRow(RecyclerListView list, String text) {
        View row = row(list, text);
        // Holds 100 ms past the long-press timeout, so the long press fires before the finger
        // lifts.
        touch(row, ViewConfiguration.getLongPressTimeout() + 100);
        return row;
    }

    /** Taps the view showing the text in the topmost window that has it (dialog button, sheet item, menu). */
    public static void press(String text) {
        List<View> roots = roots();
        // Searches from the topmost window down, so a dialog's button wins over the same text
        // below it.
        for (int a = roots.size() - 1; a >= 0; a--) {
            View view = findText(roots.get(a), text);
            if (view != null) {
                touch(view, 0);
                return;
            }
        }
        throw new AssertionError("nothing on screen shows \"" + text + "\"");
    }

    /** Touches the centre of the view through its window's root, holding for holdMillis. */
    public static void touch(View view, long holdMillis) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Window coordinates are the ones the root dispatches touches in.
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        if (holdMillis > 0) {
            // Moves the looper clock forward, so delayed callbacks such as the long press run
            // while the finger is down.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        }
        MotionEvent up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    /** Drags a finger across the middle of the view from one fraction of its width to another, in small moves. */
    public static void drag(View view, float fromFraction, float toFraction) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float y = location[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long downTime = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Steps 0 to 9 spread evenly from fromFraction to toFraction, and the lift at step 10
            // stays at toFraction. For example, from 0.2 to 0.8, step 3 is at 0.4.
            float x = location[0] + view.getWidth() * (fromFraction + (toFraction - fromFraction) * Math.min(step, 9) / 9f);
            // Event times are made up, 16 ms apart (160 ms in all), and the looper does not run
            // between them.
            MotionEvent event = MotionEvent.obtain(downTime, downTime + step * 16, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** Drags the view by dy pixels: a long press on its centre, a move in steps (each drawn), then (after whileHeld runs) a lift. */
    public static void drag(View view, float dy, Runnable whileHeld) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        // Needs a laid-out root: a width or height of 0 makes createBitmap throw.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        long downTime = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int step = 1; step <= 10; step++) {
            // Each step moves a tenth of dy: with dy = 100, step 3 is 30 px down.
            root.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Draws each step so that code run during drawing sees the move.
            root.draw(frame);
        }
        // Runs while the finger is still down, before the lift.
        whileHeld.run();
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Presses the back key in the topmost window. */
    public static void back() {
        View root = top();
        // A full press, down then up, sent to the topmost window so a dialog gets it before the
        // screens below.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Taps the view at (x, y) px from its top left corner, through its window's root. */
    public static void tapAt(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        long downTime = SystemClock.uptimeMillis();
        // Down and up land on the same point, given relative to the view's top left corner.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, location[0] + x, location[1] + y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** Types the text into the field as a keyboard does, through the field's input connection. */
    public static void type(EditText field, String text) {
        field.requestFocus();
        // Focuses the field first. The text goes in at the cursor, and the cursor ends after it.
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        idle();
    }

    /** Presses the keyboard's action key (done, next...) that the field asks for. */
    public static void pressImeAction(EditText field) {
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        // onCreateInputConnection fills in info.imeOptions. Masking keeps only the action, which
        // is what a keyboard sends.
        connection.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        idle();
    }
}
