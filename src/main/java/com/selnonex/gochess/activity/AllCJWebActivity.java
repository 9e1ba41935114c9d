/*
 * Shows a titled web page. onCreate reads ad settings from shared preferences. initView wires the
 * back button, shows a loading prompt and passes the intent's "url" extra to setData, which
 * configures the WebView and loads the page. The loading prompt stays until onPageFinished
 * dismisses it, and links inside the page open in the same WebView.
 */
package com.selnonex.gochess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnonex.gochess.R;
import com.selnonex.gochess.utils.SPUtils;
import com.selnonex.gochess.utils.StatusBarUtil;

import me.leefeng.promptlibrary.PromptDialog;

public class AllCJWebActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "AllCJWebActivity";

    private WebView webCommonView;
    private PromptDialog promptDialog;
    private TextView titleView;
    private ImageView ivBack;
    private String ad_scree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_cj);

        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        initData();
        initView();
    }

    private void initData() {
        // The switch is compared with the string "1", so any other stored value, including a
        // missing one, skips the delayed post.
        String ad_switch = SPUtils.getInstance().getString("ad_switch");
        ad_scree = SPUtils.getInstance().getString("ad_scree2");
        if ("1".equals(ad_switch)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 30 * 1000);
        }
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        titleView = findViewById(R.id.web_view_title);
        webCommonView = findViewById(R.id.web_common_view);
        // Shown before the page starts loading. Only onPageFinished in setData dismisses it.
        promptDialog.showLoading("加载中");

        // Any exception while reading extras or setting up the WebView is printed and swallowed,
        // and the loading prompt stays up.
        try {
            Intent intent = getIntent();
            String title = intent.getStringExtra("title");

            // A missing or empty "title" extra leaves the layout's own title text in place.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            String url = getIntent().getStringExtra("url");
            setData(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // supportFinishAfterTransition lets any shared-element exit transition run before
                // the activity finishes.
                supportFinishAfterTransition();
                break;
        }
    }

    /**
     * Sets up the settings first, then attaches the client, then loads. The client must be in
     * place before loadUrl so that link clicks and onPageFinished reach it.
     */
    private void setData(String url) {
        WebSettings webSettings = webCommonView.getSettings();
        webSettings.setJavaScriptEnabled(true);//打开网页中的javascript权限
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 让JavaScript可以自动打开windows
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setBlockNetworkLoads(false); //允许加载网络资源
        webSettings.setJavaScriptEnabled(true); //设置可以加载js

        // A cached copy is used whenever one exists, even if it is stale. The network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // This later call overrides the earlier setDomStorageEnabled(false), so DOM storage ends
        // up enabled.
        webSettings.setDomStorageEnabled(true);


        //网页内部跳转
        webCommonView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前WebView中打开链接
                view.loadUrl(url);
                // Returning true after loading the URL tells the WebView that the app handled the
                // navigation, so the link stays in this activity.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                promptDialog.dismiss();
            }
        });

        webCommonView.loadUrl(url);
    }
}
