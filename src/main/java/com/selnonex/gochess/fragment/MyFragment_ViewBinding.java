/*
 * Binds MyFragment's views by id into the fragment's fields and sends clicks on six of them to
 * target.onClick through a debouncing listener. The constructor does both steps. unbind undoes
 * them and may run only once.
 */
package com.selnonex.gochess.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnonex.gochess.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Kept so that unbind detaches exactly the listeners that were set here.
   */
  private View[] clickViews;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong type, and the
    // quoted field name appears in the error message.
    target.yijian = Utils.findRequiredViewAsType(source, R.id.yijian, "field 'yijian'", LinearLayout.class);
    target.yonghu = Utils.findRequiredViewAsType(source, R.id.yonghu, "field 'yonghu'", LinearLayout.class);
    target.yinsi = Utils.findRequiredViewAsType(source, R.id.yinsi, "field 'yinsi'", LinearLayout.class);
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", LinearLayout.class);
    target.gengxin = Utils.findRequiredViewAsType(source, R.id.gengxin, "field 'gengxin'", LinearLayout.class);
    target.image_vip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'image_vip'", ImageView.class);
    // version is bound but is not in clickViews, so it gets no click listener.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);

    clickViews = new View[] {target.yijian, target.yonghu, target.yinsi, target.clean, target.gengxin, target.image_vip};
    for (View view : clickViews) {
      // A DebouncingOnClickListener drops a click that arrives before the previous one has been
      // let through, so a double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so the check above catches a repeated call.
    this.target = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    // Nulling the fields lets the views be collected when the fragment's view goes away while the
    // fragment object lives on.
    target.yijian = null;
    target.yonghu = null;
    target.yinsi = null;
    target.clean = null;
    target.gengxin = null;
    target.image_vip = null;
    target.version = null;
  }
}
