/*
 * Builds a settings screen that previews the navigation drawer and lets the user switch drawer
 * display options and drawer menu entries on or off, storing each choice through MyConfig toggle
 * calls. updateRows gives each list row an index from a running counter. The adapter's
 * getItemViewType, onBindViewHolder and isEnabled, the item click listener and the drag callback
 * all identify a row by comparing its position with those shared index fields. A tap toggles the
 * matching flag, rebinds the affected rows and posts NotificationCenter events so that other
 * listeners can refresh. Toolbar items reset all choices after a confirmation dialog, or show and
 * hide an explanatory row at the top.
 */
package org.telegram.Others;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.telegram.Others.Cells.DrawerProfilePreviewCell;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Fragment whose state is spread over the row index fields, the adapter and the floating button
 * fields. createView must run before any click, drag or scroll handler, because those handlers use
 * listAdapter, listView and floatingButtonContainer, which createView creates.
 */
public class DrawerMainSettings extends BaseFragment {

    /**
     * Created in createView and null until then, which is why updateRows checks it before sending
     * a notification.
     */
    private ListMainMenuAdapter listAdapter;
    private RecyclerListView listView;
    private LinearLayoutManager layoutManager;
    private ImageView floatingButton;
    private FrameLayout floatingButtonContainer;
    /**
     * Set each time the adapter creates a view of type 7, so it refers to the most recently
     * created preview cell. The avatar background handlers start a delayed transition on it so
     * that its layout change animates.
     */
    private DrawerProfilePreviewCell profilePreviewCell;

    /**
     * Row index fields are all reassigned by updateRows, and -1 marks a row that is absent.
     * Adapter positions are never negative, so a field holding -1 never matches any comparison in
     * the adapter, the click listener or the drag callback.
     */
    private int zeroDividerRow;
    private int drawerProfileCellRow;
    private int rowCount;
    private int avatarAsDrawerBackgroundRow;
    private int hidePhoneRow;
    private int avatarBackgroundBlurRow;
    private int avatarBackgroundDarkenRow;
    private int drawerDividerRow;


    private int quickAccessItemsHeaderRow;
    private int savedMessagesRow;
    private int turnOffRow;
    private int nightModeRow;
    private int addAccountRow;

    private int firstDividerRow;

    private int mainItemsHeaderRow;

    private int specialFeatureRow;
    private int fileManagerRow;
    private int categoriesRow;
    private int timeLineRow;
    private int favoriteMessageRow;
    private int firstDashRow;

    private int newChatRow;
    private int newGroupRow;
    private int newSecreatChatRow;
    private int newChannelRow;
    private int secondDashRow;

    private int contactsRow;
    private int contactChangeRow;
    private int idFinderRow;
    private int profileMakerRow;
    private int speacialContactRow;
    private int callsRow;
    private int thirdDashRow;

    private int settingsRow;
    private int boltgramSettingsRow;
    private int themeSettingsRow;
    private int inviteFriendsRow;
    private int aboutRow;
    private int deleteAccountRow;
    private int showAppVersionRow;

    private int infoDetailRow;
    private int downloadManagerRow;
    private int proxySettingsRow;
    private int finalDividerRow;

    /**
     * State for the direction check in onScrolled. prevPosition and prevTop hold the first visible
     * position and its child's top from the last counted event. scrollUpdated becomes true after
     * the first counted event, so that event only records a baseline. scrollingManually is true
     * only while the list is in the dragging state.
     */
    private boolean scrollUpdated;
    private int prevPosition;
    private int prevTop;
    private boolean scrollingManually;

    private final AccelerateDecelerateInterpolator floatingInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * floatingButtonHideProgress runs from 0, shown, to 1, hidden, and floatingButtonTranslation
     * is 100 dp times that progress. floatingHidden is the target the last animation was started
     * toward, not a sign that the animation has finished.
     */
    private float floatingButtonHideProgress;
    private float floatingButtonTranslation;
    /**
     * Subtracted from the offset after being scaled by one minus the progress, so its effect is
     * full while the button is shown and is zero once it is fully hidden.
     */
    private float additionalFloatingTranslation;
    private boolean floatingHidden;

    /**
     * Decides whether the explanatory text row exists. Only the info toolbar item flips it, and
     * updateRows reads it.
     */
    private boolean showInfoRow;


    /**
     * Row indices are computed here so that getItemCount already has a value when the list is
     * built; listAdapter is still null at this point, so the notify request has no effect.
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        updateRows(true);
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    /**
     * Rebuilds every row index from a counter that starts at zero, so rows appear in the order of
     * the assignments below and rowCount ends as the number of rows. Only the info row and the two
     * avatar background rows depend on state. Example with both off: zeroDividerRow 0,
     * drawerProfileCellRow 1, avatarAsDrawerBackgroundRow 2, hidePhoneRow 3, drawerDividerRow 4,
     * and so on up to finalDividerRow 25, which gives rowCount 26. Turning the avatar option on
     * puts blur at 4 and darken at 5 and shifts every later row by two.
     */
    private void updateRows(boolean notify) {
        rowCount = 0;

        // When shown, the info text is the first row, at index 0, and every other row moves down
        // by one.
        if(showInfoRow) {
            infoDetailRow = rowCount++;
        } else {
            infoDetailRow = -1;
        }

        zeroDividerRow = rowCount++;
        drawerProfileCellRow = rowCount++;
        avatarAsDrawerBackgroundRow = rowCount++;
        hidePhoneRow = rowCount++;
        // The blur and darken rows exist only while the avatar background is on, and they always
        // take the two indices right after hidePhoneRow. The click handlers rely on this when they
        // report a two-row range starting at avatarBackgroundBlurRow.
        if(MyConfig.avatarAsDrawerBackground) {
            avatarBackgroundBlurRow = rowCount++;
            avatarBackgroundDarkenRow = rowCount++;
        } else {
            avatarBackgroundBlurRow = -1;
            avatarBackgroundDarkenRow = -1;
        }

        drawerDividerRow = rowCount++;
        quickAccessItemsHeaderRow = rowCount++;
        turnOffRow = rowCount++;
        savedMessagesRow = rowCount++;
        nightModeRow = rowCount++;
        // From here on, the rows set to -1 never appear in the list. The rows that take the
        // counter appear in the order listed, so proxy settings and download manager come right
        // after the main items header.
        addAccountRow = -1;
        firstDividerRow = rowCount++;
        mainItemsHeaderRow = rowCount++;

        specialFeatureRow = -1;
        fileManagerRow = -1;
        categoriesRow = -1;
        timeLineRow = -1;
        favoriteMessageRow = -1;
        firstDashRow = -1;
        newChatRow = -1;
        newGroupRow = -1;
        newSecreatChatRow = -1;
        newChannelRow = -1;
        secondDashRow = -1;
        proxySettingsRow = rowCount++;
        downloadManagerRow = rowCount++;
        contactsRow = rowCount++;
        contactChangeRow = rowCount++;
        idFinderRow = rowCount++;
        profileMakerRow = rowCount++;
        speacialContactRow = rowCount++;
        callsRow = rowCount++;
        thirdDashRow = rowCount++;
        settingsRow = rowCount++;
        boltgramSettingsRow = rowCount++;
        themeSettingsRow = -1;
        inviteFriendsRow = rowCount++;
        aboutRow = -1;
        deleteAccountRow = rowCount++;
        showAppVersionRow = rowCount++;
        finalDividerRow = rowCount++;

        // Callers that report their own insert or remove pass false, so the adapter is not also
        // asked to redraw everything on top of that finer notification.
        if (notify && listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for confirmation and, on OK, moves every drawer option to a fixed state. The avatar
     * background, username, blur and darken flags are toggled only if they are on. The menu entry
     * flags are toggled only if they are off, except delete account and show app version, which
     * are toggled only if they are on. Nothing happens when the fragment has no parent activity.
     */
    private void resetMe(){
        if (getParentActivity() == null) {
            return;
        }
        Activity parentActivity = getParentActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        builder.setTitle(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
        builder.setMessage(LocaleController.getString("AreYouSureToReset", R.string.AreYouSureToReset));
        builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), (dialog, which) -> {
            // Same steps as a tap on the avatar background row: the preview and hide-phone rows
            // are rebound, then the two dependent rows are inserted or removed according to the
            // flag's value after the toggle.
            if(MyConfig.avatarAsDrawerBackground){
                MyConfig.toggleAvatarAsDrawerBackground();
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(profilePreviewCell);
                }
                listAdapter.notifyItemChanged(drawerProfileCellRow);
                listAdapter.notifyItemChanged(hidePhoneRow);

                // The insert is reported after updateRows so that the index is already assigned;
                // the removal is reported before updateRows, which sets the index to -1.
                if (MyConfig.avatarAsDrawerBackground) {
                    updateRows(false);
                    listAdapter.notifyItemRangeInserted(avatarBackgroundBlurRow, 2);
                } else {
                    listAdapter.notifyItemRangeRemoved(avatarBackgroundBlurRow, 2);
                    updateRows(false);
                }
            }
            if(MyConfig.showUserNameInsteadOfMobile){
                MyConfig.toggleShowUserNameInsteadOfMobile();
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            if(MyConfig.avatarBackgroundBlur){
                MyConfig.toggleAvatarBackgroundBlur();
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            if(MyConfig.avatarBackgroundDarken){
                MyConfig.toggleAvatarBackgroundDarken();
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            // These quick access flags post refreshDrawerProfileCell, while the display flags
            // above post mainUserInfoChanged.
            if(!MyConfig.mainMenuTurnOff){
                MyConfig.toggleMainMenuTurnOff();
                getNotificationCenter().postNotificationName(NotificationCenter.refreshDrawerProfileCell);
            }
            if(!MyConfig.mainMenuSavedMessage){
                MyConfig.toggleMainMenuSavedMessages();
                getNotificationCenter().postNotificationName(NotificationCenter.refreshDrawerProfileCell);
            }
            if(!MyConfig.mainMenuNightMode){
                MyConfig.toggleMainMenuNightMode();
                getNotificationCenter().postNotificationName(NotificationCenter.refreshDrawerProfileCell);
            }
            // The remaining menu flags are toggled without a notification; the full refresh at the
            // end redraws their rows with the new opacity.
            if(!MyConfig.mainMenuSecondDash) MyConfig.toggleMainMenuSecondDash();
            if(!MyConfig.mainMenuProxyActivity)MyConfig.toggleMainMenuProxyActivity();
            if(!MyConfig.mainMenuDownloadManager)MyConfig.toggleMainMenuDownloadManager();
            if(!MyConfig.mainMenuFavoriteActivity)MyConfig.toggleMainMenuFavoriteActivity();
            if(!MyConfig.mainMenuContact)MyConfig.toggleMainMenuContact();
            if(!MyConfig.mainMenuContactChange)MyConfig.toggleMainMenuContactChange();
            if(!MyConfig.mainMenuIdFinder)MyConfig.toggleMainMenuIdFinder();
            if(!MyConfig.mainMenuProfileMaker)MyConfig.toggleMainMenuProfileMaker();
            if(!MyConfig.mainMenuSpecialContact)MyConfig.toggleMainMenuSpecialContact();
            if(!MyConfig.mainMenuCall)MyConfig.toggleMainMenuCalls();
            if(!MyConfig.mainMenuThirdDash)MyConfig.toggleMainMenuThirdDash();
            if(!MyConfig.mainMenuSettings)MyConfig.toggleMainMenuSettings();
            if(!MyConfig.mainMenuXTelSettings)MyConfig.toggleMainMenuBoltSettings();
            if(!MyConfig.mainMenuThemeSettings)MyConfig.toggleMainMenuThemeSettings();
            if(!MyConfig.mainMenuInviteFriends)MyConfig.toggleMainMenuInviteFriends();
            if(!MyConfig.mainMenuAbout)MyConfig.toggleMainMenuAbout();
            // Delete account and show app version are reset only when their flags are on, unlike
            // the other menu entries above.
            if(MyConfig.mainMenuDeleteAccount)MyConfig.toggleMainMenuDeleteAccount();
            if(MyConfig.mainMenuShowAppVersion)MyConfig.toggleMainMenuShowAppVersion();

            // A full refresh is used because many rows may have changed, and the set of rows may
            // differ after the avatar flag is reset.
            updateRows(true);
        });
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Lets rows be long-pressed and dragged vertically, with no swipe. Headers, the top divider,
     * the first divider and the info text get no movement flags, and the row at position 0 can
     * never be the source or target of a move. A move only passes the two positions to
     * swapElements; this callback does not change the row index fields.
     */
    private class TouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Position 0 is the top divider, or the info text while it is shown.
            if (source.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                return false;
            }
            listAdapter.swapElements(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // A holder that is being removed reports RecyclerView.NO_POSITION, which is -1. While
            // the info row is hidden, that value equals infoDetailRow, so such a holder also gets
            // no movement flags.
            if (holder.getAdapterPosition() == quickAccessItemsHeaderRow
                    || holder.getAdapterPosition() == firstDividerRow
                    || holder.getAdapterPosition() == mainItemsHeaderRow
                    || holder.getAdapterPosition() == zeroDividerRow
                    || holder.getAdapterPosition() == infoDetailRow) {
                return makeMovementFlags(0, 0);
            }
            // Up and down dragging only, with zero swipe directions, so onSwiped has nothing to
            // handle.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a drag starts, pending click callbacks are cancelled so the long press does not
            // also act as a tap, and the row shows as pressed on a gray background until clearView
            // runs.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                listView.cancelClickRunnables(false);
                viewHolder.itemView.setPressed(true);
                viewHolder.itemView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));

            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            super.clearView(recyclerView, holder);

            // Clears the pressed state and gives the row a white background once the drag ends.
            holder.itemView.setPressed(false);
            holder.itemView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        }
    }

    /**
     * Builds the action bar, the list and the floating button container, and wires every handler.
     * listAdapter is created before the list view so that setAdapter can use it, and the row
     * fields must already hold the values set by onFragmentCreate.
     */
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("Drawer", R.string.Drawer));
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }

        ActionBarMenu menu = actionBar.createMenu();
        // Toolbar item 1 opens the reset confirmation, and item 2 shows or hides the info row.
        menu.addItem(1, R.drawable.msg_reset).setOnClickListener(view -> {
            resetMe();
        });

        menu.addItem(2, R.drawable.menu_info).setOnClickListener(view -> {
            // Both branches send a single-item notification instead of refreshing the whole list.
            // The removal is reported at the row's index from before updateRows, which sets it to -1.
            if(showInfoRow){
                showInfoRow = false;
                int removedRow = infoDetailRow;
                updateRows(false);
                listAdapter.notifyItemRemoved(removedRow);
            } else {
                showInfoRow = true;
                updateRows(false);
                listAdapter.notifyItemInserted(infoDetailRow);
                // updateRows put the info row at index 0, so this scroll brings the top of the
                // list into view to reveal it.
                listView.smoothScrollToPosition(infoDetailRow);
            }
        });

        // Only the back button, id -1, is handled here; the other two toolbar items use the click
        // listeners set on them above.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        listAdapter = new ListMainMenuAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        listView.setVerticalScrollBarEnabled(false);
        // Predictive item animations are off, and the list has no item animator or layout
        // animation, so inserted and removed rows appear at once instead of animating.
        listView.setLayoutManager(layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        listView.setGlowColor(Theme.getColor(Theme.key_avatar_backgroundActionBarBlue));
        listView.setAdapter(listAdapter);
        listView.setItemAnimator(null);
        listView.setLayoutAnimation(null);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));

        // With bottom gravity and a 48 dp bottom margin, the 3 dp shadow would sit 48 dp above the
        // bottom edge; the 48 dp translation moves it back down to that edge.
        View shadowView = new View(context);
        shadowView.setBackgroundResource(R.drawable.header_shadow_reverse);
        shadowView.setTranslationY(AndroidUtilities.dp(48));
        frameLayout.addView(shadowView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 3, Gravity.LEFT | Gravity.BOTTOM, 0, 0, 0, 48));

        ItemTouchHelper touchHelper = new ItemTouchHelper(new TouchHelperCallback());
        touchHelper.attachToRecyclerView(listView);

        // The hide animation moves this container, not the image inside it. Its click listener
        // does nothing, and its long-click listener returns false so the event is not consumed.
        floatingButtonContainer = new FrameLayout(context);
        floatingButtonContainer.setVisibility(View.VISIBLE);
        floatingButtonContainer.setOnClickListener(view -> {

        });
        floatingButtonContainer.setOnLongClickListener(view -> {
            return false;
        });

        floatingButton = new ImageView(context);
        floatingButton.setScaleType(ImageView.ScaleType.CENTER);
        Drawable drawable = Theme.createSimpleSelectorCircleDrawable(AndroidUtilities.dp(56), Theme.getColor(Theme.key_chats_actionBackground), Theme.getColor(Theme.key_chats_actionPressedBackground));
        // Below API 21 there is no elevation, so a shadow image darkened with a black multiply
        // filter is drawn under the circle. The container then uses 60 dp instead of 56 to leave
        // room for that shadow.
        if (Build.VERSION.SDK_INT < 21) {
            Drawable shadowDrawable = context.getResources().getDrawable(R.drawable.floating_shadow).mutate();
            shadowDrawable.setColorFilter(new PorterDuffColorFilter(0xff000000, PorterDuff.Mode.MULTIPLY));
            CombinedDrawable combinedDrawable = new CombinedDrawable(shadowDrawable, drawable, 0, 0);
            combinedDrawable.setIconSize(AndroidUtilities.dp(56), AndroidUtilities.dp(56));
            drawable = combinedDrawable;
        }
        floatingButton.setBackgroundDrawable(drawable);
        floatingButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_chats_actionIcon), PorterDuff.Mode.MULTIPLY));
        floatingButton.setImageResource(R.drawable.add);
        // From API 21 on, elevation draws the shadow. Pressing raises translationZ from 2 to 4 dp
        // over 200 ms and releasing lowers it again, while the oval outline keeps the shadow
        // matched to the 56 dp circle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator animator = new StateListAnimator();
            animator.addState(new int[]{android.R.attr.state_pressed}, ObjectAnimator.ofFloat(floatingButton, View.TRANSLATION_Z, AndroidUtilities.dp(2), AndroidUtilities.dp(4)).setDuration(200));
            animator.addState(new int[]{}, ObjectAnimator.ofFloat(floatingButton, View.TRANSLATION_Z, AndroidUtilities.dp(4), AndroidUtilities.dp(2)).setDuration(200));
            floatingButton.setStateListAnimator(animator);
            floatingButton.setOutlineProvider(new ViewOutlineProvider() {
                @SuppressLint("NewApi")
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, AndroidUtilities.dp(56), AndroidUtilities.dp(56));
                }
            });
        }
        floatingButtonContainer.setContentDescription(LocaleController.getString("NewMessageTitle", R.string.NewMessageTitle));
        floatingButtonContainer.addView(floatingButton, LayoutHelper.createFrame(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 56 : 60, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 56 : 60, Gravity.TOP | Gravity.LEFT, 10, 0, 10, 0));

        // Moves the floating button out while the user scrolls the list downward and brings it
        // back on upward manual scrolling. wasManualScroll is set on the dragging state and
        // cleared only on idle, so a fling that follows a drag still counts. scrollingManually is
        // true only during the drag itself.
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean wasManualScroll;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    wasManualScroll = true;
                    scrollingManually = true;
                } else {
                    scrollingManually = false;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    wasManualScroll = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int visibleItemCount = Math.abs(layoutManager.findLastVisibleItemPosition() - firstVisibleItem);

                // Runs only for scrolling that began with a drag, while the container is not gone
                // and the list has at least one child.
                if (wasManualScroll && floatingButtonContainer.getVisibility() != View.GONE && recyclerView.getChildCount() > 0) {
                    final View topChild = recyclerView.getChildAt(0);
                    int firstViewTop = 0;
                    if (topChild != null) {
                        firstViewTop = topChild.getTop();
                    }
                    boolean goingDown;
                    boolean changed = true;
                    // When the first visible item is the same, direction comes from its top edge,
                    // and a move of one pixel or less is not counted as a change. Otherwise
                    // direction comes from the position change. Example: prevTop 40 and a new top
                    // of 10 give a delta of 30, so the list is going down and has changed.
                    if (prevPosition == firstVisibleItem) {
                        final int topDelta = prevTop - firstViewTop;
                        goingDown = firstViewTop < prevTop;
                        changed = Math.abs(topDelta) > 1;
                    } else {
                        goingDown = firstVisibleItem > prevPosition;
                    }

                    RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(topChild);

                    // Nothing is recorded while the row at position 0 is the top child, so
                    // direction is measured only after the list has scrolled past that row.
                    if(holder != null && holder.getAdapterPosition() != 0){
                        // The first counted event only sets scrollUpdated and the baseline. Going
                        // up is accepted only while scrollingManually is true, so an upward fling
                        // after the finger lifts does not show the button, while going down hides
                        // it during both the drag and the fling.
                        if (changed && scrollUpdated && (goingDown || (!goingDown && scrollingManually))) {
                            hideFloatingButton(goingDown);
                        }
                        prevPosition = firstVisibleItem;
                        prevTop = firstViewTop;
                        scrollUpdated = true;
                    }

                }
            }
        });

        // Each tap is matched against the row fields in order, and absent rows hold -1, so they
        // never match. Avatar and display rows update their check box in place. Menu entry rows
        // rebind their own row so that the opacity follows the flag. Most branches post
        // mainUserInfoChanged so other listeners see the change.
        listView.setOnItemClickListener((view, position) -> {
            if(position == avatarAsDrawerBackgroundRow) {
                MyConfig.toggleAvatarAsDrawerBackground();
                // The check box is set directly so it shows the new flag without waiting for a
                // rebind.
                if(view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig.avatarAsDrawerBackground);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(profilePreviewCell);
                }
                // hidePhoneRow is rebound because its divider is drawn only while the avatar
                // background is on, which is when the blur and darken rows follow it.
                listAdapter.notifyItemChanged(drawerProfileCellRow);
                listAdapter.notifyItemChanged(hidePhoneRow);

                // The insert is reported after updateRows, once avatarBackgroundBlurRow holds its
                // new index, and the removal is reported before it, while the index still points
                // at the rows being removed. Example with the info row hidden: turning the option
                // on makes updateRows set blur to 4, then rows 4 and 5 are reported as inserted;
                // turning it off reports rows 4 and 5 as removed, then blur becomes -1.
                if (MyConfig.avatarAsDrawerBackground) {
                    updateRows(false);
                    listAdapter.notifyItemRangeInserted(avatarBackgroundBlurRow, 2);
                } else {
                    listAdapter.notifyItemRangeRemoved(avatarBackgroundBlurRow, 2);
                    updateRows(false);
                }
            }  else if(position == hidePhoneRow){
                // Display options that change only the preview rebind the preview row and leave
                // the row set unchanged.
                MyConfig.toggleShowUserNameInsteadOfMobile();
                if(view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig.showUserNameInsteadOfMobile);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                listAdapter.notifyItemChanged(drawerProfileCellRow);
            }  else if(position == avatarBackgroundBlurRow){
                MyConfig.toggleAvatarBackgroundBlur();
                if(view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig.avatarBackgroundBlur);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                listAdapter.notifyItemChanged(drawerProfileCellRow);
            }  else if(position == avatarBackgroundDarkenRow){
                MyConfig.toggleAvatarBackgroundDarken();
                if(view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig.avatarBackgroundDarken);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                listAdapter.notifyItemChanged(drawerProfileCellRow);
            } else if(position == turnOffRow){
                // Quick access entries post both refreshDrawerProfileCell and mainUserInfoChanged,
                // and they rebind the preview row as well as their own row.
                MyConfig.toggleMainMenuTurnOff();
                getNotificationCenter().postNotificationName(NotificationCenter.refreshDrawerProfileCell);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                listAdapter.notifyItemChanged(drawerProfileCellRow);
                listAdapter.notifyItemChanged(turnOffRow);
            } else if(position == savedMessagesRow){
                MyConfig.toggleMainMenuSavedMessages();
                getNotificationCenter().postNotificationName(NotificationCenter.refreshDrawerProfileCell);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                listAdapter.notifyItemChanged(drawerProfileCellRow);
                listAdapter.notifyItemChanged(savedMessagesRow);
            } else if (position == nightModeRow){
                MyConfig.toggleMainMenuNightMode();
                getNotificationCenter().postNotificationName(NotificationCenter.refreshDrawerProfileCell);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                listAdapter.notifyItemChanged(drawerProfileCellRow);
                listAdapter.notifyItemChanged(nightModeRow);
            } else if (position == addAccountRow) {
                MyConfig.toggleMainMenuAddAccount();
                getNotificationCenter().postNotificationName(NotificationCenter.refreshDrawerProfileCell);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                listAdapter.notifyItemChanged(drawerProfileCellRow);
                listAdapter.notifyItemChanged(addAccountRow);
            }

            //special main item
            else if(position  == specialFeatureRow){
                // Menu entry rows rebind only themselves; onBindViewHolder reads the flag again
                // and sets full opacity or 0.3.
                MyConfig.toggleMainMenuSpecialFeature();
                listAdapter.notifyItemChanged(specialFeatureRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            else if(position  == proxySettingsRow){
                MyConfig.toggleMainMenuProxyActivity();
                listAdapter.notifyItemChanged(proxySettingsRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            else if(position  == downloadManagerRow){
                MyConfig.toggleMainMenuDownloadManager();
                listAdapter.notifyItemChanged(downloadManagerRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            else if(position == fileManagerRow){
                MyConfig.toggleMainMenuFileManager();
                listAdapter.notifyItemChanged(fileManagerRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            else if(position == categoriesRow){
                MyConfig.toggleMainMenuCategories();
                listAdapter.notifyItemChanged(categoriesRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            else if (position == timeLineRow){
                MyConfig.toggleMainMenuTimeLine();
                listAdapter.notifyItemChanged(timeLineRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            else if (position == favoriteMessageRow){
                MyConfig.toggleMainMenuFavoriteMessage();
                listAdapter.notifyItemChanged(favoriteMessageRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            else if (position == firstDashRow){
                MyConfig.toggleMainMenuFirstDash();
                listAdapter.notifyItemChanged(firstDashRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            //Based Tel Item
            else if(position == newChatRow){
                MyConfig.toggleMainMenuNewChat();
                listAdapter.notifyItemChanged(newChatRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            else if(position == newGroupRow){
                // These rows rebind without changing any flag, and onBindViewHolder always draws
                // them at full opacity.
                listAdapter.notifyItemChanged(newGroupRow);
            }
            else if(position == newSecreatChatRow){
                listAdapter.notifyItemChanged(newSecreatChatRow);
            }
            else if(position == newChannelRow){
                listAdapter.notifyItemChanged(newChannelRow);
            }
            else if(position == secondDashRow){
                MyConfig.toggleMainMenuSecondDash();
                listAdapter.notifyItemChanged(secondDashRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            else if(position == contactsRow){
                MyConfig.toggleMainMenuContact();
                listAdapter.notifyItemChanged(contactsRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            else if(position == contactChangeRow){
                MyConfig.toggleMainMenuContactChange();
                listAdapter.notifyItemChanged(contactChangeRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            else if(position == idFinderRow){
                MyConfig.toggleMainMenuIdFinder();
                listAdapter.notifyItemChanged(idFinderRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
            else if(position == profileMakerRow){
                MyConfig.toggleMainMenuProfileMaker();
                listAdapter.notifyItemChanged(profileMakerRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            else if(position == speacialContactRow){
                MyConfig.toggleMainMenuSpecialContact();
                listAdapter.notifyItemChanged(speacialContactRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            else if(position == callsRow){
                MyConfig.toggleMainMenuCalls();
                listAdapter.notifyItemChanged(callsRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            else if(position == thirdDashRow){
                MyConfig.toggleMainMenuThirdDash();
                listAdapter.notifyItemChanged(thirdDashRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            else if(position == settingsRow){
                // the settings item cannot be toggled
            }

            else if(position == boltgramSettingsRow){
                MyConfig.toggleMainMenuBoltSettings();
                listAdapter.notifyItemChanged(boltgramSettingsRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }


            else if(position == themeSettingsRow){
                MyConfig.toggleMainMenuThemeSettings();
                listAdapter.notifyItemChanged(themeSettingsRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            else if(position == inviteFriendsRow){
                MyConfig.toggleMainMenuInviteFriends();
                listAdapter.notifyItemChanged(inviteFriendsRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            else if(position == aboutRow){
                MyConfig.toggleMainMenuAbout();
                listAdapter.notifyItemChanged(aboutRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            else if(position == deleteAccountRow){
                MyConfig.toggleMainMenuDeleteAccount();
                listAdapter.notifyItemChanged(deleteAccountRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }

            else if(position == showAppVersionRow){
                MyConfig.toggleMainMenuShowAppVersion();
                listAdapter.notifyItemChanged(showAppVersionRow);
                getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
            }
        });

        return fragmentView;
    }

    /**
     * Animates toward hidden when hide is true and toward shown when it is false, and does nothing
     * if that is already the target. The animation starts from the current progress, so a reversal
     * partway through continues from where it is instead of jumping. Over 300 ms the progress
     * moves to 1 or 0, and the translation follows as 100 dp times the progress; at halfway, for
     * example, it is 50 dp.
     */
    private void hideFloatingButton(boolean hide) {
        if (floatingHidden == hide) {
            return;
        }
        floatingHidden = hide;
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(floatingButtonHideProgress, floatingHidden ? 1.0f : 0.0f);
        animator.addUpdateListener(valueAnimator -> {
            floatingButtonHideProgress = (float) valueAnimator.getAnimatedValue();
            floatingButtonTranslation = AndroidUtilities.dp(100) * floatingButtonHideProgress;
            updateFloatingButtonOffset();
        });
        animatorSet.playTogether(animator);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(floatingInterpolator);
        // Clickability changes as the animation starts, so the container stops taking taps as soon
        // as hiding begins.
        floatingButtonContainer.setClickable(!hide);
        animatorSet.start();
    }

    /**
     * Combines both offsets. At progress 0 the container sits at minus
     * additionalFloatingTranslation, and at progress 1 it sits at exactly 100 dp, because the
     * additional term has been scaled to zero.
     */
    private void updateFloatingButtonOffset() {
        floatingButtonContainer.setTranslationY(floatingButtonTranslation - additionalFloatingTranslation * (1.0f - floatingButtonHideProgress));
    }

    /**
     * After a configuration change, the offset is applied again once, on the next layout pass, and
     * jumps to the end state of floatingHidden with no animation. The listener removes itself so
     * that later layouts do not reset the offset.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (floatingButtonContainer != null) {
            ViewTreeObserver obs = floatingButtonContainer.getViewTreeObserver();
            obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    floatingButtonTranslation = floatingHidden ? AndroidUtilities.dp(100) : 0;
                    updateFloatingButtonOffset();
                    floatingButtonContainer.setClickable(!floatingHidden);
                    if (floatingButtonContainer != null) {
                        ViewTreeObserver obs = floatingButtonContainer.getViewTreeObserver();
                        obs.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Maps the row index fields to nine view types and binds each row from MyConfig. getItemCount
     * returns rowCount, so the adapter must be notified whenever updateRows adds or removes rows.
     */
    private class ListMainMenuAdapter extends RecyclerListView.SelectionAdapter{

        private Context context;

        private ListMainMenuAdapter(Context context) {
            this.context = context;
        }

        /**
         * Decides which rows are reported as enabled: the menu entries and the avatar and display
         * check rows. The settings row, headers, dividers, preview, info text and version row are
         * left out.
         */
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return position == turnOffRow ||
                    position == savedMessagesRow ||
                    position == nightModeRow ||

                    position == addAccountRow ||

                    position == specialFeatureRow ||
                    position == downloadManagerRow ||
                    position == proxySettingsRow ||
                    position == fileManagerRow ||
                    position == categoriesRow ||
                    position == timeLineRow ||
                    position == favoriteMessageRow ||
                    position == firstDashRow ||

                    position == newChatRow ||
                    position == newGroupRow ||
                    position == newSecreatChatRow ||
                    position == newChannelRow ||
                    position == secondDashRow ||

                    position == contactsRow ||
                    position == contactChangeRow ||
                    position == idFinderRow ||
                    position == profileMakerRow ||
                    position == speacialContactRow ||
                    position == callsRow ||
                    position == thirdDashRow ||
                    position == boltgramSettingsRow ||
                    position == themeSettingsRow ||
                    position == inviteFriendsRow ||
                    position == aboutRow ||
                    position == deleteAccountRow ||
                    position == showAppVersionRow ||

                    position == avatarAsDrawerBackgroundRow ||
                    position == hidePhoneRow ||
                    position == avatarBackgroundBlurRow ||
                    position == avatarBackgroundDarkenRow;
        }

        /**
         * Creates one cell class per view type, with white backgrounds for content rows and gray
         * for section breaks. Every value that getItemViewType returns has a case here; any other
         * type would leave view null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 1:
                    view = new HeaderCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 2:
                    view = new TextSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 3:
                    view = new TextCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 4:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 5:
                    view = new ShadowSectionCell(context);
                    // The section break draws the gray fill under the themed divider image,
                    // stretched to the full size of the cell.
                    Drawable drawable = Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow");
                    CombinedDrawable combinedDrawable = new CombinedDrawable(new ColorDrawable(Theme.getColor("windowBackgroundGray")), drawable);
                    combinedDrawable.setFullsize(true);
                    view.setBackgroundDrawable(combinedDrawable);
                    break;
                case 6:
                    view = new TextInfoPrivacyCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
                    break;
                case 7:
                    // Keeping this reference lets the avatar handlers start a transition on the
                    // preview when the avatar options change.
                    view = profilePreviewCell = new DrawerProfilePreviewCell(context);
                    view.setBackground(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    break;
                case 8:
                    // The version text is built once, when the view is created, so a rebind
                    // changes only its opacity.
                    view =  new TextInfoPrivacyCell(context, 10);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    TextInfoPrivacyCell cell = (TextInfoPrivacyCell) view;
                    cell.getTextView().setGravity(Gravity.CENTER_HORIZONTAL);
                    cell.getTextView().setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText4));
                    cell.getTextView().setMovementMethod(null);

                    try {

                        PackageInfo pInfo = ApplicationLoader.applicationContext.getPackageManager()
                                .getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0);

                        String arch;
                        // The last digit of versionCode selects an ABI label, and the remaining
                        // digits are shown as the build number. Example: versionCode 12345 gives
                        // digit 5, so the label is arm64-v8a and the text is v, then versionName,
                        // then (1234) arm64-v8a. A digit of 0 or 9 shows the two ABIs the device
                        // reports, and a negative code gives a negative remainder that falls to
                        // the empty default label.
                        switch(pInfo.versionCode % 10) {
                            case 1:
                            case 3:
                                arch = "arm-v7a";
                                break;
                            case 2:
                            case 4:
                                arch = "x86";
                                break;
                            case 5:
                            case 7:
                                arch = "arm64-v8a";
                                break;
                            case 6:
                            case 8:
                                arch = "x86_64";
                                break;
                            case 0:
                            case 9:
                                arch = "universal " + Build.CPU_ABI + " " + Build.CPU_ABI2;
                                break;
                            default:
                                arch = "";
                                break;
                        }
                        cell.setText(
                                LocaleController.formatString(
                                        "yeneAppNewVersion", R.string.yeneAppNewVersion,
                                        String.format(
                                                Locale.US,
                                                "v%s (%d) %s",
                                                pInfo.versionName,
                                                pInfo.versionCode / 10,
                                                arch
                                        )
                                )
                        );
                    } catch (Exception e) {
                        // If the package lookup or the formatting throws, the error is logged and
                        // the cell gets no version text; the padding below is applied either way.
                        FileLog.e(e);
                    }
                    cell.getTextView().setPadding(0, AndroidUtilities.dp(14),0, AndroidUtilities.dp(14));
                    break;
                case 9:
                    // This divider gets its background at bind time, not here.
                    view = new ShadowSectionCell(context, 56);
                    break;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        /**
         * Fills each cell for its row. Menu entry rows show full opacity when their MyConfig flag
         * is on and 0.3 when it is off, while the new chat style rows and the settings row always
         * show full opacity. A position that matches none of the checks in its case leaves the
         * recycled cell as it was.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()){
                case 1: {
                    HeaderCell headerCell = (HeaderCell) holder.itemView;
                    if (position == quickAccessItemsHeaderRow) {
                        headerCell.setText(LocaleController.getString("QuickAccessItems", R.string.QuickAccessItems));
                    } else if (position == mainItemsHeaderRow) {
                        headerCell.setText(LocaleController.getString("MainItems", R.string.MainItems));
                    }
                    break;
                }
                case 2: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    if (position == turnOffRow) {
                        textCell.setTextAndIcon(LocaleController.getString("TurnOffAccount", R.string.TurnOffAccount), R.drawable.ic_account_turnoff, true);
                        if(MyConfig.mainMenuTurnOff) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if (position == savedMessagesRow) {
                        textCell.setTextAndIcon(LocaleController.getString("SavedMessages", R.string.SavedMessages), R.drawable.msg_cloud, true);
                        if(MyConfig.mainMenuSavedMessage) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if (position == nightModeRow) {
                        textCell.setTextAndIcon(LocaleController.getString("NightMode", R.string.NightMode), R.drawable.menu_night, true);
                        if(MyConfig.mainMenuNightMode) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if (position == addAccountRow) {
                        textCell.setTextAndIcon(LocaleController.getString("AddAccount", R.string.AddAccount), R.drawable.msg_addcontact, true);
                        if(MyConfig.mainMenuAddAccount) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }
                    break;
                }
                case 3: {
                    TextCell textCell = (TextCell) holder.itemView;

                    if(position  == specialFeatureRow){
                        textCell.setTextAndIcon(LocaleController.getString("SpecialFeatures", R.string.SpecialFeatures), R.drawable.menu_folders, true);
                        if(MyConfig.mainMenuSpecialFeature) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if (position == proxySettingsRow){
                        textCell.setTextAndIcon(LocaleController.getString("ProxySettings", R.string.ProxySettings), R.drawable.proxy_off, true);
                        if(MyConfig.mainMenuProxyActivity) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if (position == downloadManagerRow){
                        textCell.setTextAndIcon(LocaleController.getString("DownloadManager", R.string.DownloadManager), R.drawable.msg_download, true);
                        if(MyConfig.mainMenuDownloadManager) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if(position == fileManagerRow){
                        textCell.setTextAndIcon(LocaleController.getString("FileManager", R.string.FileManager), R.drawable.input_attach, true);
                        if(MyConfig.mainMenuFileManager) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if(position == categoriesRow){
                        textCell.setTextAndIcon(LocaleController.getString("SpecialFeatures", R.string.Categories), R.drawable.msg_media, true);
                        if(MyConfig.mainMenuCategory) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if (position == timeLineRow){
                        textCell.setTextAndIcon(LocaleController.getString("TimeLine", R.string.TimeLine), R.drawable.menu_data, true);
                        if(MyConfig.mainMenuTimeLine) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }  else if (position == favoriteMessageRow){
                        textCell.setTextAndIcon(LocaleController.getString("SpecialFeatures", R.string.SpecialFeatures), R.drawable.msg_fave, true);
                        if(MyConfig.mainMenuFavoriteMessage) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if (position == firstDashRow){
                        textCell.setTextAndIcon(LocaleController.getString("SpecialFeatures", R.string.SpecialFeatures), R.drawable.zoom_minus, true);
                        if(MyConfig.mainMenuFirstDash) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }
                    //Based Tel Items
                    else if (position == newChatRow){
                        textCell.setTextAndIcon(LocaleController.getString("NewChat", R.string.NewChat), R.drawable.menu_folders, true);
                        textCell.setAlpha(1.f);
                    } else if (position == newGroupRow){
                        textCell.setTextAndIcon(LocaleController.getString("NewGroup", R.string.NewGroup), R.drawable.menu_groups, true);
                        textCell.setAlpha(1.f);
                    } else if (position == newSecreatChatRow){
                        textCell.setTextAndIcon(LocaleController.getString("NewSecretChat", R.string.NewSecretChat), R.drawable.menu_secret, true);
                        textCell.setAlpha(1.f);
                    } else if (position == newChannelRow){
                        textCell.setTextAndIcon(LocaleController.getString("NewChannel", R.string.NewChannel), R.drawable.menu_broadcast, true);
                        textCell.setAlpha(1.f);
                    }  else if (position == secondDashRow){
                        textCell.setTextAndIcon(LocaleController.getString("Divider", R.string.Divider), R.drawable.zoom_minus, true);
                        if(MyConfig.mainMenuSecondDash) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }

                    else if (position == contactsRow){
                        textCell.setTextAndIcon(LocaleController.getString("Contacts", R.string.Contacts), R.drawable.menu_contacts, true);
                        if(MyConfig.mainMenuContact) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }    else if (position == contactChangeRow){
                        textCell.setTextAndIcon(LocaleController.getString("ContactChanges", R.string.ContactChanges), R.drawable.menu_contacts_changes, true);
                        if(MyConfig.mainMenuContactChange) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }else if (position == idFinderRow){
                        textCell.setTextAndIcon(LocaleController.getString("IdFinder", R.string.IdFinder), R.drawable.menu_id_finder, true);
                        if(MyConfig.mainMenuIdFinder) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }  else if (position == profileMakerRow){
                        textCell.setTextAndIcon(LocaleController.getString("ProfileMaker", R.string.ProfileMaker), R.drawable.msg_edit, true);
                        if(MyConfig.mainMenuProfileMaker) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }  else if (position == speacialContactRow){
                        textCell.setTextAndIcon(LocaleController.getString("SpecialContacts", R.string.SpecialContacts), R.drawable.menu_special_contact, true);
                        if(MyConfig.mainMenuSpecialContact) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if (position == callsRow){
                        textCell.setTextAndIcon(LocaleController.getString("Call", R.string.Call), R.drawable.ic_call, true);
                        if(MyConfig.mainMenuCall) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }  else if (position == thirdDashRow){
                        textCell.setTextAndIcon(LocaleController.getString("Divider", R.string.Divider), R.drawable.zoom_minus, true);
                        if(MyConfig.mainMenuThirdDash) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }

                    else if(position == settingsRow){
                        textCell.setTextAndIcon(LocaleController.getString("Settings", R.string.Settings), R.drawable.menu_settings, true);
                        textCell.setAlpha(1.f);
                    }
                    else if(position == boltgramSettingsRow){
                        textCell.setTextAndIcon(LocaleController.getString("yeneAppNewSettings", R.string.yeneAppNewSettings), R.drawable.menu_settings_filled, true);
                        if(MyConfig.mainMenuXTelSettings) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }
                    else if (position == themeSettingsRow){
                        textCell.setTextAndIcon(LocaleController.getString("ThemeSettings", R.string.ThemeSettings), R.drawable.msg_theme, true);
                        if(MyConfig.mainMenuThemeSettings) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if (position == inviteFriendsRow){
                        textCell.setTextAndIcon(LocaleController.getString("InviteFriends", R.string.InviteFriends), R.drawable.msg_addcontact, true);
                        if(MyConfig.mainMenuInviteFriends) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    } else if (position == aboutRow){
                        textCell.setTextAndIcon(LocaleController.getString("TelegramFAQ", R.string.TelegramFAQ), R.drawable.log_info, true);
                        if(MyConfig.mainMenuAbout) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }  else if (position == deleteAccountRow){
                        textCell.setTextAndIcon(LocaleController.getString("DeleteAccount", R.string.DeleteAccount), R.drawable.menu_delete_account, true);
                        if(MyConfig.mainMenuDeleteAccount) textCell.setAlpha(1.f);
                        else textCell.setAlpha(0.3f);
                    }

                    break;
                }
                case 4: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    if(position == avatarAsDrawerBackgroundRow) {
                        textCell.setTextAndCheck(LocaleController.getString("AvatarAsBackground", R.string.AvatarAsBackground) , MyConfig.avatarAsDrawerBackground, true);
                    } else if(position == avatarBackgroundBlurRow){
                        textCell.setTextAndCheck(LocaleController.getString("BlurAvatarBackground", R.string.BlurAvatarBackground) , MyConfig.avatarBackgroundBlur, true);
                    } else if(position == hidePhoneRow){
                        // The last argument, the divider flag, follows the avatar option, so this
                        // row draws a divider only when the blur and darken rows come after it;
                        // the darken row, last in that group, never draws one.
                        textCell.setTextAndCheck(LocaleController.getString("HidePhone", R.string.HidePhone) ,  MyConfig.showUserNameInsteadOfMobile, MyConfig.avatarAsDrawerBackground);
                    } else if(position == avatarBackgroundDarkenRow){
                        textCell.setTextAndCheck(LocaleController.getString("DarkenAvatarBackground", R.string.DarkenAvatarBackground) , MyConfig.avatarBackgroundDarken, false);
                    }

                    break;
                }
                case 6: {
                    TextInfoPrivacyCell cell = (TextInfoPrivacyCell) holder.itemView;
                    if(position == infoDetailRow){
                        cell.setText(LocaleController.getString("MainMenuDescInfo", R.string.MainMenuDescInfo));
                    }
                    break;
                }
                case 7:
                    ((DrawerProfilePreviewCell) holder.itemView).setUser(getUserConfig().getCurrentUser(), false);
                    break;
                case 8:
                    // The version row dims to 0.3 while showing the app version in the drawer is
                    // off.
                    if(MyConfig.mainMenuShowAppVersion) holder.itemView.setAlpha(1.f);
                    else holder.itemView.setAlpha(0.3f);
                    break;
                case 9:
                    holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Checks the groups in order, and any position that matches none of them, including
            // finalDividerRow, falls through to type 9. Absent rows hold -1 and positions are
            // never negative, so an absent row cannot claim a position.
            if(position == quickAccessItemsHeaderRow ||
                    position == mainItemsHeaderRow){
                return 1;
            } else if(position == turnOffRow ||
                    position == savedMessagesRow ||
                    position == nightModeRow ||

                    position == addAccountRow){
                return 2;
            } else if(position == specialFeatureRow ||
                    position == downloadManagerRow ||
                    position == proxySettingsRow ||
                    position == fileManagerRow ||
                    position == categoriesRow ||
                    position == timeLineRow ||
                    position == favoriteMessageRow ||
                    position == firstDashRow ||

                    position == newChatRow ||
                    position == newGroupRow ||
                    position == newSecreatChatRow ||
                    position == newChannelRow ||
                    position == secondDashRow ||

                    position == contactsRow ||
                    position == contactChangeRow ||
                    position == idFinderRow ||
                    position == profileMakerRow ||
                    position == speacialContactRow ||
                    position == callsRow ||
                    position == thirdDashRow ||
                    position == settingsRow ||
                    position == boltgramSettingsRow ||
                    position == themeSettingsRow ||
                    position == inviteFriendsRow ||
                    position == aboutRow ||
                    position == deleteAccountRow){
                return 3;
            } else if(position == avatarAsDrawerBackgroundRow ||
                    position == hidePhoneRow ||
                    position == avatarBackgroundBlurRow ||
                    position == avatarBackgroundDarkenRow){
                return 4;
            } else if (position == firstDividerRow ||
                    position == zeroDividerRow ||
                    position == drawerDividerRow){
                return 5;
            } else if (position == infoDetailRow){
                return 6;
            } else if (position == drawerProfileCellRow){
                return 7;
            } else if(position == showAppVersionRow){
                return 8;
            } else if (position == finalDividerRow){
                return 9;
            }
            return 9;
        }

        public void swapElements(int fromIndex, int toIndex) {
            // dragged items are not reordered
        }
    }
}
