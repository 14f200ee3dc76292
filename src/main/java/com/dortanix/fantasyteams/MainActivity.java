/*
 * Requests posts.json once on creation and turns each entry of its "posts" array, with its files,
 * into an AppPost. Each post is registered in AppPosts under its id and appended to postList,
 * which ListViewAdapter then shows. A tap chooses the screen by post type and passes only the id,
 * so the opened screen reads the post back from AppPosts. A failed request is ignored and leaves
 * the list without an adapter.
 */
package com.dortanix.fantasyteams;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dortanix.fantasyteams.adapter.ListViewAdapter;
import com.dortanix.fantasyteams.model.AppPost;
import com.dortanix.fantasyteams.model.AppPosts;
import com.dortanix.fantasyteams.model.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The start: lists the server's posts and opens a tapped one.
 */
public class MainActivity extends AppCompatActivity {
    private ListView listView;
    /**
     * Kept in response order, so a list position indexes it directly.
     */
    private ArrayList<AppPost> postList = new ArrayList<AppPost>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppPost post = postList.get(position);
                // "giveaway" opens GiveawayActivity; any other type, including "" for a missing
                // one, opens PredictionActivity. Calling equals on the constant avoids a null
                // check.
                Intent i = new Intent(MainActivity.this, "giveaway".equals(post.getType()) ? GiveawayActivity.class : PredictionActivity.class);
                // Only the id travels, so the target finds the post only if this activity has
                // already put it into AppPosts.
                i.putExtra("postId", post.getId());
                startActivity(i);
            }
        });

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://apps.fantasy.example/posts.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        setPosts(response);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                    }
                });

        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    private void setPosts(String response) {
        try {
            // A missing "posts" array throws and is caught, so no adapter is set. Missing post
            // fields become "" through optString, and a missing cost becomes 0.
            JSONArray posts = new JSONObject(response).getJSONArray("posts");
            for (int i = 0; i < posts.length(); i++) {
                JSONObject p = posts.getJSONObject(i);
                AppPost post = new AppPost(p.optString("id"), p.optString("title"), p.optString("short_description"),
                        p.optString("flag1"), p.optString("flag2"), p.optString("type"), p.optString("preview_html"),
                        p.optString("code"), p.optString("slt_url"), p.optString("glt_url"), p.optString("poll_url"),
                        p.optString("codes_url"), p.optString("analysis_url"), p.optString("target_url"),
                        p.optInt("cost"), p.optString("matchId"));

                JSONArray files = p.optJSONArray("files");
                // The null check is in the loop condition, so a post without "files" simply gets
                // none.
                for (int f = 0; files != null && f < files.length(); f++) {
                    JSONObject file = files.getJSONObject(f);
                    post.pushFile(new File(file.optString("caption"), file.optString("description"), file.optString("url")));
                }

                // Registered here so detail screens can look the post up by the id passed in the
                // intent.
                AppPosts.getInstance().setPost(post.getId(), post);
                postList.add(post);
            }
            // Set only after every post has parsed. A JSONException midway leaves the list without
            // an adapter, even though earlier posts are already in postList and AppPosts.
            listView.setAdapter(new ListViewAdapter(postList, this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
