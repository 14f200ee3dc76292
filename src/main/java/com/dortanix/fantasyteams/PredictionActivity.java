/*
 * Fetches the post named by the "postId" extra from AppPosts and exposes it, and its preview HTML,
 * to the pages. TabFragment reads previewHtml and TeamsTabFragment reads post through
 * getActivity(), so the post must already be in AppPosts.
 */
package com.dortanix.fantasyteams;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dortanix.fantasyteams.adapter.PagerAdapter;
import com.dortanix.fantasyteams.model.AppPost;
import com.dortanix.fantasyteams.model.AppPosts;

/**
 * A prediction post in the six pages of PagerAdapter.
 */
public class PredictionActivity extends AppCompatActivity {
    public String previewHtml;
    AppPost post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediction);

        post = AppPosts.getInstance().getPost(getIntent().getStringExtra("postId"));
        previewHtml = post.getPreview_html();

        ViewPager viewPager = findViewById(R.id.pager);
        // Set after both fields are assigned, because the pages read them while their views are
        // being created.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }
}
