/*
 * Posts a JSON body in the background and hands back the reply text, trying again whenever a try
 * throws. doInBackground takes the URL and body from params[0] and params[1]. Each try goes
 * through post, which opens a fresh connection, writes the body, reads the reply and disconnects
 * in its finally block. The inherited attempts and errorMessage are updated on every failed try.
 */
package com.yd.thunderzsdk.request;

import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.event.BaseEvent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts params[1] as JSON to params[0]. A failed connection is tried again up to maxRetries times
 * in all; the reply's body is handed on, or "" with errorMessage set when every try failed.
 */
public class HttpRequestTask extends RequestTask {

    public HttpRequestTask(BaseEvent callback) {
        // Three tries in all by default.
        this(callback, 3);
    }

    public HttpRequestTask(BaseEvent callback, int maxRetries) {
        super(callback, maxRetries);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String url = (String) params[0];
        String body = (String) params[1];
        // attempts is raised before each try, so maxRetries counts tries, not extra retries. With
        // 3 and a URL that always throws, three tries are made and "" is returned, with
        // errorMessage holding the last exception. If attempts is already at maxRetries, nothing
        // is sent, "" comes back and errorMessage is left as it was.
        while (attempts < maxRetries) {
            attempts++;
            try {
                return post(url, body);
            } catch (Exception e) {
                SDKLog.w("POST " + url + " try " + attempts + " failed", e);
                errorMessage = e.toString();
            }
        }
        return "";
    }

    private String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();

            // A status of 400 or more does not throw here. The error stream is read instead, so an
            // error reply's body is returned like a success and is not retried. If getErrorStream
            // gives null, the loop's null check yields an empty reply.
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which the > 0 test turns into the end of the loop.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            return reply.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
