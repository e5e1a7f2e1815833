/*
 * Lists the users recorded in the local contact-change table for the selected account, each with
 * its stored time, and lets the user open a profile, delete one entry or delete all. createView
 * builds the action bar menu and a RecyclerListView backed by ListAdapter. The adapter and the
 * click handlers share userChangeList, which loadUserChanges rebuilds from DatabaseHandler when
 * the adapter is built, on every resume and after each deletion. Each stored row is joined to a
 * TLRPC.User from MessagesController, and rows whose user is not found are dropped.
 */
package org.telegram.Others.ContacChange;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.SQLite.DatabaseHandler;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.ProfileActivity;

public class ContactChangeActivity extends BaseFragment {
	private RecyclerListView listView;
	private ListAdapter listAdapter;

	ActionBarMenuItem moreitem;

	/**
	 * Shared by the adapter and both click listeners; it holds one entry per displayed row in
	 * database order and is cleared and refilled in place, never reassigned.
	 */
	private List<UserChange> userChangeList = new ArrayList<>();



	@SuppressLint("RestrictedApi")
	@Override
	public View createView(final Context context) {
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		actionBar.setTitle(LocaleController.getString("ContactChanges", R.string.ContactChanges));



		// Item 34 is the overflow button, and its sub-item ids 101 and 102 are the ones matched in
		// onItemClick below.
		moreitem = actionBar.createMenu().addItem(34, R.drawable.ic_ab_other);
		moreitem.addSubItem(101, R.drawable.msg_delete, LocaleController.getString("DeleteAll", R.string.DeleteAll));
		moreitem.addSubItem(102, R.drawable.menu_settings, LocaleController.getString("Settings", R.string.Settings));



		actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			@Override
			public void onItemClick(int id) {
				// Here -1 is treated as the back button, so it closes the fragment.
				if (id == -1) {
					finishFragment();

				} else if (id==101){
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(LocaleController.getString("DeleteAllContactChanges", R.string.DeleteAllContactChanges));
					builder.setMessage(LocaleController.getString("AreYouSure", R.string.AreYouSure));
					final AlertDialog dialog = builder.create();
					builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> {
						DatabaseHandler db = new DatabaseHandler(context, UserConfig.selectedAccount);
						db.clearContactChange();

						// The database is cleared first, so the reload from loadUserChanges finds
						// nothing and the list ends empty.
						userChangeList.clear();
						listAdapter.loadUserChanges();
						listAdapter.notifyDataSetChanged();

						dialog.cancel();
					});
					builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), (dialog1, which) -> dialog1.cancel());
					dialog.show();


				} else if (id==102){
					presentFragment(new ContactChangeSettings());

				}
			}
		});

		fragmentView = new FrameLayout(context);
		FrameLayout frameLayout = (FrameLayout) fragmentView;

		listView = new RecyclerListView(context);
		listView.setEmptyView(listView);
		listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		listView.setVerticalScrollBarEnabled(false);
		frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
		// Constructing the adapter already loads the list once, so the first layout has rows
		// before onResume reloads them.
		listAdapter = new ListAdapter(context);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener((view, position) -> {


			// Guards against a click arriving before the adapter is attached.
			if (listView == null || listView.getAdapter() == null ) {
				return;
			}
			// Rows come from userChangeList in the same order loadUserChanges built it, so a
			// position maps straight to an entry here; the list must not change between binding
			// and click.
			UserChange userChange = userChangeList.get(position);
			if (userChange==null)return;
			Bundle args = new Bundle();
			args.putInt("user_id", userChange.user.id);
			presentFragment(new ProfileActivity(args));


		});

		listView.setOnItemLongClickListener((view, position) -> {

			if (listView == null || listView.getAdapter() == null ) {
				return false;
			}

			// Uses the same position-to-entry mapping as the click handler above.
			UserChange userChange = userChangeList.get(position);

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
			builder.setMessage("Delete "+userChange.user.first_name+" from contact change");
			final Dialog dialog = builder.create();
			builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					DatabaseHandler db = new DatabaseHandler(context, UserConfig.selectedAccount);
					// Only the row for this user's id is removed, so the other entries survive the
					// rebuild below.
					db.deleteContactChange(userChange.user.id);

					// Clearing here is repeated inside loadUserChanges, which clears before reloading;
					// the list is rebuilt from the database rather than removing the single entry,
					// so it stays in step with the stored rows.
					userChangeList.clear();
					listAdapter.loadUserChanges();
					listAdapter.notifyDataSetChanged();

					dialogInterface.cancel();
				}
			});
			builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			dialog.show();

			return false;
		});

		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The null check covers a resume before createView has built the adapter. Reloading on
		// each return lets changes made elsewhere, such as on the settings screen, show up.
		if (listAdapter != null) {
			listAdapter.loadUserChanges();
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * One displayed row: the user found by id and the stored time shown under the name.
	 */
	private class UserChange {
		public long date;
		public TLRPC.User user;
	}

	private class ListAdapter extends RecyclerListView.SelectionAdapter {
		private Context mContext;


		public ListAdapter(Context context) {
			mContext = context;
			loadUserChanges();
		}
		/**
		 * Rebuilds userChangeList from scratch: it clears the list, reads every LocalUser row and
		 * looks up each id in MessagesController. For example, three stored rows where one id is
		 * unknown give a list of two. Callers must follow with notifyDataSetChanged, as every
		 * caller here does.
		 */
		public void loadUserChanges() {

		    userChangeList.clear();

			DatabaseHandler db = new DatabaseHandler(mContext, UserConfig.selectedAccount);

			List<DatabaseHandler.LocalUser> localUsers = db.getLocalUsers();

			// only users still known to the messages controller are listed
			for (DatabaseHandler.LocalUser localUser : localUsers){
				TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(localUser.id);

				if (user!=null) {
					UserChange userChange = new UserChange();
					userChange.user = user;
					userChange.date = localUser.date;
					userChangeList.add(userChange);
				}
			}


		}

		@Override
		public int getItemCount() {
			return userChangeList == null ? 0 : userChangeList.size();
		}

		@Override
		public boolean isEnabled(RecyclerView.ViewHolder holder) {
			// Every row is enabled, which the item click and long-click listeners need in order to
			// fire.
			return true;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// There is a single view type, so every holder wraps a ContactChangeCell.
			View view = new ContactChangeCell(mContext);
			return new RecyclerListView.Holder(view);
		}

		@SuppressLint("SetTextI18n")
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ContactChangeCell userCell = (ContactChangeCell) holder.itemView;

			UserChange userChange = userChangeList.get(position);



			// The listener is replaced on each bind, so a recycled cell opens the picture of the
			// user it now shows.
			userCell.setAvatarImageViewClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					userCell.openPic(userChange.user.id);
				}
			});



			// Without a first name the phone is shown with a leading "+"; with no phone either
			// the name is left empty.
			String name = null;

			if (userChange.user.first_name!=null){
				name = userChange.user.first_name;
			} else if (userChange.user.phone!=null){
				name = "+"+userChange.user.phone;
			}

			// The stored time is formatted with the same helper used for location update times.
			String dateText = LocaleController.formatLocationUpdateDate(userChange.date);

			userCell.setName(name);
			// Both branches set the same date text, so a recycled cell never keeps an older value.
			if (userChange.user.first_name!=null){
				userCell.setAbout(""+dateText);
			} else {
				userCell.setAbout(""+dateText);
			}
			userCell.setUser(userChange.user);


		}

		@Override
		public int getItemViewType(int position) {
			// This returns 0 for every row. Adding a second type would need onCreateViewHolder to
			// branch on viewType.
			return 0;
		}
	}
}
