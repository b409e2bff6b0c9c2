package com.eldanix.grammar;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void buildsBothTablesAndBuildsThemAgainOnUpgrade() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(22, db.getVersion());
        assertEquals(114, DatabaseUtils.queryNumEntries(db, "learnenglish"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "favorit"));

        ContentValues bookmark = new ContentValues();
        bookmark.put("title", "Pronouns");
        bookmark.put("idx", "1");
        db.insert("favorit", null, bookmark);
        db.delete("learnenglish", "_id > ?", new String[]{"100"});
        db.setVersion(21);
        db.close();

        db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(22, db.getVersion());
        assertEquals(114, DatabaseUtils.queryNumEntries(db, "learnenglish"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "favorit"));
    }
}
