/*
 * Keeps one process-wide map from post id to AppPost, so screens can store a post under its id and
 * fetch it later by that id. getInstance creates the single instance on its first call and returns
 * that same instance afterwards.
 */
package com.dortanix.fantasyteams.model;

import java.util.HashMap;

public class AppPosts {
    private static AppPosts instance = null;
    private HashMap<String, AppPost> post_map = new HashMap<String, AppPost>();

    private AppPosts() {
        post_map = new HashMap<String, AppPost>();
    }

    public static final AppPosts getInstance() {
        if ( instance == null ) {
            instance = new AppPosts();
        }

        return instance;
    }

    public AppPost getPost(String id){
        // Returns null for an id that was never stored.
        return post_map.get(id);
    }

    public void setPost(String id, AppPost appPost) {
        // Storing under an id that already exists replaces the earlier post.
        post_map.put(id, appPost);
    }
}
