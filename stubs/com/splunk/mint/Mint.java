/*
 * Stand-in for Splunk Mint crash reporting (a hosted service that cannot be had here): starting
 * a session only writes to the log.
 */
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {

    public static void initAndStartSession(Context context, String apiKey) {
        Log.i("Mint", "session started for " + context.getPackageName());
    }
}
