package com.sollevik.dxsszl.bean;

/**
 * A home banner: its image URL and the page it opens.
 */
public class Shuffling {
    /**
     * content holds the image URL and link the page opened on a tap.
     */
    private String content;
    private String link;

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}
