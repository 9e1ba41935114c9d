/*
 * Hosts the main screen, a ViewPager of fragments kept in step with a bottom navigation bar. The
 * game tab and its page exist only when the stored ad_switch is "1". onCreate styles the bars,
 * seeds a stored default and builds the view. Then, on devices whose manufacturer reads huawei or
 * honor and where DecideUtils.getDevice() is false, it creates the shared HWUtils and checks for
 * an app update. onActivityResult handles login and payment results through that HWUtils. The view
 * references are static so that toMyFragment can switch tabs from outside.
 */
package com.selnonex.gochess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.selnonex.gochess.fragment.ClassFragment;
import com.selnonex.gochess.fragment.GameFragment;
import com.selnonex.gochess.fragment.HomeFragment;
import com.selnonex.gochess.fragment.MyFragment;
import com.selnonex.gochess.utils.ConstantUtils;
import com.selnonex.gochess.utils.Honor.DecideUtils;
import com.selnonex.gochess.utils.HuaWeiPay.HWUtils;
import com.selnonex.gochess.utils.SPUtils;
import com.selnonex.gochess.utils.SystemProperties;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    /**
     * Set in initView; toMyFragment reads these statics, so it works only after onCreate has run.
     */
    private static BottomNavigationView bottomNavigationView;
    public static ViewPager viewPager;
    /**
     * Request codes matched in onActivityResult: 1 is the login result and 2 is the payment
     * result.
     */
    private int LOGIN_CONSTANT = 1;
    private int PAY_CONSTANT = 2;
    /**
     * Read from storage in initView; it decides whether the game item and GameFragment exist, and
     * every index mapping below depends on it.
     */
    private static String ad_switch;
    /**
     * Stays null unless initHWPay ran; onActivityResult calls it after a successful login or
     * payment.
     */
    public static HWUtils hwUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_00000000)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        // Must come before initView, which looks up views in this layout.
        setContentView(R.layout.activity_main);
        initData();
        initView();
        // The manufacturer is looked up once and stored lower-cased in ConstantUtils, so later
        // screens reuse it.
        if (ConstantUtils.device == null){
            ConstantUtils.device = SystemProperties.get("ro.product.manufacturer","").toLowerCase();
        }
        Log.d("MainActivity", "initView: device : " + ConstantUtils.device);
        if ("huawei".equals(ConstantUtils.device) || "honor".equals(ConstantUtils.device) ){
            if (!DecideUtils.getDevice()){
                initHWPay();
            }
        }
    }

    private void initHWPay() {
        hwUtils = new HWUtils();
        checkUpdate();
    }

    private void initData() {
        // Writes 2 only when the key is missing (read back as -1), so a value already stored is
        // kept.
        if (-1 == SPUtils.getInstance().getInt("gratis",-1)){
            SPUtils.getInstance().put("gratis",2);
        }
    }

    private void initView() {
        ad_switch = SPUtils.getInstance().getString("ad_switch");
        //viewpager切换页面
        viewPager = findViewById(R.id.viewPager);
        bottomNavigationView = findViewById(R.id.bottom_view);
        // A null tint list lets each icon show its own colors.
        bottomNavigationView.setItemIconTintList(null);//设置图片颜色

        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
        /**
         * 动态移除底部导航栏
         */
        if (!"1".equals(ad_switch)){
            // Removing the game item keeps menu indexes equal to page indexes: with the switch on,
            // the order is home, class, game, me (pages 0 to 3); otherwise it is home, class, me
            // (pages 0 to 2).
            bottomNavigationView.getMenu().removeItem(R.id.game);
        }
        //填充Fragment
        final ArrayList<Fragment> mList = new ArrayList<>();
        mList.add(new HomeFragment());
        mList.add(new ClassFragment());
        if ("1".equals(ad_switch)) {
            // Inserted at index 2 only under the same condition that keeps the game menu item, so
            // list and menu order match.
            mList.add(new GameFragment());
        }
        mList.add(new MyFragment());
        //页面切换时同步底部导航栏
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // The page position is used directly as a menu index, which relies on the list and
                // menu order matching.
                MenuItem menuItem = bottomNavigationView.getMenu().getItem(position);
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
                resetToDefaultIcon();
                // Example: with the switch off, position 2 is MyFragment, so the game branch fails
                // and position >= 2 picks my_s; with the switch on, position 3 reaches the same
                // branch.
                if (position == 0){
                    menuItem.setIcon(R.mipmap.home_s);
                }else if (position == 1){
                    menuItem.setIcon(R.mipmap.video_s);
                }else if (position == 2 && "1".equals(ad_switch)){
                    menuItem.setIcon(R.mipmap.game_s);
                }else if (position >= 2){
                    menuItem.setIcon(R.mipmap.my_s);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Hands back the fragments built above rather than creating new ones, so the page count
        // follows mList.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        };
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one attached, so nearby tabs are not
        // rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(2);
        //实现底部导航栏点击事件，即切换viewpager实现页面切换
        bottomNavigationView
                .setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Clears every highlight first, so only the tapped item ends with a
                        // selected icon.
                        resetToDefaultIcon();
                        switch (item.getItemId()) {
                            case R.id.homepage://主页
                                viewPager.setCurrentItem(0);
                                item.setIcon(R.mipmap.home_s);
                                break;
                            case R.id.item_two://分类
                                viewPager.setCurrentItem(1);
                                item.setIcon(R.mipmap.video_s);
                                break;
                            case R.id.game://游戏
                                viewPager.setCurrentItem(2);
                                item.setIcon(R.mipmap.game_s);
                                break;
                            case R.id.me://我的
                                // The me item maps to page 3 or page 2 depending on whether the
                                // game page exists.
                                if ("1".equals(ad_switch)){
                                    viewPager.setCurrentItem(3);
                                }else {
                                    viewPager.setCurrentItem(2);
                                }
                                item.setIcon(R.mipmap.my_s);
                                break;
                        }
                        // Returning false leaves the checked state to onPageSelected, which sets
                        // it when setCurrentItem actually changes the page.
                        return false;
                    }
                });
    }

    //恢复默认图标
    private void resetToDefaultIcon() {
        bottomNavigationView.getMenu().findItem(R.id.homepage).setIcon(R.mipmap.home);
        bottomNavigationView.getMenu().findItem(R.id.item_two).setIcon(R.mipmap.video);
        // The game item is touched only when it exists, since findItem finds nothing after it was
        // removed.
        if ("1".equals(ad_switch)){
            bottomNavigationView.getMenu().findItem(R.id.game).setIcon(R.mipmap.game);
        }
        bottomNavigationView.getMenu().findItem(R.id.me).setIcon(R.mipmap.my);
    }

    /**
     * Highlights the me icon and resets the home icon, then moves to the last page; when the page
     * changes, onPageSelected resets the other icons and checks the item.
     */
    public static void toMyFragment(){
        bottomNavigationView.getMenu().findItem(R.id.homepage).setIcon(R.mipmap.home);
        bottomNavigationView.getMenu().findItem(R.id.me).setIcon(R.mipmap.my_s);
        if ("1".equals(ad_switch)){
            viewPager.setCurrentItem(3);
        }else {
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * * 检查应用是否有新版本的方法调用如下所示。
     * * 调用OTA提供的方法，传入当前上下文，并且通过回调监听拿到检测版本信息
     *
     **/
    public void checkUpdate() {
        // The callback holds the activity weakly, so a pending check does not keep a closed
        // activity in memory.
        JosApps.getAppUpdateClient(this).checkAppUpdate(this, new MainActivity.Callback(this));
    }

    private static class Callback implements CheckUpdateCallBack {

        private static final String TAG = "Callback";

        // 通过弱引用拿到Activity对象
        private WeakReference<Context> mContextWeakReference;

        public Callback(Context context) {
            mContextWeakReference = new WeakReference<>(context);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A null intent is ignored; missing extras fall back to -99 for the codes and false
            // for the exit flag.
            if (intent != null) {
                Log.i(TAG, "check update status is:"
                        + intent.getIntExtra("status", -99));
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                Log.i(TAG, "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                /**  有新版本时返回的info对象 */
                if (info instanceof ApkUpgradeInfo) {
                    // 显示更新弹窗，参数isForceUpdate
                    // 若为true，弹出强制更新弹窗，用户必须更新， 否则不能进入APP应用；若为false，无需更新弹窗
                    Context context = mContextWeakReference.get();
                    // The activity may already be gone, in which case no dialog is shown.
                    if (context != null) {
                        // Passes false as the third argument of showUpdateDialog.
                        JosApps.getAppUpdateClient(context)
                                .showUpdateDialog(context, (ApkUpgradeInfo) info, false);
                    }
                    Log.i(TAG, "check update success and there is a new update");
                }
                Log.i(TAG, "check update isExit=" + isExit);
                // 如果需要退出应用，比如将未备份的数据保存
                if (isExit) {
                    // When the extra says a compulsory update was cancelled, the whole process
                    // ends here.
                    System.exit(0);
                }
            }
        }

        /**
         * The market and store callbacks do nothing.
         */
        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int i) {
        }

        @Override
        public void onUpdateStoreError(int i) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ");
        // For a login result, a success code makes hwUtils load product data for one fixed product
        // id with 0 as the last argument.
        if (requestCode == LOGIN_CONSTANT && data != null) {
            int returnCode = IapClientHelper.parseRespCodeFromIntent(data); // 获取请求结果的响应码
            int carrierId = IapClientHelper.parseCarrierIdFromIntent(data);
            if (returnCode == OrderStatusCode.ORDER_STATE_SUCCESS) {
                hwUtils.getCommodityData(this,"wqds_xh_001",0);
            }
        }
        if (requestCode == PAY_CONSTANT) {
            // A payment result without data is logged and handled no further.
            if (data == null) {
                Log.e("onActivityResult", "data is null");
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            // Only return code 0 counts as a paid order: the purchase data goes to
            // hwUtils.onSuccessPay, and the vip_use flag is stored.
            if (purchaseResultInfo.getReturnCode() == 0){
                String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                String inAppDataSignature = purchaseResultInfo.getInAppDataSignature();
                hwUtils.onSuccessPay(this,inAppPurchaseData);
                SPUtils.getInstance().put("vip_use","是");
            }
        }
    }
}
