/*
 * Sets the RTL flag and the status bar height, then lays the window out under the status bar.
 * Builds a DrawerLayoutContainer that holds an ActionBarLayout over mainFragmentsStack, and opens
 * MySettingsActivity as the first screen. Back presses, lifecycle and configuration changes go on
 * to the ActionBarLayout. Listens for needCheckSystemBarColors from creation until onDestroy.
 */
package org.telegram.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import org.telegram.Others.MyConfig;
import org.telegram.Others.MySettingsActivity;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;

/**
 * The launcher activity: it holds the stack of screens in an ActionBarLayout and opens the first
 * screen. The window is drawn under the status bar, which gets a dim or clear colour.
 */
public class LaunchActivity extends Activity implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Handed to actionBarLayout.init, so the layout and onDestroy work on this same list.
     */
    private final ArrayList<BaseFragment> mainFragmentsStack = new ArrayList<>();

    private ActionBarLayout actionBarLayout;
    private DrawerLayoutContainer drawerLayoutContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any screen's views are built, so they all read the configured direction.
        LocaleController.isRTL = MyConfig.isRtl;

        // Looks up the platform's status bar dimension. When it is not found, statusBarHeight is
        // left as it was.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            AndroidUtilities.statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Window window = getWindow();
        // The window must draw the system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Content is drawn behind the status bar; LAYOUT_STABLE keeps the insets fixed when the
        // bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        checkSystemBarColors();

        drawerLayoutContainer = new DrawerLayoutContainer(this);
        actionBarLayout = new ActionBarLayout(this);
        drawerLayoutContainer.setParentActionBarLayout(actionBarLayout);
        setContentView(drawerLayoutContainer);

        // The stack must be set before the first screen is presented.
        actionBarLayout.init(mainFragmentsStack);
        actionBarLayout.presentFragment(new MySettingsActivity());

        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.needCheckSystemBarColors);
    }

    /** A clear status bar when noStatusBar is set, else a dim one. */
    private void checkSystemBarColors() {
        // 0x33000000 is black at alpha 0x33 (51 of 255); 0 is fully transparent.
        getWindow().setStatusBarColor(SharedConfig.noStatusBar ? 0 : 0x33000000);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.needCheckSystemBarColors) {
            checkSystemBarColors();
        }
    }

    public ActionBarLayout getActionBarLayout() {
        return actionBarLayout;
    }

    public DrawerLayoutContainer getDrawerLayoutContainer() {
        return drawerLayoutContainer;
    }

    /** Makes every screen's views afresh; last includes the shown one (e.g. after RTL changed). */
    public void rebuildAllFragments(boolean last) {
        actionBarLayout.rebuildAllFragmentViews(last, last);
    }

    @Override
    public void onBackPressed() {
        actionBarLayout.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        actionBarLayout.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        actionBarLayout.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        actionBarLayout.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no notification reaches an activity being destroyed.
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.needCheckSystemBarColors);
        // Screens are destroyed only when finishing or recreating. A copy is iterated, so a change
        // to the stack inside a callback cannot disturb the loop.
        if (isFinishing() || isChangingConfigurations()) {
            for (BaseFragment fragment : new ArrayList<>(mainFragmentsStack)) {
                fragment.onFragmentDestroy();
            }
            mainFragmentsStack.clear();
        }
        super.onDestroy();
    }
}
