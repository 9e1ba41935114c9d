/*
 * Binds the item_course_detail layout, whose root is a LinearLayout, to five typed child views.
 * inflate builds the tree without attaching it, adds it to the parent only when asked, and then
 * hands the root to bind. bind looks up course_d_img, course_d_time, course_d_title,
 * course_item_container and fs in that order. It stops at the first one that is absent and throws
 * a NullPointerException naming that resource. All fields are final and set once in the private
 * constructor, so a binding always refers to the one tree it was built from.
 */
package com.selnonex.gochess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnonex.gochess.R;

public final class ItemCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView courseDImg;

  @NonNull
  public final TextView courseDTime;

  @NonNull
  public final TextView courseDTitle;

  @NonNull
  public final LinearLayout courseItemContainer;

  @NonNull
  public final TextView fs;

  private ItemCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView courseDImg,
      @NonNull TextView courseDTime, @NonNull TextView courseDTitle,
      @NonNull LinearLayout courseItemContainer, @NonNull TextView fs) {
    this.rootView = rootView;
    this.courseDImg = courseDImg;
    this.courseDTime = courseDTime;
    this.courseDTitle = courseDTitle;
    this.courseItemContainer = courseItemContainer;
    this.fs = fs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_detail, parent, false);
    // Attaching is done here rather than by the inflater; a true flag with a null parent throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming the missing id.
    int id;
    missingId: {
      id = R.id.course_d_img;
      ImageView courseDImg = ViewBindings.findChildViewById(rootView, id);
      if (courseDImg == null) {
        break missingId;
      }

      id = R.id.course_d_time;
      TextView courseDTime = ViewBindings.findChildViewById(rootView, id);
      if (courseDTime == null) {
        break missingId;
      }

      id = R.id.course_d_title;
      TextView courseDTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseDTitle == null) {
        break missingId;
      }

      id = R.id.course_item_container;
      // The container is a separate child found by id, not the root; the assignment casts the
      // result, so a view of another type at that id throws ClassCastException.
      LinearLayout courseItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseItemContainer == null) {
        break missingId;
      }

      id = R.id.fs;
      TextView fs = ViewBindings.findChildViewById(rootView, id);
      if (fs == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top view is a LinearLayout, the type that getRoot
      // declares.
      return new ItemCourseDetailBinding((LinearLayout) rootView, courseDImg, courseDTime,
          courseDTitle, courseItemContainer, fs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
