/*
 * Robolectric tests for EmojiMainSettings. Each test resets settings and presents the screen on a
 * started LaunchActivity, then taps rows, drags the sticker size bar, or uses the action bar's
 * reset item. Every check reads a setting from its static field in SharedConfig or MyConfig, from
 * the SharedPreferences file it is saved in, and where there is one from its row's checkbox. A
 * setting that changes in memory but is never saved therefore fails. The size test draws the
 * preview cell into a bitmap and measures the sticker's width in pixels.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.Others.Cells.StickerSizePreviewMessagesCell;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SeekBarView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ScreenTest;
import org.telegram.ui.StickersActivity;

@RunWith(RobolectricTestRunner.class)
public class EmojiMainSettingsTest {

    private LaunchActivity activity;
    private EmojiMainSettings screen;
    private RecyclerListView list;

    @Before
    public void openScreen() throws Exception {
        ScreenTest.freshSettings();
        activity = ScreenTest.start();
        screen = ScreenTest.present(activity, new EmojiMainSettings());
        list = ScreenTest.list();
    }

    /**
     * Reads the checkbox of the row with that text; the row must be a TextCheckCell.
     */
    private boolean checked(String rowText) {
        return ((TextCheckCell) ScreenTest.row(list, rowText)).isChecked();
    }

    @Test
    public void toggleRowsStoreTheirSettings() {
        // System emoji starts off, so one tap turns it on; reading with a default of false means
        // true was actually written.
        ScreenTest.tapRow(list, "Use system default emoji");
        assertTrue(SharedConfig.useSystemEmoji);
        // This flag is saved in mainconfig, big emoji in sharedconfig and the favourite stickers
        // flag in myconfig.
        assertTrue(prefs("mainconfig").getBoolean("useSystemEmoji", false));
        assertTrue(checked("Use system default emoji"));

        ScreenTest.tapRow(list, "Large emoji");
        // Large emoji and unlimited favourites start on, so one tap turns each off; reading with a
        // default of true means false was actually written.
        assertFalse(SharedConfig.allowBigEmoji);
        assertFalse(prefs("sharedconfig").getBoolean("allowBigEmoji", true));
        assertFalse(checked("Large emoji"));

        ScreenTest.tapRow(list, "Unlimited favored stickers");
        assertFalse(MyConfig.unlimitedFavoriteStikers);
        assertFalse(prefs("myconfig").getBoolean("unlimitedFavoriteStikers", true));
        assertFalse(checked("Unlimited favored stickers"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void draggingTheSizeBarSetsTheStickerSizeAndGrowsThePreview() {
        StickerSizePreviewMessagesCell preview = ScreenTest.find(ScreenTest.top(), StickerSizePreviewMessagesCell.class);
        int before = stickerWidth(preview);

        // This drag ends at 1f and sets stickerSize to 20; the later one ends at 0f and sets 2.
        ScreenTest.drag(ScreenTest.find(ScreenTest.top(), SeekBarView.class), 0.5f, 1f);
        assertEquals(20f, MyConfig.stickerSize, 0.001f);
        assertEquals(20f, prefs("myconfig").getFloat("stickerSize", 0), 0.001f);
        // Width grows in proportion to size from the default of 14, within 3% of the starting
        // width: a 140 px sticker should become about 200 px at size 20 and about 20 px at size 2.
        assertEquals(before * 20 / 14f, stickerWidth(preview), before * 0.03f);

        ScreenTest.drag(ScreenTest.find(ScreenTest.top(), SeekBarView.class), 0.9f, 0f);
        assertEquals(2f, MyConfig.stickerSize, 0.001f);
        assertEquals(before * 2 / 14f, stickerWidth(preview), before * 0.03f);
    }

    /** The width of what the preview draws over the chat background: the sticker. */
    private static int stickerWidth(View preview) {
        // Draws the preview at its laid-out size, then finds the leftmost and rightmost column
        // holding any pixel that differs from the chat_wallpaper colour.
        Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int left = Integer.MAX_VALUE;
        int right = -1;
        for (int a = 0; a < pixels.length; a++) {
            if (pixels[a] != Theme.getColor("chat_wallpaper")) {
                // Pixels are stored row by row, so a % width is the pixel's column.
                left = Math.min(left, a % bitmap.getWidth());
                right = Math.max(right, a % bitmap.getWidth());
            }
        }
        // If every pixel is wallpaper, left stays Integer.MAX_VALUE and right stays -1, giving
        // -2147483647, which the width assertions reject.
        return right - left + 1;
    }

    @Test
    public void resetItemRestoresSizeSystemEmojiAndBigEmoji() {
        // Size 5 is set directly, without the bar, so the reset has something to restore.
        MyConfig.setStickerSize(5f);
        ScreenTest.tapRow(list, "Use system default emoji");
        ScreenTest.tapRow(list, "Large emoji");

        // Menu item 2 resets without asking: size back to 14, system emoji off and big emoji on,
        // in the fields, in the saved preferences and in the checkboxes.
        ScreenTest.touch(screen.getActionBar().createMenu().getItem(2), 0);
        assertEquals(14f, MyConfig.stickerSize, 0);
        assertEquals(14f, prefs("myconfig").getFloat("stickerSize", 0), 0);
        assertFalse(SharedConfig.useSystemEmoji);
        assertFalse(prefs("mainconfig").getBoolean("useSystemEmoji", true));
        assertTrue(SharedConfig.allowBigEmoji);
        assertTrue(prefs("sharedconfig").getBoolean("allowBigEmoji", false));
        assertFalse(checked("Use system default emoji"));
        assertTrue(checked("Large emoji"));
    }

    @Test
    public void stickersAndMasksRowListsTheInstalledStickerSets() {
        // Opens a StickersActivity, whose rows show each set's title and its count text; one set
        // is expected in the list and another is expected to be absent.
        ScreenTest.tapRow(list, "Stickers and masks");
        assertTrue(ScreenTest.currentFragment(activity) instanceof StickersActivity);
        List<String> texts = ScreenTest.texts(ScreenTest.top());
        assertTrue(texts.toString(), texts.contains("Happy cats"));
        assertTrue(texts.contains("12 stickers"));
        assertFalse(texts.contains("Party hats"));
    }

    /**
     * Opens the named preferences file in private mode, the same files the screens write their
     * settings to.
     */
    private static SharedPreferences prefs(String name) {
        return ApplicationLoader.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
