/*
 * Collects every field any request can return, and callers read only the ones their request fills:
 * shuffling and category on the home screen, imgInfo for avatars, user after login and categorya
 * for saved items.
 */
package com.sollevik.dxsszl.bean;

import java.util.ArrayList;

/**
 * The payload of an answer; each request fills only its own fields.
 */
public class Resultvalue {
    private String number;
    private ArrayList<Categorya> categorya;
    private ArrayList<Categoryd> categoryd;
    private ArrayList<Category> category;
    private ArrayList<Shuffling> shuffling;
    private ArrayList<ImgInfo> imgInfo;
    private User user;
    /**
     * A primitive, so an answer without it leaves 0 rather than null; the other fields stay null
     * when absent.
     */
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String updateLog;

    public String getNumber() {
        return number;
    }

    public ArrayList<Categorya> getCategorya() {
        return categorya;
    }

    public ArrayList<Categoryd> getCategoryd() {
        return categoryd;
    }

    public ArrayList<Category> getCategory() {
        return category;
    }

    public ArrayList<Shuffling> getShuffling() {
        return shuffling;
    }

    public ArrayList<ImgInfo> getImgInfo() {
        return imgInfo;
    }

    public User getUser() {
        return user;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }
}
