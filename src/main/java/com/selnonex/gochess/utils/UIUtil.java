/*
 * Static helpers that read the display metrics of an Android context: screen width in pixels, and
 * a pixel-to-dp conversion rounded to a whole number.
 */
package com.selnonex.gochess.utils;

import android.content.Context;
import android.content.res.Resources;

public class UIUtil {

    // 获得屏幕宽度，单位：像素
    public static int getScreenWidthInPx(Context context) {
        Context applicationContext = context.getApplicationContext();
        Resources resources = applicationContext.getResources();
        return resources.getDisplayMetrics().widthPixels;
    }

    // 根据手机的分辨率从 px(像素) 的单位 转成为 dp
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // A density of zero or less is treated as 1 to avoid dividing by it; adding 0.5 before the
        // cast rounds non-negative values, so 101 px at density 2.0 gives 51.
        return (int) (pxValue / (scale <= 0 ? 1 : scale) + 0.5f);
    }
}
