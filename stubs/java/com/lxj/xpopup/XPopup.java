/*
 * Stand-in for com.lxj.xpopup, which no registry here serves: only the calls the app makes. A
 * confirm popup is a plain dialog with the title, text and buttons given; a loading popup shows
 * its text until dismissed.
 */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                       CharSequence confirmBtnText, Runnable confirmListener, Runnable cancelListener,
                                       boolean isHideCancel, int bindLayoutId) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                    .setPositiveButton(confirmBtnText == null ? "确定" : confirmBtnText, (d, w) -> {
                        if (confirmListener != null) confirmListener.run();
                    });
            if (!isHideCancel) {
                builder.setNegativeButton(cancelBtnText == null ? "取消" : cancelBtnText, (d, w) -> {
                    if (cancelListener != null) cancelListener.run();
                });
            }
            return new BasePopupView(builder.create());
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return new LoadingPopupView(new AlertDialog.Builder(context).setMessage(title).create());
        }
    }
}
