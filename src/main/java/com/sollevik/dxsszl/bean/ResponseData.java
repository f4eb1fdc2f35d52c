package com.sollevik.dxsszl.bean;

/**
 * Every answer of the server: resultcode "200" is success, any other code a refusal whose reason
 * is in resultmsg.
 */
public class ResponseData {
    private String resultcode;
    private String resultmsg;
    private Resultvalue resultvalue;

    public String getResultcode() {
        return resultcode;
    }

    /**
     * Booking and feedback toast this message on success too.
     */
    public String getResultmsg() {
        return resultmsg;
    }

    public Resultvalue getResultvalue() {
        return resultvalue;
    }
}
