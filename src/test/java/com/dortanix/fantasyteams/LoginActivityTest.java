/*
 * Covers sign-in state on the giveaway screen and the LoginActivity and RegisterActivity flow
 * against the server. The cases are the buttons shown when signed out, registering with a friend's
 * referral code, logging back in, and refusals for an empty field, wrong credentials and a taken
 * username.
 */
package com.dortanix.fantasyteams;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {
    @Test
    public void signedOutGiveawayOffersLoginAndRegister() throws Exception {
        // No one has registered, so the preferences hold no username and the screen counts as
        // signed out.
        GiveawayActivity giveaway = Robolectric.buildActivity(GiveawayActivity.class, tapPost(1)).setup().get();
        assertEquals(View.VISIBLE, giveaway.findViewById(R.id.signInButtons).getVisibility());
        assertEquals(View.GONE, giveaway.findViewById(R.id.giveawayContainer).getVisibility());
        giveaway.findViewById(R.id.buttonLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(giveaway).getNextStartedActivity().getComponent().getClassName());
        giveaway.findViewById(R.id.buttonRegister).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(giveaway).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerWithAFriendsCodeThenLogin() throws Exception {
        register("ann");
        RegisterActivity bob = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) bob.findViewById(R.id.editTextReferralCode)).setText("FT0001");
        submit(bob, "bob", "secret");
        waitFor(bob::isFinishing);
        assertEquals("FT0002", SharedPrefManager.getInstance(bob).getUser().getReferralCode());
        assertTrue(get("/subscribers/fetch/1.json").contains("\"points\":5}"));

        // Clearing the "subscriber" file signs the user out; mode 0 is MODE_PRIVATE, and commit
        // writes synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("subscriber", 0).edit().clear().commit();
        waitFor(submit(Robolectric.buildActivity(LoginActivity.class).setup().get(), "ann", "secret")::isFinishing);
        // Any context works here, because getInstance switches to the application context.
        assertEquals("ann", SharedPrefManager.getInstance(bob).getUser().getUsername());
    }

    @Test
    public void emptyFieldsAndRefusalsDoNotSignIn() throws Exception {
        // An empty password stops before any request, so the error is already set without waiting.
        LoginActivity login = submit(Robolectric.buildActivity(LoginActivity.class).setup().get(), "ann", "");
        assertNotNull(((EditText) login.findViewById(R.id.editTextPassword)).getError());
        submit(login, "ann", "secret");
        // With no one registered yet, the server refuses "ann", and its message appears as a
        // toast.
        waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        register("ann");
        // A second registration of the same username is refused.
        submit(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "ann", "other");
        waitFor(() -> "This username is taken".equals(ShadowToast.getTextOfLatestToast()));
        // No reply carried a subscriber, so the login screen never finished.
        assertFalse(login.isFinishing());
    }
}
