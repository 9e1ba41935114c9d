/* Stand-in for the com.dueeeke player's controller (see VideoView): shows the video's title. */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StandardVideoController extends FrameLayout {

    public StandardVideoController(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Adds only a white title text, not the real player's control views.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        addView(titleView);
    }
}
