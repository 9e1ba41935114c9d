/* Stand-in for the Huawei HMS SDK, which no registry here serves (see com.huawei.hms.iap.Iap). */
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {

    public Status getStatus() {
        return new Status(OrderStatusCode.ORDER_STATE_FAILED);
    }
}
