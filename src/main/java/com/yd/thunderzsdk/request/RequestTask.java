/*
 * Base for AsyncTask requests: a subclass produces a string, and deliverResult wraps it in a
 * Bundle under "result", with errorMessage under "error", and passes it to the callback on the UI
 * thread.
 */
package com.yd.thunderzsdk.request;

import android.os.AsyncTask;
import android.os.Bundle;

import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.event.BaseEvent;

public abstract class RequestTask  extends AsyncTask {
    /*
        请求任务基类, 带超时和重试次数设置, 结果通过回调返回.
    */
    protected int timeoutMs = 15 * 1000;
    protected BaseEvent callback = null;
    protected int attempts = 0;
    protected int maxRetries = 3;
    /**
     * Empty by default and sent as "error" with every result, successful or not.
     */
    public String errorMessage = "";

    public RequestTask(BaseEvent callback, int maxRetries) {
        this.callback = callback;
        this.maxRetries = maxRetries;
    }
    /**
     * With a null callback the result is only logged and then dropped.
     */
    protected void deliverResult(String result) {
        super.onPostExecute(result);
        SDKLog.d("POST: " + result);
        if (callback != null) {
            Bundle data = new Bundle();
            data.putString("result", result);
            data.putString("error", this.errorMessage);
            callback.onExcute(data);
        }
    }

    @Override
    protected void onPostExecute(Object stringArg) {
        deliverResult((String) stringArg);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
