/*
 * Shows the dialogs held in MyFilter's dialogHidden list for the current account, optionally
 * behind a passcode overlay. Tapping a row splits its dialog id into chat, user or encrypted-chat
 * arguments and opens a ChatActivity with them. Long-pressing a row asks for confirmation, then
 * drops the id from HideDialog's stored list and the matching dialog from dialogHidden. It then
 * posts dialogsNeedReload, which this fragment observes to redraw its list.
 */
package org.telegram.Others;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.Cells.DialogsEmptyCell;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.PasscodeView;
import org.telegram.ui.Components.RecyclerListView;

public class HiddenFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private ListAdapter listAdapter;
    private RecyclerListView listView;
    private PasscodeView passcodeView;

    @Override
    public boolean onFragmentCreate() {
        // With no arguments the screen still opens; only a bundle whose three ids are all zero
        // stops the fragment from being created.
        if (arguments != null) {
            int chat_id = arguments.getInt("chat_id", 0);
            int user_id = arguments.getInt("user_id", 0);
            int enc_id = arguments.getInt("enc_id", 0);
            if (chat_id == 0 && user_id == 0 && enc_id == 0) return false;
        }
        // Registered here and removed in onFragmentDestroy, so the list keeps refreshing for as
        // long as the fragment lives.
        getNotificationCenter().addObserver(this, NotificationCenter.dialogsNeedReload);

        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.dialogsNeedReload);
        // However the screen was closed, the passcode overlay leaves the drawer container with it.
        if (passcodeView != null) {
            passcodeView.destroyPassCodeView();
        }
    }

    @Override
    public View createView(Context context) {
        passcodeView = new PasscodeView(context);

        // The overlay is shown only when a passcode hash is set and the MyConfig flag for entering
        // without a password is off.
        if (SharedConfig.passcodeHash.length() > 0&&!MyConfig.hiddenSectionEnterWithOutPassword) {
            // Added to the drawer container rather than to this fragment's view, so it sits above
            // the whole screen and has to be removed by hand on back and on destroy.
            parentLayout.getDrawerLayoutContainer().addView(passcodeView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

            passcodeView.onShow();
        }

        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("HiddenChat", R.string.HiddenChat));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the action bar reports for the back button set above.
                if (id == -1) {
                    finishFragment();
                }
            }
        });


        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));

        DialogsEmptyCell emptyCell = new DialogsEmptyCell(context);
        emptyCell.setType(2);
        frameLayout.addView(emptyCell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        listAdapter = new ListAdapter(context);
        listView = new RecyclerListView(context);
        // The list shows the empty cell whenever the adapter reports no items.
        listView.setEmptyView(emptyCell);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(listAdapter);

        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        listView.setOnItemClickListener((view, position) -> {
            if (listView == null || listView.getAdapter() == null) {
                return;
            }
            long dialog_id = 0;


            // Only rows from this fragment's own adapter are resolved; for any other adapter
            // dialog_id stays 0 and the check below ignores the tap.
            if (listView.getAdapter() == listAdapter) {

                TLRPC.Dialog dialog = listAdapter.getItem(position);

                if (dialog == null) {
                    return;
                }
                dialog_id = dialog.id;
            }


            if (dialog_id == 0) {
                return;
            }
            // Decode the dialog id: a zero low part means an encrypted chat, high part 1 a chat
            Bundle args = new Bundle();
            // Examples: (1L << 32) | 5 gives lower 5, high 1, so chat_id 5; -77 gives lower -77,
            // so chat_id 77; 42 gives user_id 42; 3L << 32 gives lower 0, so enc_id 3.
            int lower_part = (int) dialog_id;
            int high_id = (int) (dialog_id >> 32);
            if (lower_part != 0) {
                if (high_id == 1) {
                    args.putInt("chat_id", lower_part);
                } else {
                    if (lower_part > 0) {
                        args.putInt("user_id", lower_part);
                    } else if (lower_part < 0) {
                        args.putInt("chat_id", -lower_part);
                    }
                }
            } else {
                args.putInt("enc_id", high_id);
            }

            if (actionBar != null) {
                actionBar.closeSearchField();
            }
            // The chat is pushed only when the controller accepts these arguments for this
            // fragment.
            if (MessagesController.getInstance(currentAccount).checkCanOpenChat(args, HiddenFragment.this)) {
                presentFragment(new ChatActivity(args));
            }
        });

        listView.setOnItemLongClickListener((view, position) -> {
            if (listView == null || listView.getAdapter() == null) {
                return false;
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Remove from hidden chats");
            builder.setNegativeButton("Ok",  new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int which) {
                    long dialog_id = 0;

                    // The row is looked up again when the button is pressed, so a list that has
                    // shrunk since the long press yields null and the click does nothing.
                    if (listView.getAdapter() == listAdapter) {


                        TLRPC.Dialog selectedDialog = listAdapter.getItem(position);

                        if (selectedDialog == null) {
                            return;
                        }
                        dialog_id = selectedDialog.id;
                    }

                    if (dialog_id == 0) {
                        return;
                    }

                    // Removes the id from HideDialog's in-memory list and its database. The boxed
                    // Long makes ArrayList remove match by value, not by index.
                    HideDialog.getInstance(currentAccount).deleteHide(dialog_id);
                    listAdapter.notifyDataSetChanged();

                    // dialogHidden holds dialog objects rather than ids, so the loaded object for
                    // this id is fetched to remove it there.
                    TLRPC.Dialog loadedDialog = MessagesController.getInstance(currentAccount).dialogs_dict.get(dialog_id);

                    MyFilter.getInstance(currentAccount).dialogHidden.remove(loadedDialog);
                    dialog.cancel();
                    // Goes through the notification center, so this fragment's own observer
                    // refreshes the list after dialogHidden has changed.
                    getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);

                }
            });
            builder.setPositiveButton("Cancel",  new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            return false;
        });

        return fragmentView;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {

        // listAdapter is null until createView has run, so a notification arriving earlier is
        // skipped.
        if (id == NotificationCenter.dialogsNeedReload) {

            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * The adapter reads this shared list directly on every call, so changes made through MyFilter
     * show up on the next notifyDataSetChanged.
     */
    private ArrayList<TLRPC.Dialog> getDialogsArray() {
        return MyFilter.getInstance(currentAccount).dialogHidden;
    }

    @Override
    public boolean onBackPressed() {
        // Removes the overlay before the normal back handling, so it does not stay on the drawer
        // container once this screen closes.
        if (passcodeView != null) {
            passcodeView.destroyPassCodeView();
        }

        return super.onBackPressed();
    }

    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private Context mContext;

        public ListAdapter(Context context) {
            mContext = context;
        }

        /**
         * An index outside the list returns null, which both click handlers treat as nothing to
         * do.
         */
        public TLRPC.Dialog getItem(int i) {

            ArrayList<TLRPC.Dialog> arr = getDialogsArray();

            if (i < 0 || i >= arr.size()) {
                return null;
            }
            return arr.get(i);
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Every row accepts taps and long presses.
            return true;
        }

        @Override
        public int getItemCount() {


            return getDialogsArray().size();


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view;

            view = new DialogCell(null, mContext, false, false);


            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            DialogCell cell = (DialogCell) holder.itemView;
            // Every row but the last draws a separator, so in a list of 3 rows only rows 0 and 1
            // draw one.
            cell.useSeparator = (i != getItemCount() - 1);
            TLRPC.Dialog dialog = getItem(i);
            cell.setDialog(dialog, i, 12);

        }
    }

}
