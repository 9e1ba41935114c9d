/* Stand-in for the Huawei HMS SDK, which no registry here serves (see com.huawei.hms.iap.Iap). */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** Purchase data as the JSON text that comes with a purchase. */
public class InAppPurchaseData {

    private final JSONObject json;

    public InAppPurchaseData(String jsonText) throws JSONException {
        json = new JSONObject(jsonText);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }
}
