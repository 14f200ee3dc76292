/*
 * Collects a username and password, plus the referral code when that field is visible, and posts
 * them as form fields to the subscribers endpoint named by action. A reply holding a "subscriber"
 * object is stored through SharedPrefManager, and then the screen closes. A reply without one
 * shows the server's "message" as a toast, and a network failure shows a fixed toast. The
 * no-argument constructor picks "login", and RegisterActivity reuses the whole flow by passing its
 * own action.
 */
package com.dortanix.fantasyteams;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dortanix.fantasyteams.model.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs a subscriber in; RegisterActivity adds one the same way.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Last path segment of the endpoint: "login" posts to .../subscribers/login.json, and
     * RegisterActivity's "add" posts to .../subscribers/add.json.
     */
    private final String action;
    private EditText editTextUsername, editTextPassword, editTextReferralCode;

    /**
     * Android creates activities through a public no-argument constructor, so the action comes
     * from constructor chaining rather than from the intent.
     */
    public LoginActivity() {
        this("login");
    }

    /**
     * Package-private, so only same-package subclasses such as RegisterActivity can choose another
     * action.
     */
    LoginActivity(String action) {
        this.action = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        editTextUsername = findViewById(R.id.editTextUsername);
        editTextPassword = findViewById(R.id.editTextPassword);
        editTextReferralCode = findViewById(R.id.editTextReferralCode);

        findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Username is checked before password, and only the first empty field gets the error and
        // focus. For "ann" and "", the password field is marked and no request is sent.
        for (EditText field : new EditText[]{editTextUsername, editTextPassword}) {
            if (TextUtils.isEmpty(field.getText())) {
                field.setError("Please fill this in");
                field.requestFocus();
                return;
            }
        }
        final Map<String, String> params = new HashMap<String, String>();
        params.put("username", editTextUsername.getText().toString());
        params.put("password", editTextPassword.getText().toString());
        // RegisterActivity makes the field visible, so a login never sends a referral code. A
        // visible but empty field still sends "".
        if (editTextReferralCode.getVisibility() == View.VISIBLE) {
            params.put("referral_code", editTextReferralCode.getText().toString());
        }

        // AppController rewrites this host when the fantasy.server property is set.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps.fantasy.example/subscribers/" + action + ".json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // The server signals a refusal by leaving out "subscriber". optString
                            // gives "" when there is no "message".
                            if (!jObj.has("subscriber")) {
                                Toast.makeText(LoginActivity.this, jObj.optString("message"), Toast.LENGTH_LONG).show();
                                return;
                            }
                            JSONObject userObj = jObj.getJSONObject("subscriber");
                            // If any of the four fields is missing, getInt or getString throws.
                            // The catch only logs it, so nothing is stored and the screen stays
                            // open.
                            SharedPrefManager.getInstance(getApplicationContext()).userLogin(new User(
                                    userObj.getInt("id"),
                                    userObj.getString("username"),
                                    userObj.getString("referral_code"),
                                    userObj.getInt("points")
                            ));
                            // Runs only after the user is stored, so isFinishing can serve as the
                            // sign that sign-in succeeded.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        Toast.makeText(LoginActivity.this, "Could not reach the server. Please try again", Toast.LENGTH_LONG).show();
                    }
                }) {
            // For a POST, Volley builds a form-encoded body from getParams.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // Volley delivers both listeners on the main thread, so the toasts and finish run there.
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }
}
