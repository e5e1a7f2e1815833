/*
 * Keeps the app's user settings as public static fields and saves them in the "myconfig"
 * SharedPreferences file. Class initialization runs loadConfig, which fills nearly every field
 * from stored values or from fallbacks given in code. After that, each toggle or setter changes
 * one field in memory and then writes that one key with a blocking commit. The class also stores
 * two binary lists as Base64 text: the ordered chat tab list (ChatSortData) and a map of filter
 * positions (FilterPos). The static preferences handle starts on a different file, "config", and
 * the list methods switch it to "myconfig". loadFilterList must run before addFilter or
 * saveFilterList.
 */
package org.telegram.Others;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.SerializedData;
import org.telegram.ui.ActionBar.Theme;

/**
 * Every write in this class uses commit() instead of apply(), and this annotation silences the
 * lint warning about that. commit() blocks the calling thread until the value is on disk.
 */
@SuppressLint("ApplySharedPref")
public class MyConfig {

    /**
     * Only loadFilterList sets this, and only to true. So the stored filter blob is decoded at
     * most once for each loaded class, even if loadFilterList is called many times.
     */
    private static boolean filterListLoaded;
    /**
     * Lock used only by loadConfig. The toggles and setters below write fields and preferences
     * without taking it.
     */
    private static final Object sync = new Object();
    /**
     * Set at the very end of loadConfig. If loading throws partway through, this stays false and a
     * later call reads everything again.
     */
    static boolean configLoaded;

    /**
     * This handle is created during class initialization on the file "config", not "myconfig".
     * containValue, removeValue and setIntValue act on whatever it holds at the time of the call.
     * loadChatSortList, saveChatSortList, loadFilterList and saveFilterList rebind it to
     * configName, so which file those three helpers touch depends on whether a list method has run
     * yet.
     */
    public static SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("config", Activity.MODE_PRIVATE);

    /**
     * Fields with no initializer get their value from loadConfig, which the static block at the
     * bottom runs during class initialization. Until then they hold Java defaults (false, 0,
     * null). Their fallbacks are the second argument of the matching getter in loadConfig.
     */
    public static boolean proxyServer; //false

    public static int patternSizeHiddenSection; //3
    public static int enterTimeInSeconds; //6
    public static boolean hiddenSectionEnterWithOutPassword; //false
    public static boolean hiddenSectionPatternVibrate; //true
    public static boolean hiddenSectionPatternHiddenMode; //false

    public static boolean autoSortingChat; //true

    public static boolean folderIconTabs; //false

    public static int accessTypeHiddenSection; //0

    public static boolean enableSpecialContact; //false

    public static boolean enableSpecialContactService; //false

    public static boolean settingAccountShown; //true

    /**
     * The static block runs after this initializer and overwrites it with the stored value,
     * falling back to the same 12F.
     */
    public static float voiceChangerTranspose = 12.0F;

    /**
     * Saved under the key "clickedOnRateButton". loadConfig overwrites this initializer with the
     * stored value, falling back to false.
     */
    public static boolean clickedOnRateButton = false;
    public static boolean showTabsOnForward; //true
    /**
     * loadConfig does not read this field and no shown code persists it, so it goes back to false
     * every time the process starts.
     */
    public static boolean myHideTabs = false;
    /**
     * Like myHideTabs, this is held only in memory and is false after each restart.
     */
    public static boolean myDisableTabsScrolling = false;
    /**
     * Falls back to the string "Telegram" in loadConfig. setBoltPath stores whatever string it
     * receives.
     */
    public static String boltPath;
    public static boolean showSavedMessageInDialogsAChanger;

    public static boolean showSmartProxyChanger; //false
    public static boolean showProxySponsor; //true

    /**
     * Set only through setStickerSize and loaded with a fallback of 14f, the same as this
     * initializer.
     */
    public static float stickerSize = 14f;

    /**
     * Downloader Settings
     */
    public static boolean downloadReceiver = false;
    /**
     * This flag, the seven weekday flags and the four hour/minute fields form the download
     * schedule. The weekday flags fall back to true and downloadJustToday falls back to true.
     */
    public static boolean downloadJustToday;
    public static boolean downloadSaturday;
    public static boolean downloadSunday;
    public static boolean downloadMonday;
    public static boolean downloadTuesday;
    public static boolean downloadWednesday;
    public static boolean downloadThursday;
    public static boolean downloadFriday;
    /**
     * When no stored value exists, loadConfig uses the hour current at load time. A first start at
     * 14:05 gives a start of 14:05.
     */
    public static int downloadStarthour;
    public static int downloadStartMinute;
    /**
     * Falls back to the current time at load as well, so on a first run the end time matches the
     * start time.
     */
    public static int downloadEndhour;
    public static int downloadEndMinute;
    /**
     * Saved through setDownloadRunning and restored on start, so a true value survives a restart.
     */
    public static boolean downloadRunning;

    public static boolean enableWifi;
    public static boolean disableWifi;

    /**
     * Both language codes fall back to "en". They are changed by setTranslatedLang and
     * setMTTranslatedLang.
     */
    public static String default_translate_lang; //en
    public static String mt_translate_lang; //en

    public static boolean inappVideoPlayer;
    public static int voiceChangerType;
    /**
     * Float with a fallback of 3f, changed through setRecordSpeedThickOrThin.
     */
    public static float recordSpeedThickOrThin = 3;

    public static boolean copySender;

    /**
     * Appearance
     */
    public static boolean isRtl;
    /**
     * Meant to hold 0 or 1. toggleTypeface maps 0 to 1 and any other value to 0.
     */
    public static int typefaceB = 0;
    public static int animationType = 0;
    /**
     * setScreenLayoutRow(int) writes this field. The boolean overload of the same name writes
     * isRtl instead.
     */
    public static int screenLayout = 0;
    public static boolean hideFloatingButtonRow; //false
    public static boolean persianCalendar; //false
    public static boolean showUserNameInsteadOfMobile; //false
    public static boolean showStatusIndicator; //true
    public static int touchOnUserAvatar; //1
    public static int touchOnGroupAvatar; //1
    public static boolean avatarBackgroundDarken; // false
    public static boolean avatarBackgroundBlur; //false
    public static boolean avatarAsDrawerBackground; //false
    public static boolean unlimitedPinnedDialogs; //false
    public static boolean mediaPreview; //true
    public static int showAvatarInsteadOfMenu; //0
    public static boolean actionBarShadow; //true
    public static boolean tabBarShadow; //true
    public static boolean chatPreviewVibrateOnShow; //false
    /**
     * No setter here writes this field. loadConfig reads it with a fallback of true, matching the
     * initializer.
     */
    public static boolean quotationHistoryWasCleared = true;

    public static boolean addToFavoriteDialog; //true
    public static boolean selectAllRowDialog; //true
    public static boolean chatPreviewDialog; //true
    public static boolean chatSettingsDialog; //true
    public static boolean copyLinkDialog; //true
    public static boolean hideRowDialog; //true
    public static boolean lockChatDialog; //true
    public static boolean addToGroupOrChannelDialog; //true
    public static boolean addToHomeScreenDialog; //true

    /**
     * Written by setChatPreviewType under the key "chatPreviewType". loadConfig falls back to 0.
     */
    public static int chatPreviewType = 0;
    /**
     * loadConfig reads this field with a fallback of true, but no setter in this class writes it.
     */
    public static boolean enableChatPreview = true;

    /**
     * The ten mainPageIcons flags fall back to true, except SelectCategory and MainYourProfile,
     * which fall back to false.
     */
    public static boolean mainPageIconsProxyIcon;
    public static boolean mainPageIconsLockAppIcon;
    public static boolean mainPageIconsSelectCategory;
    public static boolean mainPageIconsSearchIcon;
    public static boolean mainPageIconsYourProfile;
    public static boolean mainPageIconsArchivedChatsIcon;
    public static boolean mainPageIconsTimeLine;
    public static boolean mainPageIconsDownloadManager;
    public static boolean mainPageIconsFileManager;
    public static boolean mainPageIconsMainYourProfile;

    /**
     * Chat
     */
    public static boolean showMessageBubble; //true
    public static boolean replyWithSwipe; //true
    public static boolean ignoreBlocked; //false
    public static boolean vibrateWhenSwipe; //true
    public static boolean showContactStatusInGroups; //true
    public static boolean showUserBio; //false
    public static boolean confirmationBeforeSendAudio; //true
    public static boolean confirmationBeforeSendVideo; //true
    public static boolean removeMuteUnmuteBar; //false
    public static boolean showPhotoQualityBar; //true
    public static boolean disablePhotoSideAction; //true
    public static boolean chatOptionProxySettings; //true
    public static boolean chatOptionLockChat; //true
    public static boolean chatOptionHideChat; //true
    public static boolean chatOptionVoiceChanger; //true
    public static boolean chatOptionGoToFirstMessage; //true
    /**
     * The eight messageOption flags have no trailing notes. loadConfig gives each a fallback of
     * true.
     */
    public static boolean messageOptionCopyPartOfText;
    public static boolean messageOptionForwardWithOutQuot;
    public static boolean messageOptionForwardWithQuot;
    public static boolean messageOptionSpecialForward;
    public static boolean messageOptionTranslator;
    public static boolean messageOptionAddToDownloadQueue;
    public static boolean messageOptionSaveToCloud;
    public static boolean messageOptionMessageDetail;
    public static int mapPreviewProvider; //0
    public static int photoQualityRow; //80

    /**
     * Emoji && Stickers
     */
    public static boolean useSystemEmojiRow; //false
    public static boolean dontHideStickersTab; //false
    public static boolean drawSingleBigEmoji; //false
    public static int emojiPopUpSize; //60
    public static boolean unlimitedFavoriteStikers; //true
    /**
     * Contacts
     */
    public static int defaultShowTypeInContactChange; //0
    public static boolean separateMutualContacts; //true
    public static boolean showOnlineContactRow; //true
    public static boolean keepOriginalFileName; //true
    public static int touchOnContactAvatar; //0

    public static boolean notShowedChangesFirstDes; //false

    public static int contacttypeInContactChange; //0

    public static boolean photoChange; //true
    public static boolean photoRemoveChange; //true
    public static boolean phoneNumberChange; //true
    public static boolean nameChange; //true
    public static boolean usernameChange; //true
    public static boolean blockedChange; //true
    public static boolean unBlockedChange; //true
    /**
     * MainMenu
     */
    public static boolean mainMenuTurnOff; //true
    public static boolean mainMenuSavedMessage; //true
    public static boolean mainMenuNightMode; //true
    public static boolean mainMenuAddAccount; //true
    public static boolean mainMenuSpecialFeature; //true
    public static boolean mainMenuProxyActivity; //true
    public static boolean mainMenuDownloadManager; //true
    public static boolean mainMenuFavoriteActivity; //true
    public static boolean mainMenuFileManager; //true
    public static boolean mainMenuCategory; //true
    public static boolean mainMenuTimeLine; //true
    public static boolean mainMenuFavoriteMessage; //true
    public static boolean mainMenuFirstDash; //true
    public static boolean mainMenuNewChat; //true
    public static boolean mainMenuSecondDash; //true
    public static boolean mainMenuContact; //true
    public static boolean mainMenuContactChange; //true
    public static boolean mainMenuIdFinder; //true
    public static boolean mainMenuProfileMaker; //true
    public static boolean mainMenuSpecialContact; //true
    public static boolean mainMenuCall; //true
    public static boolean mainMenuThirdDash; //true
    public static boolean mainMenuSettings; //true
    public static boolean mainMenuXTelSettings; //true
    public static boolean mainMenuThemeSettings; //true
    public static boolean mainMenuInviteFriends; //true
    public static boolean mainMenuAbout; //true
    public static boolean mainMenuDeleteAccount; //false
    public static boolean mainMenuShowAppVersion; //true
    /**
     * Other
     */
    public static boolean enableHiddenSection; //false
    public static boolean lockChatenableLockChat; //false
    public static int toastNotificationSizeRow; //13
    public static int toastNotificationMarginRow; //0
    public static int toastNotificationPositionRow; //1
    public static boolean dontShowTypingInGroupRow; //false
    public static boolean showOnlyFavoriteRow; //false
    public static boolean overrideNotifWhenPlayingRow; //false
    public static boolean toastNotifBottomRow; //false
    public static boolean enableToastNoticationRow; //false
    public static boolean typingStatus; //false
    public static boolean onlineStatus; //false
    public static boolean offlineStatus; //false
    /**
     * The initializer asks Theme for a color during class initialization. loadConfig then uses the
     * same Theme lookup as its fallback, so the theme's color is used until
     * setToastTextColorPicker stores an explicit int.
     */
    public static int toastTextColorPicker = Theme.getColor("wallet_whiteText");
    /**
     * Same pattern as the text color, using a different theme key as the fallback. It is saved by
     * setToastBackgroundColorPicker.
     */
    public static int toastBackgroundPicker = Theme.getColor("wallet_blackText");

    /**
     * No shown code reassigns this list. loadChatSortList clears and refills the same object, so a
     * reference returned by getSortDataArrayList keeps showing the latest load.
     */
    private static ArrayList<ChatSortData> sortDataArrayList = new ArrayList<>();
    /**
     * Same file name as the "myconfig" literal used by loadConfig and every setter, so the sort
     * list, the filter map and the settings share one preferences file.
     */
    private static String configName = "myconfig";
    /**
     * Default tab set used when no "chat_sort_list" is stored. Labels are resolved through
     * LocaleController at class initialization. Array position differs from the order field:
     * Unread is listed last but has order 1 and id 100, and the other five have ids 101 to 105
     * with order equal to type (2 to 6).
     */
    public static ChatSortData chat_sort_data_array[] = new ChatSortData[]{
            new ChatSortData(LocaleController.getString("Users", R.string.Users), R.drawable.ime_filter_icon_user, R.drawable.ime_filter_icon_user_filled, 2, 2, true, 101),
            new ChatSortData(LocaleController.getString("Groups", R.string.Groups), R.drawable.ime_filter_icon_users, R.drawable.ime_filter_icon_users_filled, 3, 3, true, 102),
            new ChatSortData(LocaleController.getString("Channels", R.string.Channels), R.drawable.ime_filter_icon_channel, R.drawable.ime_filter_icon_channel_filled, 4, 4, true, 103),
            new ChatSortData(LocaleController.getString("Bots", R.string.Bots), R.drawable.ime_filter_icon_bot, R.drawable.ime_filter_icon_bot_filled, 5, 5, true, 104),
            new ChatSortData(LocaleController.getString("ChannelAdmin", R.string.ChannelAdmin), R.drawable.actions_addadmin, R.drawable.ic_filter_admin_filled, 6, 6, true, 105),
            new ChatSortData(LocaleController.getString("Unread", R.string.Unread), R.drawable.ime_filter_icon_bubble_point, R.drawable.ime_filter_icon_bubble_point_filled, 1, 1, true, 100),
    };
    /**
     * Recomputed by every loadChatSortList run. With stored data it is the number of entries whose
     * enabled flag is true; with the defaults it is the list size, 6, because all six defaults are
     * enabled.
     */
    public static int enabledTabCount;

    /**
     * Mutable tab entry. loadChatSortList and saveChatSortList read and write its fields in this
     * order: text, res_outline, res_filled, order, type, enabled, id. The two methods must stay in
     * step or stored lists will decode into the wrong fields.
     */
    public static class ChatSortData {
        public String text;
        public int res_outline;
        public int res_filled;
        public int order;
        public boolean enabled;
        public int type;
        public int id;

        /**
         * Takes type before enabled and id last. The default array relies on this order, for
         * example order 2, type 2, enabled true, id 101 for the Users entry.
         */
        public ChatSortData(String text, int res_outline, int res_filled, int order, int type, boolean enabled, int id) {
            this.text = text;
            this.res_outline = res_outline;
            this.res_filled = res_filled;
            this.order = order;
            this.type = type;
            this.id = id;
            this.enabled = enabled;
        }

        /**
         * Leaves text null, every int at 0 and enabled false. Callers must fill the fields before
         * the entry is saved.
         */
        public ChatSortData() {

        }
    }

    /**
     * All state is static, so an instance carries nothing of its own.
     */
    public MyConfig() {

    }

    //----------------------------------Start of Shared Prefrences----------------------------------

    public static boolean containValue(String valueName) {
        // Checks the file currently bound to the static preferences handle. That is "config" until
        // one of the list methods rebinds it to "myconfig".
        return preferences.contains(valueName);
    }

    public static void removeValue(String key) {
        // Removes the key with a blocking commit. It does not reset any static field, so a value
        // already loaded into memory stays until the next process start.
        preferences.edit().remove(key).commit();
    }

    public static void setIntValue(String key, int value) {
        // Writes the int through the static handle only. No field is updated, so settings already
        // loaded by loadConfig keep their in-memory value.
        preferences.edit().putInt(key, value).commit();
    }

    /**
     * Reads every persisted setting into its static field, using the second argument of each
     * getter when a key is absent. The lock and the configLoaded flag together let only the first
     * completed call do the work; concurrent callers wait on sync and then return at the guard.
     */
    public static void loadConfig() {
        synchronized (sync) {
            if (configLoaded) {
                return;
            }
            // This local shadows the static preferences field and always points at "myconfig",
            // whatever the field currently holds.
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
            proxyServer = preferences.getBoolean("proxyServer", false);
            boolean patternLockHiddenSection = preferences.getBoolean("patternLockHiddenSection", false);
            hiddenSectionEnterWithOutPassword = preferences.getBoolean("hiddenSectionEnterWithOutPassword", false);
            boolean hiddenSectionShowFullPageInput = preferences.getBoolean("hiddenSectionShowFullPageInput", false);
            hiddenSectionPatternVibrate = preferences.getBoolean("hiddenSectionPatternVibrate", true);
            hiddenSectionPatternHiddenMode = preferences.getBoolean("hiddenSectionPatternHiddenMode", false);
            boolean hiddenSectionHideWrongPattern = preferences.getBoolean("hiddenSectionHideWrongPattern", false);
            boolean hiddenSectionShowInForward = preferences.getBoolean("hiddenSectionShowInForward", false);
            boolean hiddenSectionShowNotification = preferences.getBoolean("hiddenSectionShowNotification", false);
            patternSizeHiddenSection = preferences.getInt("patternSizeHiddenSection", 3);
            enterTimeInSeconds = preferences.getInt("enterTimeInSeconds", 6);
            accessTypeHiddenSection = preferences.getInt("accessTypeHiddenSection", 0);
            autoSortingChat = preferences.getBoolean("autoSortingChat", true);
            folderIconTabs = preferences.getBoolean("folderIconTabs", false);
            boolean sortUserFolder = preferences.getBoolean("sortUserFolder", true);
            boolean sortGroupFolder = preferences.getBoolean("sortGroupFolder", true);
            boolean sortChannelFolder = preferences.getBoolean("sortChannelFolder", true);
            boolean sortBotFolder = preferences.getBoolean("sortBotFolder", true);
            boolean sortAdminFolder = preferences.getBoolean("sortAdminFolder", true);
            boolean sortFavFolder = preferences.getBoolean("sortFavFolder", false);
            enableSpecialContact = preferences.getBoolean("enableSpecialContact", false);
            enableSpecialContactService = preferences.getBoolean("enableSpecialContactService", false);
            settingAccountShown = preferences.getBoolean("settingAccountShown", true);
            voiceChangerTranspose = preferences.getFloat("voiceChangerTranspose", 12F);
            boolean unReadChatCounter = preferences.getBoolean("unReadChatCounter", false);
            clickedOnRateButton = preferences.getBoolean("clickedOnRateButton", false);
            showTabsOnForward = preferences.getBoolean("showTabsOnForward", true);
            int memberFilterType = preferences.getInt("memberFilterType", 0);
            showSmartProxyChanger = preferences.getBoolean("showSmartProxyChanger", false);
            showProxySponsor = preferences.getBoolean("showProxySponsor", true);
            stickerSize = preferences.getFloat("stickerSize", 14f);
            boltPath = preferences.getString("boltPath", "Telegram");
            default_translate_lang = preferences.getString("default_translate_lang", "en");
            mt_translate_lang = preferences.getString("mt_translate_lang", "en");
            voiceChangerType = preferences.getInt("voiceChangerType", 0);
            recordSpeedThickOrThin = preferences.getFloat("recordSpeedThickOrThin", 3f);
            float recordModulation = preferences.getFloat("recordModulation", 5F);
            downloadRunning = preferences.getBoolean("downloadRunning", false);
            copySender = preferences.getBoolean("copySender", true);
            inappVideoPlayer = preferences.getBoolean("inappVideoPlayer", true);
            downloadReceiver = preferences.getBoolean("downloadReceiver", false);
            enableWifi = preferences.getBoolean("enableWifi", false);
            disableWifi = preferences.getBoolean("disableWifi", false);
            downloadJustToday = preferences.getBoolean("downloadJustToday", true);
            // Each of these four defaults calls Calendar.getInstance() separately, so on a first
            // run the start and end times are both taken from the clock at load. At 09:30 all four
            // give 9 and 30, unless a minute or hour boundary falls between the calls.
            downloadStarthour = preferences.getInt("downloadStarthour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            downloadStartMinute = preferences.getInt("downloadStartMinute", Calendar.getInstance().get(Calendar.MINUTE));
            downloadEndhour = preferences.getInt("downloadEndhour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            downloadEndMinute = preferences.getInt("downloadEndMinute", Calendar.getInstance().get(Calendar.MINUTE));
            downloadSaturday = preferences.getBoolean("downloadSaturday", true);
            downloadSunday = preferences.getBoolean("downloadSunday", true);
            downloadMonday = preferences.getBoolean("downloadMonday", true);
            downloadTuesday = preferences.getBoolean("downloadTuesday", true);
            downloadWednesday = preferences.getBoolean("downloadWednesday", true);
            downloadThursday = preferences.getBoolean("downloadThursday", true);
            downloadFriday = preferences.getBoolean("downloadFriday", true);
            typefaceB = preferences.getInt("typefaceB", 0);
            animationType = preferences.getInt("animationType", 0);
            screenLayout = preferences.getInt("screenLayout", 0);
            isRtl = preferences.getBoolean("isRtl", false);
            hideFloatingButtonRow = preferences.getBoolean("hideFloatingButtonRow", false);
            persianCalendar = preferences.getBoolean("persianCalendar", false);
            showUserNameInsteadOfMobile = preferences.getBoolean("showUserNameInsteadOfMobile", false);
            showStatusIndicator = preferences.getBoolean("showStatusIndicator", true);
            touchOnUserAvatar = preferences.getInt("touchOnUserAvatar", 1);
            touchOnGroupAvatar = preferences.getInt("touchOnGroupAvatar", 1);
            avatarBackgroundDarken = preferences.getBoolean("avatarBackgroundDarken", false);
            avatarBackgroundBlur = preferences.getBoolean("avatarBackgroundBlur", false);
            avatarAsDrawerBackground = preferences.getBoolean("avatarAsDrawerBackground", false);
            unlimitedPinnedDialogs = preferences.getBoolean("unlimitedPinnedDialogs", false);
            mediaPreview = preferences.getBoolean("mediaPreview", true);
            showSavedMessageInDialogsAChanger = preferences.getBoolean("showSavedMessageInDialogsAChanger", false);
            showAvatarInsteadOfMenu = preferences.getInt("showAvatarInsteadOfMenu", 0);
            actionBarShadow = preferences.getBoolean("actionBarShadow", true);
            tabBarShadow = preferences.getBoolean("tabBarShadow", true);
            chatPreviewVibrateOnShow = preferences.getBoolean("chatPreviewVibrateOnShow", false);
            quotationHistoryWasCleared = preferences.getBoolean("quotationHistoryWasCleared", true);
            chatPreviewType = preferences.getInt("chatPreviewType", 0);
            enableChatPreview = preferences.getBoolean("enableChatPreview", true);
            addToFavoriteDialog = preferences.getBoolean("addToFavoriteDialog", true);
            selectAllRowDialog = preferences.getBoolean("selectAllRowDialog", true);
            chatPreviewDialog = preferences.getBoolean("chatPreviewDialog", true);
            chatSettingsDialog = preferences.getBoolean("chatSettingsDialog", true);
            copyLinkDialog = preferences.getBoolean("copyLinkDialog", true);
            hideRowDialog = preferences.getBoolean("hideRowDialog", true);
            lockChatDialog = preferences.getBoolean("lockChatDialog", true);
            addToGroupOrChannelDialog = preferences.getBoolean("addToGroupOrChannelDialog", true);
            addToHomeScreenDialog = preferences.getBoolean("addToHomeScreenDialog", true);
            mainPageIconsProxyIcon = preferences.getBoolean("mainPageIconsProxyIcon", true);
            mainPageIconsLockAppIcon = preferences.getBoolean("mainPageIconsLockAppIcon", true);
            mainPageIconsSelectCategory = preferences.getBoolean("mainPageIconsSelectCategory", false);
            mainPageIconsSearchIcon = preferences.getBoolean("mainPageIconsSearchIcon", true);
            boolean mainPageIconsMoreIcon = preferences.getBoolean("mainPageIconsMoreIcon", true);
            mainPageIconsYourProfile = preferences.getBoolean("mainPageIconsYourProfile", true);
            mainPageIconsArchivedChatsIcon = preferences.getBoolean("mainPageIconsArchivedChatsIcon", true);
            mainPageIconsTimeLine = preferences.getBoolean("mainPageIconsTimeLine", true);
            mainPageIconsDownloadManager = preferences.getBoolean("mainPageIconsDownloadManager", true);
            mainPageIconsFileManager = preferences.getBoolean("mainPageIconsFileManager", true);
            mainPageIconsMainYourProfile = preferences.getBoolean("mainPageIconsMainYourProfile", false);
            useSystemEmojiRow = preferences.getBoolean("useSystemEmojiRow", false);
            dontHideStickersTab = preferences.getBoolean("dontHideStickersTab", false);
            drawSingleBigEmoji = preferences.getBoolean("drawSingleBigEmoji", false);
            emojiPopUpSize = preferences.getInt("emojiPopUpSize", 60);
            unlimitedFavoriteStikers = preferences.getBoolean("unlimitedFavoriteStikers", true);
            defaultShowTypeInContactChange = preferences.getInt("defaultShowTypeInContactChange", 0);
            notShowedChangesFirstDes = preferences.getBoolean("notShowedChangesFirstDes", false);
            contacttypeInContactChange = preferences.getInt("contacttypeInContactChange", 0);
            defaultShowTypeInContactChange = preferences.getInt("defaultShowTypeInContactChange", 0);
            photoChange = preferences.getBoolean("photoChange", true);
            photoRemoveChange = preferences.getBoolean("photoRemoveChange", true);
            phoneNumberChange = preferences.getBoolean("phoneNumberChange", true);
            nameChange = preferences.getBoolean("nameChange", true);
            usernameChange = preferences.getBoolean("usernameChange", true);
            blockedChange = preferences.getBoolean("blockedChange", true);
            unBlockedChange = preferences.getBoolean("unBlockedChange", true);
            int filterContactChange = preferences.getInt("filterContactChange", 0);
            showMessageBubble = preferences.getBoolean("showMessageBubble", true);
            replyWithSwipe = preferences.getBoolean("replyWithSwipe", true);
            ignoreBlocked = preferences.getBoolean("ignoreBlocked", false);
            vibrateWhenSwipe = preferences.getBoolean("vibrateWhenSwipe", true);
            showContactStatusInGroups = preferences.getBoolean("showContactStatusInGroups", true);
            showUserBio = preferences.getBoolean("showUserBio", false);
            confirmationBeforeSendAudio = preferences.getBoolean("confirmationBeforeSendAudio", true);
            confirmationBeforeSendVideo = preferences.getBoolean("confirmationBeforeSendVideo", true);
            removeMuteUnmuteBar = preferences.getBoolean("removeMuteUnmuteBar", false);
            boolean showCameraAttach = preferences.getBoolean("showCameraAttach", false);
            photoQualityRow = preferences.getInt("photoQualityRow", 80);
            showPhotoQualityBar = preferences.getBoolean("showPhotoQualityBar", true);
            mapPreviewProvider = preferences.getInt("mapPreviewProvider", 0);
            disablePhotoSideAction = preferences.getBoolean("disablePhotoSideAction", true);
            chatOptionProxySettings = preferences.getBoolean("chatOptionProxySettings", true);
            boolean chatOptionChatSettings = preferences.getBoolean("chatOptionChatSettings", true);
            chatOptionLockChat = preferences.getBoolean("chatOptionLockChat", true);
            chatOptionHideChat = preferences.getBoolean("chatOptionHideChat", true);
            chatOptionVoiceChanger = preferences.getBoolean("chatOptionVoiceChanger", true);
            chatOptionGoToFirstMessage = preferences.getBoolean("chatOptionGoToFirstMessage", true);
            boolean chatOptionMessageTranslator = preferences.getBoolean("chatOptionMessageTranslatore", true);
            messageOptionCopyPartOfText = preferences.getBoolean("messageOptionCopyPartOfText", true);
            messageOptionForwardWithQuot = preferences.getBoolean("messageOptionForwardWithQuot", true);
            messageOptionForwardWithOutQuot = preferences.getBoolean("messageOptionForwardWithOutQuot", true);
            messageOptionSpecialForward = preferences.getBoolean("messageOptionSpecialForward", true);
            messageOptionTranslator = preferences.getBoolean("messageOptionTranslator", true);
            messageOptionAddToDownloadQueue = preferences.getBoolean("messageOptionAddToDownloadQueue", true);
            messageOptionSaveToCloud = preferences.getBoolean("messageOptionSaveToCloud", true);
            messageOptionMessageDetail = preferences.getBoolean("messageOptionMessageDetail", true);
            separateMutualContacts = preferences.getBoolean("separateMutualContacts", true);
            showOnlineContactRow = preferences.getBoolean("showOnlineContactRow", true);
            touchOnContactAvatar = preferences.getInt("touchOnContactAvatar", 0);
            int filterContactsType = preferences.getInt("filterContactsType", 0);
            keepOriginalFileName = preferences.getBoolean("keepOriginalFileName", true);
            boolean turnOffTheApp = preferences.getBoolean("turnOffTheApp", false);
            mainMenuTurnOff = preferences.getBoolean("mainMenuTurnOff", true);
            mainMenuSavedMessage = preferences.getBoolean("mainMenuSavedMessage", true);
            mainMenuNightMode = preferences.getBoolean("mainMenuNightMode", true);
            mainMenuAddAccount = preferences.getBoolean("mainMenuAddAccount", true);
            mainMenuSpecialFeature = preferences.getBoolean("mainMenuSpecialFeature", true);
            mainMenuProxyActivity = preferences.getBoolean("mainMenuProxyActivity", true);
            mainMenuDownloadManager = preferences.getBoolean("mainMenuDownloadManager", true);
            mainMenuFavoriteActivity = preferences.getBoolean("mainMenuFavoriteActivity", true);
            mainMenuFileManager = preferences.getBoolean("mainMenuFileManager", true);
            mainMenuCategory = preferences.getBoolean("mainMenuCategory", true);
            mainMenuTimeLine = preferences.getBoolean("mainMenuTimeLine", true);
            mainMenuFavoriteMessage = preferences.getBoolean("mainMenuFavoriteMessage", true);
            mainMenuFirstDash = preferences.getBoolean("mainMenuFirstDash", true);
            mainMenuNewChat = preferences.getBoolean("mainMenuNewChat", true);
            boolean mainMenuNewGroup = preferences.getBoolean("mainMenuNewGroup", true);
            boolean mainMenuNewSecreatChat = preferences.getBoolean("mainMenuNewSecreatChat", true);
            boolean mainMenuNewChannel = preferences.getBoolean("mainMenuNewChannel", true);
            mainMenuSecondDash = preferences.getBoolean("mainMenuSecondDash", true);
            mainMenuContact = preferences.getBoolean("mainMenuContact", true);
            mainMenuContactChange = preferences.getBoolean("mainMenuContactChange", true);
            mainMenuIdFinder = preferences.getBoolean("mainMenuIdFinder", true);
            mainMenuProfileMaker = preferences.getBoolean("mainMenuProfileMaker", true);
            mainMenuSpecialContact = preferences.getBoolean("mainMenuSpecialContact", true);
            mainMenuCall = preferences.getBoolean("mainMenuCall", true);
            mainMenuThirdDash = preferences.getBoolean("mainMenuThirdDash", true);
            mainMenuSettings = preferences.getBoolean("mainMenuSettings", true);
            mainMenuXTelSettings = preferences.getBoolean("mainMenuXTelSettings", true);
            mainMenuThemeSettings = preferences.getBoolean("mainMenuThemeSettings", true);
            mainMenuInviteFriends = preferences.getBoolean("mainMenuInviteFriends", true);
            mainMenuAbout = preferences.getBoolean("mainMenuAbout", true);
            mainMenuDeleteAccount = preferences.getBoolean("mainMenuDeleteAccount", false);
            mainMenuShowAppVersion = preferences.getBoolean("mainMenuShowAppVersion", true);
            enableHiddenSection = preferences.getBoolean("enableHiddenSection", false);
            lockChatenableLockChat = preferences.getBoolean("lockChatenableLockChat", false);
            toastNotificationSizeRow = preferences.getInt("toastNotificationSizeRow", 13);
            toastNotificationMarginRow = preferences.getInt("toastNotificationMarginRow", 0);
            toastNotificationPositionRow = preferences.getInt("toastNotificationPositionRow", 1);
            dontShowTypingInGroupRow = preferences.getBoolean("dontShowTypingInGroupRow", false);
            showOnlyFavoriteRow = preferences.getBoolean("showOnlyFavoriteRow", false);
            overrideNotifWhenPlayingRow = preferences.getBoolean("overrideNotifWhenPlayingRow", false);
            toastNotifBottomRow = preferences.getBoolean("toastNotifBottomRow", false);
            enableToastNoticationRow = preferences.getBoolean("enableToastNoticationRow", false);
            typingStatus = preferences.getBoolean("typingStatus", false);
            onlineStatus = preferences.getBoolean("onlineStatus", false);
            offlineStatus = preferences.getBoolean("offlineStatus", false);
            // The stored int wins once present. Otherwise the theme color current at load time is
            // used, the same as the field initializer.
            toastTextColorPicker = preferences.getInt("toastTextColorPicker", Theme.getColor("wallet_whiteText"));
            toastBackgroundPicker = preferences.getInt("toastBackgroundPicker", Theme.getColor("wallet_blackText"));
            // Set only after every field is assigned, so a caller that passes the guard sees a
            // fully loaded configuration.
            configLoaded = true;
        }
    }

    /**
     * Flips the in-memory flag first, then commits the new value. With the loaded fallback true,
     * one call leaves false both in memory and under "autoSortingChat". The boolean that commit
     * returns is not checked here or in any setter below.
     */
    public static void toggleAutoSortingChat() {
        autoSortingChat = !autoSortingChat;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("autoSortingChat", autoSortingChat);
        editor.commit();
    }

    /**
     * Inverts folderIconTabs, which falls back to false, so the first call on a fresh install
     * stores true under "folderIconTabs".
     */
    public static void toggleFolderIconTabs() {
        folderIconTabs = !folderIconTabs;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("folderIconTabs", folderIconTabs);
        editor.commit();
    }

    /**
     * The parameter shadows the field, so the code names MyConfig explicitly. The value is stored
     * as given, including null.
     */
    public static void setTranslatedLang(String default_translate_lang) {
        MyConfig.default_translate_lang = default_translate_lang;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putString("default_translate_lang", MyConfig.default_translate_lang);
        editor.commit();
    }

    /**
     * Same pattern as setTranslatedLang but for the key "mt_translate_lang"; both fall back to
     * "en" when loaded.
     */
    public static void setMTTranslatedLang(String mt_translate_lang) {
        MyConfig.mt_translate_lang = mt_translate_lang;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putString("mt_translate_lang", MyConfig.mt_translate_lang);
        editor.commit();
    }

    /**
     * Cycles between 0 and 1 only. A stored 1 becomes 0, a 0 becomes 1, and any other value such
     * as 2 also becomes 0.
     */
    public static void toggleTypeface() {
        typefaceB = typefaceB == 0 ? 1 : 0;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("typefaceB", typefaceB);
        editor.commit();
    }

    /**
     * Stores the caller's int under "animationType" without mapping it. Readers of animationType
     * decide what each number means.
     */
    public static void setAnimationType(int animationType) {
        MyConfig.animationType = animationType;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("animationType", MyConfig.animationType);
        editor.commit();
    }

    /**
     * The int overload stores the layout code under "screenLayout". The boolean overload of the
     * same name writes isRtl instead.
     */
    public static void setScreenLayoutRow(int screenLayout) {
        MyConfig.screenLayout = screenLayout;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("screenLayout", MyConfig.screenLayout);
        editor.commit();
    }

    /**
     * Same method name as the int overload, but it writes isRtl under "isRtl". Java picks the
     * overload from the argument type, so passing true or false never touches screenLayout.
     */
    public static void setScreenLayoutRow(boolean isRtl) {
        MyConfig.isRtl = isRtl;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("isRtl", MyConfig.isRtl);
        editor.commit();
    }

    /**
     * Flips hideFloatingButtonRow, which loads as false by default, and commits it under
     * "hideFloatingButtonRow".
     */
    public static void toggleHideFloatingButtonRow() {
        hideFloatingButtonRow = !hideFloatingButtonRow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("hideFloatingButtonRow", hideFloatingButtonRow);
        editor.commit();
    }

    /**
     * Inverts the calendar flag. Its fallback is false, so one call on a fresh install stores
     * true.
     */
    public static void togglePersianCalendar() {
        persianCalendar = !persianCalendar;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("persianCalendar", persianCalendar);
        editor.commit();
    }

    /**
     * Flips the username-versus-number flag, fallback false, and stores the result under
     * "showUserNameInsteadOfMobile".
     */
    public static void toggleShowUserNameInsteadOfMobile() {
        showUserNameInsteadOfMobile = !showUserNameInsteadOfMobile;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("showUserNameInsteadOfMobile", showUserNameInsteadOfMobile);
        editor.commit();
    }

    /**
     * Stores the avatar tap mode as given. loadConfig falls back to 1 for this key.
     */
    public static void setTouchOnUserAvatar(int touchOnUserAvatar) {
        MyConfig.touchOnUserAvatar = touchOnUserAvatar;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("touchOnUserAvatar", MyConfig.touchOnUserAvatar);
        editor.commit();
    }

    /**
     * Group counterpart of setTouchOnUserAvatar, with the same fallback of 1 when loaded.
     */
    public static void setTouchOnGroupAvatar(int touchOnGroupAvatar) {
        MyConfig.touchOnGroupAvatar = touchOnGroupAvatar;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("touchOnGroupAvatar", MyConfig.touchOnGroupAvatar);
        editor.commit();
    }

    /**
     * Stores an int mode, not a boolean. loadConfig falls back to 0 when the key is missing.
     */
    public static void setShowAvatarInsteadOfMenu(int showAvatarInsteadOfMenu) {
        MyConfig.showAvatarInsteadOfMenu = showAvatarInsteadOfMenu;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("showAvatarInsteadOfMenu", MyConfig.showAvatarInsteadOfMenu);
        editor.commit();
    }

    /**
     * Inverts actionBarShadow; since the fallback is true, the first call on a fresh install
     * stores false.
     */
    public static void toggleActionBarShadow() {
        actionBarShadow = !actionBarShadow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("actionBarShadow", actionBarShadow);
        editor.commit();
    }

    /**
     * Tab bar counterpart of toggleActionBarShadow, also starting from a fallback of true.
     */
    public static void toggleTabBarShadow() {
        tabBarShadow = !tabBarShadow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("tabBarShadow", tabBarShadow);
        editor.commit();
    }

    /**
     * Flips the vibrate-on-preview flag (fallback false) and commits it.
     */
    public static void toggleChatPreviewVibrateOnShow() {
        chatPreviewVibrateOnShow = !chatPreviewVibrateOnShow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("chatPreviewVibrateOnShow", chatPreviewVibrateOnShow);
        editor.commit();
    }

    /**
     * Writes the preview type int under "chatPreviewType". enableChatPreview is a separate flag
     * that this method leaves alone.
     */
    public static void setChatPreviewType(int chatPreviewType) {
        MyConfig.chatPreviewType = chatPreviewType;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("chatPreviewType", MyConfig.chatPreviewType);
        editor.commit();
    }

    /**
     * One of nine dialog-item flags that fall back to true. Only five of them have toggles in this
     * class: this one, chatPreviewDialog, hideRowDialog, addToHomeScreenDialog and
     * addToFavoriteDialog's neighbours are loaded but not all writable here.
     */
    public static void toggleSelectAllRowDialog() {
        selectAllRowDialog = !selectAllRowDialog;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("selectAllRowDialog", selectAllRowDialog);
        editor.commit();
    }

    /**
     * Flips chatPreviewDialog from its loaded value, fallback true, and commits it under the same
     * key name.
     */
    public static void toggleChatPreviewDialog() {
        chatPreviewDialog = !chatPreviewDialog;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("chatPreviewDialog", chatPreviewDialog);
        editor.commit();
    }

    /**
     * Inverts hideRowDialog (fallback true) and stores it under "hideRowDialog".
     */
    public static void toggleHideRowDialog() {
        hideRowDialog = !hideRowDialog;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("hideRowDialog", hideRowDialog);
        editor.commit();
    }

    /**
     * Inverts addToHomeScreenDialog (fallback true) and stores it under "addToHomeScreenDialog".
     */
    public static void toggleAddToHomeScreenDialog() {
        addToHomeScreenDialog = !addToHomeScreenDialog;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("addToHomeScreenDialog", addToHomeScreenDialog);
        editor.commit();
    }

    /**
     * Stores the float as a float, so a value such as 16.5f round-trips exactly through putFloat
     * and getFloat. The fallback when loading is 14f.
     */
    public static void setStickerSize(float size) {
        stickerSize = size;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putFloat("stickerSize", stickerSize);
        editor.commit();
    }

    /**
     * Flips the system-emoji flag, fallback false, and commits it under "useSystemEmojiRow".
     */
    public static void toggleUseSystemEmojiRow() {
        useSystemEmojiRow = !useSystemEmojiRow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("useSystemEmojiRow", useSystemEmojiRow);
        editor.commit();
    }

    /**
     * The method name ends in Row but the key written is "dontHideStickersTab", which matches what
     * loadConfig reads.
     */
    public static void toggleDontHideStickersTabRow() {
        dontHideStickersTab = !dontHideStickersTab;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("dontHideStickersTab", dontHideStickersTab);
        editor.commit();
    }

    /**
     * Writes the key "drawSingleBigEmoji", the name loadConfig reads, despite the Row suffix on
     * the method.
     */
    public static void toggleDrawSingleBigEmojiRow() {
        drawSingleBigEmoji = !drawSingleBigEmoji;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("drawSingleBigEmoji", drawSingleBigEmoji);
        editor.commit();
    }

    /**
     * Stores the popup size int as given under "emojiPopUpSize". Missing values load as 60.
     */
    public static void setEmojiPopUpSizeRow(int emojiPopUpSize) {
        MyConfig.emojiPopUpSize = emojiPopUpSize;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("emojiPopUpSize", MyConfig.emojiPopUpSize);
        editor.commit();
    }

    /**
     * Key and field use the spelling "unlimitedFavoriteStikers"; any new reader must use that
     * exact key. The fallback is true.
     */
    public static void toggleUnlimitedFavoriteStikersRow() {
        unlimitedFavoriteStikers = !unlimitedFavoriteStikers;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("unlimitedFavoriteStikers", unlimitedFavoriteStikers);
        editor.commit();
    }

    /**
     * Stores the contact-change display mode under "defaultShowTypeInContactChange". The fallback
     * is 0.
     */
    public static void setDefaultShowTypeInContactChange(int defaultShowTypeInContactChange) {
        MyConfig.defaultShowTypeInContactChange = defaultShowTypeInContactChange;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("defaultShowTypeInContactChange", MyConfig.defaultShowTypeInContactChange);
        editor.commit();
    }

    /**
     * Writes the key "contacttypeInContactChange" in this exact casing, which is what loadConfig
     * reads, with a fallback of 0.
     */
    public static void setContacttypeInContactChange(int contacttypeInContactChange) {
        MyConfig.contacttypeInContactChange = contacttypeInContactChange;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("contacttypeInContactChange", MyConfig.contacttypeInContactChange);
        editor.commit();
    }

    /**
     * This method and the six after it switch one kind of contact-change event (photo, photo
     * removal, phone number, name, username, block, unblock). All seven fall back to true, so each
     * first call stores false.
     */
    public static void togglePhotoChange() {
        photoChange = !photoChange;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("photoChange", photoChange);
        editor.commit();
    }

    /**
     * Flips photoRemoveChange and commits it under the key of the same name.
     */
    public static void togglePhotoRemoveChange() {
        photoRemoveChange = !photoRemoveChange;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("photoRemoveChange", photoRemoveChange);
        editor.commit();
    }

    /**
     * Flips phoneNumberChange and commits it; the loaded fallback is true.
     */
    public static void togglePhoneNumberChange() {
        phoneNumberChange = !phoneNumberChange;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("phoneNumberChange", phoneNumberChange);
        editor.commit();
    }

    /**
     * Flips nameChange and commits it under "nameChange".
     */
    public static void toggleNameChange() {
        nameChange = !nameChange;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("nameChange", nameChange);
        editor.commit();
    }

    /**
     * Flips usernameChange and commits it under "usernameChange".
     */
    public static void toggleUsernameChange() {
        usernameChange = !usernameChange;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("usernameChange", usernameChange);
        editor.commit();
    }

    /**
     * Flips blockedChange, the block-event counterpart of toggleUnBlockedChange.
     */
    public static void toggleBlockedChange() {
        blockedChange = !blockedChange;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("blockedChange", blockedChange);
        editor.commit();
    }

    /**
     * Flips unBlockedChange and commits it; the fallback when loading is true.
     */
    public static void toggleUnBlockedChange() {
        unBlockedChange = !unBlockedChange;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("unBlockedChange", unBlockedChange);
        editor.commit();
    }

    /**
     * Inverts separateMutualContacts (fallback true) and persists the result.
     */
    public static void toggleSeparateMutualContacts() {
        separateMutualContacts = !separateMutualContacts;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("separateMutualContacts", separateMutualContacts);
        editor.commit();
    }

    /**
     * Inverts showOnlineContactRow (fallback true) and commits it under the same name.
     */
    public static void toggleShowOnlineContactRow() {
        showOnlineContactRow = !showOnlineContactRow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("showOnlineContactRow", showOnlineContactRow);
        editor.commit();
    }

    /**
     * Stores the contact avatar tap mode. Unlike the user and group versions, this key falls back
     * to 0, not 1.
     */
    public static void setTouchOnContactAvatar(int touchOnContactAvatar) {
        MyConfig.touchOnContactAvatar = touchOnContactAvatar;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("touchOnContactAvatar", MyConfig.touchOnContactAvatar);
        editor.commit();
    }

    /**
     * Flips keepOriginalFileName (fallback true) and commits it.
     */
    public static void toggleKeepOriginalFileName() {
        keepOriginalFileName = !keepOriginalFileName;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("keepOriginalFileName", keepOriginalFileName);
        editor.commit();
    }

    /**
     * The mainMenu toggles from here on each flip one drawer entry flag and write it under its own
     * field name. All of them fall back to true except mainMenuDeleteAccount.
     */
    public static void toggleMainMenuShowAppVersion() {
        mainMenuShowAppVersion = !mainMenuShowAppVersion;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuShowAppVersion", mainMenuShowAppVersion);
        editor.commit();
    }

    /**
     * The only mainMenu flag whose fallback is false, so the first call on a fresh install stores
     * true.
     */
    public static void toggleMainMenuDeleteAccount() {
        mainMenuDeleteAccount = !mainMenuDeleteAccount;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuDeleteAccount", mainMenuDeleteAccount);
        editor.commit();
    }

    /**
     * Flips mainMenuAbout and commits it under "mainMenuAbout".
     */
    public static void toggleMainMenuAbout() {
        mainMenuAbout = !mainMenuAbout;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuAbout", mainMenuAbout);
        editor.commit();
    }

    /**
     * Flips mainMenuInviteFriends and commits it under the same key.
     */
    public static void toggleMainMenuInviteFriends() {
        mainMenuInviteFriends = !mainMenuInviteFriends;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuInviteFriends", mainMenuInviteFriends);
        editor.commit();
    }

    /**
     * Flips mainMenuThemeSettings and commits it.
     */
    public static void toggleMainMenuThemeSettings() {
        mainMenuThemeSettings = !mainMenuThemeSettings;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuThemeSettings", mainMenuThemeSettings);
        editor.commit();
    }

    /**
     * The method name says Bolt, but it flips mainMenuXTelSettings and writes the key
     * "mainMenuXTelSettings". Search by the field name when tracing it.
     */
    public static void toggleMainMenuBoltSettings() {
        mainMenuXTelSettings = !mainMenuXTelSettings;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuXTelSettings", mainMenuXTelSettings);
        editor.commit();
    }

    /**
     * Flips mainMenuSettings and commits it under "mainMenuSettings".
     */
    public static void toggleMainMenuSettings() {
        mainMenuSettings = !mainMenuSettings;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuSettings", mainMenuSettings);
        editor.commit();
    }

    /**
     * Flips the third separator flag, mainMenuThirdDash. The first and second separators have
     * their own toggles.
     */
    public static void toggleMainMenuThirdDash() {
        mainMenuThirdDash = !mainMenuThirdDash;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuThirdDash", mainMenuThirdDash);
        editor.commit();
    }

    /**
     * Plural method name, singular field and key: it writes "mainMenuCall".
     */
    public static void toggleMainMenuCalls() {
        mainMenuCall = !mainMenuCall;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuCall", mainMenuCall);
        editor.commit();
    }

    /**
     * Flips mainMenuSpecialContact. This is separate from enableSpecialContact, which has its own
     * toggle further down.
     */
    public static void toggleMainMenuSpecialContact() {
        mainMenuSpecialContact = !mainMenuSpecialContact;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuSpecialContact", mainMenuSpecialContact);
        editor.commit();
    }

    /**
     * Flips mainMenuIdFinder and commits it under the same name.
     */
    public static void toggleMainMenuIdFinder() {
        mainMenuIdFinder = !mainMenuIdFinder;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuIdFinder", mainMenuIdFinder);
        editor.commit();
    }

    /**
     * Flips mainMenuProfileMaker and commits it.
     */
    public static void toggleMainMenuProfileMaker() {
        mainMenuProfileMaker = !mainMenuProfileMaker;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuProfileMaker", mainMenuProfileMaker);
        editor.commit();
    }

    /**
     * Flips mainMenuContactChange, the drawer entry flag, not the per-event contact-change flags
     * above.
     */
    public static void toggleMainMenuContactChange() {
        mainMenuContactChange = !mainMenuContactChange;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuContactChange", mainMenuContactChange);
        editor.commit();
    }

    /**
     * Flips mainMenuContact and commits it under "mainMenuContact".
     */
    public static void toggleMainMenuContact() {
        mainMenuContact = !mainMenuContact;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuContact", mainMenuContact);
        editor.commit();
    }

    /**
     * Flips the second separator flag and commits it.
     */
    public static void toggleMainMenuSecondDash() {
        mainMenuSecondDash = !mainMenuSecondDash;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuSecondDash", mainMenuSecondDash);
        editor.commit();
    }

    /**
     * Flips mainMenuNewChat. loadConfig also reads mainMenuNewGroup, mainMenuNewSecreatChat and
     * mainMenuNewChannel into locals, but no field or toggle for them exists in this class.
     */
    public static void toggleMainMenuNewChat() {
        mainMenuNewChat = !mainMenuNewChat;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuNewChat", mainMenuNewChat);
        editor.commit();
    }

    /**
     * Flips the first separator flag, mainMenuFirstDash.
     */
    public static void toggleMainMenuFirstDash() {
        mainMenuFirstDash = !mainMenuFirstDash;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuFirstDash", mainMenuFirstDash);
        editor.commit();
    }

    /**
     * Flips mainMenuFavoriteMessage and commits it.
     */
    public static void toggleMainMenuFavoriteMessage() {
        mainMenuFavoriteMessage = !mainMenuFavoriteMessage;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuFavoriteMessage", mainMenuFavoriteMessage);
        editor.commit();
    }

    /**
     * Flips mainMenuTimeLine. This is separate from mainPageIconsTimeLine, which has its own
     * toggle.
     */
    public static void toggleMainMenuTimeLine() {
        mainMenuTimeLine = !mainMenuTimeLine;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuTimeLine", mainMenuTimeLine);
        editor.commit();
    }

    /**
     * Plural method name; the key and field are the singular "mainMenuCategory".
     */
    public static void toggleMainMenuCategories() {
        mainMenuCategory = !mainMenuCategory;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuCategory", mainMenuCategory);
        editor.commit();
    }

    /**
     * Flips the drawer file manager flag. The main page icon for the same feature uses
     * mainPageIconsFileManager.
     */
    public static void toggleMainMenuFileManager() {
        mainMenuFileManager = !mainMenuFileManager;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuFileManager", mainMenuFileManager);
        editor.commit();
    }

    /**
     * Flips mainMenuFavoriteActivity and commits it.
     */
    public static void toggleMainMenuFavoriteActivity() {
        mainMenuFavoriteActivity = !mainMenuFavoriteActivity;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuFavoriteActivity", mainMenuFavoriteActivity);
        editor.commit();
    }

    /**
     * Flips the drawer proxy entry flag. It is not the same as proxyServer or the chat option
     * toggles for proxy settings.
     */
    public static void toggleMainMenuProxyActivity() {
        mainMenuProxyActivity = !mainMenuProxyActivity;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuProxyActivity", mainMenuProxyActivity);
        editor.commit();
    }

    /**
     * Flips mainMenuDownloadManager and commits it.
     */
    public static void toggleMainMenuDownloadManager() {
        mainMenuDownloadManager = !mainMenuDownloadManager;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuDownloadManager", mainMenuDownloadManager);
        editor.commit();
    }

    /**
     * Flips mainMenuSpecialFeature and commits it.
     */
    public static void toggleMainMenuSpecialFeature() {
        mainMenuSpecialFeature = !mainMenuSpecialFeature;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuSpecialFeature", mainMenuSpecialFeature);
        editor.commit();
    }

    /**
     * Flips mainMenuAddAccount and commits it under "mainMenuAddAccount".
     */
    public static void toggleMainMenuAddAccount() {
        mainMenuAddAccount = !mainMenuAddAccount;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuAddAccount", mainMenuAddAccount);
        editor.commit();
    }

    /**
     * Flips mainMenuNightMode and commits it.
     */
    public static void toggleMainMenuNightMode() {
        mainMenuNightMode = !mainMenuNightMode;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuNightMode", mainMenuNightMode);
        editor.commit();
    }

    /**
     * Plural method name; the field and key are the singular "mainMenuSavedMessage".
     */
    public static void toggleMainMenuSavedMessages() {
        mainMenuSavedMessage = !mainMenuSavedMessage;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuSavedMessage", mainMenuSavedMessage);
        editor.commit();
    }

    /**
     * Flips mainMenuTurnOff. loadConfig also reads a separate key "turnOffTheApp" into a local,
     * which this toggle does not touch.
     */
    public static void toggleMainMenuTurnOff() {
        mainMenuTurnOff = !mainMenuTurnOff;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainMenuTurnOff", mainMenuTurnOff);
        editor.commit();
    }

    /**
     * Flips enableHiddenSection (fallback false). The hidden-section pattern, timing and access
     * settings are stored under their own keys.
     */
    public static void toggleEnableHiddenSection() {
        enableHiddenSection = !enableHiddenSection;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("enableHiddenSection", enableHiddenSection);
        editor.commit();
    }

    /**
     * Field and key both use the run-together name "lockChatenableLockChat". The fallback is
     * false.
     */
    public static void toggleLockChatenableLockChat() {
        lockChatenableLockChat = !lockChatenableLockChat;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("lockChatenableLockChat", lockChatenableLockChat);
        editor.commit();
    }

    /**
     * Stores the toast size int as given. Missing values load as 13.
     */
    public static void setToastNotificationSizeRow(int toastNotificationSizeRow) {
        MyConfig.toastNotificationSizeRow = toastNotificationSizeRow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("toastNotificationSizeRow", MyConfig.toastNotificationSizeRow);
        editor.commit();
    }

    /**
     * Key and field use the spelling "enableToastNoticationRow". The fallback is false.
     */
    public static void toggleEnableToastNoticationRow() {
        enableToastNoticationRow = !enableToastNoticationRow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("enableToastNoticationRow", enableToastNoticationRow);
        editor.commit();
    }

    /**
     * Flips dontShowTypingInGroupRow (fallback false) and commits it.
     */
    public static void toggleDontShowTypingInGroupRow() {
        dontShowTypingInGroupRow = !dontShowTypingInGroupRow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("dontShowTypingInGroupRow", dontShowTypingInGroupRow);
        editor.commit();
    }

    /**
     * Flips showOnlyFavoriteRow (fallback false) and commits it.
     */
    public static void toggleShowOnlyFavoriteRow() {
        showOnlyFavoriteRow = !showOnlyFavoriteRow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("showOnlyFavoriteRow", showOnlyFavoriteRow);
        editor.commit();
    }

    /**
     * Flips overrideNotifWhenPlayingRow (fallback false) and commits it.
     */
    public static void toggleOverrideNotifWhenPlayingRow() {
        overrideNotifWhenPlayingRow = !overrideNotifWhenPlayingRow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("overrideNotifWhenPlayingRow", overrideNotifWhenPlayingRow);
        editor.commit();
    }

    /**
     * Flips the bottom-placement flag for toasts. toastNotificationPositionRow is a separate int
     * set by its own setter.
     */
    public static void toggleToastNotifBottomRow() {
        toastNotifBottomRow = !toastNotifBottomRow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("toastNotifBottomRow", toastNotifBottomRow);
        editor.commit();
    }

    /**
     * Stores the toast margin int under "toastNotificationMarginRow". Missing values load as 0.
     */
    public static void setToastNotificationMarginRow(int toastNotificationMarginRow) {
        MyConfig.toastNotificationMarginRow = toastNotificationMarginRow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("toastNotificationMarginRow", MyConfig.toastNotificationMarginRow);
        editor.commit();
    }

    /**
     * Stores the toast position int. The fallback is 1, not 0, when the key is missing.
     */
    public static void setToastNotificationPositionRow(int toastNotificationPositionRow) {
        MyConfig.toastNotificationPositionRow = toastNotificationPositionRow;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("toastNotificationPositionRow", MyConfig.toastNotificationPositionRow);
        editor.commit();
    }

    /**
     * This toggle and the two after it switch the typing, online and offline status flags
     * independently. All three fall back to false.
     */
    public static void toggleTypingStatus() {
        typingStatus = !typingStatus;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("typingStatus", typingStatus);
        editor.commit();
    }

    /**
     * Flips onlineStatus and commits it under "onlineStatus".
     */
    public static void toggleOnlineStatus() {
        onlineStatus = !onlineStatus;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("onlineStatus", onlineStatus);
        editor.commit();
    }

    /**
     * Flips offlineStatus and commits it under "offlineStatus".
     */
    public static void toggleOfflineStatus() {
        offlineStatus = !offlineStatus;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("offlineStatus", offlineStatus);
        editor.commit();
    }

    /**
     * Stores an ARGB color int. Once a value is stored it replaces the Theme-based fallback on
     * every later load.
     */
    public static void setToastTextColorPicker(int toastTextColorPicker) {
        MyConfig.toastTextColorPicker = toastTextColorPicker;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("toastTextColorPicker", MyConfig.toastTextColorPicker);
        editor.commit();
    }

    /**
     * The method name says BackgroundColorPicker, but the field and key are
     * "toastBackgroundPicker".
     */
    public static void setToastBackgroundColorPicker(int toastBackgroundPicker) {
        MyConfig.toastBackgroundPicker = toastBackgroundPicker;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("toastBackgroundPicker", MyConfig.toastBackgroundPicker);
        editor.commit();
    }

    /**
     * Persists the path string. A later start reads it back, and falls back to "Telegram" only if
     * the key is absent.
     */
    public static void setBoltPath(String boltPath) {
        MyConfig.boltPath = boltPath;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putString("boltPath", MyConfig.boltPath);
        editor.commit();
    }

    /**
     * Stores the voice changer mode int. Missing values load as 0.
     */
    public static void setVoiceChangerType(int voiceChangerType) {
        MyConfig.voiceChangerType = voiceChangerType;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("voiceChangerType", MyConfig.voiceChangerType);
        editor.commit();
    }

    /**
     * Float setter written with putFloat, so the stored value must be read back with getFloat, as
     * loadConfig does, with a fallback of 3f.
     */
    public static void setRecordSpeedThickOrThin(float recordSpeedThickOrThin) {
        MyConfig.recordSpeedThickOrThin = recordSpeedThickOrThin;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putFloat("recordSpeedThickOrThin", MyConfig.recordSpeedThickOrThin);
        editor.commit();
    }

    /**
     * The mainPageIcons toggles from here each flip one main-screen icon flag. ProxyIcon falls
     * back to true, so one call on a fresh install stores false.
     */
    public static void toggleMainPageIconsProxyIcon() {
        mainPageIconsProxyIcon = !mainPageIconsProxyIcon;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainPageIconsProxyIcon", mainPageIconsProxyIcon);
        editor.commit();
    }

    /**
     * Flips mainPageIconsLockAppIcon (fallback true) and commits it.
     */
    public static void toggleMainPageIconsLockAppIcon() {
        mainPageIconsLockAppIcon = !mainPageIconsLockAppIcon;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainPageIconsLockAppIcon", mainPageIconsLockAppIcon);
        editor.commit();
    }

    /**
     * Flips mainPageIconsSelectCategory. It falls back to false, so the first call stores true.
     */
    public static void toggleMainPageIconsSelectCategory() {
        mainPageIconsSelectCategory = !mainPageIconsSelectCategory;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainPageIconsSelectCategory", mainPageIconsSelectCategory);
        editor.commit();
    }

    /**
     * Flips mainPageIconsSearchIcon (fallback true) and commits it.
     */
    public static void toggleMainPageIconsSearchIcon() {
        mainPageIconsSearchIcon = !mainPageIconsSearchIcon;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainPageIconsSearchIcon", mainPageIconsSearchIcon);
        editor.commit();
    }

    /**
     * Flips mainPageIconsYourProfile (fallback true). mainPageIconsMainYourProfile is a separate
     * flag with a false fallback.
     */
    public static void toggleMainPageIconsYourProfile() {
        mainPageIconsYourProfile = !mainPageIconsYourProfile;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainPageIconsYourProfile", mainPageIconsYourProfile);
        editor.commit();
    }

    /**
     * Flips mainPageIconsArchivedChatsIcon and commits it.
     */
    public static void toggleMainPageIconsArchivedChatsIcon() {
        mainPageIconsArchivedChatsIcon = !mainPageIconsArchivedChatsIcon;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainPageIconsArchivedChatsIcon", mainPageIconsArchivedChatsIcon);
        editor.commit();
    }

    /**
     * Flips mainPageIconsTimeLine and commits it.
     */
    public static void toggleMainPageIconsTimeLine() {
        mainPageIconsTimeLine = !mainPageIconsTimeLine;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainPageIconsTimeLine", mainPageIconsTimeLine);
        editor.commit();
    }

    /**
     * Flips mainPageIconsDownloadManager and commits it.
     */
    public static void toggleMainPageIconsDownloadManager() {
        mainPageIconsDownloadManager = !mainPageIconsDownloadManager;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainPageIconsDownloadManager", mainPageIconsDownloadManager);
        editor.commit();
    }

    /**
     * Flips mainPageIconsFileManager and commits it.
     */
    public static void toggleMainPageIconsFileManager() {
        mainPageIconsFileManager = !mainPageIconsFileManager;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainPageIconsFileManager", mainPageIconsFileManager);
        editor.commit();
    }

    /**
     * Flips mainPageIconsMainYourProfile. Its fallback is false, unlike mainPageIconsYourProfile.
     */
    public static void toggleMainPageIconsMainYourProfile() {
        mainPageIconsMainYourProfile = !mainPageIconsMainYourProfile;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mainPageIconsMainYourProfile", mainPageIconsMainYourProfile);
        editor.commit();
    }

    /**
     * Stores the map preview provider int under "mapPreviewProvider". The fallback is 0.
     */
    public static void setMapPreviewProviderRow(int mapPreviewProvider) {
        MyConfig.mapPreviewProvider = mapPreviewProvider;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("mapPreviewProvider", MyConfig.mapPreviewProvider);
        editor.commit();
    }

    /**
     * Inverts disablePhotoSideAction (fallback true) and stores it.
     */
    public static void toggleDisablePhotoSideAction() {
        disablePhotoSideAction = !disablePhotoSideAction;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("disablePhotoSideAction", disablePhotoSideAction);
        editor.commit();
    }

    /**
     * Flips showPhotoQualityBar. The quality number itself is written by setPhotoQuality.
     */
    public static void toggleShowPhotoQualityBar() {
        showPhotoQualityBar = !showPhotoQualityBar;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("showPhotoQualityBar", showPhotoQualityBar);
        editor.commit();
    }

    /**
     * Writes the quality number under "photoQualityRow". Missing values load as 80.
     */
    public static void setPhotoQuality(int quality) {
        photoQualityRow = quality;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("photoQualityRow", photoQualityRow);
        editor.commit();
    }

    /**
     * Flips removeMuteUnmuteBar (fallback false) and commits it.
     */
    public static void toggleRemoveMuteUnmuteBar() {
        removeMuteUnmuteBar = !removeMuteUnmuteBar;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("removeMuteUnmuteBar", removeMuteUnmuteBar);
        editor.commit();
    }

    /**
     * Flips the confirmation flag for audio sends (fallback true); video sends have their own
     * flag.
     */
    public static void toggleConfirmationBeforeSendAudio() {
        confirmationBeforeSendAudio = !confirmationBeforeSendAudio;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("confirmationBeforeSendAudio", confirmationBeforeSendAudio);
        editor.commit();
    }

    /**
     * Video counterpart of toggleConfirmationBeforeSendAudio, also with a fallback of true.
     */
    public static void toggleConfirmationBeforeSendVideo() {
        confirmationBeforeSendVideo = !confirmationBeforeSendVideo;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("confirmationBeforeSendVideo", confirmationBeforeSendVideo);
        editor.commit();
    }

    /**
     * Flips showContactStatusInGroups (fallback true) and commits it.
     */
    public static void toggleShowContactStatusInGroups() {
        showContactStatusInGroups = !showContactStatusInGroups;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("showContactStatusInGroups", showContactStatusInGroups);
        editor.commit();
    }

    /**
     * Writes the key "vibrateWhenSwipe"; the Row suffix exists only in the method name.
     */
    public static void toggleVibrateWhenSwipeRow() {
        vibrateWhenSwipe = !vibrateWhenSwipe;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("vibrateWhenSwipe", vibrateWhenSwipe);
        editor.commit();
    }

    /**
     * Flips showMessageBubble (fallback true) and commits it.
     */
    public static void toggleShowMessageBubble() {
        showMessageBubble = !showMessageBubble;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("showMessageBubble", showMessageBubble);
        editor.commit();
    }

    /**
     * Flips ignoreBlocked (fallback false) and commits it.
     */
    public static void toggleIgnoreBlocked() {
        ignoreBlocked = !ignoreBlocked;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("ignoreBlocked", ignoreBlocked);
        editor.commit();
    }

    /**
     * Flips replyWithSwipe (fallback true) and commits it.
     */
    public static void toggleReplyWithSwipe() {
        replyWithSwipe = !replyWithSwipe;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("replyWithSwipe", replyWithSwipe);
        editor.commit();
    }

    /**
     * Flips showUserBio (fallback false) and commits it.
     */
    public static void toggleShowUserBio() {
        showUserBio = !showUserBio;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("showUserBio", showUserBio);
        editor.commit();
    }

    /**
     * The chatOption toggles from here each flip one in-chat menu item flag. All of these fields
     * fall back to true.
     */
    public static void toggleChatOptionProxySettings() {
        chatOptionProxySettings = !chatOptionProxySettings;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("chatOptionProxySettings", chatOptionProxySettings);
        editor.commit();
    }

    /**
     * Flips chatOptionLockChat and commits it.
     */
    public static void toggleChatOptionLockChat() {
        chatOptionLockChat = !chatOptionLockChat;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("chatOptionLockChat", chatOptionLockChat);
        editor.commit();
    }

    /**
     * Flips chatOptionHideChat and commits it.
     */
    public static void toggleChatOptionHideChat() {
        chatOptionHideChat = !chatOptionHideChat;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("chatOptionHideChat", chatOptionHideChat);
        editor.commit();
    }

    /**
     * Flips chatOptionGoToFirstMessage. chatOptionVoiceChanger is loaded too but has no toggle in
     * this class.
     */
    public static void toggleChatOptionGoToFirstMessage() {
        chatOptionGoToFirstMessage = !chatOptionGoToFirstMessage;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("chatOptionGoToFirstMessage", chatOptionGoToFirstMessage);
        editor.commit();
    }

    /**
     * The messageOption toggles from here each flip one message-menu flag. All eight fall back to
     * true.
     */
    public static void toggleMessageOptionCopyPartOfText() {
        messageOptionCopyPartOfText = !messageOptionCopyPartOfText;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("messageOptionCopyPartOfText", messageOptionCopyPartOfText);
        editor.commit();
    }

    /**
     * Flips the forward-with-quote flag. Forwarding without a quote is a separate flag with its
     * own toggle.
     */
    public static void toggleMessageOptionForwardWithQuot() {
        messageOptionForwardWithQuot = !messageOptionForwardWithQuot;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("messageOptionForwardWithQuot", messageOptionForwardWithQuot);
        editor.commit();
    }

    /**
     * Flips messageOptionForwardWithOutQuot and commits it.
     */
    public static void toggleMessageOptionForwardWithOutQuot() {
        messageOptionForwardWithOutQuot = !messageOptionForwardWithOutQuot;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("messageOptionForwardWithOutQuot", messageOptionForwardWithOutQuot);
        editor.commit();
    }

    /**
     * Flips messageOptionSpecialForward and commits it.
     */
    public static void toggleMessageOptionSpecialForward() {
        messageOptionSpecialForward = !messageOptionSpecialForward;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("messageOptionSpecialForward", messageOptionSpecialForward);
        editor.commit();
    }

    /**
     * Flips messageOptionTranslator. loadConfig also reads the differently spelled key
     * "chatOptionMessageTranslatore" into a local, which this method does not write.
     */
    public static void toggleMessageOptionTranslator() {
        messageOptionTranslator = !messageOptionTranslator;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("messageOptionTranslator", messageOptionTranslator);
        editor.commit();
    }

    /**
     * Flips messageOptionAddToDownloadQueue and commits it.
     */
    public static void toggleMessageOptionAddToDownloadQueue() {
        messageOptionAddToDownloadQueue = !messageOptionAddToDownloadQueue;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("messageOptionAddToDownloadQueue", messageOptionAddToDownloadQueue);
        editor.commit();
    }

    /**
     * Flips messageOptionSaveToCloud and commits it.
     */
    public static void toggleMessageOptionSaveToCloud() {
        messageOptionSaveToCloud = !messageOptionSaveToCloud;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("messageOptionSaveToCloud", messageOptionSaveToCloud);
        editor.commit();
    }

    /**
     * Flips messageOptionMessageDetail and commits it.
     */
    public static void toggleMessageOptionMessageDetail() {
        messageOptionMessageDetail = !messageOptionMessageDetail;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("messageOptionMessageDetail", messageOptionMessageDetail);
        editor.commit();
    }

    /**
     * Flips enableSpecialContact (fallback false). The service flag below is stored separately.
     */
    public static void toggleEnableSpecialContact() {
        enableSpecialContact = !enableSpecialContact;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("enableSpecialContact", enableSpecialContact);
        editor.commit();
    }

    /**
     * Flips settingAccountShown (fallback true) and commits it.
     */
    public static void toggleSettingAccountShown() {
        settingAccountShown = !settingAccountShown;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("settingAccountShown", settingAccountShown);
        editor.commit();
    }

    /**
     * Flips enableSpecialContactService (fallback false) independently of enableSpecialContact.
     */
    public static void toggleEnableSpecialContactService() {
        enableSpecialContactService = !enableSpecialContactService;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("enableSpecialContactService", enableSpecialContactService);
        editor.commit();
    }

    /**
     * Stores the transpose as a float under "voiceChangerTranspose". Missing values load as 12F.
     */
    public static void setVoiceChangerTranspose(float transpose) {
        voiceChangerTranspose = transpose;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putFloat("voiceChangerTranspose", voiceChangerTranspose);
        editor.commit();
    }

    /**
     * This is a toggle, not a setter, so calling it twice returns the flag to its earlier value.
     * Callers that only mean to record a click must check the current value first.
     */
    public static void toggleClickedOnRateButton() {
        clickedOnRateButton = !clickedOnRateButton;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("clickedOnRateButton", clickedOnRateButton);
        editor.commit();
    }

    /**
     * Flips showProxySponsor (fallback true) and commits it.
     */
    public static void toggleShowProxySponsor() {
        showProxySponsor = !showProxySponsor;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("showProxySponsor", showProxySponsor);
        editor.commit();
    }

    /**
     * Flips showSmartProxyChanger (fallback false) and commits it.
     */
    public static void toggleShowSmartProxyChanger() {
        showSmartProxyChanger = !showSmartProxyChanger;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("showSmartProxyChanger", showSmartProxyChanger);
        editor.commit();
    }

    /**
     * Explicit setter rather than a toggle, so repeated calls with the same value leave it
     * unchanged.
     */
    public static void setDownloadJustToday(boolean justToday) {
        downloadJustToday = justToday;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("downloadJustToday", downloadJustToday);
        editor.commit();
    }

    /**
     * Writes the parameter, which shadows the field and holds the same value. The other six
     * weekday setters follow the same pattern.
     */
    public static void setDownloadSaturday(boolean downloadSaturday) {
        MyConfig.downloadSaturday = downloadSaturday;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("downloadSaturday", downloadSaturday);
        editor.commit();
    }

    /**
     * Stores the Sunday flag under "downloadSunday".
     */
    public static void setDownloadSunday(boolean downloadSunday) {
        MyConfig.downloadSunday = downloadSunday;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("downloadSunday", downloadSunday);
        editor.commit();
    }

    /**
     * Stores the Monday flag under "downloadMonday".
     */
    public static void setDownloadMonday(boolean downloadMonday) {
        MyConfig.downloadMonday = downloadMonday;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("downloadMonday", downloadMonday);
        editor.commit();
    }

    /**
     * Stores the Tuesday flag under "downloadTuesday".
     */
    public static void setDownloadTuesday(boolean downloadTuesday) {
        MyConfig.downloadTuesday = downloadTuesday;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("downloadTuesday", downloadTuesday);
        editor.commit();
    }

    /**
     * Stores the Wednesday flag under "downloadWednesday".
     */
    public static void setDownloadWednesday(boolean downloadWednesday) {
        MyConfig.downloadWednesday = downloadWednesday;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("downloadWednesday", downloadWednesday);
        editor.commit();
    }

    /**
     * Stores the Thursday flag under "downloadThursday".
     */
    public static void setDownloadThursday(boolean downloadThursday) {
        MyConfig.downloadThursday = downloadThursday;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("downloadThursday", downloadThursday);
        editor.commit();
    }

    /**
     * Stores the Friday flag under "downloadFriday".
     */
    public static void setDownloadFriday(boolean downloadFriday) {
        MyConfig.downloadFriday = downloadFriday;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("downloadFriday", downloadFriday);
        editor.commit();
    }

    /**
     * Stores the hour under "downloadStarthour", with a lower-case h. This stored value replaces
     * the current-hour fallback on later loads.
     */
    public static void setDownloadStartHour(int startHour) {
        MyConfig.downloadStarthour = startHour;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("downloadStarthour", downloadStarthour);
        editor.commit();
    }

    /**
     * Stores the minute as given. Start hour and minute are separate keys, so a 22:45 start needs
     * both this and setDownloadStartHour.
     */
    public static void setDownloadStartMinute(int startMinute) {
        MyConfig.downloadStartMinute = startMinute;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("downloadStartMinute", downloadStartMinute);
        editor.commit();
    }

    /**
     * Stores the end hour under "downloadEndhour", matching the key loadConfig reads.
     */
    public static void setDownloadEndhour(int endHour) {
        MyConfig.downloadEndhour = endHour;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("downloadEndhour", downloadEndhour);
        editor.commit();
    }

    /**
     * Stores the end minute under "downloadEndMinute".
     */
    public static void setDownloadEndMinute(int endMinute) {
        MyConfig.downloadEndMinute = endMinute;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("downloadEndMinute", downloadEndMinute);
        editor.commit();
    }

    /**
     * Stores enableWifi as given. It and disableWifi are independent keys, so both can be true at
     * once.
     */
    public static void setEnableWifi(boolean enableWifi) {
        MyConfig.enableWifi = enableWifi;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("enableWifi", enableWifi);
        editor.commit();
    }

    /**
     * Stores disableWifi under its own key, separately from enableWifi.
     */
    public static void setDisableWifi(boolean disableWifi) {
        MyConfig.disableWifi = disableWifi;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("disableWifi", disableWifi);
        editor.commit();
    }

    /**
     * Toggle rather than setter. It flips downloadReceiver from its current value, which falls
     * back to false.
     */
    public static void toggleDownloadReceiver() {
        downloadReceiver = !downloadReceiver;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("downloadReceiver", downloadReceiver);
        editor.commit();
    }


    /**
     * Persists the running flag, so a true written here is reloaded as true after a restart until
     * it is set back to false.
     */
    public static void setDownloadRunning(boolean downloadRunning) {
        MyConfig.downloadRunning = downloadRunning;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("downloadRunning", downloadRunning);
        editor.commit();
    }

    /**
     * Linear search through the current tab list, loading it first if it is empty. It returns the
     * first entry with a matching id, or null. With the defaults, id 102 finds the Groups entry
     * and id 99 returns null.
     */
    public static ChatSortData getSortDataById(int id) {
        for (ChatSortData data : getSortDataArrayList()) {
            if (data.id == id) {
                return data;
            }
        }
        return null;
    }

    /**
     * Loads lazily when the list is empty. If a stored list decodes to zero entries, the list
     * stays empty and every call decodes the stored blob again.
     */
    public static ArrayList<ChatSortData> getSortDataArrayList() {
        if (sortDataArrayList == null || sortDataArrayList.isEmpty()) {
            loadChatSortList();
        }
        return sortDataArrayList;
    }

    /**
     * Rebuilds the tab list and enabledTabCount from "chat_sort_list", or from the six built-in
     * defaults when nothing usable is stored.
     */
    public static void loadChatSortList() {
        // Reset first so the count reflects only this load, never a sum over earlier calls.
        enabledTabCount = 0;
        // Rebinds the shared static handle to "myconfig", which also changes the file used by
        // containValue, removeValue and setIntValue.
        preferences = ApplicationLoader.applicationContext.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        // Cleared before refilling so repeated loads replace entries instead of appending
        // duplicates.
        sortDataArrayList.clear();

        String flist = preferences.getString("chat_sort_list", null);
        // TextUtils.isEmpty treats both a missing key (null) and an empty string as no data, and
        // both lead to the defaults.
        if (!TextUtils.isEmpty(flist)) {
            // DEFAULT decoding accepts the NO_WRAP text written by saveChatSortList.
            byte[] bytes = Base64.decode(flist, Base64.DEFAULT);

            SerializedData data = new SerializedData(bytes);

            // Leading int32 entry count written by saveChatSortList. Each entry is then read field
            // by field in the ChatSortData order.
            int count = data.readInt32(false);
            for (int i = 0; i < count; i++) {
                String text = data.readString(false);
                int res_outline = data.readInt32(false);
                int res_filled = data.readInt32(false);
                int order = data.readInt32(false);
                int type = data.readInt32(false);
                boolean enabled = data.readBool(false);
                int id = data.readInt32(false);

                ChatSortData sortData = new ChatSortData(text, res_outline, res_filled, order, type, enabled, id);
                sortDataArrayList.add(sortData);
                // Counts only enabled entries. Three stored entries with enabled flags true,
                // false, true give enabledTabCount 2.
                if (enabled) enabledTabCount++;
            }

            data.cleanup();
        } else {
            // Arrays.asList wraps the default array itself, so the list holds the same
            // ChatSortData objects. Changing an entry's fields in this state also changes
            // chat_sort_data_array.
            sortDataArrayList.addAll(Arrays.asList(chat_sort_data_array));
            // All six defaults are constructed with enabled true, so the size, 6, equals the
            // enabled count.
            enabledTabCount = sortDataArrayList.size();
        }
    }

    /**
     * Encodes the current tab list into one blob, commits it under "chat_sort_list", then reloads.
     * After the reload the list holds new ChatSortData objects, so entry references taken before
     * the save no longer belong to the list.
     */
    public static void saveChatSortList() {
        SerializedData data = new SerializedData();

        // Going through the getter loads the list first if it is empty, so saving before any load
        // writes the defaults rather than a count of 0.
        int size = getSortDataArrayList().size();
        // The count goes first so loadChatSortList knows how many entries to read.
        data.writeInt32(size);
        for (int i = 0; i < size; i++) {
            // Reads the field directly because the getter above returned this same list object.
            ChatSortData sortData = sortDataArrayList.get(i);

            data.writeString(sortData.text);
            data.writeInt32(sortData.res_outline);
            data.writeInt32(sortData.res_filled);
            data.writeInt32(sortData.order);
            data.writeInt32(sortData.type);
            data.writeBool(sortData.enabled);
            data.writeInt32(sortData.id);
        }

        preferences = ApplicationLoader.applicationContext.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        // NO_WRAP keeps the Base64 text on one line; the loader decodes it with DEFAULT.
        preferences.edit().putString("chat_sort_list", Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP)).commit();
        data.cleanup();

        // Reloading recomputes enabledTabCount from what was just saved. Saving six entries with
        // four enabled leaves it at 4.
        loadChatSortList();
    }

    /**
     * Stays null until loadFilterList runs, so addFilter and saveFilterList depend on that call
     * having happened first.
     */
    public static SparseArray<FilterPos> currentFilterSparseArray;

    /**
     * Decodes "filter_lists" into a SparseArray keyed by filter id, once per loaded class.
     */
    public static void loadFilterList() {
        if (filterListLoaded) return;
        preferences = ApplicationLoader.applicationContext.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        // The flag is set before decoding and the array is created before any read. If the stored
        // blob fails to decode, later calls still return early and the map may be left empty or
        // partly filled.
        filterListLoaded = true;
        currentFilterSparseArray = new SparseArray<>();

        // A missing or empty string leaves an empty map rather than a null one.
        String flist = preferences.getString("filter_lists", null);
        if (!TextUtils.isEmpty(flist)) {
            byte[] bytes = Base64.decode(flist, Base64.DEFAULT);

            SerializedData data = new SerializedData(bytes);

            int size = data.readInt32(false);
            for (int i = 0; i < size; i++) {
                int id = data.readInt32(false);
                int pos = data.readInt32(false);
                FilterPos filterPos = new FilterPos(id, pos);
                // Keyed by id, so if the same id appears twice in the blob, the later position
                // overwrites the earlier one.
                currentFilterSparseArray.put(filterPos.id, filterPos);
            }
            data.cleanup();
        }
    }

    /**
     * Adds the entry or replaces the one with the same id, then rewrites the whole map.
     */
    public static void addFilter(FilterPos filterPos) {
        currentFilterSparseArray.put(filterPos.id, filterPos);
        saveFilterList();
    }

    /**
     * Writes the full map as a count followed by an id and a position for each entry, then commits
     * it under "filter_lists" in "myconfig".
     */
    public static void saveFilterList() {
        SerializedData data = new SerializedData();

        int size = currentFilterSparseArray.size();
        data.writeInt32(size);
        for (int i = 0; i < size; i++) {
            // SparseArray keeps keys in ascending order, so entries are written sorted by id.
            // Filters with ids 7 and 3 are stored as count 2, then id 3 and its position, then id
            // 7 and its position.
            int id = currentFilterSparseArray.keyAt(i);
            FilterPos filterPos = currentFilterSparseArray.get(id);

            data.writeInt32(filterPos.id);
            data.writeInt32(filterPos.pos);
        }

        preferences = ApplicationLoader.applicationContext.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        // Same NO_WRAP Base64 encoding as the chat sort list; loadFilterList decodes it with
        // DEFAULT.
        preferences.edit().putString("filter_lists", Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP)).commit();
        data.cleanup();
    }

    /**
     * A filter id paired with its position. saveFilterList writes id then pos, and loadFilterList
     * reads them back in that order.
     */
    public static class FilterPos {
        public int id;
        public int pos;

        public FilterPos(int id, int pos) {
            this.id = id;
            this.pos = pos;
        }

        /**
         * Debug text. An entry with id 3 and pos 1 prints as FilterPos{id=3, pos=1}.
         */
        @Override
        public String toString() {
            return "FilterPos{" +
                    "id=" + id +
                    ", pos=" + pos +
                    '}';
        }
    }

    /**
     * Flips avatarBackgroundDarken (fallback false). The blur flag below is stored separately, so
     * both can be on.
     */
    public static void toggleAvatarBackgroundDarken() {
        avatarBackgroundDarken = !avatarBackgroundDarken;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("avatarBackgroundDarken", avatarBackgroundDarken);
        editor.commit();
    }

    /**
     * Flips avatarBackgroundBlur (fallback false) and commits it.
     */
    public static void toggleAvatarBackgroundBlur() {
        avatarBackgroundBlur = !avatarBackgroundBlur;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("avatarBackgroundBlur", avatarBackgroundBlur);
        editor.commit();
    }

    /**
     * Flips avatarAsDrawerBackground (fallback false) and commits it.
     */
    public static void toggleAvatarAsDrawerBackground() {
        avatarAsDrawerBackground = !avatarAsDrawerBackground;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("avatarAsDrawerBackground", avatarAsDrawerBackground);
        editor.commit();
    }

    /**
     * Flips unlimitedPinnedDialogs (fallback false) and commits it.
     */
    public static void toggleUnlimitedPinnedDialogs() {
        unlimitedPinnedDialogs = !unlimitedPinnedDialogs;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("unlimitedPinnedDialogs", unlimitedPinnedDialogs);
        editor.commit();
    }

    /**
     * Flips mediaPreview (fallback true) and commits it.
     */
    public static void toggleMediaPreview() {
        mediaPreview = !mediaPreview;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("mediaPreview", mediaPreview);
        editor.commit();
    }

    /**
     * Stores the hidden-section access type int as given. Missing values load as 0.
     */
    public static void setAccessTypeHiddenSection(int type) {
        accessTypeHiddenSection = type;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("accessTypeHiddenSection", accessTypeHiddenSection);
        editor.commit();
    }

    /**
     * Flips proxyServer (fallback false) and commits it under "proxyServer".
     */
    public static void toggleProxyServer() {
        proxyServer = !proxyServer;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putBoolean("proxyServer", proxyServer);
        editor.commit();
    }

    /**
     * Writes the parameter, which holds the same value as the field. Missing values load as 6.
     */
    public static void setEnterTimeInSeconds(int enterTimeInSeconds) {
        MyConfig.enterTimeInSeconds = enterTimeInSeconds;
        SharedPreferences mainPreferences = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPreferences.edit();
        editor.putInt("enterTimeInSeconds", enterTimeInSeconds);
        editor.commit();
    }

    static {
        // Static initializers run in source order, so by this point preferences, the default tab
        // array and the toast colors already exist. The loadConfig call below then overwrites the
        // initializer values with stored ones. Any first use of a static member, including a
        // toggle, triggers this block, so toggles always flip loaded values rather than Java
        // defaults.
        AndroidUtilities.isTablet();
        AndroidUtilities.isTablet();
        // settings are read once when the class is first used
        loadConfig();
    }
}
