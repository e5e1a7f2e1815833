/*
 * Builds a four-tab settings screen in which tab ids 1 to 4 pick the main, dialog, chat and info
 * list adapters, shown inside two ViewPage containers. Before any view exists, the updateRowsOf
 * methods store each visible row's list position in an int field and mark hidden rows with -1. The
 * adapters and the shared item click listener compare positions against those same fields, so one
 * assignment moves or hides a row everywhere at once. A swipe or a tab tap slides viewPages[1] in
 * beside viewPages[0], animates both, and then swaps the two array slots. Rows flip MyConfig or
 * SharedConfig flags, open fragments, or open bottom sheets that store a value and refresh their
 * row after a delay.
 */
package org.telegram.Others;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.Others.Cells.DrawerProfilePreviewCell;
import org.telegram.Others.ContacChange.ContactChangeSettings;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.RadioColorCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Cells.ThemePreviewMessagesCell;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.ScrollSlidingTextTabStrip;
import org.telegram.ui.Components.SeekBarView;
import org.telegram.ui.FiltersSetupActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PasscodeActivity;

/**
 * The lifecycle runs in this order: onFragmentCreate fills every row table, and createView then
 * builds the adapters, pages and tab strip. The adapters read the row fields on each bind, so a
 * row table must be filled before its adapter is attached or notified.
 */
public class MySettingsActivity extends BaseFragment {

    /**
     * Holds the settle animation that runs after a drag is released, and is null when none is
     * running. The end listener clears it, and checkTabsAnimationInProgress cancels it early once
     * the pages are within a pixel of their targets.
     */
    private AnimatorSet tabsAnimation;
    /**
     * Set when a released drag snaps back to the page already shown rather than finishing the
     * switch. The end listener reads it to decide between hiding viewPages[1] and swapping the two
     * slots.
     */
    private boolean backAnimation;
    /**
     * Direction of the switch in progress. When it is true, the incoming page enters from the
     * right at +width while the current page leaves to the left; when it is false, the signs are
     * reversed. Touch handling, the strip callbacks and the settle animation all choose their
     * translations from it.
     */
    private boolean animatingForward;
    /**
     * Set right after the settle animation starts and cleared in its end listener. While it is
     * set, the root layout ignores new touches and ViewPage.setTranslationX moves the tab
     * indicator on each frame.
     */
    private boolean tabsAnimationInProgress;
    /**
     * The system's fling velocity cap in pixels per second, read once in createView and passed to
     * VelocityTracker.computeCurrentVelocity so that a fast flick cannot produce an extreme
     * duration calculation.
     */
    private int maximumVelocity;

    /**
     * Returned by isSwipeBackEnabled. It is recomputed whenever the shown tab changes and is true
     * only on the first tab, so on the other tabs a horizontal drag switches tabs instead of
     * closing the fragment.
     */
    protected boolean swipeBackEnabled = false;

    /**
     * Quintic ease-out, f(t) = (t - 1)^5 + 1. It maps 0 to 0 and 1 to 1, and at t = 0.5 it gives 1
     * - 0.03125 = 0.96875, so nearly all of the motion happens early and the pages glide into
     * place.
     */
    private static final Interpolator interpolator = t -> {
        --t;
        return t * t * t * t * t + 1.0F;
    };

    /**
     * Created in createView and shared by both pages, which only swap which adapter they show.
     * Until then they are null, and the update methods and the click listener check for that
     * before notifying or branching.
     */
    private MainListAdapter mainListAdapter;
    private DialogListAdapter dialogListAdapter;
    private ChatListAdapter chatListAdapter;
    private InfoListAdapter infoListAdapter;

    /**
     * The tab strip supplies neighbour ids for swipes, reports taps through its delegate, and
     * draws the indicator whose progress the page translations drive.
     */
    private ScrollSlidingTextTabStrip scrollSlidingTextTabStrip;
    /**
     * Slot 0 is always the page on screen and slot 1 the incoming page, which is GONE while idle.
     * The slots swap after a completed switch, so neither object stays tied to one tab; each
     * page's selectedType records which tab it currently shows.
     */
    private ViewPage[] viewPages = new ViewPage[2];

    /**
     * Positions of the main tab's rows in MainListAdapter, assigned by updateRowsOfMain;
     * rowCountMain is that adapter's item count.
     */
    private int generalMainRow;
    private int contactMainRow;
    private int drawerMainRow;
    private int storageMainRow;
    private int toastNotificationMainRow;
    private int emojiMainRow;
    private int contactChangeMainRow;
    private int privacyHeaderMainRow;
    private int passcodeMainRow;
    private int lockChatMainRow;
    private int hiddenMainRow;
    private int otherSettingsHeaderMainRow;
    private int backUpMainRow;
    private int voiceChangerMainRow;
    private int deleteAccountRow;
    private int smartProxyRow;
    private int firstDividerMainRow;
    private int secondDividerMainRow;
    private int thiredDividerMainRow;
    private int finalDividerMain;
    int rowCountMain;

    /**
     * Positions of the dialog tab's rows, assigned by updateRowsOfDialog, where -1 marks a hidden
     * row. secondDividerRow sits in this group but is assigned and read only by the chat tab code.
     */
    private int headerHeaderRow;
    private int mainPageIconsRow;
    private int showAvatarInsteadOfMenuRow;
    private int actionBarShadowRow;
    private int tabBarShadowRow;
    private int unlimitedPinnedDialogsRow;
    private int mediaPreviewRow;
    private int enableChatPreviewRow;
    private int chatPreviewVibrateOnShowRow;
    private int quotationHistoryWasClearedRow;
    private int dialogOperationItemsRow;
    private int touchOnUserAvatarRow;
    private int touchOnGroupAvatarRow;
    private int listHeaderRow;
    private int firstDividerRow;
    private int secondDividerRow;
    private int thirdDividerRow;
    private int fifthDividerRow;
    private int shadowsHeaderRow;
    private int drawerHeaderRow;
    private int drawerProfileCellRow;
    private int dialogOpenderDivider;
    private int avatarAsDrawerBackgroundRow;
    private int hidePhoneRow;
    private int avatarBackgroundBlurRow;
    private int avatarBackgroundDarkenRow;
    private int drawerDividerRow;
    private int folderRow;
    private int rowCountDialog;

    /**
     * Positions of the chat tab's rows, assigned by updateRowsOfChat with -1 for hidden rows;
     * rowCountChat is ChatListAdapter's item count.
     */
    private int listHeaderRowChat;
    private int chatOpenerDivider;
    private int headerHeaderRowChat;
    private int mapPreviewProviderRow;
    private int chatPageIconsRow;
    private int showUserBioRow;
    private int messageOperationItemsRow;
    private int messageEditFontSizRow;
    private int messageBubbleSizRow;
    private int replyWithSwipeRow;
    private int ignoreBlockedRow;
    private int vibrateWhenSwipeRow;
    private int showContactStatusInGroupsRow;
    private int confirmationBeforeSendAudioRow;
    private int confirmationBeforeSendVideoRow;
    private int removeMuteUnmuteBarRow;
    private int showCameraAttachRow;
    private int stopMusicWhenRecordingRow;
    private int photoQualityRow;
    private int showPhotoQualityBarRow;
    private int disablePhotoSideActionRow;
    private int showMessageBubbleRow;
    private int finalDividerRowChat;
    private int bottomPanelHeaderRow;
    private int firstDividerRowChat;
    private int voiceChangerRow;
    private int rowCountChat;

    /**
     * Kept when DialogListAdapter creates a view of type 8, and used as the scene root of the
     * delayed transition started when the avatar-background toggle is clicked.
     */
    private DrawerProfilePreviewCell profilePreviewCell;


    /**
     * Gives the main tab 20 consecutive positions, 0 to 19. The dividers sit at 0, 8, 13 and 19
     * and the headers at 9 and 14, so each section's last row (emoji at 7, hidden at 12, delete
     * account at 18) is bound without a bottom divider.
     */
    private void updateRowsOfMain(){
        int pos = 0;
        // rowCountMain starts at 0 and is reassigned after every increment, so it always equals
        // the next free index. Reordering these lines reorders the list, and the view types and
        // click branches follow automatically because they compare against the fields.
        rowCountMain = pos;

        firstDividerMainRow = pos++; rowCountMain = pos;
        generalMainRow = pos++; rowCountMain = pos;
        contactMainRow = pos++; rowCountMain = pos;
        drawerMainRow = pos++; rowCountMain = pos;
        storageMainRow = pos++; rowCountMain = pos;
        toastNotificationMainRow = pos++; rowCountMain = pos;
        contactChangeMainRow = pos++; rowCountMain = pos;
        emojiMainRow = pos++; rowCountMain = pos;

        secondDividerMainRow = pos++; rowCountMain = pos;
        privacyHeaderMainRow = pos++; rowCountMain = pos;
        passcodeMainRow = pos++; rowCountMain = pos;
        lockChatMainRow = pos++; rowCountMain = pos;
        hiddenMainRow = pos++; rowCountMain = pos;

        thiredDividerMainRow = pos++; rowCountMain = pos;
        otherSettingsHeaderMainRow = pos++; rowCountMain = pos;
        backUpMainRow = pos++; rowCountMain = pos;
        voiceChangerMainRow = pos++; rowCountMain = pos;
        smartProxyRow = pos++; rowCountMain = pos;
        deleteAccountRow = pos++; rowCountMain = pos;

        finalDividerMain = pos++; rowCountMain = pos;

        // On the first call from onFragmentCreate the adapter does not exist yet, so only the
        // fields are filled and the adapter reads them once createView attaches it.
        if (mainListAdapter != null) {
            mainListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lays out the dialog tab as positions 0 to 13 and sets rowCountDialog to 14. Pass false when
     * the caller reports an exact insert or remove range itself, since notifyDataSetChanged would
     * discard that animation.
     */
    private void updateRowsOfDialog(boolean notifyAdapter){
        int pos = 0;
        rowCountDialog = pos;

        dialogOpenderDivider = pos++; rowCountDialog = pos;
        headerHeaderRow = pos++; rowCountDialog = pos;
        mainPageIconsRow = pos++; rowCountDialog = pos;
        showAvatarInsteadOfMenuRow = pos++; rowCountDialog = pos;
        folderRow = pos++; rowCountDialog = pos;

        firstDividerRow = pos++; rowCountDialog = pos;

        // The drawer group is hidden. List positions are never negative, so a -1 index matches
        // nothing in getItemViewType, isEnabled or the click listener. Both branches of the
        // avatarAsDrawerBackground check assign -1, so the blur and darken rows stay hidden
        // whatever the flag is.
        drawerHeaderRow = -1;
        drawerProfileCellRow = -1;
        avatarAsDrawerBackgroundRow = -1;
        hidePhoneRow = -1;
        if (MyConfig.avatarAsDrawerBackground) {
            avatarBackgroundBlurRow = -1;
            avatarBackgroundDarkenRow = -1;
        } else {
            avatarBackgroundBlurRow = -1;
            avatarBackgroundDarkenRow = -1;
        }
        drawerDividerRow = -1;

        // The Shadows header takes position 6, while the action bar and tab bar shadow toggles
        // beneath it stay at -1.
        shadowsHeaderRow = pos++; rowCountDialog = pos;
        actionBarShadowRow = -1;
        tabBarShadowRow = -1;

        thirdDividerRow = -1;
        listHeaderRow = pos++; rowCountDialog = pos;
        unlimitedPinnedDialogsRow = pos++; rowCountDialog = pos;
        mediaPreviewRow = pos++; rowCountDialog = pos;
        dialogOperationItemsRow = pos++; rowCountDialog = pos;

        // These rows are hidden, so showChatPreviewSheet and the vibrate-on-show toggle can only
        // be reached if the rows are given real positions here.
        enableChatPreviewRow = -1;
        chatPreviewVibrateOnShowRow = -1;
        quotationHistoryWasClearedRow = -1;

        // The two avatar-touch rows take positions 11 and 12 and open radio-choice sheets from the
        // click listener; the divider after them closes the list at 13.
        touchOnUserAvatarRow = pos++; rowCountDialog = pos;
        touchOnGroupAvatarRow = pos++; rowCountDialog = pos;

        fifthDividerRow = pos++; rowCountDialog = pos;

        if (notifyAdapter) {
            if (dialogListAdapter != null) {
                dialogListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Lays out the chat tab as positions 0 to 22 and sets rowCountChat to 23. The map provider,
     * mute bar, photo quality and quality bar rows stay at -1, so their view types, click branches
     * and sheets are unreachable while they stay hidden.
     */
    private void updateRowsOfChat(){
        int pos = 0;
        rowCountChat = pos;

        chatOpenerDivider = pos++; rowCountChat = pos;
        headerHeaderRowChat = pos++; rowCountChat = pos;
        chatPageIconsRow = pos++; rowCountChat = pos;
        showUserBioRow = pos++; rowCountChat = pos;
        firstDividerRowChat = pos++; rowCountChat = pos;

        listHeaderRowChat = pos++; rowCountChat = pos;
        ignoreBlockedRow = pos++; rowCountChat = pos;
        messageOperationItemsRow = pos++; rowCountChat = pos;
        mapPreviewProviderRow = -1;
        messageEditFontSizRow = pos++; rowCountChat = pos;
        messageBubbleSizRow = pos++; rowCountChat = pos;
        replyWithSwipeRow = pos++; rowCountChat = pos;
        vibrateWhenSwipeRow = pos++; rowCountChat = pos;
        showContactStatusInGroupsRow = pos++; rowCountChat = pos;

        // secondDividerRow is declared among the dialog fields, but it is set here and only
        // ChatListAdapter reads it, as the divider before the bottom panel section at position 13.
        secondDividerRow = pos++; rowCountChat = pos;

        bottomPanelHeaderRow = pos++; rowCountChat = pos;
        confirmationBeforeSendAudioRow = pos++; rowCountChat = pos;
        confirmationBeforeSendVideoRow = pos++; rowCountChat = pos;
        removeMuteUnmuteBarRow = -1;
        voiceChangerRow = pos++; rowCountChat = pos;
        showCameraAttachRow = pos++; rowCountChat = pos;
        stopMusicWhenRecordingRow = pos++; rowCountChat = pos;
        photoQualityRow = -1;
        showPhotoQualityBarRow = -1;
        disablePhotoSideActionRow = pos++; rowCountChat = pos;
        showMessageBubbleRow = pos++; rowCountChat = pos;

        finalDividerRowChat = pos++; rowCountChat = pos;

        if (chatListAdapter != null) {
            chatListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The info tab's five rows are fixed inside InfoListAdapter, which uses literal positions 0 to
     * 4, so there is nothing to compute here.
     */
    private void updateRowsOfInfo() {

    }

    /**
     * Fills every row table before createView runs. The adapters are still null at this point, so
     * none of the update calls can notify a list. Returning true lets the fragment continue being
     * shown.
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        updateRowsOfMain();
        updateRowsOfDialog(true);
        updateRowsOfChat();
        updateRowsOfInfo();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    /**
     * Builds the action bar, a root FrameLayout that turns horizontal drags into tab switches, two
     * ViewPages under a rounded tab strip, and one item click listener shared by both lists. The
     * final steps run in order: updateTabs sets page 0's tab id, and only then does
     * switchToCurrentSelectedMode(false) choose page 0's adapter from it.
     */
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("yeneAppNewSettings", R.string.yeneAppNewSettings));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the back arrow set just above, so it closes this fragment.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        maximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        // The root layout tracks one pointer at a time. A touch becomes a candidate on
        // ACTION_DOWN, is claimed as a tab drag once the motion is clearly horizontal, and is
        // finished on release with a settle animation.
        fragmentView = new FrameLayout(context) {

            // maybeStartTracking marks a candidate gesture and startedTracking a claimed one. The
            // pointer id keeps other fingers from moving the pages, and the start coordinates are
            // the origin for dx and dy.
            private boolean maybeStartTracking;
            private boolean startedTracking;
            private int startedTrackingPointerId;
            private int startedTrackingX;
            private int startedTrackingY;
            private VelocityTracker velocityTracker;

            // Asks the strip for the neighbouring tab in the given direction; a negative id means
            // there is none, and it returns false having changed nothing. Otherwise it claims the
            // gesture, disables the action bar and strip, loads the neighbour's adapter into
            // viewPages[1], and parks it one full width away on the side it will enter from.
            // forward is true when the finger moves left.
            private boolean prepareForMoving(MotionEvent ev, boolean forward) {
                int id = scrollSlidingTextTabStrip.getNextPageId(forward);
                if (id < 0) {
                    return false;
                }
                // Stops ancestors, such as the fragment's swipe-back handling, from intercepting
                // the rest of this gesture once it has been claimed as a tab drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                maybeStartTracking = false;
                startedTracking = true;
                startedTrackingX = (int) ev.getX();
                actionBar.setEnabled(false);
                scrollSlidingTextTabStrip.setEnabled(false);
                viewPages[1].selectedType = id;
                viewPages[1].setVisibility(View.VISIBLE);
                animatingForward = forward;
                // Runs before the translation is set so that page 1 already holds the neighbour's
                // adapter when it first becomes visible.
                switchToCurrentSelectedMode(true);
                if (forward) {
                    viewPages[1].setTranslationX(viewPages[0].getMeasuredWidth());
                } else {
                    viewPages[1].setTranslationX(-viewPages[0].getMeasuredWidth());
                }
                return true;
            }

            // Sizes itself to the given specs and measures the action bar and then every visible
            // child other than it. super.onMeasure then measures the children again under
            // FrameLayout's own rules.
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
                measureChildWithMargins(actionBar, widthMeasureSpec, 0, heightMeasureSpec, 0);

                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (child == null || child.getVisibility() == GONE || child == actionBar) {
                        continue;
                    }
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

            @Override
            public void setPadding(int left, int top, int right, int bottom) {
                super.setPadding(left, top, right, bottom);
            }

            @Override
            public void requestLayout() {
                super.requestLayout();
            }

            // When the settle animation is within 1 px of its target, it jumps both pages to their
            // final positions and cancels. Cancelling an Animator runs its end listener, which
            // swaps or hides the page and clears the flag, so the flag is returned only after that
            // has happened. A back animation is near its end when page 0 is near 0, and a
            // completing one when page 1 is.
            private boolean checkTabsAnimationInProgress() {
                if (tabsAnimationInProgress) {
                    boolean cancel = false;
                    if (backAnimation) {
                        if (Math.abs(viewPages[0].getTranslationX()) < 1) {
                            viewPages[0].setTranslationX(0);
                            viewPages[1].setTranslationX(viewPages[0].getMeasuredWidth() * (animatingForward ? 1 : -1));
                            cancel = true;
                        }
                    } else {
                        if (Math.abs(viewPages[1].getTranslationX()) < 1) {
                            viewPages[0].setTranslationX(viewPages[0].getMeasuredWidth() * (animatingForward ? -1 : 1));
                            viewPages[1].setTranslationX(0);
                            cancel = true;
                        }
                    }
                    if (cancel) {
                        if (tabsAnimation != null) {
                            tabsAnimation.cancel();
                            tabsAnimation = null;
                        }
                    }
                    return tabsAnimationInProgress;
                }
                return false;
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Intercepts while pages or the indicator are animating, so the list under the
                // finger sees nothing. It also intercepts once onTouchEvent claims a horizontal
                // drag, which takes the rest of the gesture away from the RecyclerView.
                return checkTabsAnimationInProgress() || scrollSlidingTextTabStrip.isAnimatingIndicator() || onTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                // No tracking starts or continues while the fragment itself is animating in or
                // out, or while a settle animation still owns the pages. The return value is
                // startedTracking, so only a claimed drag consumes events.
                if (parentLayout.checkTransitionAnimation() || checkTabsAnimationInProgress()) {
                    return false;
                }
                if (ev != null) {
                    // A new candidate starts only when no gesture is already candidate or claimed.
                    // It records the pointer and start point and clears any old velocity samples.
                    if (ev.getAction() == MotionEvent.ACTION_DOWN && !startedTracking && !maybeStartTracking) {
                        startedTrackingPointerId = ev.getPointerId(0);
                        maybeStartTracking = true;
                        startedTrackingX = (int) ev.getX();
                        startedTrackingY = (int) ev.getY();
                        if (velocityTracker != null) {
                            velocityTracker.clear();
                        }
                    } else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getPointerId(0) == startedTrackingPointerId) {
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        }
                        int dx = (int) (ev.getX() - startedTrackingX);
                        int dy = Math.abs((int) ev.getY() - startedTrackingY);
                        velocityTracker.addMovement(ev);
                        // The finger has crossed back over its start point, away from the page
                        // that is entering, so prepareForMoving retargets the neighbour on the
                        // other side. If that side has no tab, the gesture falls back to a
                        // candidate, page 0 returns to 0 and page 1 goes back off-screen.
                        if (startedTracking && (animatingForward && dx > 0 || !animatingForward && dx < 0)) {
                            if (!prepareForMoving(ev, dx < 0)) {
                                maybeStartTracking = true;
                                startedTracking = false;
                                viewPages[0].setTranslationX(0);
                                if (animatingForward) {
                                    viewPages[1].setTranslationX(viewPages[0].getMeasuredWidth());
                                } else {
                                    viewPages[1].setTranslationX(-viewPages[0].getMeasuredWidth());
                                }
                            }
                        }
                        if (maybeStartTracking && !startedTracking) {
                            // Slop is 0.3 cm converted to pixels, and the horizontal movement must
                            // also exceed three times the vertical. With dx = 60 and dy = 15, the
                            // integer 60 / 3 = 20 > 15 claims the drag; with dy = 25 it does not,
                            // and the list keeps scrolling.
                            float touchSlop = AndroidUtilities.getPixelsInCM(0.3f, true);
                            if (Math.abs(dx) >= touchSlop && Math.abs(dx) / 3 > dy) {
                                prepareForMoving(ev, dx < 0);
                            }
                        } else if (startedTracking) {
                            viewPages[0].setTranslationX(dx);
                            if (animatingForward) {
                                viewPages[1].setTranslationX(viewPages[0].getMeasuredWidth() + dx);
                            } else {
                                viewPages[1].setTranslationX(dx - viewPages[0].getMeasuredWidth());
                            }
                            float scrollProgress = Math.abs(dx) / (float) viewPages[0].getMeasuredWidth();
                            scrollSlidingTextTabStrip.selectTabWithId(viewPages[1].selectedType, scrollProgress);
                        }
                    } else if (ev.getPointerId(0) == startedTrackingPointerId && (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_POINTER_UP)) {
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        }
                        // Velocities are in pixels per second because of the 1000 unit, and capped
                        // at the system maximum fling speed.
                        velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                        // A flick that never passed the slop still switches tabs if it reaches
                        // 3000 px/s and is more horizontal than vertical. prepareForMoving sets
                        // startedTracking, so the release code below animates it.
                        if (!startedTracking) {
                            float velX = velocityTracker.getXVelocity();
                            float velY = velocityTracker.getYVelocity();
                            if (Math.abs(velX) >= 3000 && Math.abs(velX) > Math.abs(velY)) {
                                prepareForMoving(ev, velX < 0);
                            }
                        }
                        if (startedTracking) {
                            float x = viewPages[0].getX();
                            tabsAnimation = new AnimatorSet();
                            float velX = velocityTracker.getXVelocity();
                            float velY = velocityTracker.getYVelocity();
                            // The drag snaps back when the page has moved under a third of its
                            // width and the release is slow (under 3500 px/s) or mostly vertical.
                            // On a 1080 px page, x = -300 with velX 1200 snaps back; the same x
                            // with velX -4000 and velY 500 completes; x = -500 always completes.
                            backAnimation = Math.abs(x) < viewPages[0].getMeasuredWidth() / 3.0f && (Math.abs(velX) < 3500 || Math.abs(velX) < Math.abs(velY));
                            // The remaining distance is |x| when snapping back and width minus |x|
                            // when completing, and it scales the duration below.
                            float distToMove;
                            if (backAnimation) {
                                distToMove = Math.abs(x);
                                if (animatingForward) {
                                    tabsAnimation.playTogether(
                                            ObjectAnimator.ofFloat(viewPages[0], View.TRANSLATION_X, 0),
                                            ObjectAnimator.ofFloat(viewPages[1], View.TRANSLATION_X, viewPages[1].getMeasuredWidth()));
                                } else {
                                    tabsAnimation.playTogether(
                                            ObjectAnimator.ofFloat(viewPages[0], View.TRANSLATION_X, 0),
                                            ObjectAnimator.ofFloat(viewPages[1], View.TRANSLATION_X, -viewPages[1].getMeasuredWidth()));
                                }
                            } else {
                                distToMove = viewPages[0].getMeasuredWidth() - Math.abs(x);
                                if (animatingForward) {
                                    tabsAnimation.playTogether(
                                            ObjectAnimator.ofFloat(viewPages[0], View.TRANSLATION_X, -viewPages[0].getMeasuredWidth()),
                                            ObjectAnimator.ofFloat(viewPages[1], View.TRANSLATION_X, 0));
                                } else {
                                    tabsAnimation.playTogether(
                                            ObjectAnimator.ofFloat(viewPages[0], View.TRANSLATION_X, viewPages[0].getMeasuredWidth()),
                                            ObjectAnimator.ofFloat(viewPages[1], View.TRANSLATION_X, 0));
                                }
                            }
                            tabsAnimation.setInterpolator(interpolator);

                            // distance is half the width plus half the width times the snap
                            // influence of the remaining fraction. With a velocity, the duration
                            // is four times the milliseconds needed to cover that distance at that
                            // speed; with no velocity it is (fraction + 1) * 100. The result is
                            // clamped to 150 to 600 ms. Examples: distance 800 at 4000 px/s gives
                            // 4 * 200 = 800, clamped to 600; velX 0 with half the page left gives
                            // 150.
                            int width = getMeasuredWidth();
                            int halfWidth = width / 2;
                            float distanceRatio = Math.min(1.0f, 1.0f * distToMove / width);
                            float distance = halfWidth + halfWidth * AndroidUtilities.distanceInfluenceForSnapDuration(distanceRatio);

                            int duration;
                            velX = Math.abs(velX);
                            if (velX > 0) {
                                duration = 4 * Math.round(1000 * Math.abs(distance / velX));
                            } else {
                                float pageDelta = distToMove / getMeasuredWidth();
                                duration = (int) ((pageDelta + 1.0f) * 100.0f);
                            }
                            duration = Math.max(150, Math.min(duration, 600));

                            tabsAnimation.setDuration(duration);
                            // On a snap back it only hides page 1. On a completed switch it swaps
                            // the slots so the new page becomes viewPages[0], hides the old one,
                            // recomputes swipe-back and pins the indicator at full progress.
                            // Either way it resets the tracking flags and re-enables the action
                            // bar and strip.
                            tabsAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    tabsAnimation = null;
                                    if (backAnimation) {
                                        viewPages[1].setVisibility(View.GONE);
                                    } else {
                                        ViewPage tempPage = viewPages[0];
                                        viewPages[0] = viewPages[1];
                                        viewPages[1] = tempPage;
                                        viewPages[1].setVisibility(View.GONE);
                                        swipeBackEnabled = viewPages[0].selectedType == scrollSlidingTextTabStrip.getFirstTabId();
                                        scrollSlidingTextTabStrip.selectTabWithId(viewPages[0].selectedType, 1.0f);
                                    }
                                    tabsAnimationInProgress = false;
                                    maybeStartTracking = false;
                                    startedTracking = false;
                                    actionBar.setEnabled(true);
                                    scrollSlidingTextTabStrip.setEnabled(true);
                                }
                            });
                            tabsAnimation.start();
                            // Set after start() so that ViewPage.setTranslationX, which checks
                            // this flag, drives the indicator on each animated frame.
                            tabsAnimationInProgress = true;
                        } else {
                            maybeStartTracking = false;
                            startedTracking = false;
                            actionBar.setEnabled(true);
                            scrollSlidingTextTabStrip.setEnabled(true);
                        }
                        // The tracker is recycled at the end of each gesture; the next move
                        // obtains a fresh one.
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                    }
                }
                return startedTracking;
            }

            // Returning false lets the view apply alpha without an offscreen layer, since its
            // children do not overlap in a way that needs one.
            @Override
            public boolean hasOverlappingRendering() {
                return false;
            }
        };
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        // A 12 dp shadow strip at the top, drawn on the white window colour behind the tab
        // container.
        View shadow = new ShadowSectionCell(context);
        Drawable background = Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow");
        CombinedDrawable combinedDrawable = new CombinedDrawable(new ColorDrawable(Theme.getColor("windowBackgroundWhite")), background);
        combinedDrawable.setFullsize(true);
        shadow.setBackgroundDrawable(combinedDrawable);
        frameLayout.addView(shadow, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 12, Gravity.TOP));

        // Tab ids run 1 to 4, and id 1, the main tab, is selected when the strip is built.
        scrollSlidingTextTabStrip = new ScrollSlidingTextTabStrip(context);
        scrollSlidingTextTabStrip.setInitialTabId(1);
        scrollSlidingTextTabStrip.setDelegate(new ScrollSlidingTextTabStrip.ScrollSlidingTabStripDelegate() {
            @Override
            public void onPageSelected(int id, boolean forward) {
                if (viewPages[0].selectedType == id) {
                    return;
                }
                swipeBackEnabled = id == scrollSlidingTextTabStrip.getFirstTabId();
                viewPages[1].selectedType = id;
                viewPages[1].setVisibility(View.VISIBLE);
                switchToCurrentSelectedMode(true);
                animatingForward = forward;
            }

            @Override
            public void onPageScrolled(float progress) {
                if (progress == 1 && viewPages[1].getVisibility() != View.VISIBLE) {
                    return;
                }
                if (animatingForward) {
                    viewPages[0].setTranslationX(-progress * viewPages[0].getMeasuredWidth());
                    viewPages[1].setTranslationX(viewPages[0].getMeasuredWidth() - viewPages[0].getMeasuredWidth() * progress);
                } else {
                    viewPages[0].setTranslationX(viewPages[0].getMeasuredWidth() * progress);
                    viewPages[1].setTranslationX(viewPages[0].getMeasuredWidth() * progress - viewPages[0].getMeasuredWidth());
                }
                if (progress == 1.0f) {
                    ViewPage tempPage = viewPages[0];
                    viewPages[0] = viewPages[1];
                    viewPages[1] = tempPage;
                    viewPages[1].setVisibility(View.GONE);
                }
            }

            // Tapping the tab already shown scrolls its list back to the top.
            @Override
            public void onSamePageSelected() {
                viewPages[0].listView.smoothScrollToPosition(0);
            }
        });

        // All four adapters are built here with this context and shared by both pages;
        // switchToCurrentSelectedMode attaches them according to each page's tab id.
        mainListAdapter = new MainListAdapter(context);
        dialogListAdapter = new DialogListAdapter(context);
        chatListAdapter = new ChatListAdapter(context);
        infoListAdapter = new InfoListAdapter(context);

        // If createView runs again while old pages exist, it remembers page 0's first visible row
        // and that row's top offset so the new page 0 can reopen at the same spot. It gives up
        // (position -1) when that row is the last row or its holder is not laid out.
        int scrollToPosition = -1;
        int startFromTop = 0;
        for (int a = 0; a < viewPages.length; a++) {
            if (a == 0 && viewPages[a] != null && viewPages[a].layoutManager != null) {
                scrollToPosition = viewPages[a].layoutManager.findFirstVisibleItemPosition();
                if (scrollToPosition != viewPages[a].layoutManager.getItemCount() - 1) {
                    RecyclerListView.Holder holder = (RecyclerListView.Holder) viewPages[a].listView.findViewHolderForAdapterPosition(scrollToPosition);
                    if (holder != null) {
                        startFromTop = holder.itemView.getTop();
                    } else {
                        scrollToPosition = -1;
                    }
                } else {
                    scrollToPosition = -1;
                }
            }
            // While a settle animation runs, each translation step of the page on screen also
            // moves the indicator toward page 1's tab by |translation| / width, which keeps the
            // strip in step with the animated pages.
            viewPages[a] = new ViewPage(context) {
                @Override
                public void setTranslationX(float translationX) {
                    super.setTranslationX(translationX);
                    if (tabsAnimationInProgress && viewPages[0] == this) {
                        float scrollProgress = Math.abs(viewPages[0].getTranslationX()) / viewPages[0].getMeasuredWidth();
                        scrollSlidingTextTabStrip.selectTabWithId(viewPages[1].selectedType, scrollProgress);
                    }
                }
            };
            final ViewPage page = viewPages[a];
            // Each page starts 52 dp from the top, the 12 dp margin plus the 40 dp tab container,
            // so its list begins below the tabs.
            frameLayout.addView(viewPages[a], LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 52, 0, 0));

            View shadow2 = new View(context);
            shadow2.setBackgroundResource(R.drawable.header_shadow_reverse);
            shadow2.setTranslationY(AndroidUtilities.dp(48));
            frameLayout.addView(shadow2, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 3.0f, Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 48));

            // Predictive item animations and the item animator are both disabled, so
            // notifyDataSetChanged and range updates redraw rows directly, without animation.
            viewPages[a].layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean supportsPredictiveItemAnimations() {
                    return false;
                }
            };

            viewPages[a].listView = new RecyclerListView(context);
            viewPages[a].listView.setItemAnimator(null);
            viewPages[a].listView.setClipToPadding(false);
            viewPages[a].listView.setLayoutManager(viewPages[a].layoutManager);
            viewPages[a].addView(viewPages[a].listView, LayoutHelper.createFrame(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            // Starting to drag a list hides the soft keyboard for whatever view currently has
            // focus.
            viewPages[a].listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        AndroidUtilities.hideKeyboard(getParentActivity().getCurrentFocus());
                    }
                }
            });

            // Only the page in slot 0 reopens at the remembered row, and only when one was found
            // above.
            if (a == 0 && scrollToPosition != -1) {
                viewPages[a].layoutManager.scrollToPositionWithOffset(scrollToPosition, startFromTop);
            }

            // One listener serves both pages. page is the ViewPage object, and its selectedType
            // changes as the slots swap, so the branch follows whichever tab that page shows at
            // click time. Negative positions return early, which is also why a -1 row field can
            // never match.
            viewPages[a].listView.setOnItemClickListener((view, i) -> {
                if (i < 0) {
                    return;
                }
                if (page.selectedType == 1 && mainListAdapter != null) {
                    if (i == generalMainRow) {
                        presentFragment(new GeneralSettings());
                    } else if (i == contactMainRow) {
                        presentFragment(new ContactSettings());
                    } else if (i == drawerMainRow) {
                        presentFragment(new DrawerMainSettings());
                    } else if (i == storageMainRow) {
                        presentFragment(new StorageMainSettings());
                    } else if (i == toastNotificationMainRow) {
                        presentFragment(new ToastNotificationSettings());
                    } else if (i == contactChangeMainRow) {
                        presentFragment(new ContactChangeSettings());
                    } else if (i == emojiMainRow) {
                        presentFragment(new EmojiMainSettings());
                    } else if (i == passcodeMainRow) {
                        // When a passcode hash is stored, PasscodeActivity(2, type) is opened for
                        // type 0, 1 or 2 and other type values open nothing; with no hash,
                        // PasscodeActivity(0) is opened instead.
                        if (SharedConfig.passcodeHash.length() != 0) {
                            if (SharedConfig.passcodeType == 0) {
                                presentFragment(new PasscodeActivity(2, 0));
                            } else if (SharedConfig.passcodeType == 1) {
                                presentFragment(new PasscodeActivity(2, 1));
                            } else if (SharedConfig.passcodeType == 2) {
                                presentFragment(new PasscodeActivity(2, 2));
                            }

                        } else {
                            presentFragment(new PasscodeActivity(0));
                        }
                    } else if (i == lockChatMainRow) {
                        presentFragment(new LockChatMainSettings());
                    } else if (i == hiddenMainRow) {
                        presentFragment(new HiddenFragment());
                    } else if (i == backUpMainRow) {
                        presentFragment(new BackUpMainSettings());
                    } else if (i == voiceChangerMainRow) {
                        presentFragment(new VoicChanger());
                    } else if (i == deleteAccountRow) {
                        presentFragment(new DeleteAccountActivity());
                    } else if (i == smartProxyRow) {
                        // Flips the flag, updates the check, asks LaunchActivity to rebuild all
                        // its fragments, then closes this screen. The cast expects the parent
                        // activity to be LaunchActivity.
                        MyConfig.toggleShowSmartProxyChanger();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.showSmartProxyChanger);
                        }
                        ((LaunchActivity) getParentActivity()).rebuildAllFragments(true);
                        finishFragment();
                    }
                }
                if (page.selectedType == 2 && dialogListAdapter != null) {
                    if (i == avatarAsDrawerBackgroundRow) {
                        // Flips the flag and posts mainUserInfoChanged so drawer views refresh,
                        // animates the preview on KitKat and later, and rebinds the preview and
                        // hide-phone rows because that row's divider follows this flag. On
                        // enabling, the rows are recomputed before the insert is reported at the
                        // new positions; on disabling, the removal is reported at the old
                        // positions before recomputing. Both paths pass false so no full refresh
                        // undoes the range animation.
                        MyConfig.toggleAvatarAsDrawerBackground();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.avatarAsDrawerBackground);
                        }
                        getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            TransitionManager.beginDelayedTransition(profilePreviewCell);
                        }
                        dialogListAdapter.notifyItemChanged(drawerProfileCellRow);
                        dialogListAdapter.notifyItemChanged(hidePhoneRow);

                        if (MyConfig.avatarAsDrawerBackground) {
                            updateRowsOfDialog(false);
                            dialogListAdapter.notifyItemRangeInserted(avatarBackgroundBlurRow, 2);
                        } else {
                            dialogListAdapter.notifyItemRangeRemoved(avatarBackgroundBlurRow, 2);
                            updateRowsOfDialog(false);
                        }
                    } else if (i == hidePhoneRow) {
                        MyConfig.toggleShowUserNameInsteadOfMobile();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.showUserNameInsteadOfMobile);
                        }
                        getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                        dialogListAdapter.notifyItemChanged(drawerProfileCellRow);
                    } else if (i == avatarBackgroundBlurRow) {
                        // The blur and darken toggles follow the same steps: flip the flag, update
                        // the check, post mainUserInfoChanged, and rebind the drawer preview.
                        MyConfig.toggleAvatarBackgroundBlur();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.avatarBackgroundBlur);
                        }
                        getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                        dialogListAdapter.notifyItemChanged(drawerProfileCellRow);
                    } else if (i == avatarBackgroundDarkenRow) {
                        MyConfig.toggleAvatarBackgroundDarken();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.avatarBackgroundDarken);
                        }
                        getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                        dialogListAdapter.notifyItemChanged(drawerProfileCellRow);
                    } else if (i == mainPageIconsRow) {
                        presentFragment(new MainPageIconsActivity());
                    } else if (i == showAvatarInsteadOfMenuRow) {
                        showAvatarInsteadSheet(context);
                    } else if (i == folderRow) {
                        presentFragment(new FiltersSetupActivity());
                    } else if (i == actionBarShadowRow) {
                        MyConfig.toggleActionBarShadow();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.actionBarShadow);
                        }
                    } else if (i == tabBarShadowRow) {
                        MyConfig.toggleTabBarShadow();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.tabBarShadow);
                        }
                    } else if (i == unlimitedPinnedDialogsRow) {
                        MyConfig.toggleUnlimitedPinnedDialogs();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.unlimitedPinnedDialogs);
                        }
                    } else if (i == mediaPreviewRow) {
                        MyConfig.toggleMediaPreview();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.mediaPreview);
                        }
                    } else if (i == dialogOperationItemsRow) {
                        showDialogMenuOptionSheet();
                    } else if (i == enableChatPreviewRow) {
                        showChatPreviewSheet();
                    } else if (i == chatPreviewVibrateOnShowRow) {
                        MyConfig.toggleChatPreviewVibrateOnShow();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.chatPreviewVibrateOnShow);
                        }
                    } else if (i == quotationHistoryWasClearedRow) {

                    } else if (i == touchOnUserAvatarRow) {
                        // The labels are ordered Disable, Open profile, Open profile photo, with
                        // stored values 0, 2 and 1. Each cell's tag is its list index and is
                        // mapped through types, so tapping the third cell stores 1. A radio is
                        // drawn checked where the saved value equals that cell's type.
                        ArrayList<String> arrayList = new ArrayList<>();
                        ArrayList<Integer> types = new ArrayList<>();

                        arrayList.add(LocaleController.getString("Disable", R.string.Disable));
                        types.add(0);

                        arrayList.add(LocaleController.getString("OpenProfile", R.string.OpenProfile));
                        types.add(2);

                        arrayList.add(LocaleController.getString("OpenProfilePhoto", R.string.OpenProfilePhoto));
                        types.add(1);

                        BottomSheet.Builder builder = new BottomSheet.Builder(context);
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);

                        FrameLayout headerLayout = new FrameLayout(context);
                        linearLayout.addView(headerLayout);
                        HeaderCell headerCell = new HeaderCell(context, "dialogTextBlue2", 23, 15, false);
                        headerCell.setHeight(47);
                        headerCell.setText(LocaleController.getString("TouchOnUserAvatar", R.string.TouchOnUserAvatar));
                        headerLayout.addView(headerCell);

                        for (int i1 = 0; i1 < arrayList.size(); i1++) {
                            RadioColorCell cell = new RadioColorCell(context);
                            cell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
                            cell.setTag(i1);
                            cell.setCheckColor(Theme.getColor("radioBackground"), Theme.getColor("dialogRadioBackgroundChecked"));
                            cell.setTextAndValue(arrayList.get(i1), MyConfig.touchOnUserAvatar == types.get(i1));
                            linearLayout.addView(cell);
                            cell.setOnClickListener(v -> {
                                Integer which = (Integer) v.getTag();

                                MyConfig.setTouchOnUserAvatar(types.get(which));

                                // The row is refreshed 500 ms later, after the sheet has been
                                // dismissed. The lambda reads touchOnUserAvatarRow when it runs,
                                // so it uses the row's position at that time.
                                AndroidUtilities.runOnUIThread(() -> dialogListAdapter.notifyItemChanged(touchOnUserAvatarRow), 500);

                                builder.getDismissRunnable().run();
                            });
                        }
                        builder.setCustomView(linearLayout);
                        showDialog(builder.create());


                    } else if (i == touchOnGroupAvatarRow) {
                        // Same sheet and the same 0, 2, 1 value order as the user-avatar case, but
                        // it reads and writes the group-avatar setting and refreshes the group
                        // row.
                        ArrayList<String> arrayList = new ArrayList<>();
                        ArrayList<Integer> types = new ArrayList<>();

                        arrayList.add(LocaleController.getString("Disable", R.string.Disable));
                        types.add(0);

                        arrayList.add(LocaleController.getString("OpenProfile", R.string.OpenProfile));
                        types.add(2);

                        arrayList.add(LocaleController.getString("OpenProfilePhoto", R.string.OpenProfilePhoto));
                        types.add(1);

                        BottomSheet.Builder builder = new BottomSheet.Builder(context);
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);

                        FrameLayout headerLayout = new FrameLayout(context);
                        linearLayout.addView(headerLayout);
                        HeaderCell headerCell = new HeaderCell(context, "dialogTextBlue2", 23, 15, false);
                        headerCell.setHeight(47);
                        headerCell.setText(LocaleController.getString("TouchOnGroupAvatar", R.string.TouchOnGroupAvatar));
                        headerLayout.addView(headerCell);

                        for (int i1 = 0; i1 < arrayList.size(); i1++) {
                            RadioColorCell cell = new RadioColorCell(context);
                            cell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
                            cell.setTag(i1);
                            cell.setCheckColor(Theme.getColor("radioBackground"), Theme.getColor("dialogRadioBackgroundChecked"));
                            cell.setTextAndValue(arrayList.get(i1), MyConfig.touchOnGroupAvatar == types.get(i1));
                            linearLayout.addView(cell);
                            cell.setOnClickListener(v -> {
                                Integer which = (Integer) v.getTag();

                                MyConfig.setTouchOnGroupAvatar(types.get(which));

                                AndroidUtilities.runOnUIThread(() -> dialogListAdapter.notifyItemChanged(touchOnGroupAvatarRow), 500);

                                builder.getDismissRunnable().run();
                            });
                        }
                        builder.setCustomView(linearLayout);
                        showDialog(builder.create());
                    }

                }
                // Chat page rows. Branches for rows that updateRowsOfChat leaves at -1 (map
                // provider, mute bar, photo quality, quality bar) cannot fire while those rows are
                // hidden.
                if (page.selectedType == 3 && chatListAdapter != null) {
                    if (i == chatPageIconsRow) {
                        showChatMenuOptionSheet();
                    } else if (i == showUserBioRow) {
                        MyConfig.toggleShowUserBio();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.showUserBio);
                        }
                    } else if (i == messageOperationItemsRow) {
                        showMessageMenuOptionSheet();
                    } else if (i == mapPreviewProviderRow) {
                        showMapPreviewProviderSheet();
                    } else if (i == messageEditFontSizRow) {
                        showMessageSizeAlert();
                    } else if (i == messageBubbleSizRow) {
                        showMessageBubbleSizeAlert();
                    } else if (i == ignoreBlockedRow) {
                        MyConfig.toggleIgnoreBlocked();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.ignoreBlocked);
                        }
                    } else if (i == replyWithSwipeRow) {
                        MyConfig.toggleReplyWithSwipe();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.replyWithSwipe);
                        }
                    } else if (i == vibrateWhenSwipeRow) {
                        MyConfig.toggleVibrateWhenSwipeRow();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.vibrateWhenSwipe);
                        }
                    } else if (i == showContactStatusInGroupsRow) {
                        MyConfig.toggleShowContactStatusInGroups();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.showContactStatusInGroups);
                        }
                    } else if (i == confirmationBeforeSendAudioRow) {
                        MyConfig.toggleConfirmationBeforeSendAudio();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.confirmationBeforeSendAudio);
                        }
                    } else if (i == confirmationBeforeSendVideoRow) {
                        MyConfig.toggleConfirmationBeforeSendVideo();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.confirmationBeforeSendVideo);
                        }
                    } else if (i == removeMuteUnmuteBarRow) {
                        MyConfig.toggleRemoveMuteUnmuteBar();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.removeMuteUnmuteBar);
                        }
                    } else if (i == voiceChangerRow) {
                        // Opens the same voice changer fragment as the main tab's
                        // voiceChangerMainRow.
                        presentFragment(new VoicChanger());
                    } else if (i == showCameraAttachRow) {
                        // The camera and pause-music rows toggle SharedConfig rather than
                        // MyConfig, and the check is read back from the same SharedConfig field.
                        SharedConfig.toggleInappCamera();

                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(SharedConfig.inappCamera);
                        }
                    } else if (i == stopMusicWhenRecordingRow) {
                        SharedConfig.togglePauseMusicOnRecord();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(SharedConfig.pauseMusicOnRecord);
                        }
                    } else if (i == photoQualityRow) {
                        showPhotoQualitySheet();
                    } else if (i == showPhotoQualityBarRow) {
                        MyConfig.toggleShowPhotoQualityBar();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.showPhotoQualityBar);
                        }
                    } else if (i == disablePhotoSideActionRow) {
                        MyConfig.toggleDisablePhotoSideAction();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.disablePhotoSideAction);
                        }
                    } else if (i == showMessageBubbleRow) {
                        MyConfig.toggleShowMessageBubble();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell) view).setChecked(MyConfig.showMessageBubble);
                        }
                    }
                }

                // Only row 3 is enabled on the info tab. It first tries the store app via a market
                // URI limited to the Play Store package; if no activity handles that, it opens the
                // web listing. FLAG_ACTIVITY_NEW_TASK is needed because both intents start from
                // the application context rather than an activity.
                if (page.selectedType == 4 && infoListAdapter != null) {
                    if (i == 3) {
                        final String appPackageName = "messenger.mobo.filter.com";
                        try {
                            Uri uri = Uri.parse("market://details?id=" + appPackageName);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.android.vending");
                            ApplicationLoader.applicationContext.startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ApplicationLoader.applicationContext.startActivity(webIntent);
                        }
                    }
                }
            });

            // Only the page in slot 0 starts visible; slot 1 waits as GONE until a switch begins.
            if (a != 0) {
                viewPages[a].setVisibility(View.GONE);
            }
        }

        // The strip sits in a 40 dp rounded container with an 18 dp corner radius and 12 dp
        // margins on the left, top and right; the strip has weight 1 so it fills the row.
        LinearLayout tabsContainer = new LinearLayout(context);
        tabsContainer.setBackgroundColor(Theme.getColor("actionBarDefault"));
        tabsContainer.addView(scrollSlidingTextTabStrip, LayoutHelper.createLinear(100, 40, 1.0f, Gravity.CENTER_HORIZONTAL));

        tabsContainer.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(18), Theme.getColor("actionBarDefault")));
        frameLayout.addView(tabsContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 40, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 12, 12, 12, 0));


        // Must run before switchToCurrentSelectedMode(false), because updateTabs writes page 0's
        // selectedType and the adapter is chosen from it.
        updateTabs();
        switchToCurrentSelectedMode(false);

        // Initial swipe-back state, true only if the tab shown at start is the strip's first tab.
        swipeBackEnabled = scrollSlidingTextTabStrip.getCurrentTabId() == scrollSlidingTextTabStrip.getFirstTabId();

        return fragmentView;
    }

    /**
     * Shows a sheet with a header, an overflow menu holding Reset (id 1) and a
     * MessageCornerSizeCell preview with a slider. Reset stores radius 10, and the cell's
     * invalidate refreshes the list row and the preview messages. It does nothing without an
     * activity.
     */
    private void showMessageBubbleSizeAlert() {
        if (getParentActivity() == null) {
            return;
        }
        Activity parentActivity =  getParentActivity();
        BottomSheet.Builder builder = new BottomSheet.Builder(parentActivity);
        builder.setApplyTopPadding(false);
        builder.setApplyBottomPadding(false);
        LinearLayout linearLayout = new LinearLayout(parentActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(parentActivity);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(parentActivity, "dialogTextBlue2", 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("BubbleRadius", R.string.BubbleRadius));
        frameLayout.addView(headerCell);
        ActionBarMenuItem menuItem = new ActionBarMenuItem(parentActivity, null, 0, Theme.getColor("key_sheet_other"));
        menuItem.setLongClickEnabled(false);
        menuItem.setSubMenuOpenSide(2);
        menuItem.setIcon(R.drawable.ic_ab_other);
        menuItem.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("player_actionBarSelector"), 1));
        menuItem.addSubItem(1, R.drawable.msg_reset, LocaleController.getString("Reset", R.string.Reset));
        menuItem.setOnClickListener(v -> menuItem.toggleSubMenu());
        menuItem.setContentDescription(LocaleController.getString("AccDescrMoreOptions", R.string.AccDescrMoreOptions));
        frameLayout.addView(menuItem, LayoutHelper.createFrame(40, 40, Gravity.TOP | Gravity.RIGHT, 0, 8, 5, 0));


        LinearLayout messagesCell = new LinearLayout(parentActivity);
        messagesCell.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(messagesCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        MessageCornerSizeCell cornerSizeCell = new MessageCornerSizeCell(parentActivity);
        menuItem.setDelegate(id -> {
            if (id == 1) {
                setBubbleRadius(10,false);
                cornerSizeCell.invalidate();
            }
        });

        messagesCell.addView(cornerSizeCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));


        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Writes only when the value changes: it updates SharedConfig, persists it under "fons_size"
     * with a synchronous commit, and resizes the shared chat text paint. It returns whether
     * anything changed, so repeated slider steps at the same size do not write again.
     */
    private boolean setFontSize(int fontSize) {
        if (fontSize != SharedConfig.fontSize) {
            SharedConfig.fontSize = fontSize;
            SharedPreferences.Editor editor = MessagesController.getGlobalMainSettings().edit();
            editor.putInt("fons_size", SharedConfig.fontSize);
            editor.commit();
            Theme.chat_msgTextPaint.setTextSize(AndroidUtilities.dp(SharedConfig.fontSize));
            return true;
        }
        return false;
    }

    /**
     * Same change-only pattern for the bubble radius under "bubbleRadius", without touching any
     * paint; the preview picks up the new radius when MessageCornerSizeCell rebuilds its message
     * layouts.
     */
    private boolean setBubbleRadius(int radius, boolean notify) {
        if (radius != SharedConfig.bubbleRadius) {
            SharedConfig.bubbleRadius = radius;
            SharedPreferences.Editor editor = MessagesController.getGlobalMainSettings().edit();
            editor.putInt("bubbleRadius", SharedConfig.bubbleRadius);
            editor.commit();

            return true;
        }
        return false;
    }

    /**
     * Same layout as the bubble sheet, but with a MessageTextSizeCell; Reset stores font size 16
     * and invalidates the cell so the row and preview update.
     */
    private void showMessageSizeAlert() {
        if (getParentActivity() == null) {
            return;
        }
        Activity parentActivity =  getParentActivity();
        BottomSheet.Builder builder = new BottomSheet.Builder(parentActivity);
        builder.setApplyTopPadding(false);
        builder.setApplyBottomPadding(false);
        LinearLayout linearLayout = new LinearLayout(parentActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(parentActivity);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(parentActivity, "dialogTextBlue2", 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("TextSizeHeader", R.string.TextSizeHeader));
        frameLayout.addView(headerCell);
        ActionBarMenuItem menuItem = new ActionBarMenuItem(parentActivity, null, 0, Theme.getColor("key_sheet_other"));
        menuItem.setLongClickEnabled(false);
        menuItem.setSubMenuOpenSide(2);
        menuItem.setIcon(R.drawable.ic_ab_other);
        menuItem.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("player_actionBarSelector"), 1));
        menuItem.addSubItem(1, R.drawable.msg_reset, LocaleController.getString("Reset", R.string.Reset));
        menuItem.setOnClickListener(v -> menuItem.toggleSubMenu());
        menuItem.setContentDescription(LocaleController.getString("AccDescrMoreOptions", R.string.AccDescrMoreOptions));
        frameLayout.addView(menuItem, LayoutHelper.createFrame(40, 40, Gravity.TOP | Gravity.RIGHT, 0, 8, 5, 0));


        LinearLayout messagesCell = new LinearLayout(parentActivity);
        messagesCell.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(messagesCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        MessageTextSizeCell textSizeCell = new MessageTextSizeCell(parentActivity);
        menuItem.setDelegate(id -> {
            if (id == 1) {
                setFontSize(16);
                textSizeCell.invalidate();
            }
        });

        messagesCell.addView(textSizeCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));


        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Radio sheet whose list index equals the stored value: 0, 1 and 2 in order. Choosing one
     * stores it, closes the sheet and refreshes mapPreviewProviderRow 500 ms later.
     */
    private void showMapPreviewProviderSheet() {
        if (getParentActivity() == null) {
            return;
        }
        Activity parentActivity =  getParentActivity();
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();


        arrayList.add(LocaleController.getString("MapPreviewProviderTelegram", R.string.MapPreviewProviderTelegram));
        types.add(0);

        arrayList.add(LocaleController.getString("MapPreviewProviderYandex", R.string.MapPreviewProviderYandex));
        types.add(1);

        arrayList.add(LocaleController.getString("MapPreviewProviderNobody", R.string.MapPreviewProviderNobody));
        types.add(2);


        BottomSheet.Builder builder = new BottomSheet.Builder(parentActivity);
        LinearLayout linearLayout = new LinearLayout(parentActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(parentActivity);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(parentActivity, "dialogTextBlue2", 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("MapPreviewProviderTitle", R.string.MapPreviewProviderTitle));
        frameLayout.addView(headerCell);

        for (int a = 0; a < arrayList.size(); a++) {
            RadioColorCell cell = new RadioColorCell(parentActivity);
            cell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            cell.setTag(a);
            cell.setCheckColor(Theme.getColor("radioBackground"), Theme.getColor("dialogRadioBackgroundChecked"));
            cell.setTextAndValue(arrayList.get(a), MyConfig.mapPreviewProvider == types.get(a));
            linearLayout.addView(cell);
            cell.setOnClickListener(v -> {
                Integer which = (Integer) v.getTag();

                MyConfig.setMapPreviewProviderRow(types.get(which));

                AndroidUtilities.runOnUIThread(() -> chatListAdapter.notifyItemChanged(mapPreviewProviderRow), 500);

                builder.getDismissRunnable().run();
            });
        }
        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Checkbox sheet for eight message menu options, each tagged with its index, which here equals
     * its type 0 to 7. It stays open so that several options can be toggled. Each click flips one
     * MyConfig flag, animates its own box, and refreshes the summary row 500 ms later.
     */
    private void showMessageMenuOptionSheet() {
        if (getParentActivity() == null) {
            return;
        }

        Activity parentActivity =  getParentActivity();
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        ArrayList<Boolean> status = new ArrayList<>();

        arrayList.add(LocaleController.getString("CopyPartOfText", R.string.CopyPartOfText));
        status.add(MyConfig.messageOptionCopyPartOfText);
        types.add(0);

        arrayList.add(LocaleController.getString("Forward", R.string.Forward));
        status.add(MyConfig.messageOptionForwardWithOutQuot);
        types.add(1);

        arrayList.add(LocaleController.getString("ForwardWithQuote", R.string.ForwardWithQuote));
        status.add(MyConfig.messageOptionForwardWithQuot);
        types.add(2);

        arrayList.add(LocaleController.getString("SpecialForward", R.string.SpecialForward));
        status.add(MyConfig.messageOptionSpecialForward);
        types.add(3);

        arrayList.add(LocaleController.getString("Translator", R.string.Translator));
        status.add(MyConfig.messageOptionTranslator);
        types.add(4);

        arrayList.add(LocaleController.getString("AddToDownloadQueue", R.string.AddToDownloadQueue));
        status.add(MyConfig.messageOptionAddToDownloadQueue);
        types.add(5);

        arrayList.add(LocaleController.getString("SavedMessages", R.string.SavedMessages));
        status.add(MyConfig.messageOptionSaveToCloud);
        types.add(6);

        arrayList.add(LocaleController.getString("MessageDetail", R.string.MessageDetail));
        status.add(MyConfig.messageOptionMessageDetail);
        types.add(7);

        BottomSheet.Builder builder = new BottomSheet.Builder(parentActivity);
        LinearLayout linearLayout = new LinearLayout(parentActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(parentActivity);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(parentActivity, "dialogTextBlue2", 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("MessageMenuOption", R.string.MessageMenuOption));
        frameLayout.addView(headerCell);

        for (int a = 0; a < arrayList.size(); a++) {
            // optionCell is created anew on each iteration and captured by its own listener, so v
            // and optionCell are always the same cell.
            CheckBoxCell optionCell = new CheckBoxCell(parentActivity, 1);
            optionCell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            optionCell.setTag(a);

            optionCell.setText(arrayList.get(a), "", status.get(a), true);
            linearLayout.addView(optionCell);
            optionCell.setOnClickListener(v -> {
                Integer which = (Integer) v.getTag();

                if (which == 0) {
                    MyConfig.toggleMessageOptionCopyPartOfText();
                    optionCell.setChecked(MyConfig.messageOptionCopyPartOfText, true);
                } else if (which == 1) {
                    MyConfig.toggleMessageOptionForwardWithOutQuot();
                    optionCell.setChecked(MyConfig.messageOptionForwardWithOutQuot, true);

                } else if (which == 2) {
                    MyConfig.toggleMessageOptionForwardWithQuot();
                    optionCell.setChecked(MyConfig.messageOptionForwardWithQuot, true);

                } else if (which == 3) {
                    MyConfig.toggleMessageOptionSpecialForward();
                    optionCell.setChecked(MyConfig.messageOptionSpecialForward, true);

                } else if (which == 4) {
                    MyConfig.toggleMessageOptionTranslator();
                    optionCell.setChecked(MyConfig.messageOptionTranslator, true);

                } else if (which == 5) {
                    MyConfig.toggleMessageOptionAddToDownloadQueue();
                    optionCell.setChecked(MyConfig.messageOptionAddToDownloadQueue, true);
                } else if (which == 6) {
                    MyConfig.toggleMessageOptionSaveToCloud();
                    optionCell.setChecked(MyConfig.messageOptionSaveToCloud, true);

                } else if (which == 7) {
                    MyConfig.toggleMessageOptionMessageDetail();
                    optionCell.setChecked(MyConfig.messageOptionMessageDetail, true);

                }

                AndroidUtilities.runOnUIThread(() -> chatListAdapter.notifyItemChanged(messageOperationItemsRow), 500);
            });
        }

        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Same checkbox pattern for four chat page options, tagged with indices 0 to 3; each click
     * refreshes chatPageIconsRow 500 ms later.
     */
    private void showChatMenuOptionSheet() {
        if (getParentActivity() == null) {
            return;
        }
        Activity parentActivity =  getParentActivity();
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        ArrayList<Boolean> status = new ArrayList<>();


        arrayList.add(LocaleController.getString("ProxySettings", R.string.ProxySettings));
        status.add(MyConfig.chatOptionProxySettings);
        types.add(0);

        arrayList.add(LocaleController.getString("LockChat", R.string.LockChat));
        status.add(MyConfig.chatOptionLockChat);
        types.add(1);

        arrayList.add(LocaleController.getString("HideChat", R.string.HideChat));
        status.add(MyConfig.chatOptionHideChat);
        types.add(2);

        arrayList.add(LocaleController.getString("GoToFirstMessage", R.string.GoToFirstMessage));
        status.add(MyConfig.chatOptionGoToFirstMessage);
        types.add(3);


        BottomSheet.Builder builder = new BottomSheet.Builder(parentActivity);
        LinearLayout linearLayout = new LinearLayout(parentActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(parentActivity);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(parentActivity, "dialogTextBlue2", 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("ChatPageIcons", R.string.ChatPageIcons));
        frameLayout.addView(headerCell);

        for (int a = 0; a < arrayList.size(); a++) {
            CheckBoxCell optionCell = new CheckBoxCell(parentActivity, 1);
            optionCell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            optionCell.setTag(a);

            optionCell.setText(arrayList.get(a), "", status.get(a), true);
            linearLayout.addView(optionCell);
            optionCell.setOnClickListener(v -> {
                Integer which = (Integer) v.getTag();

                if (which == 0) {
                    MyConfig.toggleChatOptionProxySettings();
                    optionCell.setChecked(MyConfig.chatOptionProxySettings, true);
                } else if (which == 1) {
                    MyConfig.toggleChatOptionLockChat();
                    optionCell.setChecked(MyConfig.chatOptionLockChat, true);

                } else if (which == 2) {
                    MyConfig.toggleChatOptionHideChat();
                    optionCell.setChecked(MyConfig.chatOptionHideChat, true);

                } else if (which == 3) {
                    MyConfig.toggleChatOptionGoToFirstMessage();
                    optionCell.setChecked(MyConfig.chatOptionGoToFirstMessage, true);

                }

                AndroidUtilities.runOnUIThread(() -> chatListAdapter.notifyItemChanged(chatPageIconsRow), 500);
            });
        }

        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Shows the current quality as a large percentage label above a slider and a Save button. The
     * chosen value is kept in a one-element array because the anonymous delegate and the click
     * lambda can only capture effectively final locals.
     */
    private void showPhotoQualitySheet() {
        if (getParentActivity() == null) {
            return;
        }
        Activity parentActivity =  getParentActivity();
        BottomSheet.Builder builder = new BottomSheet.Builder(parentActivity);
        LinearLayout linearLayout = new LinearLayout(parentActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(parentActivity);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(parentActivity, "dialogTextBlue2", 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("PhotoQuality", R.string.PhotoQuality));
        frameLayout.addView(headerCell);


        TextView textView = new TextView(parentActivity);
        textView.setEnabled(true);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(Theme.getColor("dialogTextBlue2"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        textView.setAllCaps(true);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(String.valueOf(MyConfig.photoQualityRow) + "%");
        linearLayout.addView(textView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 0, 10, 0, 0));

        int[] selectedQuality = new int[1];
        SeekBarView seekBarView = new SeekBarView(parentActivity);
        seekBarView.setReportChanges(true);
        seekBarView.setDelegate(new SeekBarView.SeekBarViewDelegate() {
            @Override
            public void onSeekBarDrag(boolean stop, float progress) {
                // Maps slider progress 0..1 onto 1..100 percent: 0 gives 1, 1 gives 100, and 0.5
                // gives Math.round(50.5) = 51.
                selectedQuality[0] = Math.round(1 + (100 - 1) * progress);
                textView.setText(selectedQuality[0] + "%");
            }

            @Override
            public void onSeekBarPressed(boolean pressed) {

            }
        });
        // Inverse of the drag mapping; a stored 51 places the slider at 50 / 99, about 0.505.
        seekBarView.setProgress((float) (MyConfig.photoQualityRow - 1) / 99);
        linearLayout.addView(seekBarView, LayoutHelper.createLinear(250, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 20));

        TextView saveButton = new TextView(parentActivity);
        saveButton.setEnabled(true);
        saveButton.setTextColor(Theme.getColor("dialogTextBlue2"));
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        saveButton.setAllCaps(true);
        saveButton.setGravity(Gravity.CENTER_HORIZONTAL);
        saveButton.setText(LocaleController.getString("Save", R.string.Save));
        linearLayout.addView(saveButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 0, 20, 0, 20));

        saveButton.setOnClickListener(v -> {
            // Stores whatever value the slider last reported, and the row shows it after the 500
            // ms refresh.
            MyConfig.setPhotoQuality(selectedQuality[0]);

            AndroidUtilities.runOnUIThread(() -> chatListAdapter.notifyItemChanged(photoQualityRow), 500);

            builder.create().dismiss();
        });

        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Radio sheet over three values in index order, 0 Never, 1 multi-account, 2 Always. After
     * storing the choice it closes the sheet and asks LaunchActivity to rebuild its fragments so
     * the new header style appears.
     */
    private void showAvatarInsteadSheet(Context context) {
        if (getParentActivity() == null) {
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();

        arrayList.add(LocaleController.getString("Never", R.string.Never));
        types.add(0);

        arrayList.add(LocaleController.getString("MultiAccountEnable", R.string.MultiAccountEnable));
        types.add(1);

        arrayList.add(LocaleController.getString("Always", R.string.Always));
        types.add(2);

        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(context);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(context, "dialogTextBlue2", 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("ShowAvatarInsteadOfMenu", R.string.ShowAvatarInsteadOfMenu));
        frameLayout.addView(headerCell);

        for (int i = 0; i < arrayList.size(); i++) {
            RadioColorCell cell = new RadioColorCell(context);
            cell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            cell.setTag(i);
            cell.setCheckColor(Theme.getColor("radioBackground"), Theme.getColor("dialogRadioBackgroundChecked"));
            cell.setTextAndValue(arrayList.get(i), MyConfig.showAvatarInsteadOfMenu == types.get(i));
            linearLayout.addView(cell);
            cell.setOnClickListener(v -> {
                Integer which = (Integer) v.getTag();

                MyConfig.setShowAvatarInsteadOfMenu(types.get(which));

                AndroidUtilities.runOnUIThread(() -> dialogListAdapter.notifyItemChanged(showAvatarInsteadOfMenuRow), 500);

                builder.getDismissRunnable().run();

                ((LaunchActivity) getParentActivity()).rebuildAllFragments(false);
            });
        }
        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Checkbox sheet for four of the nine flags that the dialog operations row summarises: select
     * all, chat preview, hide and add to home screen. Each click flips its flag and refreshes the
     * summary 500 ms later.
     */
    private void showDialogMenuOptionSheet() {
        if (getParentActivity() == null) {
            return;
        }
        Activity parentActivity =  getParentActivity();
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        ArrayList<Boolean> status = new ArrayList<>();


        arrayList.add(LocaleController.getString("SelectAll", R.string.SelectAll));
        status.add(MyConfig.selectAllRowDialog);
        types.add(1);

        arrayList.add(LocaleController.getString("ChatPreview", R.string.ChatPreview));
        status.add(MyConfig.chatPreviewDialog);
        types.add(2);

        arrayList.add(LocaleController.getString("Hide", R.string.Hide));
        status.add(MyConfig.hideRowDialog);
        types.add(5);

        arrayList.add(LocaleController.getString("AddToHomeScreen", R.string.AddToHomeScreen));
        status.add(MyConfig.addToHomeScreenDialog);
        types.add(7);

        BottomSheet.Builder builder = new BottomSheet.Builder(parentActivity);
        LinearLayout linearLayout = new LinearLayout(parentActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(parentActivity);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(parentActivity, "dialogTextBlue2", 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("DialogOperationItems", R.string.DialogOperationItems));
        frameLayout.addView(headerCell);

        for (int a = 0; a < arrayList.size(); a++) {
            CheckBoxCell optionCell = new CheckBoxCell(parentActivity, 1);
            optionCell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            // the tag carries the option type checked in the click handler
            optionCell.setTag(types.get(a));

            optionCell.setText(arrayList.get(a), "", status.get(a), true);
            linearLayout.addView(optionCell);
            optionCell.setOnClickListener(v -> {
                Integer which = (Integer) v.getTag();

                if (which == 1) {
                    MyConfig.toggleSelectAllRowDialog();
                    optionCell.setChecked(MyConfig.selectAllRowDialog, true);
                } else if (which == 2) {
                    MyConfig.toggleChatPreviewDialog();
                    optionCell.setChecked(MyConfig.chatPreviewDialog, true);

                } else if (which == 5) {
                    MyConfig.toggleHideRowDialog();
                    optionCell.setChecked(MyConfig.hideRowDialog, true);

                } else if (which == 7) {
                    MyConfig.toggleAddToHomeScreenDialog();
                    optionCell.setChecked(MyConfig.addToHomeScreenDialog, true);

                }

                AndroidUtilities.runOnUIThread(() -> dialogListAdapter.notifyItemChanged(dialogOperationItemsRow), 500);
            });
        }

        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * The mapping is reversed from list order: index 0 stores 2 (Disabled), index 1 stores 1 and
     * index 2 stores 0, so the stored value is found through types rather than taken from the tag.
     */
    private void showChatPreviewSheet() {
        if (getParentActivity() == null) {
            return;
        }
        Activity parentActivity =  getParentActivity();
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();

        arrayList.add(LocaleController.getString("Disabled", R.string.Disabled));
        types.add(2);

        arrayList.add(LocaleController.getString("Telegram", R.string.Telegram));
        types.add(1);

        arrayList.add(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
        types.add(0);

        BottomSheet.Builder builder = new BottomSheet.Builder(parentActivity);
        LinearLayout linearLayout = new LinearLayout(parentActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(parentActivity);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(parentActivity, "dialogTextBlue2", 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("ChatPreviewType", R.string.ChatPreviewType));
        frameLayout.addView(headerCell);

        for (int a = 0; a < arrayList.size(); a++) {
            RadioColorCell cell = new RadioColorCell(parentActivity);
            cell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            cell.setTag(a);
            cell.setCheckColor(Theme.getColor("radioBackground"), Theme.getColor("dialogRadioBackgroundChecked"));
            cell.setTextAndValue(arrayList.get(a), MyConfig.chatPreviewType == types.get(a));
            linearLayout.addView(cell);
            cell.setOnClickListener(v -> {
                Integer which = (Integer) v.getTag();

                MyConfig.setChatPreviewType(types.get(which));

                AndroidUtilities.runOnUIThread(() -> dialogListAdapter.notifyItemChanged(enableChatPreviewRow), 500);

                builder.getDismissRunnable().run();
            });
        }
        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Adds the four tabs with ids 1 to 4 and upper-cased labels. It copies the strip's current tab
     * id into page 0 when that id is non-negative, then finishes adding. It does nothing before
     * the strip exists.
     */
    private void updateTabs() {
        if (scrollSlidingTextTabStrip == null) {
            return;
        }
        scrollSlidingTextTabStrip.addTextTab(1, LocaleController.getString("MainTab", R.string.MainTab).toUpperCase());
        scrollSlidingTextTabStrip.addTextTab(2, LocaleController.getString("DialogTab", R.string.DialogTab).toUpperCase());
        scrollSlidingTextTabStrip.addTextTab(3, LocaleController.getString("ChatTab", R.string.ChatTab).toUpperCase());
        scrollSlidingTextTabStrip.addTextTab(4, LocaleController.getString("InfoTab", R.string.InfoTab).toUpperCase());


        scrollSlidingTextTabStrip.setVisibility(View.VISIBLE);

        int id = scrollSlidingTextTabStrip.getCurrentTabId();
        if (id >= 0) {
            viewPages[0].selectedType = id;
        }
        scrollSlidingTextTabStrip.finishAddingTabs();

    }

    /**
     * The fragment closes on a back swipe only while the first tab is shown, which leaves
     * horizontal drags on the other tabs to the tab-switching code.
     */
    @Override
    public boolean isSwipeBackEnabled(MotionEvent event) {
        return swipeBackEnabled;
    }

    /**
     * Works on page 1 when animated, since that is the incoming page, and on page 0 otherwise.
     * Both lists stop scrolling first so a running fling cannot carry on during the switch. The
     * adapter is set only if it differs from the current one, which avoids rebinding a page that
     * already shows the right tab; an unknown type keeps the current adapter.
     */
    private void switchToCurrentSelectedMode(boolean animated) {
        for (int a = 0; a < viewPages.length; a++) {
            viewPages[a].listView.stopScroll();
        }
        RecyclerView.Adapter currentAdapter = viewPages[animated ? 1 : 0].listView.getAdapter();
        viewPages[animated ? 1 : 0].listView.setPinnedHeaderShadowDrawable(null);

        if (viewPages[animated ? 1 : 0].selectedType == 1) {
            if (currentAdapter != mainListAdapter) {
                viewPages[animated ? 1 : 0].listView.setAdapter(mainListAdapter);
            }

        } else if (viewPages[animated ? 1 : 0].selectedType == 2) {
            if (currentAdapter != dialogListAdapter) {
                viewPages[animated ? 1 : 0].listView.setAdapter(dialogListAdapter);
            }
        } else if (viewPages[animated ? 1 : 0].selectedType == 3) {
            if (currentAdapter != chatListAdapter) {
                viewPages[animated ? 1 : 0].listView.setAdapter(chatListAdapter);
            }
        } else if (viewPages[animated ? 1 : 0].selectedType == 4) {
            if (currentAdapter != infoListAdapter) {
                viewPages[animated ? 1 : 0].listView.setAdapter(infoListAdapter);
            }
        }
        viewPages[animated ? 1 : 0].listView.setVisibility(View.VISIBLE);
        // When the action bar is shifted vertically, the target list is scrolled to its first row
        // offset by that shift.
        if (actionBar.getTranslationY() != 0) {
            viewPages[animated ? 1 : 0].layoutManager.scrollToPositionWithOffset(0, (int) actionBar.getTranslationY());
        }
    }

    /**
     * Header view for info row 1: the launcher icon, the app name, a version line and a team line,
     * stacked by fixed top offsets of 10, 120, 150 and 200 dp.
     */
    private class TopView extends FrameLayout {
        public TopView(Context context) {
            super(context);

            ImageView imageView = new ImageView(context);

            imageView.setImageResource(R.mipmap.ic_launcher);
            addView(imageView, LayoutHelper.createFrame(100, 100, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0));

            TextView title = new TextView(context);
            title.setText(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
            title.setTextColor(Theme.getColor("windowBackgroundWhiteBlueHeader"));
            title.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            addView(title, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 120, 0, 0));

            TextView versionTextView = new TextView(context);
            versionTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlueHeader"));
            versionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            versionTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            try {
                PackageInfo pInfo = ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0);
                String abi = "";

                // The last digit of versionCode picks the ABI label and the rest is the build
                // number shown. For example, 12345 gives digit 5, arm64-v8a, and build 1234.
                // Digits 0 and 9 list both reported device ABIs after the word universal.
                int versionCode = pInfo.versionCode;

                int soCode = versionCode % 10;
                int baseVersion = versionCode / 10;

                switch (soCode) {
                    case 0:
                    case 9:
                        abi = "universal " + Build.CPU_ABI + " " + Build.CPU_ABI2;
                        break;
                    case 1:
                    case 3:
                        abi = "arm-v7a";
                        break;
                    case 2:
                    case 4:
                        abi = "x86";
                        break;
                    case 5:
                    case 7:
                        abi = "arm64-v8a";
                        break;
                    case 6:
                    case 8:
                        abi = "x86_64";
                        break;
                }

                // Locale.US keeps the digits ASCII whatever the app language is. If the package
                // lookup fails, the error is logged and the line is left empty.
                versionTextView.setText(LocaleController.formatString("yeneAppNewVersion", R.string.yeneAppNewVersion, String.format(Locale.US, "v%s (%d) %s", pInfo.versionName, baseVersion, abi)));
            } catch (Exception e) {
                FileLog.e(e);
            }
            addView(versionTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150, 0, 0));

            TextView textView = new TextView(context);
            textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlueHeader"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setText(LocaleController.getString("yeneAppNew", R.string.yeneAppNew) + " Developer Team");
            addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200, 0, 10));

        }

    }

    /**
     * Maps main tab positions to four cell kinds: 1 divider, 2 TextCell that opens a screen, 3
     * section header, 4 TextCheckCell for the smart proxy toggle.
     */
    private class MainListAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public MainListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only rows that open a screen or toggle a setting accept clicks; headers and dividers
            // are not selectable.
            int position = holder.getAdapterPosition();
            return position == generalMainRow || position == contactMainRow || position == drawerMainRow
                    || position == storageMainRow || position == toastNotificationMainRow
                    || position == contactChangeMainRow || position == emojiMainRow
                    || position == passcodeMainRow || position == lockChatMainRow || position == hiddenMainRow || position == backUpMainRow
                    || position == voiceChangerMainRow || position == deleteAccountRow || position == smartProxyRow;
        }

        @Override
        public int getItemCount() {
            return rowCountMain;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 1:
                    view = new ShadowSectionCell(context);
                    Drawable background = Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow");
                    CombinedDrawable combinedDrawable = new CombinedDrawable(new ColorDrawable(Theme.getColor("windowBackgroundGray")), background);
                    combinedDrawable.setFullsize(true);
                    view.setBackgroundDrawable(combinedDrawable);
                    break;
                case 2:
                    view = new TextCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 3:
                    view = new HeaderCell(context, 16);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 4:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
            }
            // Every cell fills the list width and wraps its own height.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 2: {
                    TextCell textCell = (TextCell) holder.itemView;
                    // The last boolean draws a divider under the cell. It is false for the emoji,
                    // hidden and delete account rows because a divider row follows each of them.
                    if (position == generalMainRow) {
                        textCell.setTextAndIcon(LocaleController.getString("General", R.string.General), R.drawable.menu_settings, true);
                    } else if (position == contactMainRow) {
                        textCell.setTextAndIcon(LocaleController.getString("Contacts", R.string.Contacts), R.drawable.menu_contacts, true);
                    } else if (position == drawerMainRow) {
                        textCell.setTextAndIcon(LocaleController.getString("Drawer", R.string.Drawer), R.drawable.msg_list, true);
                    } else if (position == storageMainRow) {
                        textCell.setTextAndIcon(LocaleController.getString("StorageAndMedia", R.string.StorageAndMedia), R.drawable.menu_data, true);
                    } else if (position == toastNotificationMainRow) {
                        textCell.setTextAndIcon(LocaleController.getString("ToastNotifications", R.string.ToastNotifications), R.drawable.menu_notifications, true);
                    } else if (position == contactChangeMainRow) {
                        textCell.setTextAndIcon(LocaleController.getString("ContactChanges", R.string.ContactChanges), R.drawable.menu_contacts_changes, true);
                    } else if (position == emojiMainRow) {
                        textCell.setTextAndIcon(LocaleController.getString("EmojiAndStickers", R.string.EmojiAndStickers), R.drawable.msg_sticker, false);
                    } else if (position == passcodeMainRow) {
                        textCell.setTextAndIcon(LocaleController.getString("Passcode", R.string.Passcode), R.drawable.menu_secret, true);
                    } else if (position == lockChatMainRow) {
                        textCell.setTextAndIcon(LocaleController.getString("LockChats", R.string.LockChats), R.drawable.menu_locked_chats, true);
                    } else if (position == hiddenMainRow) {
                        textCell.setTextAndIcon(LocaleController.getString("HiddenSection", R.string.HiddenSection), R.drawable.msg_hide, false);
                    } else if (position == backUpMainRow) {
                        textCell.setText(LocaleController.getString("BackUpAndRestore", R.string.BackUpAndRestore), true);
                    } else if (position == voiceChangerMainRow) {
                        textCell.setText(LocaleController.getString("VoiceChanger", R.string.VoiceChanger), true);
                    } else if (position == deleteAccountRow) {
                        textCell.setText(LocaleController.getString("DeleteAccount", R.string.DeleteAccount), false);
                    }
                } break;
                case 3: {
                    HeaderCell headerCell = (HeaderCell) holder.itemView;
                    if (position == privacyHeaderMainRow) {
                        headerCell.setText(LocaleController.getString("PrivacyHeader", R.string.PrivacyHeader));
                    } else if (position == otherSettingsHeaderMainRow) {
                        headerCell.setText(LocaleController.getString("OtherSettingsHeader", R.string.OtherSettingsHeader));
                    }
                } break;
                case 4: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    if (position == smartProxyRow) {
                        textCell.setTextAndCheck(LocaleController.getString("smartProxyRow", R.string.SmartProxyChanger), MyConfig.showSmartProxyChanger, true);
                    }
                } break;
            }
        }

        /**
         * The type depends only on which row field the position equals, so changing the positions
         * in updateRowsOfMain also changes how each row is built.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == firstDividerMainRow || position == secondDividerMainRow
                    || position == thiredDividerMainRow || position == finalDividerMain) {
                return 1;
            } else if (position == generalMainRow || position == contactMainRow
                    || position == drawerMainRow || position == storageMainRow || position == toastNotificationMainRow
                    || position == contactChangeMainRow || position == emojiMainRow
                    || position == passcodeMainRow || position == lockChatMainRow || position == hiddenMainRow || position == backUpMainRow
                    || position == voiceChangerMainRow || position == deleteAccountRow) {
                return 2;
            } else if (position == privacyHeaderMainRow
                    || position == otherSettingsHeaderMainRow) {
                return 3;
            } else if (position == smartProxyRow) {
                return 4;
            }
            return 5;
        }
    }

    /**
     * Five fixed rows: dividers at 0, 2 and 4, the TopView header at 1 and the rate-the-app detail
     * cell at 3. Only row 3 is clickable, and the click listener opens the store for it.
     */
    private class InfoListAdapter
            extends RecyclerListView.SelectionAdapter {

        private Context context;

        public InfoListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return position == 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 1:
                    view = new ShadowSectionCell(context);
                    Drawable  background = Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow");
                    CombinedDrawable combinedDrawable = new CombinedDrawable(new ColorDrawable(Theme.getColor("windowBackgroundGray")), background);
                    combinedDrawable.setFullsize(true);
                    view.setBackgroundDrawable(combinedDrawable);
                    break;
                case 2:
                    view = new TopView(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 3:
                    view = new TextDetailSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 3: {

                    TextDetailSettingsCell textCell = (TextDetailSettingsCell) holder.itemView;
                    if (position == 3) {
                        textCell.setMultilineDetail(true);
                        textCell.setTextAndValue(LocaleController.getString("RateTheApp", R.string.RateTheApp), LocaleController.getString("RateTheAppAbout", R.string.RateTheAppAbout), false);
                    }
                } break;
            }
        }

        @Override
        public int getItemCount() {
            return 5;
        }

        @Override
        public int getItemViewType(int position) {

            if (position == 0 || position == 2 || position == 4) {
                return 1;
            } else if (position == 1) {
                return 2;
            } else if (position == 3) {
                return 3;
            }
            return 6;
        }
    }

    /**
     * Chat tab cells by type: 1 header, 2 TextCheckCell, 3 multi-line detail summary, 4 TextCell,
     * 5 TextSettingsCell with a value, 6 divider.
     */
    private class ChatListAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public ChatListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Hidden rows hold -1 and adapter positions are never negative, so including them here
            // has no effect while they stay hidden.
            return position == chatPageIconsRow
                    || position == messageOperationItemsRow
                    || position == mapPreviewProviderRow
                    || position == messageEditFontSizRow
                    || position == replyWithSwipeRow
                    || position == ignoreBlockedRow
                    || position == vibrateWhenSwipeRow
                    || position == showContactStatusInGroupsRow
                    || position == confirmationBeforeSendAudioRow
                    || position == confirmationBeforeSendVideoRow
                    || position == removeMuteUnmuteBarRow
                    || position == voiceChangerRow
                    || position == showCameraAttachRow
                    || position == messageBubbleSizRow
                    || position == stopMusicWhenRecordingRow
                    || position == photoQualityRow
                    || position == showUserBioRow
                    || position== showPhotoQualityBarRow
                    || position==disablePhotoSideActionRow
                    || position == showMessageBubbleRow;
        }

        @Override
        public int getItemCount() {
            return rowCountChat;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = null;
            switch (i) {
                case 1:
                    view = new HeaderCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 2:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 3:
                    view = new TextDetailSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 4:
                    view = new TextCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 5:
                    view = new TextSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 6:
                    view = new ShadowSectionCell(context);
                    Drawable background = Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow");
                    CombinedDrawable combinedDrawable = new CombinedDrawable(new ColorDrawable(Theme.getColor("windowBackgroundGray")), background);
                    combinedDrawable.setFullsize(true);
                    view.setBackgroundDrawable(combinedDrawable);
                    break;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            switch (viewHolder.getItemViewType()) {
                case 1: {
                    HeaderCell headerCell = (HeaderCell) viewHolder.itemView;
                    if (i == headerHeaderRowChat) {
                        headerCell.setText(LocaleController.getString("Settings", R.string.Settings));
                    } else if (i == listHeaderRowChat) {
                        headerCell.setText(LocaleController.getString("List", R.string.List));
                    }else if (i == bottomPanelHeaderRow) {
                        headerCell.setText(LocaleController.getString("BottomPanel", R.string.BottomPanel));
                    }
                } break;
                case 2: {
                    TextCheckCell textCheckCell = (TextCheckCell) viewHolder.itemView;
                    if (i == ignoreBlockedRow) {
                        textCheckCell.setTextAndValueAndCheck(LocaleController.getString("IgnoreBlocked", R.string.IgnoreBlocked), LocaleController.getString("IgnoreBlockedAbout", R.string.IgnoreBlockedAbout), MyConfig.ignoreBlocked, true, true);
                    } else if (i == replyWithSwipeRow) {
                        textCheckCell.setTextAndValueAndCheck(LocaleController.getString("ReplyWithSwipe", R.string.ReplyWithSwipe), LocaleController.getString("ReplyToMessagesWithSwipeThatToLeft", R.string.ReplyToMessagesWithSwipeThatToLeft),MyConfig.replyWithSwipe, true, true);
                    } else if (i == vibrateWhenSwipeRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("VibrateWhenReplyWithSwipe", R.string.VibrateWhenReplyWithSwipe), MyConfig.vibrateWhenSwipe, true);
                    } else if (i == showContactStatusInGroupsRow) {
                        textCheckCell.setTextAndValueAndCheck(LocaleController.getString("ShowContactStatusInGroups", R.string.ShowContactStatusInGroups), LocaleController.getString("ShowContactStatusInGroupsDesc", R.string.ShowContactStatusInGroupsDesc), MyConfig.showContactStatusInGroups, true, true);
                    } else if (i == removeMuteUnmuteBarRow) {
                        textCheckCell.setTextAndValueAndCheck(LocaleController.getString("RemoveMuteAndUnMuteBar", R.string.RemoveMuteAndUnMuteBar), LocaleController.getString("RemoveMuteAndUnMuteBar", R.string.RemoveMuteAndUnMuteBar), MyConfig.removeMuteUnmuteBar, true, true);
                    } else if (i == showCameraAttachRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("ShowAttachCamera", R.string.ShowAttachCamera), SharedConfig.inappCamera, true);
                    } else if (i == stopMusicWhenRecordingRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("StopMusicWhenRecording", R.string.StopMusicWhenRecording), SharedConfig.pauseMusicOnRecord, true);
                    } else if (i == showUserBioRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("ShowUserBio", R.string.ShowUserBio), MyConfig.showUserBio, false);
                    } else  if (i == confirmationBeforeSendAudioRow) {
                        // The detail line comes from the resource id passed as the second
                        // argument; the key string beside it plays no part in choosing which
                        // resource is shown.
                        textCheckCell.setTextAndValueAndCheck(LocaleController.getString("CheckBeforeSendingAudio", R.string.CheckBeforeSendingAudio), LocaleController.getString("ReplyToMessagesWithSwipeThatToLeft", R.string.ConfirmBeforeSendingAudioMessage), MyConfig.confirmationBeforeSendAudio, true, true);
                    } else if (i == confirmationBeforeSendVideoRow) {
                        textCheckCell.setTextAndValueAndCheck(LocaleController.getString("CheckBeforeSendingVideo", R.string.CheckBeforeSendingVideo), LocaleController.getString("ReplyToMessagesWithSwipeThatToLeft", R.string.ConfirmBeforeSendingVideoMessage), MyConfig.confirmationBeforeSendVideo, true, true);
                    } else if (i == showPhotoQualityBarRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("ShowPhotoQualityBar", R.string.ShowPhotoQualityBar), MyConfig.showPhotoQualityBar, true);
                    } else if (i == disablePhotoSideActionRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("DisablePhotoViewerSideAction", R.string.DisablePhotoViewerSideAction), MyConfig.disablePhotoSideAction, true);
                    }  else if (i == showMessageBubbleRow) {
                        textCheckCell.setTextAndValueAndCheck(LocaleController.getString("CheckBeforeSendingVideo", R.string.ShowMessageBubble), LocaleController.getString("ShowMessageBubbleInfo", R.string.ShowMessageBubbleInfo), MyConfig.showMessageBubble, true, false);
                    }
                } break;
                // Summary rows join the enabled options into a comma-separated list in fixed
                // order; with Lock chat and Go to first message on, the detail reads those two
                // names joined by a comma. When every option is off, the detail is an empty
                // string.
                case 3: {
                    TextDetailSettingsCell textCell = (TextDetailSettingsCell) viewHolder.itemView;
                    textCell.setMultilineDetail(true);

                    if (i == chatPageIconsRow) {

                        String about = "";
                        if (MyConfig.chatOptionProxySettings) {
                            about += LocaleController.getString("ProxySettings", R.string.ProxySettings);
                        }

                        if (MyConfig.chatOptionLockChat) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("LockChat", R.string.LockChat);
                        }
                        if (MyConfig.chatOptionHideChat) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("HideChat", R.string.HideChat);
                        }
                        if (MyConfig.chatOptionGoToFirstMessage) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("GoToFirstMessage", R.string.GoToFirstMessage);
                        }

                        textCell.setTextAndValue(LocaleController.getString("ChatPageIcons", R.string.ChatPageIcons), about, true);
                    } else if (i == messageOperationItemsRow) {
                        String about = "";
                        if (MyConfig.messageOptionCopyPartOfText) {
                            about += LocaleController.getString("CopyPartOfText", R.string.CopyPartOfText);
                        }

                        if (MyConfig.messageOptionForwardWithOutQuot) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("Forward", R.string.Forward);
                        }
                        if (MyConfig.messageOptionForwardWithQuot) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("ForwardWithQuote", R.string.ForwardWithQuote);
                        }
                        if (MyConfig.messageOptionSpecialForward) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("SpecialForward", R.string.SpecialForward);
                        }
                        if (MyConfig.messageOptionTranslator) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("Translator", R.string.Translator);
                        }
                        if (MyConfig.messageOptionAddToDownloadQueue) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("AddToDownloadQueue", R.string.AddToDownloadQueue);
                        }
                        if (MyConfig.messageOptionSaveToCloud) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("SavedMessages", R.string.SavedMessages);
                        }
                        if (MyConfig.messageOptionMessageDetail) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("MessageDetail", R.string.MessageDetail);
                        }

                        textCell.setTextAndValue(LocaleController.getString("MessageOperationItems", R.string.MessageOperationItems), about, true);
                    }
                } break;
                case 4: {
                    TextCell textCell = (TextCell) viewHolder.itemView;
                    if (i == voiceChangerRow) {

                        textCell.setText(LocaleController.getString("VoiceChanger", R.string.VoiceChanger), true);
                    }
                } break;
                // Value rows show the current setting on the right: the font size and bubble
                // radius rounded from SharedConfig, and the photo quality with a percent sign.
                case 5: {
                    TextSettingsCell textCell = (TextSettingsCell) viewHolder.itemView;
                    if (i == messageEditFontSizRow) {
                        textCell.setTextAndValue(LocaleController.getString("TextSizeHeader", R.string.TextSizeHeader), String.valueOf(Math.round(SharedConfig.fontSize)), true);
                    } else if (i == messageBubbleSizRow) {
                        textCell.setTextAndValue(LocaleController.getString("BubbleRadius", R.string.BubbleRadius), String.valueOf(Math.round(SharedConfig.bubbleRadius)), true);
                    }else if (i == photoQualityRow) {
                        textCell.setTextAndValue(LocaleController.getString("PhotoQuality", R.string.PhotoQuality), String.valueOf(MyConfig.photoQualityRow) + "%", true);
                    } else if (i == mapPreviewProviderRow) {
                        // Value 1 and value 2 each pick their own label, and any other value falls
                        // back to the label for value 0.
                        String about;
                        if (MyConfig.mapPreviewProvider == 1) {
                            about = LocaleController.getString("MapPreviewProviderYandex", R.string.MapPreviewProviderYandex);
                        } else if (MyConfig.mapPreviewProvider == 2) {
                            about = LocaleController.getString("MapPreviewProviderNobody", R.string.MapPreviewProviderNobody);
                        } else {
                            about = LocaleController.getString("MapPreviewProviderTelegram", R.string.MapPreviewProviderTelegram);
                        }
                        textCell.setTextAndValue(LocaleController.getString("MapPreviewProvider", R.string.MapPreviewProvider), about, true);
                    }
                } break;
            }
        }

        /**
         * Returns the cell kind for a position; 9 means no listed row matched, which the row
         * tables are laid out to avoid.
         */
        @Override
        public int getItemViewType(int i) {
            if (i == headerHeaderRowChat || i == listHeaderRowChat || i == bottomPanelHeaderRow) {
                return 1;
            } else if (i == replyWithSwipeRow || i == ignoreBlockedRow || i == vibrateWhenSwipeRow
                    || i == showContactStatusInGroupsRow || i == showUserBioRow || i == removeMuteUnmuteBarRow
                    || i == showCameraAttachRow || i == stopMusicWhenRecordingRow || i == confirmationBeforeSendAudioRow
                    || i == confirmationBeforeSendVideoRow || i == showPhotoQualityBarRow || i == disablePhotoSideActionRow
                    || i==showMessageBubbleRow) {
                return 2;
            } else if (i == chatPageIconsRow || i == messageOperationItemsRow) {
                return 3;
            } else if (i == voiceChangerRow) {
                return 4;
            } else if (i == messageEditFontSizRow || i == messageBubbleSizRow || i == photoQualityRow
                    || i == mapPreviewProviderRow) {
                return 5;
            } else if (i == firstDividerRowChat || i == secondDividerRow || i == finalDividerRowChat
                    || i == chatOpenerDivider) {
                return 6;
            }
            return 9;
        }
    }

    /**
     * Dialog tab cells by type: 1 header, 2 TextCheckCell, 3 detail summary, 4 TextSettingsCell, 5
     * TextCell, 6 divider, 8 drawer profile preview.
     */
    private class DialogListAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public DialogListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // The list includes hidden -1 rows; they never equal a real position, so only the
            // visible toggles and sheet rows are clickable.
            return position == mainPageIconsRow || position == folderRow || position == showAvatarInsteadOfMenuRow
                    || position == actionBarShadowRow || position == tabBarShadowRow
                    || position == avatarAsDrawerBackgroundRow || position == avatarBackgroundBlurRow
                    || position == avatarBackgroundDarkenRow|| position == hidePhoneRow
                    || position == dialogOperationItemsRow || position == enableChatPreviewRow
                    || position == unlimitedPinnedDialogsRow || position == mediaPreviewRow|| position == chatPreviewVibrateOnShowRow
                    || position == quotationHistoryWasClearedRow|| position == touchOnGroupAvatarRow || position == touchOnUserAvatarRow;
        }

        @Override
        public int getItemCount() {
            return rowCountDialog;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = null;
            switch (i) {
                case 1:
                    view = new HeaderCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 2:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 3:
                    view = new TextDetailSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 4:
                    view = new TextSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 5:
                    view = new TextCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 8:
                    // The created preview cell is also kept in profilePreviewCell so the
                    // avatar-background toggle can run its delayed transition on it.
                    view = profilePreviewCell = new DrawerProfilePreviewCell(context);
                    view.setBackground(Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow"));
                    break;

                case 6:
                    view = new ShadowSectionCell(context);
                    Drawable background = Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow");
                    CombinedDrawable combinedDrawable = new CombinedDrawable(new ColorDrawable(Theme.getColor("windowBackgroundGray")), background);
                    combinedDrawable.setFullsize(true);
                    view.setBackgroundDrawable(combinedDrawable);
                    break;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            switch (viewHolder.getItemViewType()) {
                case 1: {
                    HeaderCell headerCell = (HeaderCell) viewHolder.itemView;
                    if (i == headerHeaderRow) {
                        headerCell.setText(LocaleController.getString("Header", R.string.Header));
                    } else if (i == shadowsHeaderRow) {
                        headerCell.setText(LocaleController.getString("Shadows", R.string.Shadows));
                    } else if (i == listHeaderRow) {
                        headerCell.setText(LocaleController.getString("List", R.string.List));
                    } else if (i == drawerHeaderRow) {
                        headerCell.setText(LocaleController.getString("Drawer", R.string.Drawer));
                    }
                } break;
                case 2: {
                    TextCheckCell textCheckCell = (TextCheckCell) viewHolder.itemView;

                    if (i == actionBarShadowRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("ActionBarShadow", R.string.ActionBarShadow), MyConfig.actionBarShadow, true);
                    } else if (i == tabBarShadowRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("TabBarShadow", R.string.TabBarShadow), MyConfig.tabBarShadow, false);
                    } else if (i == chatPreviewVibrateOnShowRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("ChatPreviewVibrateOnShow", R.string.ChatPreviewVibrateOnShow), MyConfig.chatPreviewVibrateOnShow, true);
                    } else if (i == quotationHistoryWasClearedRow) {
                        textCheckCell.setTextAndValueAndCheck(LocaleController.getString("QuotationHistoryWasCleared", R.string.QuotationHistoryWasCleared), LocaleController.getString("QuotationHistoryWasClearedDesc", R.string.QuotationHistoryWasClearedDesc), MyConfig.quotationHistoryWasCleared, true, true);
                    }

                    // A second if chain, separate from the one above, so a position is checked
                    // against both groups of toggles.
                    if (i == avatarAsDrawerBackgroundRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("AvatarAsBackground", R.string.AvatarAsBackground), MyConfig.avatarAsDrawerBackground, true);
                    } else if (i == avatarBackgroundBlurRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("BlurAvatarBackground", R.string.BlurAvatarBackground), MyConfig.avatarBackgroundBlur, true);
                    }else if (i == hidePhoneRow) {
                        // The divider under hide-phone follows avatarAsDrawerBackground, which is
                        // why toggling that flag also rebinds this row.
                        textCheckCell.setTextAndCheck(LocaleController.getString("HidePhone", R.string.HidePhone), MyConfig.showUserNameInsteadOfMobile, MyConfig.avatarAsDrawerBackground);
                    } else if (i == avatarBackgroundDarkenRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("DarkenAvatarBackground", R.string.DarkenAvatarBackground), MyConfig.avatarBackgroundDarken, false);
                    } else if (i == unlimitedPinnedDialogsRow) {
                        textCheckCell.setTextAndValueAndCheck(LocaleController.getString("UnlimitedPinnedDialogs", R.string.UnlimitedPinnedDialogs), LocaleController.getString("UnlimitedPinnedDialogsAbout", R.string.UnlimitedPinnedDialogsAbout), MyConfig.unlimitedPinnedDialogs, true, true);
                    } else if (i == mediaPreviewRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("MediaPreview", R.string.MediaPreview), MyConfig.mediaPreview, true);
                    }
                } break;
                case 3: {
                    TextDetailSettingsCell textCell = (TextDetailSettingsCell) viewHolder.itemView;
                    textCell.setMultilineDetail(true);

                    if (i == showAvatarInsteadOfMenuRow) {
                        String about;
                        if (MyConfig.showAvatarInsteadOfMenu == 0) {
                            about = LocaleController.getString("Never", R.string.Never);
                        } else if (MyConfig.showAvatarInsteadOfMenu == 1) {
                            about = LocaleController.getString("MultiAccountEnable", R.string.MultiAccountEnable);
                        } else {
                            about = LocaleController.getString("Always", R.string.Always);
                        }
                        textCell.setTextAndValue(LocaleController.getString("ShowAvatarInsteadOfMenu", R.string.ShowAvatarInsteadOfMenu), about, true);

                    } else if (i == dialogOperationItemsRow) {
                        // Summarises nine dialog menu flags in fixed order as a comma-separated
                        // list, of which only four can be changed in showDialogMenuOptionSheet;
                        // the result is empty when none are set.
                        String about = "";
                        if (MyConfig.addToFavoriteDialog) {
                            about += LocaleController.getString("AddToFavorites", R.string.AddToFavorites);
                        }
                        if (MyConfig.selectAllRowDialog) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("SelectAll", R.string.SelectAll);
                        }
                        if (MyConfig.chatPreviewDialog) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("ChatPreview", R.string.ChatPreview);
                        }
                        if (MyConfig.chatSettingsDialog) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("ChatSettings", R.string.ChatSettings);
                        }
                        if (MyConfig.copyLinkDialog) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("CopyLink", R.string.CopyLink);
                        }
                        if (MyConfig.hideRowDialog) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("Hide", R.string.Hide);
                        }
                        if (MyConfig.lockChatDialog) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("LockChats", R.string.LockChats);
                        }
                        if (MyConfig.addToGroupOrChannelDialog) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("AddToGroupOrChannel", R.string.AddToGroupOrChannel);
                        }
                        if (MyConfig.addToHomeScreenDialog) {
                            if (about.length() != 0) {
                                about += ", ";
                            }
                            about += LocaleController.getString("AddToHomeScreen", R.string.AddToHomeScreen);
                        }

                        textCell.setTextAndValue(LocaleController.getString("DialogOperationItems", R.string.DialogOperationItems), about, true);
                    } else if (i == enableChatPreviewRow) {
                        // Types 0 and 1 show their label only while enableChatPreview is also set;
                        // type 2 shows Disabled on its own, and every other case leaves the detail
                        // empty.
                        String about = "";
                        if (MyConfig.chatPreviewType == 0 && MyConfig.enableChatPreview) {
                            about = LocaleController.getString("yeneAppNew", R.string.yeneAppNew);
                        } else if (MyConfig.chatPreviewType == 1 && MyConfig.enableChatPreview) {
                            about = LocaleController.getString("Telegram", R.string.Telegram);
                        } else if (MyConfig.chatPreviewType == 2) {
                            about = LocaleController.getString("Disabled", R.string.Disabled);
                        }
                        textCell.setTextAndValue(LocaleController.getString("EnableChatPreview", R.string.EnableChatPreview), about, true);
                    }

                    if (i == touchOnUserAvatarRow) {

                        String about = "";
                        // 0 shows Disable and 2 shows Open profile; 1, and any other value, shows
                        // Open profile photo, matching the values the sheet stores.
                        if (MyConfig.touchOnUserAvatar == 0) {
                            about = LocaleController.getString("Disable", R.string.Disable);
                        } else if (MyConfig.touchOnUserAvatar == 2) {
                            about = LocaleController.getString("OpenProfile", R.string.OpenProfile);
                        } else {
                            about = LocaleController.getString("OpenProfilePhoto", R.string.OpenProfilePhoto);
                        }
                        textCell.setTextAndValue(LocaleController.getString("TouchOnUserAvatar", R.string.TouchOnUserAvatar), about, true);
                    } else if (i == touchOnGroupAvatarRow) {

                        String about = "";
                        if (MyConfig.touchOnGroupAvatar == 0) {
                            about = LocaleController.getString("Disable", R.string.Disable);
                        } else if (MyConfig.touchOnGroupAvatar == 2) {
                            about = LocaleController.getString("OpenProfile", R.string.OpenProfile);
                        } else {
                            about = LocaleController.getString("OpenProfilePhoto", R.string.OpenProfilePhoto);
                        }

                        textCell.setTextAndValue(LocaleController.getString("TouchOnGroupAvatar", R.string.TouchOnGroupAvatar), about, false);
                    }
                } break;
                case 5: {
                    TextCell textCell = (TextCell) viewHolder.itemView;
                    if (i == mainPageIconsRow) {

                        textCell.setText(LocaleController.getString("MainPageIcons", R.string.MainPageIcons), true);
                    } else if (i == folderRow) {
                        textCell.setText(LocaleController.getString("Folder", R.string.Folder), false);
                    }

                } break;
            }
        }

        @Override
        public int getItemViewType(int i) {
            if (i == headerHeaderRow || i == shadowsHeaderRow || i == listHeaderRow
                    || i == drawerHeaderRow) {
                return 1;
            } else if (i == actionBarShadowRow
                    || i == tabBarShadowRow || i == chatPreviewVibrateOnShowRow
                    ||i == quotationHistoryWasClearedRow || i == avatarAsDrawerBackgroundRow
                    || i == avatarBackgroundBlurRow
                    || i == avatarBackgroundDarkenRow || i == hidePhoneRow
                    || i == unlimitedPinnedDialogsRow || i == mediaPreviewRow) {
                return 2;
            } else if (i == showAvatarInsteadOfMenuRow
                    || i == dialogOperationItemsRow || i == enableChatPreviewRow
                    ||i == touchOnUserAvatarRow|| i==touchOnGroupAvatarRow) {
                return 3;
            } else if (i == mainPageIconsRow || i == folderRow) {
                return 5;
            } else if (i == firstDividerRow || i == drawerDividerRow || i == thirdDividerRow
                    || i == fifthDividerRow || i == dialogOpenderDivider) {
                return 6;
            } else if (i == drawerProfileCellRow) {
                return 8;
            }
            return 9;
        }
    }

    /**
     * A frame holding one list. selectedType is the tab id from 1 to 4 that decides which adapter
     * switchToCurrentSelectedMode attaches. The outer class sets listView, layoutManager and
     * selectedType directly.
     */
    private static class ViewPage extends FrameLayout {
        private RecyclerListView listView;
        private LinearLayoutManager layoutManager;
        private int selectedType;

        public ViewPage(Context context) {
            super(context);
        }
    }

    /**
     * A font-size preview: sample messages drawn at the current size above a slider covering 12 to
     * 30, with the current value drawn beside the slider.
     */
    private class MessageTextSizeCell extends FrameLayout {
        private TextPaint textPaint;
        private SeekBarView sizeBar;
        private int startFontSize = 12;
        private int endFontSize = 30;
        private ThemePreviewMessagesCell messagesCell;

        public MessageTextSizeCell(Context context) {
            super(context);
            setWillNotDraw(false);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(AndroidUtilities.dp(16));

            sizeBar = new SeekBarView(context);
            sizeBar.setReportChanges(true);
            sizeBar.setDelegate(new SeekBarView.SeekBarViewDelegate() {
                @Override
                public void onSeekBarDrag(boolean stop, float progress) {
                    // Maps progress onto 12..30 and stores it at once; progress 0.5 gives 12 +
                    // round(9) = 21. The invalidate then rebuilds the preview at that size.
                    setFontSize(startFontSize + Math.round(progress * (endFontSize - startFontSize)));
                    invalidate();
                }

                @Override
                public void onSeekBarPressed(boolean pressed) {

                }
            });
            addView(sizeBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 38, Gravity.LEFT | Gravity.BOTTOM, 9, 5, 43, 20));
            messagesCell = new ThemePreviewMessagesCell(context, parentLayout, 0);
            addView(messagesCell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 0, 13, 0, 70));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            textPaint.setColor(Theme.getColor("windowBackgroundWhiteValueText"));
            // Draws the current size 39 dp from the right edge and 35 dp from the bottom, in the
            // space left by the slider's 43 dp right margin.
            canvas.drawText("" + Math.round(SharedConfig.fontSize), getMeasuredWidth() - AndroidUtilities.dp(39), getMeasuredHeight() - AndroidUtilities.dp(35), textPaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Keeps the slider matching the stored size on every measure; a size of 21 puts it at
            // (21 - 12) / 18 = 0.5.
            sizeBar.setProgress((SharedConfig.fontSize - startFontSize) / (float) (endFontSize - startFontSize));
        }

        /**
         * Besides redrawing itself, it rebinds the settings row that shows the value, redraws the
         * preview and slider, and resets each preview message's layout and requests a new layout
         * so the new size is measured rather than reused.
         */
        @Override
        public void invalidate() {
            super.invalidate();
            chatListAdapter.notifyItemChanged(messageEditFontSizRow);
            messagesCell.invalidate();
            sizeBar.invalidate();
            ChatMessageCell[] cells = messagesCell.getCells();
            for (int a = 0; a < cells.length; a++) {
                cells[a].getMessageObject().resetLayout();
                cells[a].requestLayout();
            }
        }
    }

    /**
     * Same structure as MessageTextSizeCell, previewing the bubble corner radius over 0 to 17 and
     * writing it through setBubbleRadius.
     */
    private class MessageCornerSizeCell extends FrameLayout {
        private TextPaint textPaint;
        private SeekBarView sizeBar;
        private int startRadius = 0;
        private int endRadius = 17;
        private ThemePreviewMessagesCell messagesCell;

        public MessageCornerSizeCell(Context context) {
            super(context);
            setWillNotDraw(false);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(AndroidUtilities.dp(16));

            sizeBar = new SeekBarView(context);
            sizeBar.setReportChanges(true);
            sizeBar.setDelegate(new SeekBarView.SeekBarViewDelegate() {
                @Override
                public void onSeekBarDrag(boolean stop, float progress) {
                    // Maps progress onto 0..17; progress 0.5 gives Math.round(8.5) = 9, which is
                    // stored before the preview is rebuilt.
                    setBubbleRadius(startRadius + Math.round(progress * (endRadius - startRadius)),false);
                    invalidate();
                }

                @Override
                public void onSeekBarPressed(boolean pressed) {

                }
            });
            addView(sizeBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 38, Gravity.LEFT | Gravity.BOTTOM, 9, 5, 43, 20));

            messagesCell = new ThemePreviewMessagesCell(context, parentLayout, 0);
            addView(messagesCell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 0, 13, 0, 70));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            textPaint.setColor(Theme.getColor("windowBackgroundWhiteValueText"));
            canvas.drawText("" + Math.round(SharedConfig.bubbleRadius), getMeasuredWidth() - AndroidUtilities.dp(39), getMeasuredHeight() - AndroidUtilities.dp(35), textPaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Syncs the slider with the stored radius; the reset value 10 puts it at 10 / 17,
            // about 0.59.
            sizeBar.setProgress((SharedConfig.bubbleRadius - startRadius) / (float) (endRadius - startRadius));
        }

        /**
         * Rebinds the bubble radius row and rebuilds the preview message layouts so the corners
         * are drawn with the radius just stored.
         */
        @Override
        public void invalidate() {
            super.invalidate();
            chatListAdapter.notifyItemChanged(messageBubbleSizRow);
            messagesCell.invalidate();
            sizeBar.invalidate();
            ChatMessageCell[] cells = messagesCell.getCells();
            for (int a = 0; a < cells.length; a++) {
                cells[a].getMessageObject().resetLayout();
                cells[a].requestLayout();
            }
        }
    }

}
