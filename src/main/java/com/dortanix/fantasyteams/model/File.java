package com.dortanix.fantasyteams.model;

/**
 * One file of a post: an image with its caption and description.
 */
public class File {
    String caption;
    String description;
    String url;

    public File(String caption, String description, String url) {
        this.caption = caption;
        this.description = description;
        this.url = url;
    }

    public String getCaption() {
        return caption;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
