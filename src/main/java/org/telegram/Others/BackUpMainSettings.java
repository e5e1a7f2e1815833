/*
 * Backs up and restores the "myconfig" shared preferences through one JSON file in the app's
 * private files directory. The screen has two clickable rows. Their positions come from
 * updateRows, and both the adapter and the click listener compare against those positions. backUp
 * turns each preference into a key mapped to a [type, value] array. restore runs only after the
 * user taps OK in the restart dialog. It reads the whole file, clears the preferences, writes each
 * entry back with its tagged type and commits. It then reloads MyConfig, and the app restarts only
 * when restore returns true.
 */
package org.telegram.Others;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Backs up the "myconfig" settings to a file and restores them from it. Each setting is kept in the
 * file as [type, value], so a restore writes it back with its own type. After a restore the settings
 * are read again and the app is restarted.
 */
public class BackUpMainSettings extends BaseFragment {

    private ListAdapter listAdapter;
    private RecyclerListView listView;
    /**
     * Row positions, with rowCount as the total. updateRows sets them once, and isEnabled,
     * getItemViewType, onBindViewHolder and the click listener all test adapter positions against
     * them.
     */
    private int rowCount;
    private int topDividerRow;
    private int backUpHeaderRow;
    private int backUpRow;
    private int restoreRow;
    private int infoRow;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        updateRows();
        return true;
    }

    /**
     * Numbers the rows in display order, from topDividerRow = 0 up to infoRow = 4, which leaves
     * rowCount at 5.
     */
    private void updateRows() {
        rowCount = 0;
        topDividerRow = rowCount++;
        backUpHeaderRow = rowCount++;
        backUpRow = rowCount++;
        restoreRow = rowCount++;
        infoRow = rowCount++;
        // onFragmentCreate runs before createView, so the adapter is still null on the first call
        // and there is nothing to notify.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("BackUpAndRestore", R.string.BackUpAndRestore));
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // The action bar reports its back button as id -1, and that is the only item this
                // screen handles.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        listAdapter = new ListAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setGlowColor(Theme.getColor(Theme.key_avatar_backgroundActionBarBlue));
        listView.setAdapter(listAdapter);
        listView.setItemAnimator(null);
        listView.setLayoutAnimation(null);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        listView.setOnItemClickListener((view, position) -> {
            // Both branches need the activity for a toast or a restart, so a click that arrives
            // after the fragment is detached does nothing.
            if (getParentActivity() == null) {
                return;
            }
            if (position == backUpRow) {
                if (backUp()) {
                    Toast.makeText(getParentActivity(), LocaleController.getString("BackUpDone", R.string.BackUpDone), Toast.LENGTH_SHORT).show();
                }
            } else if (position == restoreRow) {
                // Checking for the file first gives a "NoBackUp" toast instead of a restart prompt
                // that could not do anything.
                if (!getBackUpFile().exists()) {
                    Toast.makeText(getParentActivity(), LocaleController.getString("NoBackUp", R.string.NoBackUp), Toast.LENGTH_SHORT).show();
                    return;
                }
                // As GeneralSettings does for settings that need a restart: OK restores and
                // restarts, Cancel leaves the settings as they are.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
                builder.setMessage(LocaleController.getString("RestartTheApp", R.string.RestartTheApp));
                // restore runs on the UI thread when OK is tapped. If it returns false, there is
                // no restart, and the error has already been logged by restore.
                builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), (dialog, which) -> {
                    if (restore()) {
                        Utilities.restartApp(getParentActivity());
                    }
                });
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), (dialog, which) -> {
                    dialog.dismiss();
                });
                showDialog(builder.create());
            }
        });

        return fragmentView;
    }

    /**
     * Every backup goes to this same fixed name, so a new backup replaces the old one and restore
     * always reads the latest.
     */
    private static File getBackUpFile() {
        return new File(ApplicationLoader.applicationContext.getFilesDir(), "myconfig-backup.json");
    }

    private static SharedPreferences getMyConfigPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);
    }

    /** Writes every "myconfig" setting to the backup file, replacing an older backup. */
    private static boolean backUp() {
        FileOutputStream stream = null;
        try {
            JSONObject json = new JSONObject();
            // getAll gives a snapshot of the current entries. An empty preferences file produces
            // "{}", and restoring that clears every setting.
            for (Map.Entry<String, ?> entry : getMyConfigPreferences().getAll().entrySet()) {
                Object value = entry.getValue();
                String type;
                // Any value that is not a Boolean, Integer or Float is tagged "string", and
                // restore writes it back with getString and putString.
                if (value instanceof Boolean) {
                    type = "boolean";
                } else if (value instanceof Integer) {
                    type = "int";
                } else if (value instanceof Float) {
                    type = "float";
                } else {
                    type = "string";
                }
                // Example: a Boolean key "x" set to true becomes "x":["boolean",true], and an
                // Integer 3 becomes ["int",3].
                json.put(entry.getKey(), new JSONArray().put(type).put(value));
            }
            // FileOutputStream truncates an existing file, so nothing from an older, longer backup
            // is left after the new JSON.
            stream = new FileOutputStream(getBackUpFile());
            stream.write(json.toString().getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        } finally {
            // Closing happens in finally so the file handle is released whether the write
            // succeeded or threw. A failure to close is ignored because the result is already
            // decided.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /** Replaces the "myconfig" settings with those of the backup file. */
    private static boolean restore() {
        FileInputStream stream = null;
        try {
            File file = getBackUpFile();
            // The buffer is sized from the file length at this moment. The loop below fills it,
            // because one read call may return fewer bytes than asked for.
            byte[] bytes = new byte[(int) file.length()];
            stream = new FileInputStream(file);
            int read = 0;
            while (read < bytes.length) {
                int count = stream.read(bytes, read, bytes.length - read);
                // A negative count means end of stream, which happens if the file got shorter
                // after its length was read. Only the bytes actually read are decoded below.
                if (count < 0) {
                    break;
                }
                read += count;
            }
            JSONObject json = new JSONObject(new String(bytes, 0, read, "UTF-8"));
            // clear() and the puts are only staged in the editor. A parse or type error before
            // commit throws out of here and leaves the old settings untouched.
            SharedPreferences.Editor editor = getMyConfigPreferences().edit().clear();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value must be a [type, value] array in the form backUp writes. Any other
                // shape throws, and the restore fails with nothing changed.
                JSONArray entry = json.getJSONArray(key);
                String type = entry.getString(0);
                if ("boolean".equals(type)) {
                    editor.putBoolean(key, entry.getBoolean(1));
                } else if ("int".equals(type)) {
                    editor.putInt(key, entry.getInt(1));
                } else if ("float".equals(type)) {
                    // JSON numbers come back as double, so a stored float such as 1.5 is read as
                    // 1.5 and narrowed back to float.
                    editor.putFloat(key, (float) entry.getDouble(1));
                } else {
                    editor.putString(key, entry.getString(1));
                }
            }
            // commit writes synchronously and reports failure. On false, MyConfig is not reloaded
            // and the caller does not restart.
            if (!editor.commit()) {
                return false;
            }
            // the running process reads the restored settings, as a new one would
            MyConfig.configLoaded = false;
            MyConfig.loadConfig();
            return true;
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Maps the five rows to four view types: 1 is the top shadow, 2 is the back-up and restore
     * text rows, 3 is the header and 4 is the info text.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        private ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Only the two action rows show a touch selection. The divider, header and info rows
            // stay inert.
            return position == backUpRow || position == restoreRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 1:
                    view = new ShadowSectionCell(context);
                    break;
                case 2:
                    view = new TextSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 3:
                    view = new HeaderCell(context, 16);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                default:
                    // Every type other than 1, 2 or 3 gets the info cell. That matches
                    // getItemViewType, where any unmatched position returns 4.
                    view = new TextInfoPrivacyCell(context);
                    view.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, Theme.key_windowBackgroundGrayShadow));
                    break;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1: {
                    holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    break;
                }
                case 2: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    if (position == backUpRow) {
                        textCell.setText(LocaleController.getString("BackUpSettings", R.string.BackUpSettings), true);
                    } else if (position == restoreRow) {
                        textCell.setText(LocaleController.getString("RestoreSettings", R.string.RestoreSettings), false);
                    }
                    break;
                }
                case 3: {
                    ((HeaderCell) holder.itemView).setText(LocaleController.getString("BackUpAndRestore", R.string.BackUpAndRestore));
                    break;
                }
                case 4: {
                    ((TextInfoPrivacyCell) holder.itemView).setText(LocaleController.formatString("BackUpInfo", R.string.BackUpInfo, getBackUpFile().getAbsolutePath()));
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // infoRow matches none of these tests and falls through to type 4.
            if (position == topDividerRow) {
                return 1;
            } else if (position == backUpRow || position == restoreRow) {
                return 2;
            } else if (position == backUpHeaderRow) {
                return 3;
            }
            return 4;
        }
    }
}
