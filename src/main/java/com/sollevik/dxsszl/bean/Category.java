package com.sollevik.dxsszl.bean;

/**
 * A column of the home screen; sort picks the list it opens (see ActivityGoto).
 */
public class Category {
    private String id;
    private String name;
    private String img;
    private String sort;
    private String link;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    /**
     * This is text, not a number: ActivityGoto compares it with "3".
     */
    public String getSort() {
        return sort;
    }

    public String getLink() {
        return link;
    }
}
