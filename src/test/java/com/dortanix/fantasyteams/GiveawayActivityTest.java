/*
 * Exercises the giveaway screen, which is row 1, for a signed-in subscriber. The cases are profile
 * display, paying 20 coins for the code, refusal with too few coins, earning points from a video
 * and sharing the referral code. Each test registers "ann" and sets her server points first.
 * assertPoints checks that the screen, the stored user and the server agree.
 */
package com.dortanix.fantasyteams;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GiveawayActivityTest extends AppTest {
    private GiveawayActivity openSignedIn(int serverPoints) throws Exception {
        // The tests rely on the first subscriber on a fresh server having id 1, so the setpoints
        // path targets ann.
        register("ann");
        get("/subscribers/setpoints/1/" + serverPoints);
        GiveawayActivity giveaway = Robolectric.buildActivity(GiveawayActivity.class, tapPost(1)).setup().get();
        // Waits until the screen shows the balance set on the server, so later clicks start from
        // that balance.
        waitFor(() -> text(giveaway, R.id.mypoints).equals("" + serverPoints));
        return giveaway;
    }

    private void assertPoints(GiveawayActivity giveaway, int points) throws Exception {
        assertEquals("" + points, text(giveaway, R.id.mypoints));
        assertEquals(points, SharedPrefManager.getInstance(giveaway).getUser().getPoints());
        // The match includes the quote, colon and closing brace, so 5 looks for "points":5} and
        // does not match "points":25}. It assumes points is the last key.
        waitFor(() -> get("/subscribers/fetch/1.json").contains("\"points\":" + points + "}"));
    }

    @Test
    public void showsTheGiveawayAndTheFetchedProfile() throws Exception {
        GiveawayActivity giveaway = openSignedIn(50);
        assertEquals("Weekend giveaway", text(giveaway, R.id.giveaway_title));
        assertEquals("A free contest entry", text(giveaway, R.id.giveaway_short_description));
        assertEquals("Pay coins to reveal a code for a free contest entry.", text(giveaway, R.id.giveaway_full_description).trim());
        assertTrue(text(giveaway, R.id.invite_friends).contains("referral code FT0001 to earn"));
        assertPoints(giveaway, 50);
    }

    @Test
    public void payingRevealsTheCodeAndOpensTheTarget() throws Exception {
        GiveawayActivity giveaway = openSignedIn(50);
        assertEquals("Pay 20 Coins", text(giveaway, R.id.viewCode));
        // 50 - 20 leaves 30.
        giveaway.findViewById(R.id.viewCode).performClick();
        assertPoints(giveaway, 30);
        assertEquals("FREE-ENTRY-7Q2K", text(giveaway, R.id.viewCode));
        assertEquals("https://contest.example/redeem", shadowOf(giveaway).getNextStartedActivity().getDataString());
        // A second tap, with the code already showing, must not charge again, so the balance stays
        // 30.
        giveaway.findViewById(R.id.viewCode).performClick();
        assertPoints(giveaway, 30);
    }

    @Test
    public void tooFewCoinsChangeNothing() throws Exception {
        // A balance of 5 is below the 20-coin price.
        GiveawayActivity giveaway = openSignedIn(5);
        giveaway.findViewById(R.id.viewCode).performClick();
        assertEquals("Not enough coins. Try again later", ShadowToast.getTextOfLatestToast());
        assertPoints(giveaway, 5);
        assertEquals("Pay 20 Coins", text(giveaway, R.id.viewCode));
        assertNull(shadowOf(giveaway).getNextStartedActivity());
    }

    @Test
    public void aWatchedVideoEarnsTwentyPoints() throws Exception {
        GiveawayActivity giveaway = openSignedIn(5);
        giveaway.findViewById(R.id.button_watch_video).performClick();
        // 5 + 20 gives 25.
        assertPoints(giveaway, 25);
    }

    @Test
    public void invitingSharesTheReferralCode() throws Exception {
        // A zero balance still allows inviting.
        GiveawayActivity giveaway = openSignedIn(0);
        giveaway.findViewById(R.id.button_invite).performClick();
        Intent share = shadowOf(giveaway).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use my referral code FT0001 to register"));
    }
}
