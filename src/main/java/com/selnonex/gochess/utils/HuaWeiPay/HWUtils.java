/*
 * Wraps Huawei in-app purchase calls: an environment check, product lookups for one or many ids, a
 * purchase request and consuming an owned purchase. Each method builds a request, gets an IAP
 * client from the given activity and attaches asynchronous success and failure listeners. Only the
 * environment check and product lookups report back, through the single utilListent set by
 * addUtilListent, which must be set before those tasks succeed. The payment screen is opened with
 * startResolutionForResult and request code PAY_CONSTANT, so the outcome arrives in the activity's
 * onActivityResult. The caller then passes the purchase data string to onSuccessPay or isSureAgain
 * to consume it.
 */
package com.selnonex.gochess.utils.HuaWeiPay;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HWUtils {

    private static final String TAG = "HWUtils";

    /**
     * Forwards a successful check to isEnvReadyOnSuccess; failures never reach the listener.
     */
    public void isEnvReady(final Activity activity) {
        Log.d(TAG, "isEnvReady: ");
        Task<IsEnvReadyResult> task = Iap.getIapClient(activity).isEnvReady();
        Log.d(TAG, "isEnvReady:task.addOnSuccessListener ");
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            public void onSuccess(IsEnvReadyResult result) {
                // 返回成功，拿到IsEnvReadyResult实例并回调
                Log.d(TAG, "onSuccess: isEnvReady");
                String countryCode = result.getCarrierId();

                // Dereferences mUtillistent directly, so addUtilListent must be called before the
                // task completes.
                mUtillistent.isEnvReadyOnSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Log.d(TAG, "isEnvReady onFailure: e == " + e.getMessage());
                // Only an IapApiException carries a Status; any other exception is only logged.
                if (e instanceof IapApiException) {
                    // getStatus 获取需要展示给用户的信息，StartResolutionForResult()
                    Status status = ((IapApiException) e).getStatus();
                    //错误码为60050时，尝试让用户处理
                    if (status.getStatusCode() == 60050) {
                        // Status code 60050 opens the resolution only when one exists; the result
                        // comes back to the activity with request code LOGIN_CONSTANT (1).
                        if (status.hasResolution()) {
                            try {
                                // When calling startResolutionForResult, the status objects obtained using getStatus,  is a pendingIntent 提供给用户一个弹窗的提示
                                status.startResolutionForResult(activity, LOGIN_CONSTANT);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else {
                        int statusCode = status.getStatusCode();
                    }
                }
            }
        });
    }

    /**
     * Request codes for startResolutionForResult, letting onActivityResult tell the
     * environment-check result (1) from the payment result (2). They are assigned at construction,
     * before any method can run.
     */
    private int LOGIN_CONSTANT = 1;//isEnvReady 处理时的请求码
    private int PAY_CONSTANT = 2;//拉起应用内支付时的请求码

    /**
     * Wraps the single id in a one-element list and then runs the same lookup as the list
     * overload.
     */
    public void getCommodityData(final Activity activity, String productid, int product_type) {
        List<String> productIdList = new ArrayList<>();
        //productId 商品ID
        productIdList.add(productid);
        ProductInfoReq req = new ProductInfoReq();
        //PriceType 商品类型   productIdList 是商品ID列表
        req.setPriceType(product_type);
        req.setProductIds(productIdList);

        Task<ProductInfoResult> task = Iap.getIapClient(activity).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            public void onSuccess(ProductInfoResult result) {
                // 将商品信息结果回调出去
                Log.d(TAG, "getCommodityData onSuccess: ==");
                List<ProductInfo> productList = result.getProductInfoList();

                // The same callback serves both overloads, so the listener can't tell which call
                // delivered the result.
                mUtillistent.getDataOnSuccess(result);

            }
        }).addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                // Obtain the product information failure
                Log.d(TAG, "getCommodityData onFailure: e2==" + e.getMessage());
                // Failures are logged; the status code is read but never passed back to the
                // caller.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    // 一次性获取多种商品的详细信息
    public void getCommodityData(final Activity activity, List<String> productidList, int product_type) {
        // Same flow as the single-id overload, but the caller's list is set on the request
        // directly.
        ProductInfoReq req = new ProductInfoReq();
        //PriceType 商品类型   productidList 是商品ID列表
        req.setPriceType(product_type);
        req.setProductIds(productidList);
        Task<ProductInfoResult> task = Iap.getIapClient(activity).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // 将商品信息结果回调出去
                List<ProductInfo> productList = result.getProductInfoList();

                mUtillistent.getDataOnSuccess(result);
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "onFailure: e3==" + e.getMessage());
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * Requests a purchase intent for one product; every request carries the same fixed developer
     * payload.
     */
    public void isBuyGoods(Activity activity, String goodsid, int product_type) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        //goodsid 商品ID
        req.setProductId(goodsid);
        //PriceType 商品类型
        req.setPriceType(product_type);
        //developer 开发者信息
        req.setDeveloperPayload("test");
        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            public void onSuccess(PurchaseIntentResult result) {
                // 有可处理的状态时拉起支付界面
                Log.d(TAG, "isBuyGoods onSuccess: ");
                Status status = result.getStatus();
                // With no resolution, nothing is shown and no callback fires, so the caller gets
                // no signal.
                if (status.hasResolution()) {
                    try {
                        // Opens the payment screen; the purchase data is returned to the
                        // activity's onActivityResult under request code 2, not through
                        // utilListent.
                        status.startResolutionForResult(activity, PAY_CONSTANT);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "isBuyGoods onFailure: e ==" + e.getMessage());
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }


    /**
     * Extracts the purchase token from the purchase JSON and asks IAP to consume that purchase.
     * Neither outcome is reported to the caller.
     */
    public  void isSureAgain(Activity activity,String inAppPurchaseDataStr){
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();

        try {
            String purchaseToken = new InAppPurchaseData(inAppPurchaseDataStr).getPurchaseToken();
            req.setPurchaseToken(purchaseToken);
        } catch ( JSONException e) {
            // A string that fails to parse still produces a consume request, with an empty token.
            req.setPurchaseToken("");
        }
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {

            }}).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }});
    }



    /**
     * Runs the same steps as isSureAgain: parse the token, fall back to an empty one on JSON
     * failure and consume, with no result passed back.
     */
    public  void onSuccessPay(Activity activity, String inAppPurchaseDataStr){
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();

        try {
            String purchaseToken = new InAppPurchaseData(inAppPurchaseDataStr).getPurchaseToken();
            req.setPurchaseToken(purchaseToken);
        } catch ( JSONException e) {
            req.setPurchaseToken("");
        }

        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {

            }}).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }});
    }

    //结果回调接口
    private utilListent mUtillistent;
    /**
     * Replaces any earlier listener, so only one receiver gets the callbacks.
     */
    public void addUtilListent(utilListent utilListent){
        mUtillistent = utilListent;
    }
    /**
     * Receives only successful environment checks and product lookups; failures, purchases and
     * consumes never call it.
     */
    public interface utilListent{

        void isEnvReadyOnSuccess(IsEnvReadyResult result);
        void getDataOnSuccess(ProductInfoResult result);
    }
}
