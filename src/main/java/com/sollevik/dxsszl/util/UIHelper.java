package com.sollevik.dxsszl.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sollevik.dxsszl.R;

/**
 * The login prompt: callers look up its buttons in CustomView after showing the dialog.
 */
public class UIHelper {
    /**
     * Replaced on every myBuilder call, so it holds only the view of the most recently built
     * prompt.
     */
    public static View CustomView;

    public static AlertDialog.Builder myBuilder(Context context) {
        CustomView = LayoutInflater.from(context).inflate(R.layout.login_prompt, null);
        return new AlertDialog.Builder(context).setView(CustomView);
    }
}
