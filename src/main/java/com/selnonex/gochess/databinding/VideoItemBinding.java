/*
 * Binds the video_item layout, which has a RelativeLayout root, to typed fields for its image,
 * text and nested layout views. inflate builds the tree, attaches it only when attachToParent is
 * true, and passes the root to bind. bind looks up card_image, description_text, image_relative,
 * more_iamge, score_text and title_text in that order, each with ViewBindings.findChildViewById.
 * The first lookup that returns null leaves the block and becomes a NullPointerException naming
 * that resource id. cardLinear is not looked up; it is taken from the root, so the binding holds
 * the root view twice.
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

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final RelativeLayout cardLinear;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RelativeLayout imageRelative;

  @NonNull
  public final ImageView moreIamge;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView titleText;

  private VideoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardImage,
      @NonNull RelativeLayout cardLinear, @NonNull TextView descriptionText,
      @NonNull RelativeLayout imageRelative, @NonNull ImageView moreIamge,
      @NonNull TextView scoreText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardLinear = cardLinear;
    this.descriptionText = descriptionText;
    this.imageRelative = imageRelative;
    this.moreIamge = moreIamge;
    this.scoreText = scoreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, while the
    // explicit addView below does the insertion and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming the missing id.
    int id;
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // Taken directly from the root, so cardLinear and getRoot return the same object; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout cardLinear = (RelativeLayout) rootView;

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.image_relative;
      // The generic lookup is cast to RelativeLayout on assignment, so a view of another type at
      // image_relative throws ClassCastException instead of taking the missing-id path.
      RelativeLayout imageRelative = ViewBindings.findChildViewById(rootView, id);
      if (imageRelative == null) {
        break missingId;
      }

      id = R.id.more_iamge;
      ImageView moreIamge = ViewBindings.findChildViewById(rootView, id);
      if (moreIamge == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new VideoItemBinding((RelativeLayout) rootView, cardImage, cardLinear,
          descriptionText, imageRelative, moreIamge, scoreText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
