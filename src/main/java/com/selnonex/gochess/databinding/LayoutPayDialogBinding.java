/*
 * Binds the layout_pay_dialog layout to typed references: its RelativeLayout root plus the
 * description, ok, price and title text views. inflate uses the parent only as a source of layout
 * params, attaches the tree when asked, and delegates to bind. bind finds each TextView by id and
 * reuses the root itself as payRelative. Lookups run in field order, and the first id not found
 * ends the block with a NullPointerException carrying that id's resource name, so a binding is
 * returned only when every view was found.
 */
package com.selnonex.gochess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnonex.gochess.R;

public final class LayoutPayDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final RelativeLayout payRelative;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  private LayoutPayDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView okText,
      @NonNull RelativeLayout payRelative, @NonNull TextView priceText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.okText = okText;
    this.payRelative = payRelative;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so nothing is added and attachToParent stays false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming the missing id.
    int id;
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.ok_text;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      // payRelative and the returned root are the same view object; the cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      RelativeLayout payRelative = (RelativeLayout) rootView;

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutPayDialogBinding((RelativeLayout) rootView, descriptionText, okText,
          payRelative, priceText, titleText);
    }
    // Reached only through a break, when id still holds the value set just before the failed
    // lookup; getResourceName turns it into the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
