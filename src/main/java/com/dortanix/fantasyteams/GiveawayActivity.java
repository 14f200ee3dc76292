/*
 * Shows one giveaway post and lets a logged-in user spend points to reveal its code, and lets them
 * earn points by watching rewarded video ads. onCreate switches between the sign-in view and the
 * giveaway view based on the stored login state, starts a profile fetch, loads a rewarded ad,
 * wires the buttons, and fills the giveaway through setGiveAway when the launching intent carries
 * a postId. Point balances live in SharedPrefManager and are sent to the server through Volley GET
 * requests in sendRequest. Only "profile" responses are parsed, by setUserData, which refreshes
 * the stored user and the shown balance.
 */
package com.dortanix.fantasyteams;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dortanix.fantasyteams.model.AppPost;
import com.dortanix.fantasyteams.model.AppPosts;
import com.dortanix.fantasyteams.model.User;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveawayActivity extends AppCompatActivity implements RewardedVideoAdListener {
    private final static String TAG = "com.dortanix.fantasyteams";
    /**
     * Created in onCreate and released in onDestroy; this activity is its listener.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private Button loginButton, registerButton, videoButton, inviteButton;
    /**
     * Copied from the AppPost in setGiveAway; code and targetUrl are read later by the reveal
     * button's listener.
     */
    private String title, description, code, targetUrl, preformatted_content;
    /**
     * Stays null until setGiveAway runs; it is auto-unboxed wherever it is compared or subtracted.
     */
    private Integer cost;
    /**
     * loadRewardedVideoAd picks one of these per load.
     */
    String[] rewardedAdIds = {"YOUR_REWARDED_AD_UNIT_ID_1", "YOUR_REWARDED_AD_UNIT_ID_2"};


    /**
     * Picks an index uniformly in [0, length); an empty array makes nextInt throw
     * IllegalArgumentException.
     */
    private static String getRandom(String[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }

    private void showPoints(String points) {
        TextView user_points = findViewById(R.id.mypoints);
        user_points.setText(points);
    }

    /**
     * Logged out shows the sign-in buttons and status and hides everything else, including the
     * reveal button. Logged in only swaps those groups and leaves the points, earn-points and code
     * views to setGiveAway.
     */
    private void updateUI(Boolean userLoggedIn) {
        if(!userLoggedIn) {
            findViewById(R.id.signInButtons).setVisibility(View.VISIBLE);
            findViewById(R.id.giveawayContainer).setVisibility(View.GONE);
            findViewById(R.id.status).setVisibility(View.VISIBLE);
            findViewById(R.id.pointsContainer).setVisibility(View.GONE);
            findViewById(R.id.earnPointsContainer).setVisibility(View.GONE);
            findViewById(R.id.viewCode).setVisibility(View.GONE);
        } else {
            findViewById(R.id.signInButtons).setVisibility(View.GONE);
            findViewById(R.id.giveawayContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.status).setVisibility(View.GONE);

            // Assumes a stored user exists, which holds because onCreate passes true only after
            // isLoggedIn.
            User myUser = SharedPrefManager.getInstance(getApplicationContext()).getUser();

            TextView inviteFriends = findViewById(R.id.invite_friends);
            String invite_str =  "Invite friends with your referral code <b>"+myUser.getReferralCode()+"</b> to earn 5 points per verified referral.";
            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from API 24 (N); older
            // devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                inviteFriends.setText(Html.fromHtml(invite_str, Html.FROM_HTML_MODE_COMPACT));
            } else {
                inviteFriends.setText(Html.fromHtml(invite_str));
            }
        }
    }


    private void showRewardUI() {
        findViewById(R.id.viewCode).setVisibility(View.VISIBLE);
        findViewById(R.id.pointsContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.earnPointsContainer).setVisibility(View.VISIBLE);


    }

    private void hideRewardUI() {
        findViewById(R.id.viewCode).setVisibility(View.GONE);
        findViewById(R.id.pointsContainer).setVisibility(View.GONE);
        findViewById(R.id.earnPointsContainer).setVisibility(View.GONE);
    }

    private void updateUser() {
        // The URL is built from the stored user's id, and the response is handled as "profile", so
        // the stored user and shown points are replaced with the server's copy.
        String url = "https://apps.fantasy.example/subscribers/fetch/" + Integer.toString(SharedPrefManager.getInstance(getApplicationContext()).getUser().getId()) + ".json";
        this.sendRequest(url, "profile");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_giveway);

        // updateUI runs before updateUser so the views are set before the asynchronous profile
        // response reaches showPoints.
        if(SharedPrefManager.getInstance(this).isLoggedIn()) {
            updateUI(true);
            updateUser();
        } else {
            updateUI(false);
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before loading so load and reward callbacks reach this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        loginButton = findViewById(R.id.buttonLogin);
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Finishing first removes this screen from the back stack, so backing out of the
                // login screen does not return here.
                finish();
                Intent i = new Intent(GiveawayActivity.this, LoginActivity.class);
                startActivity(i);

            }
        });


        registerButton = findViewById(R.id.buttonRegister);
        registerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
                Intent i = new Intent(GiveawayActivity.this, RegisterActivity.class);
                startActivity(i);


            }
        });


        videoButton = findViewById(R.id.button_watch_video);
        videoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When no ad is loaded, this only shows a toast and starts no new load.
                if(mRewardedVideoAd.isLoaded()){
                    mRewardedVideoAd.show();
                } else {
                    Toast.makeText(GiveawayActivity.this, "Video will be ready shortly. Please try after sometime!", Toast.LENGTH_LONG).show();
                }
            }
        });

        inviteButton = findViewById(R.id.button_invite);
        inviteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                User myUser = SharedPrefManager.getInstance(getApplicationContext()).getUser();
                // ACTION_SEND with text/plain lets the system offer any app that accepts shared
                // text.
                String play_link = "https://play.google.com/store/apps/details?id=com.dortanix.fantasyteams";
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Install Fantasy Buzz and get teams for Dream11 and Myfab11 ! Use my referral code "+ myUser.getReferralCode() + " to register. Download it from "+ play_link);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra must be a String, otherwise the cast throws ClassCastException.
            String postId = (String) extras.get("postId");
            if(postId != null) {
                setGiveAway(AppPosts.getInstance().getPost(postId));
            }
        }
    }

    private void setGiveAway(AppPost post) {
        this.title = post.getTitle();
        this.description = post.getShort_description();
        this.cost = post.getCost();
        this.code = post.getCode();
        this.targetUrl = post.getTarget_url();
        this.preformatted_content = post.getPreview_html();

        // A cost of 0 or less hides the pay button, the points and the earn-points views; a
        // positive cost shows them.
        if(cost > 0) {
            this.showRewardUI();
        } else {
            this.hideRewardUI();
        }


        TextView titleView = findViewById(R.id.giveaway_title);
        titleView.setText(title);
        TextView shortDescriptionView = findViewById(R.id.giveaway_short_description);
        shortDescriptionView.setText(description);

        TextView fullDescriptionView = findViewById(R.id.giveaway_full_description);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fullDescriptionView.setText(Html.fromHtml(this.preformatted_content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            fullDescriptionView.setText(Html.fromHtml(preformatted_content));
        }

        // Final so the anonymous listener can change its text and detach itself.
        final Button revealButton = findViewById(R.id.viewCode);
        revealButton.setText("Pay "+cost+" Coins");

        revealButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                User loggedInUser = SharedPrefManager.getInstance(getApplicationContext()).getUser();
                // The balance comes from the stored user, not the shown text. With 30 points and a
                // cost of 25, 5 is shown, stored and sent; with 20 points only the toast appears
                // and nothing changes.
                if(loggedInUser.getPoints() >= cost) {
                    String remainingPoints = Integer.toString(loggedInUser.getPoints() - cost);
                    showPoints(remainingPoints);
                    SharedPrefManager.getInstance(getApplicationContext()).setPoints(Integer.parseInt(remainingPoints));

                    // The server is sent the new absolute balance, not the amount spent.
                    String url = "https://apps.fantasy.example/subscribers/setpoints/" + loggedInUser.getId()  + "/" + remainingPoints;
                    sendRequest(url, "setpoint");

                    // Replacing the text with the code and clearing the listener lets the cost be
                    // paid once per screen; the target URL then opens in whatever app handles
                    // ACTION_VIEW.
                    revealButton.setText(code);
                    revealButton.setOnClickListener(null);
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                    startActivity(myIntent);

                } else {
                    Toast.makeText(GiveawayActivity.this, "Not enough coins. Try again later", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void loadRewardedVideoAd() {
        // Each load builds a fresh AdRequest for a randomly picked ad unit.
        mRewardedVideoAd.loadAd(getRandom(rewardedAdIds), new AdRequest.Builder().build());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Releases the ad before the activity itself is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        User loggedInUser = SharedPrefManager.getInstance(getApplicationContext()).getUser();
        String totalPoints = Integer.toString( loggedInUser.getPoints() + 20 );
        showPoints(totalPoints);
        SharedPrefManager.getInstance(this).setPoints( Integer.parseInt(totalPoints) );

        String url = "https://apps.fantasy.example/subscribers/setpoints/" + loggedInUser.getId()  + "/" + totalPoints;
        sendRequest(url, "setpoint");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloading after each close gives the video button a fresh ad for its next tap.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * The type decides how the response is handled: "profile" responses go to setUserData, while
     * "setpoint" responses and all errors are dropped. Requests go on the app-wide queue held by
     * AppController.
     */
    private void sendRequest(String url, final String type) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(type.equals("profile")) {
                            setUserData(response, false);
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                    }
                });

        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Expects an object whose "subscriber" entry holds id, username, referral_code and points. A
     * missing or mistyped key throws JSONException, which is printed. Points are shown before the
     * User is built, so a failure on a later key can update the display while the stored user
     * stays as it was.
     */
    private void setUserData(String response, Boolean forcelogin) {
        try {
            JSONObject jObj = new JSONObject(response);
            JSONObject userObj = jObj.getJSONObject("subscriber");
            Log.v(TAG, "USERLOGGEDIN " + userObj.toString());
            showPoints(Integer.toString(userObj.getInt("points")));

            User user = new User(
                    userObj.getInt("id"),
                    userObj.getString("username"),
                    userObj.getString("referral_code"),
                    userObj.getInt("points")
            );


            // Replaces the stored user, so later reads of getPoints in the reveal and reward
            // handlers start from the server's balance.
            SharedPrefManager.getInstance(getApplicationContext()).userLogin(user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
