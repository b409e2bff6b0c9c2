package com.eldanix.grammar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: `mvn -q test -Dtest=Launch`. It starts the
 * launcher activity that the manifest names, as the launcher does, and prints what the screen
 * holds. Its name is not a test's, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("title: " + activity.getActionBar().getTitle());
        WebView page = activity.findViewById(R.id.webview1);
        System.out.println("page:  " + shadowOf(page).getLastLoadedUrl());
        ExpandableListAdapter drawer =
                ((ExpandableListView) activity.findViewById(R.id.laptop_list)).getExpandableListAdapter();
        for (int g = 0; g < drawer.getGroupCount(); g++) {
            System.out.println(drawer.getGroup(g));
            for (int c = 0; c < drawer.getChildrenCount(g); c++) {
                System.out.println("  - " + drawer.getChild(g, c));
            }
        }
    }
}
