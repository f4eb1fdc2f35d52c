/*
 * Holds one item as the server sends it, all as text except imgs, the item's list of image
 * addresses; MycollectActivity passes a list of these to DynamicAdapter.
 */
package com.sollevik.dxsszl.bean;

import java.util.ArrayList;

/**
 * An item of a column: article, video, hospital or question.
 */
public class Categorya {
    private String title;
    private String describe;
    private String img;
    /**
     * imgs starts as an empty list and link as an empty string; the other fields start null until
     * filled.
     */
    private ArrayList<String> imgs = new ArrayList<String>();
    private String videourl;
    private String videoimgurl;
    private String link = "";
    private String time;
    private String num;
    private String source;
    private String specialty;
    private String nature;

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImg() {
        return img;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getVideoimgurl() {
        return videoimgurl;
    }

    public String getLink() {
        return link;
    }

    public String getTime() {
        return time;
    }

    public String getNum() {
        return num;
    }

    public String getSource() {
        return source;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getNature() {
        return nature;
    }
}
