/*
 * Builds the emoji and stickers settings screen: a list whose rows toggle emoji options kept in
 * SharedConfig and MyConfig, open the sticker set screen, and hold a live sticker size slider with
 * a preview. onFragmentCreate runs updateRows to give each row a position, and the adapter maps
 * those positions to view types and bound values. Clicks flip the matching flag, persist it
 * through the config classes and update the tapped check cell in place. A menu item resets sticker
 * size, system emoji and big emoji, then rebinds all rows.
 */
package org.telegram.Others;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.Others.Cells.StickerSizePreviewMessagesCell;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SeekBarView;
import org.telegram.ui.StickersActivity;

public class EmojiMainSettings extends BaseFragment {
    private ListEmojiAdapter listAdapter;
    private RecyclerListView listView;
    private LinearLayoutManager layoutManager;


    /**
     * Row fields hold adapter positions assigned in updateRows; a value of -1 marks a row that is
     * not shown, since no adapter position ever equals -1.
     */
    private int systemEmojiHeaderRow;
    private int stickerSizeHeaderRow;

    private int useSystemEmojiRow;
    private int largeEmojiRow;
    private int stickersAndMaskRow;
    private int useSystemEmojiRowDivider;
    private int stikerDividerRow;
    private int stickerSizeRow;
    private int emojiPopUpSizeRow;
    private int dontHideStickersTabRow;
    private int drawSingleBigEmojiRow;

    private int unlimitedFavoriteStikersRow;
    private int finalDividerRow;

    /**
     * Total number of rows, returned by getItemCount; it must equal the count of positions handed
     * out in updateRows.
     */
    private int rowCount;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();

        // Rows must be laid out before createView builds the adapter, because getItemCount,
        // getItemViewType and the click handler all read these fields.
        updateRows();

        return true;
    }

/**
 * Hands out consecutive positions in display order. On KitKat and later the layout is header 0,
 * system emoji 1, large emoji 2, stickers and masks 3, divider 4, sticker size header 5, sticker
 * size 6, divider 7, unlimited favorites 8, final divider 9, so rowCount is 10; below KitKat the
 * system emoji row is -1 and every later row moves up by one, giving 9.
 */
private void updateRows() {
    rowCount = 0;

    systemEmojiHeaderRow = rowCount++;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        useSystemEmojiRow = rowCount++;
    } else {
        useSystemEmojiRow = -1;
    }
    largeEmojiRow = rowCount++;
    stickersAndMaskRow = rowCount++;
    useSystemEmojiRowDivider = rowCount++;

    stickerSizeHeaderRow = rowCount++;
    stickerSizeRow = rowCount++;
    stikerDividerRow = rowCount++;

    // These three rows are left out of the list: at -1 their click and bind branches never match a
    // position.
    emojiPopUpSizeRow = -1;
    dontHideStickersTabRow = -1;
    drawSingleBigEmojiRow = -1;

    unlimitedFavoriteStikersRow = rowCount++;
    finalDividerRow = rowCount++;

    // listAdapter is still null on the call from onFragmentCreate, before createView builds it; on
    // later calls every row is rebound.
    if (listAdapter != null) {
        listAdapter.notifyDataSetChanged();
    }
}


    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("EmojiAndStickers", R.string.EmojiAndStickers));
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the action bar reports for the back button.
                if (id == -1) {
                    finishFragment();
                } else if (id == 2) {
                    if(MyConfig.stickerSize != 14.0F) {
                        MyConfig.setStickerSize(14.0F);
                    }
                    if(SharedConfig.useSystemEmoji) {
                        SharedConfig.useSystemEmoji = false;
                        // Stored under the same useSystemEmoji key the system emoji row writes,
                        // with commit so the write completes before the call returns.
                        MessagesController.getGlobalMainSettings().edit().putBoolean("useSystemEmoji", false).commit();
                    }
                    if(!SharedConfig.allowBigEmoji) {
                        // toggleBigEmoji flips the flag, so it is called only when big emoji is
                        // currently off; calling it unconditionally would turn it off again.
                        SharedConfig.toggleBigEmoji();
                    }
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
        ActionBarMenu menu = actionBar.createMenu();
        menu.addItem(2, R.drawable.ic_ab_other);

        listAdapter = new EmojiMainSettings.ListEmojiAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        listView.setVerticalScrollBarEnabled(false);
        // Predictive animations are off and the item animator is removed below, so rebinding after
        // a toggle or a reset does not animate the rows.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        listView.setLayoutManager(layoutManager);
        listView.setGlowColor(Theme.getColor("avatar_backgroundActionBarBlue"));
        listView.setAdapter(listAdapter);
        listView.setItemAnimator(null);
        listView.setLayoutAnimation(null);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        View shadow = new View(context);
        shadow.setBackgroundResource(R.drawable.header_shadow_reverse);
        shadow.setTranslationY(AndroidUtilities.dp(48));
        frameLayout.addView(shadow, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 3, Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 48));
        // Each position is compared with the row fields, so rows at -1 never match. Toggle rows
        // update the tapped TextCheckCell directly instead of rebinding through the adapter.
        listView.setOnItemClickListener((view, position) -> {

            if (position == useSystemEmojiRow) {
                // The in-memory flag is flipped first, then the new value is stored in the global
                // settings.
                SharedConfig.useSystemEmoji = !SharedConfig.useSystemEmoji;
                SharedPreferences.Editor editor = MessagesController.getGlobalMainSettings().edit();
                editor.putBoolean("useSystemEmoji", SharedConfig.useSystemEmoji);
                editor.commit();
                // Only a TextCheckCell has a check to update; any other view is left unchanged.
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(SharedConfig.useSystemEmoji);
                }

            } else if (position == emojiPopUpSizeRow) {
                showEmojiPopUpSizeAlert();

            } else if (position == dontHideStickersTabRow) {
                MyConfig.toggleDontHideStickersTabRow();
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig.dontHideStickersTab);
                }

            } else if (position == drawSingleBigEmojiRow) {
                // Turning single big emoji on is refused while MyConfig.useSystemEmojiRow is set:
                // a toast explains why and the flag stays off. When the flag is already on, the
                // else branch turns it off regardless.
                if (MyConfig.useSystemEmojiRow && !MyConfig.drawSingleBigEmoji) {
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may be detached by the time the posted runnable runs,
                            // so the toast is shown only while an activity is attached.
                            if (getParentActivity() != null) {
                                Toast.makeText(getParentActivity(), LocaleController.getString("EmojiBigSizeInfo",
                                        R.string.EmojiBigSizeInfo), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    MyConfig.toggleDrawSingleBigEmojiRow();

                    if (view instanceof TextCheckCell) {
                        ((TextCheckCell) view).setChecked(MyConfig.drawSingleBigEmoji);
                    }
                }

            } else if (position == unlimitedFavoriteStikersRow) {
                MyConfig.toggleUnlimitedFavoriteStikersRow();
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig.unlimitedFavoriteStikers);
                }

            } else if (position == stickersAndMaskRow) {
                // Opens the sticker list for the MediaDataController.TYPE_IMAGE type on top of
                // this fragment.
                presentFragment(new StickersActivity(MediaDataController.TYPE_IMAGE));

            } else if (position == largeEmojiRow) {
                SharedConfig.toggleBigEmoji();
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(SharedConfig.allowBigEmoji);
                }
            }
        });


        return fragmentView;
    }

    /**
     * Shows a bottom sheet with a header, a large percentage label, a slider covering 60 to 100
     * percent and a Save button; nothing is stored in MyConfig until Save is pressed. Returns
     * without showing anything when the fragment has no activity.
     */
    private void showEmojiPopUpSizeAlert() {
        if (getParentActivity() == null) {
            return;
        }
        Activity parentActivity = getParentActivity();
        BottomSheet.Builder builder = new BottomSheet.Builder(parentActivity);
        LinearLayout linearLayout = new LinearLayout(parentActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout headerContainer = new FrameLayout(parentActivity);
        linearLayout.addView(headerContainer);
        HeaderCell headerCell = new HeaderCell(parentActivity, "dialogTextBlue2", 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("EmojiPopUpSize", R.string.EmojiPopUpSize));
        headerContainer.addView(headerCell);

        TextView valueTextView = new TextView(parentActivity);
        valueTextView.setEnabled(true);
        valueTextView.setTypeface(Typeface.DEFAULT_BOLD);
        valueTextView.setTextColor(Theme.getColor("dialogTextBlue2"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        valueTextView.setAllCaps(true);
        valueTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        valueTextView.setText(String.valueOf(MyConfig.emojiPopUpSize) + "%");
        linearLayout.addView(valueTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 0, 10, 0, 0));

        TextView saveTextView;
        // One-element array so the slider callback, an inner class, can write the picked value
        // that the Save handler later reads.
        int[] emojiPopUpSize = new int[1];

        SeekBarView sizeBar = new SeekBarView(parentActivity);
        sizeBar.setReportChanges(true);
        sizeBar.setDelegate(new SeekBarView.SeekBarViewDelegate() {
            @Override
            public void onSeekBarDrag(boolean stop, float progress) {
                // Progress maps onto a 60-100% size range
                int num = 100 - 60;
                // Worked example: progress 0.5 gives 60 + round(0.5 * 40) = 80, shown as 80%;
                // progress 0 gives 60 and progress 1 gives 100.
                emojiPopUpSize[0] = 60 + Math.round(progress * num);
                valueTextView.setText(emojiPopUpSize[0] + "%");
            }

            @Override
            public void onSeekBarPressed(boolean pressed) {

            }
        });
        // Inverse of the drag mapping with float division: a stored 80 gives (80 - 60) / 40 = 0.5,
        // so the thumb starts at the current value.
        sizeBar.setProgress(((float) (MyConfig.emojiPopUpSize - 60)) / 40);
        linearLayout.addView(sizeBar, LayoutHelper.createLinear(250, 38, Gravity.CENTER_HORIZONTAL, 0, 20 , 0, 20));

        saveTextView = new TextView(parentActivity);
        saveTextView.setEnabled(true);
        saveTextView.setTextColor(Theme.getColor("dialogTextBlue2"));
        saveTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        saveTextView.setAllCaps(true);
        saveTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        saveTextView.setText(LocaleController.getString("Save", R.string.Save));
        linearLayout.addView(saveTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 0, 20, 0, 20));
        // Stores the chosen size, then refreshes the pop-up size row on the UI thread half a
        // second later.
        saveTextView.setOnClickListener(v -> {
            MyConfig.setEmojiPopUpSizeRow(emojiPopUpSize[0]);
            AndroidUtilities.runOnUIThread(() -> {
                listAdapter.notifyItemChanged(emojiPopUpSizeRow);
            }, 500);


            builder.create().dismiss();
        });
        builder.setCustomView(linearLayout);

        showDialog(builder.create());

    }

    /**
     * Adapter over the positions from updateRows: getItemViewType picks one of five cell kinds per
     * position, onCreateViewHolder builds that cell and onBindViewHolder fills it from
     * SharedConfig or MyConfig.
     */
    private class ListEmojiAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        private ListEmojiAdapter(Context context) {
            this.context = context;
        }

        /**
         * Only toggle and link rows are tappable; headers, dividers and the sticker size row are
         * not, the last taking touches through its own slider.
         */
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return position == useSystemEmojiRow || position == stickersAndMaskRow
                    || position == emojiPopUpSizeRow || position == dontHideStickersTabRow
                    || position == drawSingleBigEmojiRow || position == unlimitedFavoriteStikersRow
                    || position == largeEmojiRow;
        }

        /**
         * viewType is the value from getItemViewType: 1 header, 2 check cell, 3 shadow divider, 4
         * sticker size cell, 5 text cell.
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
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 3:
                    view = new ShadowSectionCell(context);
                    break;
                case 4:
                    view = new StickerSizeCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 5:
                    view = new TextCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;

                default:
                    break;
            }
            // Full width with content height, so each cell decides its own height.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderCell headerCell = (HeaderCell) holder.itemView;
                    if (position == systemEmojiHeaderRow) {
                        headerCell.setText(LocaleController.getString("SystemEmoji", R.string.SystemEmoji));

                    } else if (position == stickerSizeHeaderRow) {
                        headerCell.setText(LocaleController.getString("StickerSize", R.string.StickerSize));
                    }
                    break;
                case 2:
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    // Every branch reads the current flag at bind time, so the rebind after the
                    // reset menu item shows the new values.
                    if (position == useSystemEmojiRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("UseSystemDefaultEmoji",
                                R.string.UseSystemDefaultEmoji), LocaleController.getString("UseSystemDefaultEmojiInfo",
                                R.string.UseSystemDefaultEmojiInfo), SharedConfig.useSystemEmoji, true, true);

                    } else if (position == dontHideStickersTabRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("DontHideStickersTab",
                                R.string.DontHideStickersTab), LocaleController.getString("DontHideStickersTabDesc",
                                R.string.DontHideStickersTabDesc), MyConfig.dontHideStickersTab, true, true);

                    } else if (position == drawSingleBigEmojiRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("DrawSingleBigEmoji",
                                R.string.DrawSingleBigEmoji), LocaleController.getString("DrawSingleBigEmojiDesc",
                                R.string.DrawSingleBigEmojiDesc), MyConfig.drawSingleBigEmoji, true, true);

                    } else if (position == unlimitedFavoriteStikersRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("UnlimitedFavoredStickers",
                                R.string.UnlimitedFavoredStickers), LocaleController.getString("UnlimitedFavoredStickersAbout",
                                R.string.UnlimitedFavoredStickersAbout), MyConfig.unlimitedFavoriteStikers, true, false);

                    } else if (position == largeEmojiRow) {
                        textCell.setTextAndCheck(LocaleController.getString("LargeEmoji", R.string.LargeEmoji), SharedConfig.allowBigEmoji, true);
                    }
                    break;
                case 3:
                    // The final divider uses the bottom-edge drawable to close the list; the other
                    // dividers use the plain one.
                    if (position == finalDividerRow) {
                        holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, Theme.key_windowBackgroundGrayShadow));
                    } else {
                        holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    }
                    break;
                // StickerSizeCell reads MyConfig itself when measured and drawn, so there is
                // nothing to bind here.
                case 4:
                    break;
                case 5:
                    TextCell textOCell = (TextCell) holder.itemView;
                    if (position == emojiPopUpSizeRow) {
                        // Shows the stored pop-up size as a plain number next to the label.
                        textOCell.setTextAndValue(LocaleController.getString("EmojiPopUpSize", R.string.EmojiPopUpSize), String.valueOf(MyConfig.emojiPopUpSize), true);

                    } else if (position == stickersAndMaskRow) {
                        textOCell.setText(LocaleController.getString("StickersAndMasks", R.string.StickersAndMasks), false);
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        /**
         * Must agree with onCreateViewHolder and onBindViewHolder. With the KitKat layout,
         * positions 0 and 5 are headers (1), 1, 2 and 8 check cells (2), 4, 7 and 9 dividers (3),
         * 6 the sticker size cell (4) and 3 a text cell (5).
         */
        @Override
        public int getItemViewType(int i) {
            if (i == systemEmojiHeaderRow || i == stickerSizeHeaderRow) {
                return 1;
            } else if (i == useSystemEmojiRow || i == dontHideStickersTabRow
                    || i == drawSingleBigEmojiRow || i == unlimitedFavoriteStikersRow
                    || i == largeEmojiRow) {
                return 2;
            } else if (i == useSystemEmojiRowDivider || i == finalDividerRow || i == stikerDividerRow) {
                return 3;
            } else if (i == stickerSizeRow) {
                return 4;
            } else if (i == emojiPopUpSizeRow || i == stickersAndMaskRow) {
                return 5;
            } else return 6;
        }
    }

    /**
     * Slider row for sticker size with a live preview below it: dragging writes
     * MyConfig.stickerSize over a 2 to 20 range, and the number drawn at the right edge and the
     * preview follow on redraw.
     */
    private class StickerSizeCell extends FrameLayout {

        private final TextPaint textPaint;
        private final SeekBarView sizeBar;
        private final StickerSizePreviewMessagesCell messagesCell;

        public StickerSizeCell(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; enabling it lets the cell paint the size
            // number.
            setWillNotDraw(false);

            textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(AndroidUtilities.dp(16));

            sizeBar = new SeekBarView(context);
            sizeBar.setReportChanges(true);
            sizeBar.setDelegate(new SeekBarView.SeekBarViewDelegate() {
                @Override
                public void onSeekBarDrag(boolean stop, float progress) {
                    // Progress 0 gives 2, progress 1 gives 20, and progress 0.5 gives 2 + 18 * 0.5
                    // = 11. The size is stored on every drag event, not only when the drag stops.
                    float stickerSize = 2.0F + 18.0F * progress;
                    MyConfig.setStickerSize(stickerSize);
                    // The overridden invalidate also redraws the preview and the slider, so the
                    // preview reflects the new size during the drag.
                    StickerSizeCell.this.invalidate();
                }

                @Override
                public void onSeekBarPressed(boolean pressed) {

                }
            });
            addView(sizeBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 38, Gravity.LEFT | Gravity.TOP, 9, 5, 43, 11));

            messagesCell = new StickerSizePreviewMessagesCell(context, parentLayout);
            addView(messagesCell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 0, 53, 0, 0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            textPaint.setColor(Theme.getColor("windowBackgroundWhiteValueText"));
            // Draws the size rounded to a whole number, 39dp in from the right edge with its
            // baseline 28dp from the top; a size of 11.4 shows as 11.
            canvas.drawText(String.valueOf(Math.round(MyConfig.stickerSize)), getMeasuredWidth() - AndroidUtilities.dp(39), AndroidUtilities.dp(28), textPaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Re-syncs the thumb from the stored size on every measure, using the inverse of the
            // drag mapping: a size of 14 gives (14 - 2) / 18 ≈ 0.667.
            sizeBar.setProgress((MyConfig.stickerSize - 2.0F) / 18.0F);
        }

        @Override
        public void invalidate() {
            super.invalidate();
            messagesCell.invalidate();
            sizeBar.invalidate();
        }
    }

}
