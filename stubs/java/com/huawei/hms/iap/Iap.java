/*
 * Stand-in for Huawei's HMS in-app purchase SDK, which no registry here serves: only the calls the
 * app makes. It is no billing service: the environment counts as ready and products are listed
 * by the ids asked for, but no purchase is ever made or owned, so every purchase answers unpaid.
 */
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
