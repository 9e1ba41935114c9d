/*
 * Shows the privacy consent dialog until the user agrees, and remembers the agreement under the
 * SPUtils key "ysxy". showYsDialog checks that key. When consent is missing, it shows a separate
 * dialog built by Builder; otherwise it calls success right away. In the Builder's dialog, tapping
 * tv_close stores "1", dismisses and calls success, while tapping tv_finish calls error. Two
 * clickable titles appended to the description open WebViewActivity with a config key and a title.
 */
package com.selnonex.gochess.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnonex.gochess.ConfigKey.ConfigKey;
import com.selnonex.gochess.R;
import com.selnonex.gochess.activity.WebViewActivity;
import com.selnonex.gochess.utils.SPUtils;

/***
 * 隐私协议弹窗
 */
public class YsDialog extends Dialog {
    /**
     * Both are set only by showYsDialog; listen serves the already-agreed path.
     */
    private Activity activity;
    private liteListen listen;

    /**
     * Creates a YsDialog only to run showYsDialog and returns nothing. That instance is never
     * shown itself.
     */
    public static void getInstance(Activity activity, liteListen listen) {
        YsDialog dialog = new YsDialog(activity);
        dialog.showYsDialog(activity, listen);
    }

    public void showYsDialog(Activity activity, liteListen listen) {
        this.listen = listen;
        this.activity = activity;
        // The default "0" means a missing key counts as not agreed; only the exact value "1" skips
        // the dialog.
        if (!SPUtils.getInstance().getString("ysxy", "0").equals("1")) {
            // The Builder creates and shows its own YsDialog, so this instance stays hidden.
            new Builder(activity, listen).create().show();
        } else {
            // When consent is already stored, success runs synchronously inside this call.
            this.listen.success();
        }
    }

    public YsDialog(Activity activity) {
        super(activity);
    }

    private YsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * success fires after consent, either at once or on the tv_close tap. error fires on each
     * tv_finish tap.
     */
    public interface liteListen {
        void success();

        void error();
    }

    public static class Builder {
        private YsDialog mDialog;
        private View mLayout;
        private Activity mContext;
        private liteListen listen;

        private TextView mFinish;
        private TextView mClose;
        private TextView mDescribe;

        public Builder(Activity context, liteListen listen) {
            this.mContext = context;
            this.listen = listen;
            mDialog = new YsDialog(context);
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_yinsi, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mClose = mLayout.findViewById(R.id.tv_close);
            mFinish = mLayout.findViewById(R.id.tv_finish);
            mDescribe = mLayout.findViewById(R.id.tv_desc);
        }

        public YsDialog create() {
            mClose.setOnClickListener(v -> {
                // Dismisses first, then saves consent, then calls success, so the success handler
                // already sees "ysxy" as "1".
                mDialog.dismiss();
                SPUtils.getInstance().put("ysxy", "1");
                listen.success();
            });
            mFinish.setOnClickListener(v -> {
                // The dialog stays open and nothing is saved; the listener decides what happens
                // next.
                listen.error();
            });
            mDescribe.setText("欢迎使用本产品！\n" +
                    "\n" +
                    "我们非常重视您的个人信息和隐私保护,请您先阅读《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击同意表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");
            mDialog.setContentView(mLayout);
            // Back can still cancel the dialog, which dismisses it without calling success or
            // error. Touching outside does not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);


            SpannableString into_pri = new SpannableString("《隐私政策》");
            SpannableString into_use = new SpannableString("《用户协议》");

            into_pri.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the underline but keeps the link color that ClickableSpan's default
                    // drawing applies.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // Passes a ConfigKey constant under "configKey" and a title, not a URL.
                    intent.putExtra("configKey", ConfigKey.APP_PRIVACY_URL);
                    intent.putExtra("title", "隐私政策");
                    mContext.startActivity(intent);
                }
            }, 0, into_pri.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            into_use.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("configKey", ConfigKey.APP_PROTOCOL_URL);
                    intent.putExtra("title", "用户协议");
                    mContext.startActivity(intent);
                }
            }, 0, into_pri.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mDescribe.append(into_pri);
            mDescribe.append("和");
            mDescribe.append(into_use);
            // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick
            // handlers.
            mDescribe.setMovementMethod(LinkMovementMethod.getInstance());
            return mDialog;
        }
    }


}
