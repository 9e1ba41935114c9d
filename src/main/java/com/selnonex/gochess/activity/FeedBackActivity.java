/*
 * Feedback form. The user enters a contact and a comment, and submitFeedBack validates them. After
 * a 500 ms delay, sendMsg builds a ReqFeedBack and posts it through RequsetFeedBack. Only the
 * "code" field of the response JSON decides the result, with 2000 meaning success, and every other
 * outcome shows the same failure message. promptDialog is shared by the validation warnings, the
 * loading state and the final result.
 */
package com.selnonex.gochess.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selnonex.gochess.ConfigKey.ConfigKey;
import com.selnonex.gochess.ConfigKey.RequsetFeedBack;
import com.selnonex.gochess.R;
import com.selnonex.gochess.bean.req.ReqFeedBack;
import com.selnonex.gochess.system.DeviceUuidFactory;
import com.selnonex.gochess.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private PromptDialog promptDialog;
    private ImageView ivBack;
    private TextView feedback_history;
    private String TAG = "FeedBackActivity";
    private TextView feedbackSubmit;
    private EditText feedbackContact;
    private EditText feedbackComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        this.context = this;
        initView();
    }

    private void initView() {
        // Created before the click listeners are set, so it exists by the time submitFeedBack can
        // run.
        promptDialog = new PromptDialog(this);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        feedbackContact = findViewById(R.id.feedback_contact);
        feedbackComment = findViewById(R.id.feedback_comment);
        feedbackSubmit = findViewById(R.id.feedback_submit);
        feedbackSubmit.setOnClickListener(this);
        feedback_history = findViewById(R.id.feedback_history);
        feedback_history.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit:
                submitFeedBack();

                break;
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press finishes the same way as the back icon.
        supportFinishAfterTransition();
    }

    /**
     * Checks run in order: the contact is present, the contact is a phone number or email, then
     * the comment is present. The first failure shows its warning and returns. For example, a
     * contact of "abc" fails the format check before the comment is looked at.
     */
    private void submitFeedBack() {
        Log.d("submitFeedBack -- ", "=====");
        if (TextUtils.isEmpty(feedbackContact.getText())) {
            promptDialog.showWarn("联系方式不能为空");
            return;
        }
        String feedbackStr = feedbackContact.getText().toString();
        if (!(isPhone(feedbackStr) || isEmail(feedbackStr))) {
            promptDialog.showWarn("联系方式格式不正确");
            return;
        }
        if (TextUtils.isEmpty(feedbackComment.getText())) {
            promptDialog.showWarn("意见描述不能为空");
            return;
        }

        // Created on the main thread during the click, so sendMsg runs there 500 ms later. A
        // second tap within that window schedules a second send.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                sendMsg();

            }
        }, 500);
    }

    //判断是否为手机号
    public static boolean isPhone(String str) {
        // An empty string returns false early. A null str would throw here instead.
        if (str.length() == 0) {
            return false;
        }
        // Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. For
        // example, "13800000000" matches, while "12800000000" fails on the second digit and a
        // 10-digit string fails on length.
        Pattern p = Pattern.compile("^[1][34578][0-9]{9}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isEmail(String str) {
        // A null string returns false. The pattern is compiled again on every call.
        if (str == null) {
            return false;
        }
        Pattern p = Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        Matcher m = p.matcher(str);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }


    private void sendMsg() {
        try {
            promptDialog.showLoading("提交中...");
            // The request carries the app id, the contact from the form, the comment and the
            // device UUID as a string.
            ReqFeedBack reqFeedBack = new ReqFeedBack();
            reqFeedBack.setAppId(ConfigKey.MY_APP_ID);
            reqFeedBack.setPhone(feedbackContact.getText().toString());
            reqFeedBack.setOpinion(feedbackComment.getText().toString());
            reqFeedBack.setImei(String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid()));

            reqFeedBack.setUsername("应用无分类");
            // onError handles a failed request, and onResponse judges the body.
            RequsetFeedBack.addData(reqFeedBack, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("反馈失败");
                    Log.e(TAG, "errr:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "resp : " + response);
                    if (StringUtils.isEmpty(response)) {
                        promptDialog.showError("反馈失败");
                    } else {
                        try {
                            // For example, {"code":2000} shows success and {"code":500} shows
                            // failure. A missing "code" makes getAsInt throw, and malformed JSON
                            // throws from Gson; both are RuntimeExceptions and both end up showing
                            // failure.
                            if (new Gson().fromJson(response, JsonObject.class).get("code").getAsInt() == 2000) {
                                promptDialog.showSuccess("反馈成功");
                            } else {
                                promptDialog.showError("反馈失败");
                            }
                        } catch (RuntimeException e) {
                            promptDialog.showError("反馈失败");
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request replaces the loading prompt with
            // the failure message.
            promptDialog.showError("反馈失败");
        }
    }
}
