package com.developer.kotlinapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the minimum font size of the lesson pages in SharedPreferences.
 */
public class Setting {

    SharedPreferences preferences;

    public Setting(Context context) {
        preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public int getFontSize() {
        return preferences.getInt("font_size", 14);
    }

    public void saveFontSize(int fontSize) {
        preferences.edit().putInt("font_size", fontSize).apply();
    }
}
