/*
 * Runs the settings screen. ButterKnife binds its rows and routes their clicks to onClick, which
 * opens feedback or agreement pages, shows short prompts, or starts a purchase. The purchase path
 * exists only when the device string is huawei or honor and DecideUtils.getDevice() is false;
 * otherwise the VIP image is hidden. On that path, a click shows a loading popup and asks HWUtils
 * whether the environment is ready. The listener added in initHWUtil then requests product data,
 * closes the popup, and offers the first product in a dialog whose confirm button starts the
 * purchase.
 */
package com.selnonex.gochess.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.kongzue.dialog.v2.CustomDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.selnonex.gochess.BuildConfig;
import com.selnonex.gochess.ConfigKey.ConfigKey;
import com.selnonex.gochess.MainActivity;
import com.selnonex.gochess.R;
import com.selnonex.gochess.activity.FeedBackActivity;
import com.selnonex.gochess.activity.WebViewActivity;
import com.selnonex.gochess.utils.ConstantUtils;
import com.selnonex.gochess.utils.Honor.DecideUtils;
import com.selnonex.gochess.utils.HuaWeiPay.HWUtils;

import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreateView fills these fields, and they are null until that call.
     */
    @BindView(R.id.yijian)
    LinearLayout yijian;
    @BindView(R.id.yonghu)
    LinearLayout yonghu;
    @BindView(R.id.yinsi)
    LinearLayout yinsi;
    @BindView(R.id.clean)
    LinearLayout clean;
    @BindView(R.id.gengxin)
    LinearLayout gengxin;
    @BindView(R.id.image_vip)
    ImageView image_vip;
    @BindView(R.id.version)
    TextView version;

    private PromptDialog promptDialog;

    private String price;

    /**
     * Taken from a static field of MainActivity, and set only when the purchase path is enabled.
     */
    private HWUtils hwUtils;

    private Activity mActivity;
    private static final String TAG = "MyFragment";
    /**
     * Created on each VIP click and dismissed when product data arrives. It stays null until the
     * first click.
     */
    private LoadingPopupView xPdialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must come before initView, which writes to version and image_vip.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The build's version name, not read from the installed package.
        version.setText(BuildConfig.VERSION_NAME);
        promptDialog = new PromptDialog(getActivity());
        mActivity = getActivity();
        // image_vip stays visible only in the branch that calls initHWUtil, so hwUtils is set
        // whenever that image can be clicked.
        if (("huawei".equals(ConstantUtils.device) || "honor".equals(ConstantUtils.device))) {
            if (DecideUtils.getDevice()) {
                image_vip.setVisibility(View.GONE);
            } else {
                initHWUtil();
            }
        } else {
            image_vip.setVisibility(View.GONE);
        }
    }

    private void initHWUtil() {
        // This runs on every onCreateView, so a re-created view adds another listener to the same
        // HWUtils instance.
        hwUtils = MainActivity.hwUtils;

        hwUtils.addUtilListent(new HWUtils.utilListent() {

            @Override
            public void isEnvReadyOnSuccess(IsEnvReadyResult result) {
                //已连接服务，获取商品信息
                Log.d(TAG, "isEnvReadyOnSuccess: ");
                // Second step of the chain: the environment is ready, so product data is requested
                // for this product id. The result arrives in getDataOnSuccess.
                hwUtils.getCommodityData(mActivity, "wqds_xh_001", 0);
            }

            @Override
            public void getDataOnSuccess(ProductInfoResult result) {
                // The null check covers product data that arrives without a VIP click having
                // created the popup first.
                if (xPdialog != null) {
                    xPdialog.dismiss();
                }
                List<ProductInfo> productList = result.getProductInfoList();
                // Only the first product is used, so the list must hold at least one entry or
                // get(0) throws.
                price = productList.get(0).getPrice();
                String text_title = productList.get(0).getProductName();
                Log.d(TAG, "getDataOnSuccess: productList.size() == " + productList.size());
                Log.d(TAG, "getDataOnSuccess: text title == " + text_title);
                CustomDialog.show(getActivity(), R.layout.layout_pay_dialog, new CustomDialog.BindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        // The views are looked up inside onBind because they exist only once
                        // CustomDialog has inflated the pay layout.
                        RelativeLayout pay_relative = v.findViewById(R.id.pay_relative);
                        TextView ok_text = v.findViewById(R.id.ok_text);
                        TextView price_text = v.findViewById(R.id.price_text);
                        TextView title_text = v.findViewById(R.id.title_text);
                        TextView description_text = v.findViewById(R.id.description_text);
                        title_text.setText(productList.get(0).getProductName());
                        description_text.setText(productList.get(0).getProductDesc());
                        price_text.setText(String.valueOf(price));
                        ok_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                                //按商品id和价格类型发起购买
                                hwUtils.isBuyGoods(mActivity, productList.get(0).getProductId(), productList.get(0).getPriceType());
                            }
                        });
                        // A tap on pay_relative closes the dialog without starting a purchase.
                        pay_relative.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });

                    }
                });

            }
        });
    }

    /**
     * ButterKnife wires these ids to this method, so no listeners are set by hand. The interface
     * only fixes the method's signature.
     */
    @OnClick({R.id.yijian, R.id.yonghu, R.id.yinsi, R.id.clean, R.id.gengxin, R.id.image_vip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yijian:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.yonghu:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // Passes a ConfigKey constant under configKey, not a URL.
                intent.putExtra("configKey", ConfigKey.APP_PROTOCOL_URL);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.yinsi:
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("configKey", ConfigKey.APP_PRIVACY_URL);
                intent1.putExtra("title", "隐私政策");
                startActivity(intent1);
                break;
            case R.id.clean:
                promptDialog.showSuccess("清理成功");
                break;
            case R.id.gengxin:
                promptDialog.showWarnAlert("已是最新版本", new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        promptDialog.dismiss();
                    }
                }));
                break;
            case R.id.image_vip:
                // The popup is kept in xPdialog so getDataOnSuccess can dismiss it. This is the
                // first step of the purchase chain.
                xPdialog = new XPopup.Builder(getContext()).asLoading("正在加载中");
                xPdialog.show();
                Log.d(TAG, "onClick: ling_点击加载弹窗");
                // On success, this leads to isEnvReadyOnSuccess in the listener added by
                // initHWUtil.
                hwUtils.isEnvReady(mActivity);
                break;
        }
    }
}
