/*
 * Holds a subscriber's id, username, referral code and points. LoginActivity builds it from server
 * JSON, and SharedPrefManager builds it from stored preferences.
 */
package com.dortanix.fantasyteams.model;

/**
 * The signed-in subscriber.
 */
public class User {
    int id;
    String username;
    String referralCode;
    int points;

    public User(int id, String username, String referralCode, int points) {
        this.id = id;
        this.username = username;
        this.referralCode = referralCode;
        this.points = points;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public int getPoints() {
        return points;
    }
}
