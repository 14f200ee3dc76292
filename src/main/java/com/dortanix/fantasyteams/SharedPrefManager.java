/*
 * Saves the four User fields under fixed keys in the "subscriber" preferences file and rebuilds a
 * User from them. Every getInstance call makes a new wrapper around the same file, so instances
 * share state only through that file.
 */
package com.dortanix.fantasyteams;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortanix.fantasyteams.model.User;

/**
 * Keeps the signed-in user in SharedPreferences.
 */
public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "subscriber";
    private SharedPreferences prefs;

    private SharedPrefManager(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefManager getInstance(Context context) {
        return new SharedPrefManager(context.getApplicationContext());
    }

    public void userLogin(User user) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // any instance sees the change immediately.
        prefs.edit()
                .putInt("id", user.getId())
                .putString("username", user.getUsername())
                .putString("referral_code", user.getReferralCode())
                .putInt("points", user.getPoints())
                .apply();
    }

    public boolean isLoggedIn() {
        // Signed in means a username is stored, so clearing the file signs the user out.
        return prefs.getString("username", null) != null;
    }

    public User getUser() {
        // With nothing stored, this yields id 0, null strings and 0 points.
        return new User(
                prefs.getInt("id", 0),
                prefs.getString("username", null),
                prefs.getString("referral_code", null),
                prefs.getInt("points", 0)
        );
    }

    public void setPoints(int points) {
        prefs.edit().putInt("points", points).apply();
    }
}
