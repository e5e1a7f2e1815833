package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

/**
 * One screen of the stack that an ActionBarLayout holds: it makes its view in createView, gets an
 * action bar from the layout, and is told when it is created, shown, hidden and destroyed.
 */
public abstract class BaseFragment {

    protected View fragmentView;
    protected ActionBar actionBar;
    protected ActionBarLayout parentLayout;
    protected Bundle arguments;
    /**
     * The account is fixed when the fragment is built. A later change of the selected account does
     * not move this fragment.
     */
    protected int currentAccount = UserConfig.selectedAccount;
    protected Dialog visibleDialog;
    protected boolean isFinished;

    public BaseFragment() {
    }

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    /** Called once when the fragment joins the stack; false keeps it out. */
    public boolean onFragmentCreate() {
        return true;
    }

    /** Called when the fragment leaves the stack for good. */
    public void onFragmentDestroy() {
        // From here on, showDialog refuses new dialogs.
        isFinished = true;
        if (visibleDialog != null && visibleDialog.isShowing()) {
            visibleDialog.dismiss();
        }
        visibleDialog = null;
    }

    public View createView(Context context) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** False when the fragment used the back key itself and the layout must not close it. */
    public boolean onBackPressed() {
        return true;
    }

    public boolean isSwipeBackEnabled(MotionEvent event) {
        return true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public Bundle getArguments() {
        return arguments;
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public Activity getParentActivity() {
        // This is null until the fragment is joined to a layout.
        return parentLayout != null ? parentLayout.parentActivity : null;
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    protected ActionBar createActionBar(Context context) {
        ActionBar actionBar = new ActionBar(context);
        actionBar.setBackgroundColor(Theme.getColor("actionBarDefault"));
        actionBar.setItemsBackgroundColor(Theme.getColor("actionBarDefaultSelector"), false);
        actionBar.setItemsColor(Theme.getColor("actionBarDefaultIcon"), false);
        actionBar.setTitleColor(Theme.getColor("actionBarDefaultTitle"));
        return actionBar;
    }

    /** Joins the fragment to a layout; the layout's activity then gives it a view and a bar. */
    protected void setParentLayout(ActionBarLayout layout) {
        // Rejoining the same layout keeps the views. Joining another layout drops them, so fresh
        // ones are made.
        if (parentLayout == layout) {
            return;
        }
        parentLayout = layout;
        clearViews();
    }

    /** Drops the views, so that the next show makes them afresh (used to rebuild the screen). */
    protected void clearViews() {
        if (fragmentView != null) {
            // The view is detached so that a later show can add a new one. The fields are cleared
            // even when there is no parent.
            ViewGroup parent = (ViewGroup) fragmentView.getParent();
            if (parent != null) {
                parent.removeView(fragmentView);
            }
            fragmentView = null;
        }
        if (actionBar != null) {
            ViewGroup parent = (ViewGroup) actionBar.getParent();
            if (parent != null) {
                parent.removeView(actionBar);
            }
            actionBar = null;
        }
    }

    public boolean presentFragment(BaseFragment fragment) {
        // This returns false when the fragment is in no layout.
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        return parentLayout != null && parentLayout.presentFragment(fragment, removeLast);
    }

    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.closeLastFragment(this);
        }
    }

    /** Shows the dialog as this screen's one dialog (a shown one is closed first); null if it can't. */
    public Dialog showDialog(Dialog dialog) {
        if (dialog == null || parentLayout == null || getParentActivity() == null || isFinished) {
            return null;
        }
        dismissCurrentDialog();
        visibleDialog = dialog;
        // These two calls overwrite the dialog's own outside-touch setting and any dismiss
        // listener it had.
        visibleDialog.setCanceledOnTouchOutside(true);
        visibleDialog.setOnDismissListener(d -> {
            onDialogDismiss((Dialog) d);
            // A dismissal can arrive after a newer dialog is shown, and this check keeps it from
            // clearing the newer one.
            if (d == visibleDialog) {
                visibleDialog = null;
            }
        });
        visibleDialog.show();
        return visibleDialog;
    }

    public Dialog getVisibleDialog() {
        return visibleDialog;
    }

    public void dismissCurrentDialog() {
        if (visibleDialog != null) {
            Dialog dialog = visibleDialog;
            // The field is cleared before dismissing, so the dismissed dialog's listener does not
            // find itself current.
            visibleDialog = null;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    protected void onDialogDismiss(Dialog dialog) {
    }
}
