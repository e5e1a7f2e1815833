/*
 * Shows one user's profile in two steps that must run in order. onFragmentCreate looks the user up
 * in the account's MessagesController by the user_id argument and reports whether one was found.
 * createView then uses that stored user to title the action bar with the dialog name. It also
 * builds a vertical layout holding a phone row and a username row, each added only when that field
 * is non-empty.
 */
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.Cells.TextDetailCell;
import org.telegram.ui.Components.LayoutHelper;

/** A user's profile, opened by user_id: the name as the title, then the phone and the username. */
public class ProfileActivity extends BaseFragment {

    /**
     * Set by onFragmentCreate and read without a null check in createView, so createView depends
     * on that lookup having found a user.
     */
    private TLRPC.User user;

    public ProfileActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        // A missing user_id argument reads as 0 here.
        user = MessagesController.getInstance(currentAccount).getUser(arguments.getInt("user_id", 0));
        // The result tells the caller whether a user was found; createView needs that user.
        return user != null;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(DialogCell.getDialogName(currentAccount, user.id));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is handled, and it closes the screen; any other id does nothing.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        fragmentView = linearLayout;

        // Computed before the phone row because it sets that row's third setTextAndValue argument,
        // which is true exactly when a username row will follow the phone row.
        boolean hasUsername = !TextUtils.isEmpty(user.username);
        if (!TextUtils.isEmpty(user.phone)) {
            TextDetailCell phoneCell = new TextDetailCell(context);
            phoneCell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            // The stored phone is shown with a '+' prefixed, so a stored 123 appears as +123,
            // above the localized Phone label.
            phoneCell.setTextAndValue("+" + user.phone, LocaleController.getString("Phone", R.string.Phone), hasUsername);
            linearLayout.addView(phoneCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        if (hasUsername) {
            TextDetailCell usernameCell = new TextDetailCell(context);
            usernameCell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            // The username row is always the last row, so its third argument is always false; an
            // '@' is prefixed, so name appears as @name.
            usernameCell.setTextAndValue("@" + user.username, LocaleController.getString("Username", R.string.Username), false);
            linearLayout.addView(usernameCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        return fragmentView;
    }
}
