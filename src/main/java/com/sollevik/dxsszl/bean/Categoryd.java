/*
 * Holds one doctor as the server sends it, with every field as text; DoctorFancyCoverFlowAdapter
 * reads img, name and position for its cards.
 */
package com.sollevik.dxsszl.bean;

/**
 * A doctor of a column; score is a float as text, e.g. "4.5".
 */
public class Categoryd {
    /**
     * The fields have no defaults, so any the answer omits stay null.
     */
    private String id;
    private String name;
    private String position;
    private String hospital;
    private String describe;
    /**
     * Stored as text, so anything that needs the number must parse it, and a missing score stays
     * null.
     */
    private String score;
    private String img;
    private String link;
    private String asks;
    private String reservations;
    private String hot;
    private String title;
    private String good;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDescribe() {
        return describe;
    }

    public String getScore() {
        return score;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getAsks() {
        return asks;
    }

    public String getReservations() {
        return reservations;
    }

    public String getHot() {
        return hot;
    }

    public String getTitle() {
        return title;
    }

    public String getGood() {
        return good;
    }
}
