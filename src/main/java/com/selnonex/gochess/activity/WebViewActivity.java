/*
 * Shows a web page whose address is fetched at runtime rather than passed in. initView sets the
 * optional title, then getWebViewUrl sends the "configKey" extra and the channel name through
 * RequestConfig2. A reply with code 2000 carries the URL in its nested data, and setData
 * configures the WebView and loads that URL. A loading dialog is shown while the request runs and
 * is dismissed on every outcome, so a failed request leaves an empty page rather than a spinner.
 * Back, from the key or the icon, closes the screen instead of stepping through page history.
 */
package com.selnonex.gochess.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selnonex.gochess.ConfigKey.RequestConfig2;
import com.selnonex.gochess.R;
import com.selnonex.gochess.bean.ResultConfig;
import com.selnonex.gochess.utils.StatusBarUtil;
import com.selnonex.gochess.utils.UmUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = "WebViewActivity";
    private WebView webCommonView;
    private ImageView ivBack;
    private TextView titleView;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        initView();
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar),this);
        titleView=findViewById(R.id.web_view_title);
        webCommonView = findViewById(R.id.web_common_view);
        try {
            String title = getIntent().getStringExtra("title");
            // An empty or missing title leaves whatever text the layout gives the title view.
            if (!TextUtils.isEmpty(title)){
                titleView.setText(title);
            }
            String configKey = getIntent().getStringExtra("configKey");
            // configKey is null when the extra is absent; it is passed on unchanged to the
            // request.
            getWebViewUrl(configKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData(String url) {
        webCommonView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//在当前的webview中跳转到新的url
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                promptDialog.showLoading("加载中");
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                promptDialog.dismiss();
            }
        });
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
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when expired and only goes to the
        // network when nothing is cached, so an older copy of the page can appear.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 缓存模式
        // 设置 DOM storage 可用
        webSettings.setDomStorageEnabled(true);

        // Returning true tells the WebView the app handled the navigation, and the explicit
        // loadUrl then opens the link in this same view rather than in an external browser.
        webCommonView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
        webCommonView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.iv_back:
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never steps through the WebView's history; it always leaves the screen, reversing
        // any shared-element transition.
        supportFinishAfterTransition();
    }

    private void getWebViewUrl(String configKey) {
        try {
            // The dialog opened here is dismissed in onError, at the start of onResponse and in
            // the catch, so it does not outlive the request.
            promptDialog.showLoading("加载中");
            RequestConfig2.getData(configKey, UmUtils.getChannelName(this), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.e(TAG, "error:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    Log.e(TAG, "resp:" + response);
                    Gson gson = new Gson();
                    ResultConfig resultConfig = null;
                    try {
                        resultConfig = gson.fromJson(response, ResultConfig.class);
                    } catch (JsonParseException e) {
                        Log.e(TAG, "not a config: " + e.getMessage());
                    }
                    // Both the code and a non-null data object are required; otherwise nothing is
                    // loaded, the page stays blank and the reply is only logged.
                    if (resultConfig != null && resultConfig.getCode() == 2000) {
                        if (resultConfig.getData() != null) {
                            Log.e(TAG, "onResponse: " + resultConfig.getData().getData());
                            // The nested data string is used directly as the address to load, with
                            // no further checks.
                            String url = resultConfig.getData().getData();
                            setData(url);
                        }
                    }
                }
            });
        } catch (Exception e) {
            promptDialog.dismiss();
        }
    }
}
