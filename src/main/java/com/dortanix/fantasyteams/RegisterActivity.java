package com.dortanix.fantasyteams;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Adds a subscriber, with an optional referral code of a friend, and signs it in.
 */
public class RegisterActivity extends LoginActivity {
    public RegisterActivity() {
        super("add");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.editTextReferralCode).setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.buttonSubmit)).setText("Register");
    }
}
