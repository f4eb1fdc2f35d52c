/*
 * Builds every server address by appending a path to one base address. It also builds the query
 * parameters of each request through params, which turns alternating key and value strings into a
 * RequestParams. Activities pass an address and the matching parameters to AsyncHttpClient.
 */
package com.sollevik.dxsszl.app.constans;

import com.loopj.android.http.RequestParams;

/**
 * The server's addresses and the query parameters of each request. The base address is the
 * setting "dxsszl.host".
 */
public class HttpConstants {
    /**
     * Read once when the class loads; the base must end with a slash because each path is appended
     * directly, so a base ending in "/" plus "login" gives ".../login".
     */
    private static final String HOST = System.getProperty("dxsszl.host", "http://127.0.0.1:8080/");

    /**
     * These are computed at class load, so changing the property afterwards does not change them.
     */
    public static final String numbers = HOST + "numbers";
    public static final String number2 = HOST + "number2";
    public static final String rename = HOST + "rename";
    public static final String ChangePassword = HOST + "changepassword";
    public static final String ChangeUserHead = HOST + "changeuserhead";
    public static final String RequestHead = HOST + "requesthead";
    public static final String categoryd = HOST + "categoryd";
    public static final String categorya = HOST + "categorya";
    public static final String bookclick = HOST + "bookclick";
    public static final String index = HOST + "index";
    public static final String login = HOST + "login";
    public static final String feedback = HOST + "feedback";
    public static final String booking = HOST + "booking";
    public static final String collect = HOST + "collect";
    public static final String update = HOST + "update";

    /** the parameters of a request from its key and value pairs */
    private static RequestParams params(String... pairs) {
        RequestParams params = new RequestParams();
        // Steps by two over key and value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key. For example, ("telphone", t, "pwd", p)
        // puts telphone=t at i=0 and pwd=p at i=2.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    public static RequestParams ChangeNickname(String telphone, String username) {
        return params("telphone", telphone, "username", username);
    }

    /**
     * The old password comes first and the phone second, unlike the order of the other builders.
     */
    public static RequestParams ChangePassword(String oldPwd, String telphone, String newPwd) {
        return params("oldpwd", oldPwd, "telphone", telphone, "newpwd", newPwd);
    }

    public static RequestParams ChangeUserHead(String mobile, String id) {
        return params("telphone", mobile, "id", id);
    }

    public static RequestParams category(String name) {
        return params("name", name);
    }

    public static RequestParams bookclick(String id) {
        return params("id", id);
    }

    public static RequestParams login(String telphone, String pwd) {
        return params("telphone", telphone, "pwd", pwd);
    }

    public static RequestParams feedback(String telphone, String content) {
        return params("telphone", telphone, "content", content);
    }

    public static RequestParams booking(String city, String link, String diseasetype, String name, String telphone) {
        return params("city", city, "link", link, "diseasetype", diseasetype, "name", name, "telphone", telphone);
    }

    public static RequestParams collect(String telphone) {
        return params("telphone", telphone);
    }
}
