/*
 * Runs the launch screen: after the dialog's success callback it calls InitUmConfig.init, asks a
 * remote config for an ad switch, and then either shows a splash ad or moves on to MainActivity.
 * getAdSwitch picks the branch, and startAD hands ad ids to AdUitls and polls until its manager
 * exists. toMainActivity finishes this screen and can be reached from a delayed timer, from the
 * end of polling, or from an ad click. The switch value is saved to SPUtils under "ad_switch",
 * where gameWebActivity reads it. Back and Home key presses are swallowed throughout.
 */
package com.selnonex.gochess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selnonex.gochess.App;
import com.selnonex.gochess.ConfigKey.ConfigKey;
import com.selnonex.gochess.ConfigKey.RequestConfig3;
import com.selnonex.gochess.MainActivity;
import com.selnonex.gochess.R;
import com.selnonex.gochess.bean.ResultConfig;
import com.selnonex.gochess.config.InitUmConfig;
import com.selnonex.gochess.utils.AD.AdConstant;
import com.selnonex.gochess.utils.NetUtil;
import com.selnonex.gochess.utils.SPUtils;
import com.selnonex.gochess.view.YsDialog;
import com.galvivan.ad_sdk.GroMore.AdUitls;
import com.galvivan.ad_sdk.GroMore.SplashAdUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private FrameLayout mSplashContainer, container;

    /**
     * Set while a delayed move to MainActivity is pending, so repeated calls to goToMainActivity
     * schedule only one.
     */
    private boolean goToMain = false;

    private boolean adClick = false;

    /**
     * Count of failed polls for the ad manager; startSplashAD gives up once it exceeds 6.
     */
    private int startNumber = 0;

    //开屏广告请求方法执行间隔
    private int startAdTime = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mSplashContainer = findViewById(R.id.start_splash_container);
        container = findViewById(R.id.start_splash_container);

        // initData runs only from the success callback, so no config request or ad work starts
        // until it fires; error exits through App.exitAPP instead.
        YsDialog.getInstance(this, new YsDialog.liteListen() {
            @Override
            public void success() {
                initData();
            }

            @Override
            public void error() {
               App.exitAPP();
            }
        });
    }


    private void initData() {
        InitUmConfig.init(this);
        getAdSwitch(ConfigKey.APP_AD_SWITCH);
    }

    private void goToMainActivity() {
        if (!goToMain) {
            goToMain = true;
            // The guard is cleared only after toMainActivity has run, so further calls within the
            // 3000 ms window are ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMainActivity();
                    goToMain = false;
                }
            }, 3000);
        }
    }

    private void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // Clearing the container before finish drops any ad view that loadSplashAd placed in it.
        mSplashContainer.removeAllViews();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 开屏页屏蔽返回键和Home键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks these keys as handled so the splash cannot be left with them; every
        // other key falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            //返回键和Home键失效
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //获取广告开关
    private void getAdSwitch(String configKey) {
        try {
            // Branches: request error while online goes to startAD, and while offline goes to
            // MainActivity after 3 s. A code 2000 reply with data stores the switch, then shows
            // the ad for "1" and goes to main for any other value, including null. An unparsable
            // body or any other code goes to startAD. An exception thrown synchronously by getData
            // goes to main.
            RequestConfig3.getData(configKey, "", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    //没有获取到开关参数去开屏界面
                    if (NetUtil.getNetState(SplashActivity.this)) {
                        //有网去开屏
                        startAD();
                    } else {
                        goToMainActivity();
                    }
                    Log.e(TAG, "error:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "resp:" + response);
                    Gson gson = new Gson();
                    ResultConfig resultConfig = null;
                    try {
                        resultConfig = gson.fromJson(response, ResultConfig.class);
                    } catch (JsonParseException e) {
                        Log.e(TAG, "not a config: " + e.getMessage());
                    }
                    // The getData null check must come before the nested getData calls below,
                    // which would otherwise throw on a reply without a data object.
                    if (resultConfig != null && resultConfig.getCode() == 2000 && resultConfig.getData() != null) {
                        Log.e(TAG, "onResponse: " + resultConfig.getData().getData());
                        String ad_switch = resultConfig.getData().getData();
                        SPUtils.getInstance().put("ad_switch", ad_switch);//向sp存入开关参数
                        if ("1".equals(ad_switch)) {//如果开关为1 去开屏
                            startAD();
                        } else {
                            goToMainActivity();
                        }
                    } else {
                        //没有获取到开关参数去开屏界面
                        startAD();
                    }
                }
            });
        } catch (Exception e) {
            goToMainActivity();
            e.printStackTrace();
        }
    }

    private void startAD() {
        initAdData();
        startSplashAD();
    }

    public void initAdData() {
        String mainName = getResources().getString(R.string.app_name);
        String SPLASH_CODE_ID = AdConstant.SplashAd_CodeId;
        String CSJ_SPLASH_CODE_ID = AdConstant.SplashAd_CodeId_GM;

        String CSJ_ID = AdConstant.appId;


        String CSJ_Banner = AdConstant.BannerAd_CodeId_GM;
        String CSJ_Draw = "";
        String CSJ_Feed = AdConstant.FeedAd_CodeId_GM;

        AdUitls.initData(mainName,CSJ_ID,SPLASH_CODE_ID,CSJ_SPLASH_CODE_ID,CSJ_Banner,CSJ_Draw,CSJ_Feed);
        // The application context stays valid after this activity finishes, which happens soon
        // after the ad is shown.
        AdUitls.initAd(this.getApplicationContext(),false);
    }

    //开屏广告请求
    private void startSplashAD() {
        // Trace: each run that finds no manager increments startNumber and posts another run 500
        // ms later. Runs see 0 through 6; the seventh failure sets it to 7. The eighth run, about
        // 4000 ms after the first post, then goes straight to MainActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (startNumber > 6) {//如果运行的次数大于6次，进主页
                    toMainActivity();
                } else {
                    if (AdUitls.getAdManager() == null) {
                        //广告管理器尚未初始化，隔startAdTime毫秒再试一次
                        startNumber = startNumber + 1;
                        Log.d(TAG, "xiaoming+run: ===循环次数==" + startNumber);
                        startSplashAD();
                    } else {
                        Log.d(TAG, "xiaoming+AdUitls run: 开始调用 ");
                        SplashAdUtil splashAdUtil = new SplashAdUtil();
                        // Once the manager exists, the ad is loaded into mSplashContainer. In this
                        // branch, the click-jump callback is what leads on to MainActivity.
                        splashAdUtil.loadSplashAd(SplashActivity.this, SplashActivity.this, mSplashContainer);
                        splashAdUtil.setClickJumpListen(new SplashAdUtil.clickJump() {
                            @Override
                            public void clickActions() {
                                toMainActivity();
                            }
                        });
                    }
                }
            }
        }, startAdTime);
    }
}
