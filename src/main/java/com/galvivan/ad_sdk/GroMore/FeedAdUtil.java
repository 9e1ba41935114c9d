/*
 * Loads one mediated feed ad through the ad SDK and places its rendered view into a FrameLayout
 * supplied by the caller. loadSlotAdUtil stores the activity and container, sizes the request,
 * builds the listeners and starts the load. The load callback keeps the first ad and calls
 * showFeedAd, which checks readiness and starts rendering for express ads. The render-success
 * callback then swaps the ad view into the container. All state is static, so a later call
 * replaces the earlier container, activity and ad, and callbacks that are still pending read
 * whatever the fields hold when they fire.
 */
package com.galvivan.ad_sdk.GroMore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.selnonex.gochess.utils.AD.AdConstant;
import com.galvivan.ad_sdk.Utils.UIUtils;

import java.util.List;

public class FeedAdUtil {

    private static final String TAG = "FeedAdUtil";
    /**
     * Receives the ad view on render success and is cleared when a dislike reason is chosen.
     */
    private static FrameLayout mFeedContainer;
    private static Activity mActivity;
    /**
     * Holds only the first ad of the latest non-empty load result.
     */
    private static TTFeedAd mTTFeedAd;
    /**
     * Pixel sizes set on each load; only hPx is passed into the request below.
     */
    private static int wPx, hPx;

    private static TTAdNative.FeedAdListener mFeedAdListener;

    private static MediationExpressRenderListener mExpressAdInteractionListener;
    private static TTNativeAd.AdInteractionListener mAdInteractionListener;

    /**
     * 请求feed信息流广告
     * */
    public static void loadSlotAdUtil(Activity activity, Context context, FrameLayout bannerContainer,int width, int height){
        mActivity = activity;
        mFeedContainer = bannerContainer;
        // A value of -1 means full window width; otherwise the dp value is converted, for example
        // 300 dp at density 2 gives 600 px.
        if (-1 == width){
           wPx = UIUtils.getWindowWidth(mActivity);
        }else {
            wPx = UIUtils.dp2px(context,width);
        }
        // A value of -1 falls back to 340 dp, which is 1020 px at density 3.
        if (-1 == height){
            hPx = UIUtils.dp2px(context,340);
        }else {
            hPx = UIUtils.dp2px(context,height);
        }

        // The requested image width is the screen width in pixels whatever width was passed, the
        // height is hPx, and one ad is asked for; the string-keyed extra objects carry
        // network-specific options through the mediation slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConstant.FeedAd_CodeId_GM)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(context), hPx)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option",
                                new VideoOption.Builder()//GDT这里可以配置video自动播放策略
                                        .setAutoPlayMuted(true)
                                        .setAutoPlayPolicy(1)
                                        .build())
                        .setExtraObject("key_baidu_request_parameters",//bd和gdt直接在这里设置下载策略
                                new RequestParameters.Builder()
                                        .downloadAppConfirmPolicy(2)
                                        .build())
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .build())
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The listeners must exist before loadFeedAd, because mFeedAdListener is handed to it;
        // they are rebuilt on every load.
        initListeners();
        mTTAdNative.loadFeedAd(adSlot, mFeedAdListener);
    }

    private static void showFeedAd() {
        // In the normal flow this runs only after onFeedAdLoad has set the ad, so this branch
        // catches other callers.
        if (mTTFeedAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFeedAd.uploadDislikeEvent("mediation_dislike_event");
        // Choosing a dislike reason later empties the container through the callback built below.
        mTTFeedAd.setDislikeCallback(mActivity, getDislikeCallback());

        MediationNativeManager manager = mTTFeedAd.getMediationManager();
        // When the mediation manager is not ready, nothing is rendered and the container keeps its
        // current content.
        if (manager.isReady()) {
            // 广告ready，展示
            Log.d(TAG, "showFeedAd: 广告准备好了");
        } else {
            Log.d(TAG, "showFeedAd: 广告未准备好，广告未正确show");
            return;
        }

        // Only express ads are rendered here, so a non-express ad never reaches the container.
        if (manager != null && manager.isExpress()) {
            //express feed(模板渲染feed)
            mTTFeedAd.setExpressRenderListener(mExpressAdInteractionListener);
            mTTFeedAd.render();
        }
    }

    private static void initListeners() {
        //初始化广告请求回调
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errorCode, String s) {
                Log.d(TAG, "feed load fail, errCode: " + errorCode + ", errMsg: " + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // On a null or empty list mTTFeedAd keeps any previous ad and nothing is shown.
                if (list != null && list.size() > 0) {
                    Log.d(TAG, "feed load success");
                    mTTFeedAd = list.get(0);
                    showFeedAd();
                } else {
                    Log.d(TAG, "feed load success, but list is null");
                }
            }
        };
        mExpressAdInteractionListener = new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                Log.d(TAG, "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "feed express show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(TAG, "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d(TAG, "feed express render success");
                if (mTTFeedAd != null) {
                    // Takes the view from the stored ad rather than the callback argument; it is
                    // detached from any old parent first, because Android rejects addView for a
                    // child that already has a parent, then earlier ads are cleared from the
                    // container.
                    View adView = mTTFeedAd.getAdView();
                    UIUtils.removeFromParent(adView);
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(adView);
                }
            }
        };
        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d(TAG, "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d(TAG, "feed show");
            }
        };
    }

    /**
     * A new callback is built for each show, and it reads the static fields when it fires.
     */
    private static TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.d(TAG, "onShow: ");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d(TAG, "onSelected: click dislike");
                // Only the container is emptied; the stored ad reference stays set.
                if (mTTFeedAd != null) {
                    mFeedContainer.removeAllViews();
                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ");
            }
        };
    }

}
