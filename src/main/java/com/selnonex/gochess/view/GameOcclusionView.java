/*
 * A blank view that takes a height derived from the screen when its parent allows at most some
 * size, and otherwise passes the parent's height spec through unchanged. All three constructors
 * read the screen size and the 175dp margin once through initData, so onMeasure only does the
 * arithmetic.
 */
package com.selnonex.gochess.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galvivan.ad_sdk.Utils.UIUtils;

/**
 * 遮挡视图：AT_MOST 时高度为屏幕高减屏幕宽再减 175dp
 * GameOcclusionView
 */
public class GameOcclusionView extends View {

    private final static String TAG = "GameOcclusionView";
    private int[] screenSize;
    private int otherPx;

    public GameOcclusionView(Context context) {
        super(context);
        initData(context);
    }

    public GameOcclusionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public GameOcclusionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    /**
     * Every constructor calls this, so both values are set before the first measure. They are not
     * refreshed afterwards.
     */
    private void initData(Context context) {
        screenSize = UIUtils.getScreenSize(context);
        otherPx = UIUtils.dp2px(context, 175f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;

        // Only AT_MOST (such as wrap_content) is replaced. EXACTLY and UNSPECIFIED keep the
        // parent's spec.
        if (mode == MeasureSpec.AT_MOST) {
            Log.d(TAG, "onMeasure: mode is AT_MOST");
            Log.d(TAG, "onMeasure:screenSize[0] ==  "+screenSize[0]);
            Log.d(TAG, "onMeasure:screenSize[1] ==  "+screenSize[1]);
            // Example: with screenSize {1080, 2340} and 175dp giving 525px, the height is 2340 -
            // 1080 - 525 = 735. It is 0 when screenSize[0] plus 175dp exceeds screenSize[1].
            height = Math.max(0, screenSize[1] - screenSize[0] - otherPx);
        } else {
            Log.d(TAG, "onMeasure: mode is other");
            // This holds the whole spec, mode bits included. makeMeasureSpec masks them off, so
            // wrapping it again with the same mode gives back the original spec.
            height = heightMeasureSpec;
        }


        int spec = MeasureSpec.makeMeasureSpec(height, mode);
        Log.d(TAG, "onMeasure: heiht == "+height);
        // Under AT_MOST, View's default measuring takes the full size given, so the view ends up
        // exactly the computed height.
        super.onMeasure(widthMeasureSpec, spec);

    }
}
