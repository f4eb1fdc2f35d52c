package com.sollevik.dxsszl.bean;

import android.app.Activity;
import android.content.Intent;

import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.activity.CategoryActivity;
import com.sollevik.dxsszl.activity.WebViewActivity;
import com.sollevik.dxsszl.activity.professorActivity2;
import com.sollevik.dxsszl.util.StringUtil;

/**
 * Opens the screen of a column: sort "3" is the expert flow, a column with a link is a web page,
 * any other column lists its items.
 */
public class ActivityGoto {

    public static void style(Activity activity, String sort, String name, String link) {
        Intent intent;
        // "3" is checked first, so an expert column opens the flow even when it has a link. equals
        // on the literal is also null-safe for sort.
        if ("3".equals(sort)) {
            intent = new Intent(activity, professorActivity2.class);
        } else if (!StringUtil.isEmpty(link)) {
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("link", link);
        } else {
            intent = new Intent(activity, CategoryActivity.class);
            intent.putExtra("sort", sort);
        }
        // Every target screen reads "KEY" as its title.
        intent.putExtra("KEY", name);
        activity.startActivity(intent);
        // This must follow startActivity to apply to this transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
