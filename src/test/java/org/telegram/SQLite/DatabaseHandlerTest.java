package org.telegram.SQLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private static void change(SQLiteDatabase db, int userId, long date) {
        db.execSQL("INSERT INTO contact_changes (user_id, date) VALUES (?, ?)", new Object[]{userId, date});
    }

    @Test
    public void deleteOneUsersChangesThenClearAll() {
        DatabaseHandler handler = new DatabaseHandler(ApplicationLoader.applicationContext, 0);
        try (SQLiteDatabase db = handler.getWritableDatabase()) {
            change(db, 11, 1000);
            change(db, 22, 3000);
            change(db, 11, 2000);
            change(db, 33, 1500);
        }

        List<DatabaseHandler.LocalUser> users = handler.getLocalUsers();
        assertEquals(4, users.size());
        assertEquals(22, users.get(0).id);
        assertEquals(3000, users.get(0).date);

        handler.deleteContactChange(11);
        users = new DatabaseHandler(ApplicationLoader.applicationContext, 0).getLocalUsers();
        assertEquals(2, users.size());
        assertEquals(22, users.get(0).id);
        assertEquals(33, users.get(1).id);
        assertEquals(1500, users.get(1).date);

        handler.clearContactChange();
        assertTrue(new DatabaseHandler(ApplicationLoader.applicationContext, 0).getLocalUsers().isEmpty());
    }
}
