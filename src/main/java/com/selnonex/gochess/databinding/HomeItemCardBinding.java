/*
 * Binds the home_item_card layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up each required child by id and stores it in a holder whose root is a
 * RelativeLayout. Callers can either inflate a new tree or bind one they already have; both paths
 * go through the same checks. A tree without card_image, obscure_card_image or title_text fails
 * with a NullPointerException that names the id.
 */
package com.selnonex.gochess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnonex.gochess.R;

public final class HomeItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final RelativeLayout cardLinear;

  @NonNull
  public final ImageView obscureCardImage;

  @NonNull
  public final TextView titleText;

  private HomeItemCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardImage,
      @NonNull RelativeLayout cardLinear, @NonNull ImageView obscureCardImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardLinear = cardLinear;
    this.obscureCardImage = obscureCardImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is done
    // by hand below, and when attachToParent is true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.home_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming the missing id.
    int id;
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // cardLinear is the root itself, so it needs no lookup; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout cardLinear = (RelativeLayout) rootView;

      id = R.id.obscure_card_image;
      ImageView obscureCardImage = ViewBindings.findChildViewById(rootView, id);
      if (obscureCardImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new HomeItemCardBinding((RelativeLayout) rootView, cardImage, cardLinear,
          obscureCardImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
