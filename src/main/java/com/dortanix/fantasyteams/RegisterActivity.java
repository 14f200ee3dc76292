package com.dortanix.fantasyteams;

/**
 * Adds a subscriber, with an optional referral code of a friend, and signs it in.
 */
public class RegisterActivity extends LoginActivity {
    public RegisterActivity() {
        super("add", R.layout.activity_register);
    }
}
