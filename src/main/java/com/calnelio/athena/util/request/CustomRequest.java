/*
 * Volley request that decodes a response body as UTF-8 JSON into a map and passes it to a success
 * listener. Volley first calls parseNetworkResponse off the main thread, then deliverResponse with
 * the parsed map. Any failure to parse becomes a ParseError, which goes to the error listener
 * instead.
 */
package com.calnelio.athena.util.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class CustomRequest extends Request<Map<String, Object>> {

    private final Response.Listener<Map<String, Object>> listener;

    public CustomRequest(Context context, Response.Listener<Map<String, Object>> listener,
            Response.ErrorListener errorListener, Map<String, String> params, String url, int method) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<Map<String, Object>> parseNetworkResponse(NetworkResponse response) {
        try {
            // fastjson's parseObject yields a JSONObject, which is a Map, and the parsed cache
            // headers let Volley's cache store the reply.
            return Response.success(JSON.parseObject(new String(response.data, "UTF-8")), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Covers both decoding errors and bodies that are not a JSON object.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Map<String, Object> response) {
        listener.onResponse(response);
    }
}
