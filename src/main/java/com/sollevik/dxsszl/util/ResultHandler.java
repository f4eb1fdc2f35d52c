package com.sollevik.dxsszl.util;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.dxsszl.bean.ResponseData;

import org.apache.http.Header;

/**
 * An answer handler that checks the JSON and the result code as the app's screens do: bad JSON,
 * a refusal and a failed request each end in a Toast, a "200" goes to onResult.
 */
public abstract class ResultHandler extends AsyncHttpResponseHandler {
    private final Context context;
    private final String failure;

    /** failure: the Toast of a failed request, null for none */
    public ResultHandler(Context context, String failure) {
        this.context = context;
        this.failure = failure;
    }

    protected abstract void onResult(ResponseData data);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response = new String(responseBody);
        // An HTML error page sent with status 200 arrives here, not in onFailure, so this check is
        // what catches it.
        if (!new JsonValidator().validate(response)) {
            Toast.makeText(context, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
            return;
        }
        ResponseData data = GsonUtil.fromJson(response, ResponseData.class);
        // resultcode is compared as text; any other value, e.g. "404", shows the server's
        // resultmsg and onResult is not called.
        if (data.getResultcode().equals("200")) {
            onResult(data);
        } else {
            Toast.makeText(context, data.getResultmsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A null failure text silences only this Toast; bad JSON and refusals still show theirs.
        if (failure != null) {
            Toast.makeText(context, failure, Toast.LENGTH_SHORT).show();
        }
    }
}
