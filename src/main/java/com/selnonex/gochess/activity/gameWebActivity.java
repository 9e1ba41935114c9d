/*
 * Hosts a game page in a WebView using the "url" intent extra, with a preview image and loading
 * dialog kept up until shortly after the page finishes. initView wires the views and starts
 * loading. initData then reads the "ad_switch" value that SplashActivity stores in SPUtils and,
 * when it is "1", loads a feed ad into feed_frame. The endgame image opens AllCJWebActivity with a
 * fixed page.
 */
package com.selnonex.gochess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnonex.gochess.R;
import com.selnonex.gochess.utils.SPUtils;
import com.selnonex.gochess.utils.StatusBarUtil;
import com.selnonex.gochess.view.GameOcclusionView;
import com.galvivan.ad_sdk.GroMore.FeedAdUtil;

import me.leefeng.promptlibrary.PromptDialog;

public class gameWebActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "gameWebActivity";
    private ImageView ivBack,preview_image,endgame_image;
    private WebView webCommonView;
    private PromptDialog promptDialog;
    private String ad_scree;
    private FrameLayout frameLayout;

    /**
     * Once first posted, this runnable reposts itself on adHandler every 300000 ms (300 s). It
     * reads adHandler only when it runs, so declaring that field after it is fine.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //每300秒重新执行一次
            adHandler.postDelayed(this, 300000);
        }
    };
    Thread adThread = new Thread(runnable);
        Handler adHandler = new Handler ();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_webview);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        // initView must run first because it assigns frameLayout, which initData hands to the feed
        // ad loader; in the other order the loader would receive null.
        initView();
        initData();
    }

    private void initData() {

        //拉取信息流广告
        String ad_switch = SPUtils.getInstance().getString("ad_switch");
        ad_scree=SPUtils.getInstance().getString("ad_scree3");
        // Only the exact string "1" loads the ad; any other stored value leaves feed_frame as laid
        // out.
        if ("1".equals(ad_switch)){
            FeedAdUtil.loadSlotAdUtil(gameWebActivity.this,gameWebActivity.this,frameLayout,-1,-1);
        }

    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        preview_image=findViewById(R.id.Preview_image);
        ivBack = findViewById(R.id.iv_back);
        endgame_image = findViewById(R.id.endgame_image);
        View topbar = findViewById(R.id.my_topbar);
        frameLayout = findViewById(R.id.feed_frame);

        GameOcclusionView view = findViewById(R.id.game_occlusion_view);

        ivBack.setOnClickListener(this);
        endgame_image.setOnClickListener(this);
        view.setOnClickListener(this);

        StatusBarUtil.setMyBarHeight(topbar,this);
        webCommonView=findViewById(R.id.web_common_view);
        // Within the code here, this dialog is closed only by the delayed runnable in
        // onPageFinished, so it stays up until a page finishes loading.
        promptDialog.showLoading("加载中");
        try {
            String url = getIntent().getStringExtra("url");
            setData(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon and the endgame image have cases; a click from the occlusion view,
        // which also uses this listener, matches neither and does nothing.
        switch (v.getId()){
            case  R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case  R.id.endgame_image:
                // Opens AllCJWebActivity with a fixed title and URL, independent of the game
                // loaded here.
                Intent intent=new Intent(gameWebActivity.this,AllCJWebActivity.class);
                intent.putExtra("title","每日残局");
                intent.putExtra("url","https://blacktoplay.com");
                startActivity(intent);
                break;

        }
    }

    private void setData(String url) {

        WebSettings webSettings = webCommonView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);// 让webView支持主流浏览器中的 viewport属性，
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(false);     //不支持缩放，是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSettings.setAllowFileAccess(true);   //设置可以访问文件
        webSettings.setDomStorageEnabled(false);       //DOM storage API 开关，使用localStorage则必须打开
        webSettings.setDatabaseEnabled(false);           //关闭 database storage API 功能
        webSettings.setBlockNetworkLoads(false);      //如果设置为true，WebView不会从网络上加载资源。
        webSettings.setJavaScriptEnabled(true);// 设置可以使用javascript
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 缓存模式
        // 设置 DOM storage 可用
        webSettings.setDomStorageEnabled(true);

        webCommonView.setWebViewClient(new WebViewClient(){

            // Returning true after the explicit loadUrl keeps every followed link inside this
            // WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished runs on the UI thread, so this Handler posts back to it. The 400
                // ms delay keeps preview_image visible and the dialog up briefly after load. It
                // repeats for each later page that finishes, which only re-hides and re-dismisses.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preview_image.setVisibility(View.GONE);
                        promptDialog.dismiss();
                    }
                },400);
            }
        });
        webCommonView.loadUrl(url);
    }
}
