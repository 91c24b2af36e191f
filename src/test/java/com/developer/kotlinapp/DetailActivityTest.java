/*
 * Robolectric tests that start DetailActivity with the same three extras MainActivity sends, then
 * inspect its mToolbar, webView and alertDialog fields. They check which asset a page loads and
 * that unknown input loads nothing. They also check that the font dialog saves to Setting and that
 * a later activity restores the size, and that the ad banner shows text.
 */
package com.developer.kotlinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * setup() runs the lifecycle through resume, so the WebView load and menu are ready when the
     * activity is returned.
     */
    static DetailActivity open(String group, String page, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("group_name", group).putExtra("child_name", page).putExtra("child_pos", position);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void lessonPageLoadsItsAssetAndBackIconGoesBack() {
        DetailActivity activity = open("Глава 7. Коллекции", "Set", 2);
        assertEquals("Set", activity.mToolbar.getTitle());
        // Chapter 7, position 2 is expected to load this file from the app's assets.
        assertEquals("file:///android_asset/Kotlin _ Set.html", shadowOf(activity.webView).getLastLoadedUrl());

        // The navigation icon has no id here, so every ImageButton in the toolbar is clicked; the
        // test expects one of those clicks to finish the activity.
        for (int i = 0; i < activity.mToolbar.getChildCount(); i++) {
            if (activity.mToolbar.getChildAt(i) instanceof ImageButton) {
                activity.mToolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlistedGroupOrPositionLoadsNothing() {
        // An unknown chapter title, and a position the activity has no page for in a known
        // chapter, must both leave the WebView with no loaded URL.
        assertNull(shadowOf(open("Глава 8", "Нет", 0).webView).getLastLoadedUrl());
        assertNull(shadowOf(open("Глава 6. Обобщения", "Нет", 3).webView).getLastLoadedUrl());
    }

    @Test
    public void fontSizeIsChosenSavedAndRestored() {
        DetailActivity activity = open("Глава 6. Обобщения", "Ограничения обобщений", 1);
        // 14 is the default Setting.getFontSize returns when nothing has been saved.
        assertEquals(14, activity.webView.getSettings().getMinimumFontSize());
        shadowOf(activity).clickMenuItem(R.id.action_font);
        assertTrue(activity.alertDialog.isShowing());
        SeekBar seekBar = (SeekBar) activity.alertDialog.findViewById(R.id.seek_bar);
        // The test fixes two points of the bar's scale: progress 0 means 14 and progress 3 means
        // 24.
        assertEquals(0, seekBar.getProgress());
        seekBar.setProgress(3);
        assertEquals(24, activity.webView.getSettings().getMinimumFontSize());
        // Moving the bar must apply the size and save it at once, before the dialog is dismissed.
        assertEquals(24, new Setting(activity).getFontSize());
        activity.alertDialog.findViewById(R.id.btDismissCustomDialog).performClick();
        assertFalse(activity.alertDialog.isShowing());

        // A fresh activity reads the saved 24 back, and its dialog must start the bar at 3.
        DetailActivity next = open("Глава 6. Обобщения", "Ограничения обобщений", 1);
        assertEquals(24, next.webView.getSettings().getMinimumFontSize());
        shadowOf(next).clickMenuItem(R.id.action_font);
        assertEquals(3, ((SeekBar) next.alertDialog.findViewById(R.id.seek_bar)).getProgress());
    }

    @Test
    public void adBannerIsLoaded() {
        // This text is what AdView.loadAd sets, so the check passes only if loadAd ran during
        // setup.
        TextView adView = (TextView) open("Глава 7. Коллекции", "Map", 3).findViewById(R.id.adView);
        assertEquals("Реклама", adView.getText().toString());
    }
}
