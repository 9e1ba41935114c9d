/*
 * Window colour helpers, plus a helper that grows a top bar by the system status bar height so the
 * bar's content sits below the status bar.
 */
package com.selnonex.gochess.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * 状态栏、导航栏工具
 */
public class StatusBarUtil {

    //导航栏颜色设为白色
    public static void setNavbarColor(Activity activity) {
        // Opaque white written as ARGB.
        activity.getWindow().setNavigationBarColor(0xFFFFFFFF);
    }

    //设置状态栏颜色
    public static void setStatusBar(Activity activity, int colorId) {
        // colorId is a colour resource id, not a colour value; it is resolved through
        // ContextCompat.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    //顶部栏加上状态栏的高度，内容不被状态栏遮住
    public static void setMyBarHeight(View topBar, Context context) {
        if (topBar == null) {
            return;
        }
        int statusBarHeight = 0;
        // Looked up by name in the framework package. A result of 0 means the resource is missing,
        // and the height then stays 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        ViewGroup.LayoutParams params = topBar.getLayoutParams();
        // Only a fixed positive height is extended. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
        // skipped. Example: a 48px bar with a 24px status bar becomes 72px.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            topBar.setLayoutParams(params);
        }
        // The top padding grows by the same amount, so every call adds the status bar height
        // again.
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + statusBarHeight,
                topBar.getPaddingRight(), topBar.getPaddingBottom());
    }
}
