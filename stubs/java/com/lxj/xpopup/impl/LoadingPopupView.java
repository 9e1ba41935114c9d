/* Stand-in for xpopup's loading popup (see XPopup). */
package com.lxj.xpopup.impl;

import android.app.Dialog;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {

    public LoadingPopupView(Dialog dialog) {
        super(dialog);
    }
}
