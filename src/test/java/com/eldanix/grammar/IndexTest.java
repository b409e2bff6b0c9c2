/*
 * Tests Index, the topic screen, under Robolectric, and holds helpers that FavaActivityTest
 * shares. start builds Index through its full lifecycle from an intent or from the launcher
 * intent. page reads the last URL its WebView loaded, and subject makes an intent whose
 * EMPLOYEE_ID extra picks the learnenglish row to show. The tests cover the first page, the
 * drawer, the action bar and menu, stepping between subjects, search and the home button. They
 * also check that every drawer entry matches a database row and an asset file.
 */
package com.eldanix.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.SearchView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    static Index start(Intent intent) {
        return Robolectric.buildActivity(Index.class, intent).setup().get();
    }

    static Index start() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static String page(Index index) {
        return shadowOf((WebView) index.findViewById(R.id.webview1)).getLastLoadedUrl();
    }

    /**
     * The id is a learnenglish _id; the last test shows ids run from 1 to 114 in drawer order.
     */
    static Intent subject(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), Index.class).putExtra("EMPLOYEE_ID", id);
    }

    @Test
    public void launchShowsPronounsDrawerAndMenu() {
        Index index = start();
        assertEquals("file:///android_asset/pronouns.html", page(index));
        assertNotNull(index.findViewById(R.id.adView));
        assertTrue((index.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        android.widget.ExpandableListAdapter drawer =
                ((ExpandableListView) index.findViewById(R.id.laptop_list)).getExpandableListAdapter();
        // There are eight groups, and children keep their leading spaces and asterisk as the
        // drawer shows them.
        assertEquals(8, drawer.getGroupCount());
        assertEquals("Clause, phrase and sentence", drawer.getGroup(7));
        assertEquals(23, drawer.getChildrenCount(7));
        assertEquals("   *present continuous", drawer.getChild(6, 6));
        // RoboMenu gives onCreateOptionsMenu a menu to inflate into without a real action bar.
        Menu menu = new RoboMenu(index);
        assertTrue(index.onCreateOptionsMenu(menu));
        assertTrue(menu.findItem(R.id.search).getActionView() instanceof SearchView);
    }

    @Test
    public void drawerChildLoadsItsRowAndBecomesCurrent() {
        Index index = start();
        ExpandableListView drawer = index.findViewById(R.id.laptop_list);
        // Expanding group 6 first gives its children a position in the flat list to click.
        drawer.expandGroup(6);
        drawer.performItemClick(null,
                drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(6, 6)), 0);
        assertEquals("file:///android_asset/present_continuous.html", page(index));
        // The toast shows the title without the drawer's leading marks. Next then moves on from
        // the picked subject, which shows it became current.
        assertEquals("present continuous", ShadowToast.getTextOfLatestToast());
        shadowOf(index).clickMenuItem(R.id.Next);
        assertEquals("file:///android_asset/present_perfect.html", page(index));
    }

    @Test
    public void previousAndNextStepByIdAndStopAtTheEnds() {
        Index index = start();
        // At the first subject Previous stays put, as Next does at subject 114.
        shadowOf(index).clickMenuItem(R.id.Previous);
        assertEquals("file:///android_asset/pronouns.html", page(index));
        shadowOf(index).clickMenuItem(R.id.Next);
        assertEquals("file:///android_asset/personal_pronouns.html", page(index));
        shadowOf(index).clickMenuItem(R.id.Previous);
        assertEquals("file:///android_asset/pronouns.html", page(index));

        Index last = start(subject(114));
        assertEquals("file:///android_asset/adjective_phrases.html", page(last));
        shadowOf(last).clickMenuItem(R.id.Next);
        assertEquals("file:///android_asset/adjective_phrases.html", page(last));
    }

    @Test
    public void searchOpensFirstMatchingTitle() {
        // The query extra is what a search intent carries; with no match, the first page stays
        // showing.
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra("query", "continuous");
        assertEquals("file:///android_asset/present_continuous.html", page(start(search)));
        search.putExtra("query", "no such topic");
        assertEquals("file:///android_asset/pronouns.html", page(start(search)));
    }

    @Test
    public void homeButtonOpensAndClosesTheDrawer() {
        Index index = start();
        DrawerLayout drawer = index.findViewById(R.id.drawer_layout);
        shadowOf(index).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        shadowOf(index).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Opening and closing the drawer is animated. 100 steps of 16 ms advance the looper's clock by
     * 1.6 seconds in all, and computeScroll moves the drawer at each step.
     */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void everyDrawerEntryHasItsRowAndPage() throws Exception {
        Index index = start();
        int id = 0;
        for (int g = 0; g < index.groupList.size(); g++) {
            List<String> children = index.topicCollection.get(index.groupList.get(g));
            for (int c = 0; c < children.size(); c++) {
                // Group g and child c are stored 1-based as mainsub g+1 and secondsub c+1. The
                // row's _id must equal the running count, so ids follow drawer order.
                Cursor row = index.db.rawQuery("SELECT _id, title, filename FROM learnenglish"
                        + " WHERE mainsub = ? AND secondsub = ?", new String[]{"" + (g + 1), "" + (c + 1)});
                assertTrue(row.moveToFirst());
                assertEquals(++id, row.getInt(0));
                // Strips leading spaces and one optional asterisk: "   *present continuous"
                // becomes "present continuous".
                assertEquals(children.get(c).replaceFirst("^ *\\*?", ""), row.getString(1));
                // Opening the asset throws if the file is missing, which fails the test.
                index.getAssets().open(row.getString(2)).close();
            }
        }
        // There are 114 drawer entries, one for each learnenglish row that DatabaseHelperTest
        // counts.
        assertEquals(114, id);
    }
}
