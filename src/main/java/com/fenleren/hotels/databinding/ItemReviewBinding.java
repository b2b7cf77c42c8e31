/*
 * Binds the item_review layout, a LinearLayout holding one image and one text view, to typed final
 * fields. Both inflate overloads inflate the row detached, optionally add it to a parent, and pass
 * it to bind. bind finds both children or throws naming the first one it cannot find.
 */
package com.fenleren.hotels.databinding;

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

import com.fenleren.hotels.R;

public final class ItemReviewBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, not a card, and getRoot() returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tripadvisorImageView;

  @NonNull
  public final TextView tripadvisorTexView;

  private ItemReviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tripadvisorImageView, @NonNull TextView tripadvisorTexView) {
    this.rootView = rootView;
    this.tripadvisorImageView = tripadvisorImageView;
    this.tripadvisorTexView = tripadvisorTexView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so root is the row itself. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image is checked first, so when both children are missing the error names the image
      // id.
      id = R.id.tripadvisorImageView;
      ImageView tripadvisorImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripadvisorImageView == null) {
        break missingId;
      }

      id = R.id.tripadvisorTexView;
      TextView tripadvisorTexView = ViewBindings.findChildViewById(rootView, id);
      if (tripadvisorTexView == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root of another class throws
      // ClassCastException here.
      return new ItemReviewBinding((LinearLayout) rootView, tripadvisorImageView, tripadvisorTexView);
    }
    // id still holds whichever lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
