package com.sollevik.dxsszl.bean;

/**
 * An avatar of the server's catalogue.
 */
public class ImgInfo {
    private String id;
    private String imgurl;

    /**
     * HeadPicAdapter passes id, with imgurl, to MyOnclickListener.
     */
    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }
}
