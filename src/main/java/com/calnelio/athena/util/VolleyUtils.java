/*
 * Lazily builds one process-wide Volley request queue and returns that same instance to every
 * caller.
 */
package com.calnelio.athena.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyUtils {

    private static RequestQueue queue;

    public static RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            // The application context stops the long-lived queue from holding on to a passed
            // Activity.
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
