// Stand-in for the Dv utilities' preferences helper (not served by any registry): static access to one
// SharedPreferences file of the app, opened by init(Context).
package com.dv.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DvSharedPreferences {
    private static final String NAME = "DvSharedPreferences";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
