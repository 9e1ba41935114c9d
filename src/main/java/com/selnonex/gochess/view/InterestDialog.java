/*
 * A feedback dialog with like, dislike and cancel controls, plus a FrameLayout container that
 * callers get from getAd_frame. The Builder inflates dialog_interest, hands the container to the
 * dialog and adds the layout in its constructor. create() attaches the click handlers and returns
 * that same dialog. onCreate widens the window to the full width, and every choice dismisses the
 * dialog, with like and dislike also showing a toast.
 */
package com.selnonex.gochess.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnonex.gochess.R;

public class InterestDialog extends Dialog {
    public InterestDialog(Context context) {
        super(context);
    }

    public InterestDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    protected InterestDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * onCreate runs when the dialog is first shown, so the full-width window applies from that
     * point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Null unless setAd_frame is called. The Builder sets it to the layout's ad_frame view.
     */
    private FrameLayout ad_frame;

    public void setAd_frame(FrameLayout ad_frame) {
        this.ad_frame = ad_frame;
    }

    public FrameLayout getAd_frame() {
        return ad_frame;
    }

    /**
     * Each Builder owns exactly one dialog, and create() always returns that instance.
     */
    public static class Builder implements View.OnClickListener {

        private final Context mContext;
        private final InterestDialog interestDialog;
        private final View mLayout;//dialog布局
        private final ImageView like_image;//喜欢
        private final ImageView dislike_image;//不喜欢
        private final TextView cancel_text;//取消
        private final FrameLayout ad_frame;

        public Builder(Context context) {
            this.mContext = context;
            // Every dialog built here uses the lightMode theme.
            interestDialog = new InterestDialog(context, R.style.lightMode);
            // Inflated with no parent, so the root's own layout params are ignored. addContentView
            // below supplies full width and wrapped height.
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_interest, null, false);
            like_image = mLayout.findViewById(R.id.like_image);
            dislike_image = mLayout.findViewById(R.id.dislike_image);
            cancel_text = mLayout.findViewById(R.id.cancel_text);
            ad_frame = mLayout.findViewById(R.id.ad_frame);

            interestDialog.setAd_frame(ad_frame);
            interestDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Clicks do nothing until this runs. Calling it again rebinds the same listeners and
         * returns the same dialog.
         */
        public InterestDialog create() {
            like_image.setOnClickListener(this);
            dislike_image.setOnClickListener(this);
            cancel_text.setOnClickListener(this);
            return interestDialog;
        }

        @Override
        public void onClick(View view) {
            // All three choices dismiss the dialog. The toasts use the context given to the
            // Builder.
            switch (view.getId()) {
                case R.id.like_image:
                    interestDialog.dismiss();
                    Toast.makeText(mContext, "感谢您的喜欢，我们会再接再厉", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.dislike_image:
                    interestDialog.dismiss();
                    Toast.makeText(mContext, "感谢您的评价，我们将谨记您的建议", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.cancel_text:
                    interestDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

}
