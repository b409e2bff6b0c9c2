/*
 * Checks DatabaseHelper against SQLite under Robolectric. A first open builds version 22 with 114
 * learnenglish rows and no bookmarks. An open of an older version rebuilds both tables, and a
 * failed build leaves the file at version 0.
 */
package com.eldanix.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Context;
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
        // This leaves 100 topic rows, so the count of 114 after reopening shows the table was
        // refilled rather than kept.
        db.delete("learnenglish", "_id > ?", new String[]{"100"});
        // An older stored version makes the next open run the helper's upgrade, and the bookmark
        // added above is gone afterwards.
        db.setVersion(21);
        db.close();

        db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(22, db.getVersion());
        assertEquals(114, DatabaseUtils.queryNumEntries(db, "learnenglish"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "favorit"));
    }

    @Test
    public void aStatementThatFailsLeavesTheDatabaseUncreated() {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = app.openOrCreateDatabase(DatabaseHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // A learnenglish table already sits in a version-0 file under the helper's name; the test
        // expects the helper's build to end in a RuntimeException.
        old.execSQL("CREATE TABLE learnenglish (_id INTEGER)");
        old.close();
        try {
            new DatabaseHelper(app).getWritableDatabase();
            fail("the build went on past a failed statement");
        } catch (RuntimeException expected) {
        }
        old = app.openOrCreateDatabase(DatabaseHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Version 0 shows nothing was committed, since the platform sets the new version only when
        // creation succeeds.
        assertEquals(0, old.getVersion());
        old.close();
    }
}
