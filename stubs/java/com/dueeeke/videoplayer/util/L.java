/* Stand-in for the com.dueeeke player's log helper (see VideoView). */
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class L {

    public static void d(String msg) {
        Log.d("DKPlayer", msg);
    }
}
