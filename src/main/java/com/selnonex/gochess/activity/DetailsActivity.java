/*
 * Video detail screen. It plays the video from the "videurl" intent extra in a VideoView and lists
 * more videos from a bundled JSON asset in a two-column grid below. The "file" extra picks the
 * asset, and Gson turns it into a ShuJuBean. Its data list backs both the DetailAdapter and
 * setDataDetail, so tapping a grid item restarts the player on that item's URL and title. The
 * player pauses, resumes and is released along with the activity's onPause, onResume and
 * onDestroy.
 */
package com.selnonex.gochess.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selnonex.gochess.R;
import com.selnonex.gochess.adapter.DetailAdapter;
import com.selnonex.gochess.bean.ShuJuBean;
import com.selnonex.gochess.utils.EmptyUtils;
import com.selnonex.gochess.utils.LocalJson;
import com.selnonex.gochess.utils.LocalJsonUTF8;
import com.selnonex.gochess.utils.SPUtils;
import com.selnonex.gochess.utils.StatusBarUtil;
import com.selnonex.gochess.view.InterestDialog;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class DetailsActivity extends AppCompatActivity {

    private TTNativeExpressAd mTTAd;
    private String ad_open;
    private String ad_scree;
    private String ad_scree2;
    private String ad_scree3;
    private DetailAdapter adapter;
    private String ceshu;
    private StandardVideoController controller;
    /**
     * Shared by the adapter and setDataDetail. Positions reported by the adapter are indexes into
     * this same list.
     */
    private List<ShuJuBean.DataDTO> data;
    @BindView(R.id.execlTitles)
    TextView execlTitles;
    private String file_name;
    private int height;
    private String img;
    private InterestDialog interestDialog;
    private String jsonData;
    @BindView(R.id.lin_details)
    LinearLayout linDetails;
    private String mConfigValue;
    private TTAdNative mTTAdNative;
    private PromptDialog promptDialog;
    private int screenHeight;
    private int screenWidth;
    private String title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String type;
    private String url;
    private String TAG = "DetailsActivity";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private int pageIndex = 1;
    private int pageSize = 10;
    private int total = 0;
    private int totalPage = 1;
    private boolean loadFlag = true;
    private String categoryId = "";
    private boolean showMore = true;
    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;
    private VideoView mVideoView;
    private int currentPosition = -1;
    private String ad_switch;
    private boolean islove = false;
    /**
     * In onCreate this list gets the stored "ad_scree" value, even when that value is empty.
     */
    private List<String> adlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar colors are set before setContentView, with dark status-bar text turned off over
        // the black status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_details);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        // Binding must come after setContentView, because the generated binding looks views up in
        // the window's decor view. initView below relies on execlTitles already being bound.
        ButterKnife.bind(this);

        ad_switch = SPUtils.getInstance().getString("ad_switch");
        ad_open = SPUtils.getInstance().getString("ad_open");
        ad_scree = SPUtils.getInstance().getString("ad_scree");
        adlist.add(ad_scree);

        if ("1".equals(ad_switch)) {
        }

        url = getIntent().getStringExtra("videurl");
        title = getIntent().getStringExtra("title");
        ceshu = getIntent().getStringExtra("number");
        file_name = getIntent().getStringExtra("file");


        // initView runs before promptDialog is created, so initView must not use promptDialog.
        initView();

        promptDialog = new PromptDialog(this);


        // These new params replace linDetails' own and set its top margin from height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, height, 0, 0);
        linDetails.setLayoutParams(params);

        DisplayMetrics display = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(display);
        screenWidth = display.widthPixels;
        screenHeight = display.heightPixels;

        // Reads back the params just set and widens them to the full screen width in pixels, taken
        // from the default display's metrics.
        RelativeLayout.LayoutParams laypara = (RelativeLayout.LayoutParams) linDetails.getLayoutParams();
        laypara.width = screenWidth;
        linDetails.setLayoutParams(laypara);


        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);


        // Only "yyz.json" is read with LocalJson. Every other name, including the two listed by
        // name and a null extra, is read with LocalJsonUTF8.
        if ("yyz.json".equals(file_name)) {
            jsonData = LocalJson.getJson(file_name, this);
        } else if ("yyzdata2.json".equals(file_name)) {
            jsonData = LocalJsonUTF8.getJson(file_name, this);
        } else if ("yyzdata3.json".equals(file_name)) {
            jsonData = LocalJsonUTF8.getJson(file_name, this);
        } else {
            jsonData = LocalJsonUTF8.getJson(file_name, this);
        }
        // Gson returns null for null or empty text, in which case getData throws a
        // NullPointerException here.
        ShuJuBean bean = new Gson().fromJson(jsonData, ShuJuBean.class);
        data = bean.getData();
        adapter = new DetailAdapter(this, data);
        mRecyclerView.setAdapter(adapter);
        // Fixed size lets RecyclerView skip re-measuring itself when items change. With nested
        // scrolling off, the grid scrolls along with the enclosing layout.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new DetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setDataDetail(position);


            }

            @Override
            public void onItemMoreClick() {
                // A new dialog is built on every "more" click. Its ad frame is made visible only
                // when ad_switch is "1".
                interestDialog = new InterestDialog.Builder(DetailsActivity.this).create();
                interestDialog.show();
                if ("1".equals(ad_switch)) {
                    interestDialog.getAd_frame().setVisibility(View.VISIBLE);
                }

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Releases the current player first so the VideoView can take a new URL. It then attaches a
     * fresh controller titled with the item and starts playback. A position outside data throws,
     * and the exception is caught and printed, which leaves the player released.
     */
    public void setDataDetail(int position) {
        try {
            mVideoView.release();
            ShuJuBean.DataDTO dataDTO = data.get(position);
            mVideoView.setUrl(dataDTO.getUrl()); // 设置视频地址

            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(dataDTO.getTitle(), false);
            mVideoView.setVideoController(controller); //设置控制器
            // Keeps the header title in step with the video now playing.
            execlTitles.setText(dataDTO.getTitle());
            mVideoView.start(); //开始播放
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the header title and starts playing the intent's URL. If the URL is empty it only shows
     * a toast, but the controller is still attached and start is still called.
     */
    private void initView() {
        execlTitles.setText(title);
        mVideoView = findViewById(R.id.player);
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        if (getIntent() != null) {
            if (EmptyUtils.isEmpty(url)) {
                Toast.makeText(DetailsActivity.this, "播放错误，请退出重试", Toast.LENGTH_SHORT).show();
            } else {
                mVideoView.setUrl(url);
            }
            // With audio focus off, playback does not ask the system for audio focus.
            mVideoView.setEnableAudioFocus(false);
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(title, false);
            mVideoView.setVideoController(controller); //设置控制器
            mVideoView.start(); //开始播放
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player while the activity is not in the foreground.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player when the activity returns to the foreground.
        mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the activity is destroyed.
        mVideoView.release();
    }

    /**
     * Registered in initView. Only the playing state does any work: it logs the video's width and
     * height.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
            //监听VideoView的整个生命周期
        }

        @Override
        public void onPlayStateChanged(int playState) {
            //监听VideoView播放状态
            switch (playState) {
                case VideoView.STATE_IDLE:
                    break;
                case VideoView.STATE_PREPARING:
                    break;
                case VideoView.STATE_PREPARED:
                    break;
                case VideoView.STATE_PLAYING:
                    // 开始播放时输出视频宽高
                    int[] size = mVideoView.getVideoSize();
                    L.d("视频宽：" + size[0]);
                    L.d("视频高：" + size[1]);
                    break;
                case VideoView.STATE_PAUSED:
                    break;
                case VideoView.STATE_BUFFERING:
                    break;
                case VideoView.STATE_BUFFERED:
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED:

                    break;
                case VideoView.STATE_ERROR:
                    break;
                default:
                    break;
            }
        }
    };
}
