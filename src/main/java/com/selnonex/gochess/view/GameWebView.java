/*
 * A WebView that consumes move gestures before WebView can handle them, so dragging does not
 * scroll the page. Down, up and other touch actions still reach WebView, so taps keep working.
 */
package com.selnonex.gochess.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 禁止WebView的滑动
 * GameWebView
 */
public class GameWebView extends WebView {

    public GameWebView(Context context) {
        super(context);
    }

    public GameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the move event without calling super, so WebView never sees the
        // drag.
        if (MotionEvent.ACTION_MOVE == event.getAction()){
            return true;
        }
        return super.onTouchEvent(event);
    }

}
