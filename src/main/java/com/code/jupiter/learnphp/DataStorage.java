package com.code.jupiter.learnphp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (reading flags and counters) in one SharedPreferences file.
 * read type 1 gives an int (0 when absent), type 4 a boolean (false when absent).
 */
public class DataStorage {

    private SharedPreferences preferences;

    public DataStorage(Context ctx, String fileName) {
        preferences = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public Object read(int type, String key) {
        if (type == 4) {
            return preferences.getBoolean(key, false);
        }
        return preferences.getInt(key, 0);
    }

    public void write(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void write(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
