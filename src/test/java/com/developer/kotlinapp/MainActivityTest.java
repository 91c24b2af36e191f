/*
 * Robolectric tests that drive MainActivity's expandable list by tapping rows and then read the
 * Intent it starts. One test checks the launcher entry and one tapped page's extras. Another
 * checks the help menu and the text HelpActivity shows. A third feeds every page's intent into
 * DetailActivity and checks that each opens an asset headed by that page's title.
 */
package com.developer.kotlinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The group is expanded first because children of a collapsed group have no flat position. The
     * packed group and child pair is then turned into a list position so that performItemClick
     * reaches the child click listener. The result is the next started Intent, or null if the tap
     * started nothing.
     */
    static Intent tap(MainActivity activity, int group, int child) {
        ExpandableListView list = activity.expandableListView;
        list.expandGroup(group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tappingAPageOpensItsLesson() {
        // Confirms the manifest makes MainActivity the launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.developer.kotlinapp");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Seven groups match the seven page arrays in MainActivity.pageArrays.
        assertEquals(7, activity.expandableListView.getExpandableListAdapter().getGroupCount());
        // Group 3 child 8 is the ninth page of the fourth chapter.
        Intent intent = tap(activity, 3, 8);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Глава 4. Объектно-ориентированное программирование", intent.getStringExtra("group_name"));
        assertEquals("Наследование", intent.getStringExtra("child_name"));
        assertEquals(8, intent.getIntExtra("child_pos", -1));
    }

    @Test
    public void helpItemOpensHelpText() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_help);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(help.getString(R.string.help_text), text.getText().toString());
    }

    @Test
    public void everyPageOpensAnAssetWithItsTitle() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int count = 0;
        // Iterates the same pages array the click handler reads, so every listed page is tapped
        // once.
        for (int group = 0; group < activity.pages.length; group++) {
            for (int child = 0; child < activity.pages[group].length; child++, count++) {
                DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tap(activity, group, child)).setup().get();
                String url = shadowOf(detail.webView).getLastLoadedUrl();
                // The URL prefix is stripped so AssetManager can open the file; a missing asset
                // throws and fails the test.
                try (InputStream in = detail.getAssets().open(url.substring("file:///android_asset/".length()))) {
                    String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // The URL is the failure message, which names the page whose heading did not
                    // match.
                    assertTrue(url, html.contains("<h1>" + activity.pages[group][child] + "</h1>"));
                }
            }
        }
        // Pins the total across all chapters at 43 pages, so a page dropped from or added to the
        // arrays fails the test.
        assertEquals(43, count);
    }
}
