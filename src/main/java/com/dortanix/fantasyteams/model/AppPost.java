/*
 * Holds one post's data as plain fields: display text, two flag values, a type, preview HTML, a
 * code, several URL strings, a cost, a match id and a list of File attachments. The constructor
 * sets every field from its arguments except files, which it starts as an empty list that then
 * grows through pushFile or is replaced by setFiles. Fields have package access, so classes in the
 * model package can read them directly as well as through the getters.
 */
package com.dortanix.fantasyteams.model;

import java.util.ArrayList;

public class AppPost {
    String id;
    String title;
    String short_description;
    String flag1;
    String flag2;
    String type;
    String preview_html;
    String code;
    String slt_url;
    String glt_url;
    String poll_url;
    String codes_url;
    String analysis_url;
    String target_url;
    /**
     * Boxed Integer, so a post can carry no cost; callers that unbox it must handle null.
     */
    Integer cost;
    /**
     * Set only by the constructor; there is no setter.
     */
    String matchId;

    ArrayList<File> files;

    /**
     * Fourteen String parameters come before cost, so swapping two of them, such as two URLs,
     * still compiles.
     */
    public AppPost(String id, String title, String short_description, String flag1, String flag2, String type, String preview_html, String code, String slt_url, String glt_url, String poll_url, String codes_url, String analysis_url, String target_url, Integer cost, String matchId) {
        this.id = id;
        this.title = title;
        this.short_description = short_description;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.type = type;
        this.preview_html = preview_html;
        this.code = code;
        this.slt_url = slt_url;
        this.glt_url = glt_url;
        this.poll_url = poll_url;
        this.codes_url = codes_url;
        this.analysis_url = analysis_url;
        this.target_url = target_url;
        this.cost = cost;
        // Started empty here rather than taken as an argument, so a new post has no files until
        // pushFile or setFiles.
        this.files = new ArrayList<File>();
        this.matchId = matchId;
    }

    public String getSlt_url() {
        return slt_url;
    }

    public void setSlt_url(String slt_url) {
        this.slt_url = slt_url;
    }

    public String getGlt_url() {
        return glt_url;
    }

    public void setGlt_url(String glt_url) {
        this.glt_url = glt_url;
    }

    public String getPoll_url() {
        return poll_url;
    }

    public void setPoll_url(String poll_url) {
        this.poll_url = poll_url;
    }

    public String getCodes_url() {
        return codes_url;
    }

    public void setCodes_url(String codes_url) {
        this.codes_url = codes_url;
    }

    public String getAnalysis_url() {
        return analysis_url;
    }

    public void setAnalysis_url(String analysis_url) {
        this.analysis_url = analysis_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getFlag1() {
        return flag1;
    }

    public void setFlag1(String flag1) {
        this.flag1 = flag1;
    }

    public String getFlag2() {
        return flag2;
    }

    public String getType() {
        return type;
    }

    public void setFlag2(String flag2) {
        this.flag2 = flag2;
    }

    public String getPreview_html() {
        return preview_html;
    }

    public void setPreview_html(String preview_html) {
        this.preview_html = preview_html;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    /**
     * Appends to whatever list files currently refers to, including one given to setFiles, so that
     * caller's list sees the addition too.
     */
    public void pushFile(File file) {
        this.files.add(file);
    }

    public ArrayList<File> getFiles() {
        return files;
    }

    /**
     * Stores the given reference, so later pushFile calls and the caller share the same list.
     */
    public void setFiles(ArrayList<File> files) {
        this.files = files;
    }

    /**
     * True only when at least one file is present; it reads files.size(), so it relies on files
     * being non-null.
     */
    public Boolean hasFiles() {
        return files.size() > 0;
    }

    public String getMatchId() {
        return matchId;
    }
}
