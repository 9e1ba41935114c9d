/* Stand-in for the Huawei HMS SDK, which no registry here serves (see com.huawei.hms.iap.Iap). */
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.entity.OrderStatusCode;

/** No sign-in happens here, so every sign-in result reads as failed. */
public class IapClientHelper {

    public static int parseRespCodeFromIntent(Intent data) {
        return OrderStatusCode.ORDER_STATE_FAILED;
    }

    public static int parseCarrierIdFromIntent(Intent data) {
        return 0;
    }
}
