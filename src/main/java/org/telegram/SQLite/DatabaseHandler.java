/*
 * Stores, per account, a set of hidden dialog ids and a log of contact changes, each with a user
 * id and a date, in an SQLite file. Each method opens the database, runs one query, insert or
 * delete, and then closes both the cursor and the database through try-with-resources. Reads
 * return lists built in full before the database is closed.
 */
package org.telegram.SQLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own database, one file per account: the hidden dialog ids and the stored contact changes.
 * Callers make a handler where they need one and never close it, so each call closes what it opened.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper passes this number to onCreate or onUpgrade when the file's stored version
     * differs.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_HIDE = "hide_dialogs";
    private static final String KEY_DIALOG_ID = "dialog_id";

    /** One row per change: the user it is about and its date in seconds since the epoch. */
    private static final String TABLE_CONTACT_CHANGE = "contact_changes";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_DATE = "date";

    public static class LocalUser {
        public int id;
        public long date;
    }

    public DatabaseHandler(Context context, int account) {
        // Account 0 uses app_data.db; any other account puts its index in the name, so account 2
        // uses app_data2.db.
        super(context, account == 0 ? "app_data.db" : "app_data" + account + ".db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With dialog_id as the primary key, each id can be stored only once.
        db.execSQL("CREATE TABLE " + TABLE_HIDE + " (" + KEY_DIALOG_ID + " INTEGER PRIMARY KEY)");
        // The autoincrement _id grows with each insert, which lets getLocalUsers break ties
        // between rows that share a date.
        db.execSQL("CREATE TABLE " + TABLE_CONTACT_CHANGE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_USER_ID + " INTEGER NOT NULL, " + KEY_DATE + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Long> getHideList() {
        ArrayList<Long> list = new ArrayList<>();
        // The cursor is closed before the database, in the reverse order of opening.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE_HIDE, new String[]{KEY_DIALOG_ID}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(cursor.getLong(0));
            }
        }
        return list;
    }

    public void addHide(Long id) {
        ContentValues values = new ContentValues();
        values.put(KEY_DIALOG_ID, id);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // CONFLICT_IGNORE makes a repeated add of the same id a no-op rather than an error.
            db.insertWithOnConflict(TABLE_HIDE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public void deleteHIde(Long id) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // The id is bound as a string parameter; deleting an id that is not stored removes
            // nothing.
            db.delete(TABLE_HIDE, KEY_DIALOG_ID + " = ?", new String[]{String.valueOf(id)});
        }
    }

    /** Every stored change, newest first. */
    public List<LocalUser> getLocalUsers() {
        List<LocalUser> users = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE_CONTACT_CHANGE, new String[]{KEY_USER_ID, KEY_DATE},
                     null, null, null, null, KEY_DATE + " DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                LocalUser user = new LocalUser();
                user.id = cursor.getInt(0);
                user.date = cursor.getLong(1);
                users.add(user);
            }
        }
        return users;
    }

    public void deleteContactChange(int userId) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Removes every change stored for that user, not just the newest one.
            db.delete(TABLE_CONTACT_CHANGE, KEY_USER_ID + " = ?", new String[]{String.valueOf(userId)});
        }
    }

    public void clearContactChange() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // A null where clause deletes all rows of the table, but the table itself remains.
            db.delete(TABLE_CONTACT_CHANGE, null, null);
        }
    }
}
