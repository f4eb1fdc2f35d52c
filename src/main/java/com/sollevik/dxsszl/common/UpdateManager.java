/*
 * Fetches the latest version record from HttpConstants.update through a ResultHandler and compares
 * its versionCode with the installed package's. When the server's is higher, it shows a dialog
 * whose positive button opens the download URL with ACTION_VIEW. getUpdateManager hands out one
 * shared instance, created on its first call, and checkAppUpdate may be called on it any number of
 * times.
 */
package com.sollevik.dxsszl.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.bean.Resultvalue;
import com.sollevik.dxsszl.util.ResultHandler;

/**
 * Asks the server for the newest version and offers its download when it is above this app's.
 */
public class UpdateManager {
    private static UpdateManager updateManager;
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /** tip: also tell the user when there is nothing newer */
    public void checkAppUpdate(final Context context, final boolean tip) {
        // With tip false the handler gets a null failure text, so a failed request stays silent; a
        // malformed or refused answer still ends in ResultHandler's Toasts.
        asyncHttpClient.get(HttpConstants.update, new ResultHandler(context, tip ? "获取数据失败" : null) {
            @Override
            protected void onResult(ResponseData data) {
                // Example: a server versionCode of 12 against an installed 11 shows the dialog; 11
                // against 11 only toasts, and only when tip is true.
                if (data.getResultvalue().getVersionCode() > getVersionCode(context)) {
                    showUpdateDialog(context, data.getResultvalue());
                } else if (tip) {
                    Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returning 0 makes any positive server versionCode count as newer.
            return 0;
        }
    }

    private void showUpdateDialog(final Context context, final Resultvalue version) {
        // The negative button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + version.getVersionName())
                .setMessage(version.getUpdateLog())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
