/*
 * Reads the start-lock password from the private app_lock preferences.
 */
package com.app.mgrjk22.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The start lock: a password kept in the app's own preferences.
 */
public class AppLockManager {
    public static final String PREFS = "app_lock";
    public static final String KEY_PASSWORD = "password";

    private final SharedPreferences preferences;

    public AppLockManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPasswordSet() {
        // A missing key reads as an empty string, so an empty stored password counts as unset.
        return !preferences.getString(KEY_PASSWORD, "").isEmpty();
    }

    public boolean verifyPassword(String password) {
        // With no password set, only the empty string verifies; a null argument never matches,
        // because equals returns false for null.
        return preferences.getString(KEY_PASSWORD, "").equals(password);
    }
}
