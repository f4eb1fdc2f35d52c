/*
 * Stores the login in the preferences file "login" and other settings as strings in the file
 * "dxsszl". onCreate records the instance in a static field, which every preferences access and
 * the connectivity check go through. It then writes the screen width in pixels and, on first run,
 * the hotline number as the default "telphone".
 */
package com.sollevik.dxsszl.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.bean.User;

/**
 * The application: keeps the login and the app's settings in SharedPreferences. Its data methods
 * go through getContext(), the instance that onCreate set last.
 */
public class MyApplication extends Application {
    private static final String PREFERENCES = "dxsszl";
    private static final String LOGIN = "login";
    /**
     * Null until onCreate runs, so any data method called earlier fails with a
     * NullPointerException.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before setProperty below, which reads context.
        context = this;
        setProperty("pwidth", String.valueOf(getResources().getDisplayMetrics().widthPixels));
        // Only an absent value is replaced, so a number stored earlier survives restarts.
        if (getProperty("telphone") == null) {
            setProperty("telphone", getString(R.string.hotline));
        }
    }

    private static SharedPreferences preferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** the logged-in user; nobody logged in gives a user whose id is empty */
    public User getLoginInfo() {
        // Each missing key becomes an empty string, never null.
        SharedPreferences login = preferences(LOGIN);
        User user = new User();
        user.setId(login.getString("id", ""));
        user.setTelphone(login.getString("telphone", ""));
        user.setPwd(login.getString("pwd", ""));
        user.setFace(login.getString("face", ""));
        user.setUsername(login.getString("username", ""));
        return user;
    }

    public void saveLoginInfo(User user) {
        preferences(LOGIN).edit()
                .putString("id", user.getId())
                .putString("telphone", user.getTelphone())
                .putString("pwd", user.getPwd())
                .putString("face", user.getFace())
                .putString("username", user.getUsername())
                .apply();
    }

    public String getProperty(String key) {
        return preferences(PREFERENCES).getString(key, null);
    }

    public void setProperty(String key, String value) {
        preferences(PREFERENCES).edit().putString(key, value).apply();
    }

    /** the update check runs unless the setting "checkup" is "false" */
    public boolean isCheckUp() {
        // For example, an absent setting gives null, which is not "false", so the check returns
        // true; only the exact text "false" gives false.
        return !"false".equals(getProperty("checkup"));
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
