/*
 * Drives bookmarking end to end through the activities. Helpers open Index at a subject, pick the
 * add-bookmark menu item and answer its dialog. FavaActivity is then opened from the intent Index
 * starts for its bookmarks item. Each bookmark() call starts a new Index on the same database, so
 * bookmarks added earlier in a test stay. Rows are read by asking the list's adapter for a fresh
 * view per position and joining its title and idx texts.
 */
package com.eldanix.grammar;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavaActivityTest {

    /** Answers the dialog that is showing with the given button. */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs what the click posted to the main looper before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens Index at a subject and bookmarks it through the menu, answering with the given button. */
    private static Index bookmark(int id, int button) {
        Index index = IndexTest.start(IndexTest.subject(id));
        shadowOf(index).clickMenuItem(R.id.addfav);
        answer(button);
        return index;
    }

    private static FavaActivity bookmarks(Index index) {
        shadowOf(index).clickMenuItem(R.id.fav);
        // Robolectric records the started intent without starting it, so the bookmarks screen is
        // built from that intent here.
        Intent intent = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(FavaActivity.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The view the list's adapter makes for one row. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row, so reading rows does not depend
        // on the list having laid itself out.
        return list.getAdapter().getView(position, null, list);
    }

    /** What each row of the list shows: its title and its idx. */
    private static List<String> rows(FavaActivity fava) {
        ListView list = fava.findViewById(R.id.list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = row(list, i);
            rows.add(text(row, R.id.titles) + " " + text(row, R.id.idxs));
        }
        return rows;
    }

    private static void longPress(FavaActivity fava, int position) {
        ListView list = fava.findViewById(R.id.list);
        // Calls the listener directly, passing the position as the id too.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
    }

    @Test
    public void addStoresTheCurrentPageOnYesOnly() {
        Index index = bookmark(5, BUTTON_NEGATIVE);
        Cursor rows = index.db.rawQuery("SELECT title, idx FROM favorit", null);
        assertEquals(0, rows.getCount());
        // Two yes answers on the same subject store two rows, so duplicates are kept; the newest
        // holds subject 5's title and idx.
        bookmark(5, BUTTON_POSITIVE);
        bookmark(5, BUTTON_POSITIVE);
        rows = index.db.rawQuery("SELECT title, idx FROM favorit", null);
        assertEquals(2, rows.getCount());
        rows.moveToLast();
        assertEquals("possessive pronouns", rows.getString(0));
        assertEquals("5", rows.getString(1));
    }

    @Test
    public void bookmarksListEveryRowOrNoItems() {
        FavaActivity empty = bookmarks(IndexTest.start());
        assertEquals("no items", text(empty.getWindow().getDecorView(), R.id.title));
        assertNull(((ListView) empty.findViewById(R.id.list)).getAdapter());

        // Rows appear in the order they were added: subject 5, then 114.
        bookmark(5, BUTTON_POSITIVE);
        FavaActivity fava = bookmarks(bookmark(114, BUTTON_POSITIVE));
        assertEquals(Arrays.asList("possessive pronouns 5", "adjective phrases 114"), rows(fava));
    }

    @Test
    public void tappingARowOpensIndexAtThatSubject() {
        FavaActivity fava = bookmarks(bookmark(20, BUTTON_POSITIVE));
        ListView list = fava.findViewById(R.id.list);
        // Tapping row 0 starts Index, which opens subject 20's page.
        list.performItemClick(row(list, 0), 0, 0);
        Index index = IndexTest.start(shadowOf(fava).getNextStartedActivity());
        assertEquals("file:///android_asset/possessives_adjectives.html", IndexTest.page(index));
    }

    @Test
    public void longPressDeletesEveryBookmarkOfThatSubjectOnYes() {
        bookmark(5, BUTTON_POSITIVE);
        bookmark(6, BUTTON_POSITIVE);
        FavaActivity fava = bookmarks(bookmark(5, BUTTON_POSITIVE));
        // Rows are subjects 5, 6, 5, so position 2 is a subject-5 bookmark. No keeps all three
        // rows, while yes removes both subject-5 rows and leaves only 6.
        longPress(fava, 2);
        answer(BUTTON_NEGATIVE);
        assertEquals(3, rows(fava).size());
        longPress(fava, 2);
        answer(BUTTON_POSITIVE);
        assertEquals(Arrays.asList("this, that, these and those 6"), rows(fava));
        // Deleting the last bookmark empties the list and shows the no items title.
        longPress(fava, 0);
        answer(BUTTON_POSITIVE);
        assertEquals(0, rows(fava).size());
        assertEquals("no items", text(fava.getWindow().getDecorView(), R.id.title));
    }
}
