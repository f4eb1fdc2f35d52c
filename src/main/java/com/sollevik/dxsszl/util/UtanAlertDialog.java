/*
 * Shows a confirm dialog whose positive button closes the app's activities and whose negative
 * button only dismisses it.
 */
package com.sollevik.dxsszl.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sollevik.dxsszl.application.MyApplication;

/**
 * Asks before the app is left.
 */
public class UtanAlertDialog {

    public static void showExitDialog(final Activity activity, MyApplication appContext) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出应用?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity finishes this activity together with the ones below it in
                        // the task that share its affinity, not just the current screen.
                        activity.finishAffinity();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
